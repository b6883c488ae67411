/*
 * Shows the images saved in a folder named after the app on external storage in a swipeable pager,
 * sorted by path, and opens at the index passed in the launching intent.
 */
package com.belvinor.Men.Suit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belvinor.curtains.design.FullScreenImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FullScreenViewActivity extends AppCompatActivity {

	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_view);

		viewPager = findViewById(R.id.pager);

		Intent i = getIntent();
		// Index of the image to show first; it is 0 when the intent carries no "position" extra.
		int position = i.getIntExtra("position", 0);

		// the pictures the gallery saved, in name order
		File[] saved = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
		ArrayList<String> paths = new ArrayList<String>();
		// listFiles returns null when the folder is missing, which leaves the pager empty.
		if (saved != null) {
			Arrays.sort(saved);
			for (File file : saved) {
				paths.add(file.getPath());
			}
		}
		adapter = new FullScreenImageAdapter(this, paths);
		viewPager.setAdapter(adapter);

		// displaying selected image first
		viewPager.setCurrentItem(position);
	}
}
