/*
 * Shows numbered .jpg assets one at a time in an image view, stepped through with previous and
 * next buttons that wrap around. onCreate wires both buttons to onClick, loads image 1, then sets
 * totalImages from the package name. onClick routes to ShowPreviousImage or ShowNextImage, which
 * keep currentImage within 1..totalImages and call loadDataFromAsset to open "<n>.jpg" from the
 * assets.
 */
package com.belvinor.Men.Suit;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.apnigames.touch.TouchImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class PhotosActivity extends Activity implements OnClickListener {

	private AdView ad;
	private AdRequest adRequest;
	private InterstitialAd interstitial;
	/**
	 * Counts every button press; onClick increments it before branching on which button was
	 * pressed.
	 */
	int buttonClick = 0;

	private TouchImageView img;
	cardAdapter adapter;
	ImageButton btnLeft, btnRight;

	/**
	 * Upper bound for currentImage; it stays 0 when the package name matches none of the names in
	 * setTotalImagesNumber.
	 */
	int totalImages;
	/**
	 * 1-based number of the shown image, which is also the asset file name without ".jpg".
	 */
	int currentImage;
	String[] list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signlepiclayout);

		// Numbering starts at 1, so the first asset loaded is "1.jpg"; that load needs no
		// totalImages, so it can run before setTotalImagesNumber.
		currentImage = 1;

		img = findViewById(R.id.imgWallpaper);
		btnLeft = findViewById(R.id.btnLeft);
		btnRight = findViewById(R.id.btnRight);

		// setting btn onclick listener for prev button click
		btnLeft.setOnClickListener(this);
		// setting btn onclick listener for next button click
		btnRight.setOnClickListener(this);

		// setting start image to be shown
		loadDataFromAsset(currentImage);

		// setting the range of images using apk name
		setTotalImagesNumber();

	}

	/**
	 * Both arrow buttons share this listener, so the view id picks the direction.
	 */
	public void onClick(View v) {
		// incrementing the button click
		buttonClick++;

		// Any other view id matches no case, so the image stays the same, though the click is
		// still counted.
		switch (v.getId()) {

		// clicked previous button
		case R.id.btnLeft:
			// diplaying previous image
			ShowPreviousImage();
			break;

		// clicked next button
		case R.id.btnRight:
			// diplaying next image
			ShowNextImage();
			break;
		}

	}

	// for showing previous image from assets folder
	private void ShowPreviousImage() {
		currentImage--;

		// Wraps past the first image to the last: with totalImages 80, stepping back from 1 gives
		// 0, which becomes 80. If totalImages is 0, the result is 0 and "0.jpg" is requested.
		if (currentImage < 1) {
			currentImage = totalImages;
		}

		loadDataFromAsset(currentImage);
	}

	// for showing next image from assets folder
	private void ShowNextImage() {
		currentImage++;

		// Wraps past the last image to the first: with totalImages 80, stepping on from 80 gives
		// 81, which becomes 1.
		if (currentImage > totalImages) {
			currentImage = 1;
		}

		loadDataFromAsset(currentImage);
	}

	// loads the numbered image from the assets folder into the view
	public void loadDataFromAsset(int imageNumber) {

		// The asset name is the bare number plus ".jpg", so 12 opens "12.jpg"; try-with-resources
		// closes the stream once the drawable is built or the read fails.
		try (InputStream ims = getAssets().open(
					Integer.toString(imageNumber) + ".jpg")) {

			// load image as Drawable
			Drawable d = Drawable.createFromStream(ims, null);
			// set image to ImageView

			img.setImageDrawable(d);

		} catch (IOException ex) {
			// When the asset cannot be opened or read, the view keeps whatever image it showed
			// before.
			return;
		}
	}

	// method to set the range of images to be displayed
	private void setTotalImagesNumber() {
		// Compares the app's package name against fixed names in order and takes the count from
		// the first that matches; with no match, totalImages keeps its prior value, which is 0 on
		// a fresh activity.
		if (getPackageName().equals(
				"com.rwallpapers.sonakshi.sinha.wallpapers")) {
			totalImages = 71;
		} else if (getPackageName().equals(
				"com.topapplications.mehndi.designs")) {
			totalImages = 295;
		} else if (getPackageName().equals(
				"com.belvinor.teddy.bear.gallery")) {
			totalImages = 88;
		} else if (getPackageName().equals(
				"com.belvinor.flat.sandals")) {
			totalImages = 95;
		} else if (getPackageName().equals(
				"com.belvinor.kurti.design.gallery")) {
			totalImages = 120;
		} else if (getPackageName().equals(
				"com.belvinor.surgical.instruments")) {
			totalImages = 76;
		} else if (getPackageName().equals(
				"com.belvinor.Men.hairstyle.pics")) {
			totalImages = 101;
		} else if (getPackageName().equals(
				"com.belvinor.bed.sheets")) {
			totalImages = 67;
		} else if (getPackageName().equals(
				"com.belvinor.baby.shoes")) {
			totalImages = 107;
		} else if (getPackageName().equals(
				"com.belvinor.cocktail.dresses")) {
			totalImages = 104;
		} else if (getPackageName().equals(
				"com.belvinor.wazoo.ka")) {
			totalImages = 7;
		} else if (getPackageName().equals(
				"com.belvinor.ramadan.calendar")) {
			totalImages = 29;
		} else if (getPackageName().equals(
				"com.topapplications.girls.faraks.designs")) {
			totalImages = 162;
		} else if (getPackageName().equals(
				"com.topapplications.boys.shirts.designs")) {
			totalImages = 99;
		} else if (getPackageName().equals(
				"com.topapplications.cute.innocent.babies")) {
			totalImages = 150;
		} else if (getPackageName().equals(
				"com.belvinor.mehndi.designs")) {
			totalImages = 111;
		} else if (getPackageName().equals(
				"com.belvinor.free.emojis")) {
			totalImages = 78;
		} else if (getPackageName().equals(
				"com.belvinor.girls.jeans.fashion")) {
			totalImages = 75;
		} else if (getPackageName().equals(
				"com.belvinor.kitchen.design.ideas")) {
			totalImages = 77;
		} else if (getPackageName().equals(
				"com.belvinor.men.jeans.styles")) {
			totalImages = 68;
		} else if (getPackageName().equals(
				"com.belvinor.woman.hair.styles")) {
			totalImages = 134;
		} else if (getPackageName().equals(
				"com.belvinor.girls.shalwar.kameez.styles")) {
			totalImages = 73;
		} else if (getPackageName().equals(
				"com.belvinor.boys.hair.styles")) {
			totalImages = 151;
		} else if (getPackageName().equals(
				"com.belvinor.boys.shalwar.kameez.styles")) {
			totalImages = 155;
		} else if (getPackageName().equals(
				"com.belvinor.kids.hairstyles")) {
			totalImages = 92;
		} else if (getPackageName().equals(
				"com.belvinor.latest.mehndi.designs")) {
			totalImages = 144;
		} else if (getPackageName().equals(
				"com.belvinor.asian.bikini.girls")) {
			totalImages = 93;
		} else if (getPackageName().equals(
				"com.belvinor.bikini.girl.wallpapers")) {
			totalImages = 121;
		} else if (getPackageName().equals(
				"com.belvinor.romantic.love.pics")) {
			totalImages = 87;
		} else if (getPackageName().equals(
				"com.belvinor.good.morning.images")) {
			totalImages = 280;
		} else if (getPackageName().equals(
				"com.belvinor.house.plans")) {
			totalImages = 84;
		} else if (getPackageName().equals(
				"com.belvinor.party.dresses.collection")) {
			totalImages = 174;
		} else if (getPackageName().equals(
				"com.belvinor.bathroom.ideas")) {
			totalImages = 113;
		} else if (getPackageName().equals(
				"com.belvinor.salwar.suit.design")) {
			totalImages = 120;
		} else if (getPackageName().equals(
				"com.belvinor.exotic.girls.wallpapers")) {
			totalImages = 165;
		} else if (getPackageName().equals(
				"com.belvinor.photo.poses.girls")) {
			totalImages = 145;
		} else if (getPackageName().equals(
				"com.belvinor.curtains.design")) {
			totalImages = 80;
		}
	}
}
