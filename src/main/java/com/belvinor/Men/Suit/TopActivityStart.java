/*
 * Shows a menu screen whose four buttons each open a different activity. The activity is itself
 * the click listener, so onCreate must register it on each button before taps do anything; all
 * four buttons then share one onClick.
 */
package com.belvinor.Men.Suit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class TopActivityStart extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_men);
        findViewById(R.id.btnGallery).setOnClickListener(this);
        findViewById(R.id.btnSlideshow).setOnClickListener(this);
        findViewById(R.id.btnPhotos).setOnClickListener(this);
        findViewById(R.id.btnSavedPictures).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tapped view's id is matched against the four buttons registered in onCreate. An id
        // that matches none of them falls through the switch and starts nothing.
        switch (v.getId()) {
            case R.id.btnGallery:
                startActivity(new Intent(this, TopGridActivity.class));
                break;
            case R.id.btnSlideshow:
                startActivity(new Intent(this, TopMainActivity.class));
                break;
            case R.id.btnPhotos:
                startActivity(new Intent(this, PhotosActivity.class));
                break;
            case R.id.btnSavedPictures:
                startActivity(new Intent(this, FullScreenViewActivity.class));
                break;
        }
    }
}
