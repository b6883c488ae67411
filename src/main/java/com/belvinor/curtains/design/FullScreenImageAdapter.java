/*
 * Supplies a pager with one full-screen page per image file path in the given list. Each page is
 * inflated from a layout and shows the image decoded from the path at its position. Its close
 * button finishes the hosting activity. Pages are added to the container when created and removed
 * when destroyed, with the page view itself serving as the pager's key object.
 */
package com.belvinor.curtains.design;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {
	
	private Activity _activity;
	private ArrayList<String>  _imagePaths;
	private LayoutInflater inflater;

	// constructor
	public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return this._imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the inflated view itself as the key.
		return view == object;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Layout inflater
		inflater = (LayoutInflater) _activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE); 
		View view = inflater.inflate(R.layout.layout_fullscreen_image, container, false);
		
		ImageView imgDisplay = view.findViewById(R.id.imgDisplay);	
		Button btnClose = view.findViewById(R.id.btnClose);
		
		
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// BitmapFactory returns null when the file can't be decoded, which leaves the page without
		// an image.
		Bitmap bitmap = BitmapFactory.decodeFile(_imagePaths.get(position),
				options);
		
		imgDisplay.setImageBitmap(bitmap);
	
		
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_activity.finish();				
			}
		});
		
		container.addView(view);
		
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast expects the layout's root to be a RelativeLayout; any other root type throws
		// ClassCastException here.
		container.removeView((RelativeLayout) object);
		
	}
	
}
