/*
 * Shows the images saved in a folder named after the app on external storage as a swipeable
 * full-screen pager. It opens at the index given by the launching intent's "position" extra, or
 * the first item if that extra is absent.
 */
package com.belvinor.curtains.design;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FullScreenViewActivity extends AppCompatActivity {
    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_view);

        viewPager = findViewById(R.id.pager);

        final Intent i = getIntent();
        final int position = i.getIntExtra("position", 0);
        final File[] saved = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        final ArrayList<String> paths = new ArrayList<String>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the pager
        // empty.
        if (saved != null) {
            // File ordering compares pathnames, so pages follow path order.
            Arrays.sort(saved);
            for (final File file : saved) {
                paths.add(file.getPath());
            }
        }
        adapter = new FullScreenImageAdapter(this, paths);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }


}
