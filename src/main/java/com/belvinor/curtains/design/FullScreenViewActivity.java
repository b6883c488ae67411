package com.belvinor.curtains.design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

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
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }


}
