package com.belvinor.Men.Suit;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.apnigames.touch.TouchImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public class TopGridActivity extends Activity implements OnClickListener {

	int buttonClick = 0;
	private AdView ad;
	private AdRequest adRequest;
	private InterstitialAd interstitial;
	// Storage Permissions
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Both permissions are requested together, but only the write grant is checked. A missing read
	 * grant alone does not prompt again.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * Checks if the app has permission to write to device storage If the app
	 * does not has permission then the user will be prompted to grant
	 * permissions
	 * 
	 * @param activity the activity requesting the permissions
	 */
	public static void verifyStoragePermissions(Activity activity) {
		int permission = ActivityCompat.checkSelfPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// requestPermissions is asynchronous, so onCreate carries on and may reach the
		// file-writing buttons before the user has answered.
		if (permission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE);
		}
	}

	ImageButton btnLeft;
	ImageButton btnRight;
	ImageButton btnScreen;
	ImageButton btnDownload;
	ImageButton btnMoreGames;

	TouchImageView mImage;
	int currentImage;
	int totalImages;
	/**
	 * This has the same value as REQUEST_EXTERNAL_STORAGE. The two do not collide because
	 * permission results and activity results arrive through different callbacks.
	 */
	private static final int PICK_IMAGE = 1;

	private ImageLoader imageLoader;
	public static final String URL = "http://theopentutorials.com/totwp331/wp-content/uploads/totlogo.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Image indices are 1-based. The assets are men/1.jpg up to men/<totalImages>.jpg.
		currentImage = 1;

		// we initialize different graphical components and event handlers here
		setUIContents();
		// set total number of images for this app's package
		setTotalImagesNumber();
		// initialize image loader library
		initializeImageLoaderLibrary();
		// load an image from assets/men and display
		loadDataFromAsset(currentImage);

		// This reads btnMoreGames, so it must stay after setUIContents(), which assigns it.
		moreGamesAnimation();

		verifyStoragePermissions(TopGridActivity.this);

		// Create the adView
		ad = new AdView(this);
		ad.setAdUnitId(getResources()
				.getString(R.string.publisher_id_));

		ad.setAdSize(AdSize.SMART_BANNER);

		// Create an ad request.
		adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		ad.loadAd(adRequest);
		// add the banner to the bottom ad layout
		RelativeLayout adLayout = findViewById(R.id.bottomAdLayout);
		// Index 0 places the banner first among the layout's children, so it is drawn beneath any
		// later siblings.
		adLayout.addView(ad, 0);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId(getResources().getString(
				R.string.publisher_id_interstital));
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		// The same AdRequest object serves the banner and every interstitial load.
		interstitial.loadAd(adRequest);

	}

	/**
	 * The image count is chosen by package id, so one code base serves several apps. Each count
	 * must match the number of files in assets/men for that build. An unlisted package leaves
	 * totalImages at 0: next then always wraps back to 1, and previous sets currentImage to 0 and
	 * tries to load index 0.
	 */
	private void setTotalImagesNumber() {

		if (getPackageName().equals("com.belvinor.curtains.design")) {
			totalImages = 80;
		} else if (getPackageName().equals("com.belvinor.Men.Suit")) {
			totalImages = 99;
		} else if (getPackageName().equals("com.belvinor.teddy.bear.gallery")) {
			totalImages = 88;
		} else if (getPackageName().equals("com.belvinor.flat.sandals")) {
			totalImages = 95;
		} else if (getPackageName().equals("com.belvinor.kurti.design.gallery")) {
			totalImages = 120;
		} else if (getPackageName()
				.equals("com.belvinor.surgical.instruments")) {
			totalImages = 76;
		} else if (getPackageName()
				.equals("com.belvinor.Men.hairstyle.pics")) {
			totalImages = 101;
		} else if (getPackageName().equals("com.belvinor.bed.sheets")) {
			totalImages = 67;
		} else if (getPackageName().equals("com.belvinor.baby.shoes")) {
			totalImages = 107;
		} else if (getPackageName().equals("com.belvinor.cocktail.dresses")) {
			totalImages = 104;
		} else if (getPackageName().equals("com.belvinor.wazoo.ka")) {
			totalImages = 7;
		} else if (getPackageName().equals("com.belvinor.ramadan.calendar")) {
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
		} else if (getPackageName().equals("com.belvinor.mehndi.designs")) {
			totalImages = 111;
		} else if (getPackageName().equals("com.belvinor.free.emojis")) {
			totalImages = 78;
		} else if (getPackageName().equals("com.belvinor.shuhaag.raat.ka")) {
			totalImages = 72;
		} else if (getPackageName().equals(
				"com.belvinor.kitchen.design.ideas")) {
			totalImages = 77;
		} else if (getPackageName().equals("com.belvinor.men.jeans.styles")) {
			totalImages = 167;
		} else if (getPackageName().equals("com.belvinor.woman.hair.styles")) {
			totalImages = 134;
		} else if (getPackageName().equals(
				"com.belvinor.girls.shalwar.kameez.styles")) {
			totalImages = 73;
		} else if (getPackageName().equals("com.belvinor.boys.hair.styles")) {
			totalImages = 151;
		} else if (getPackageName().equals(
				"com.belvinor.boys.shalwar.kameez.styles")) {
			totalImages = 155;
		} else if (getPackageName().equals("com.belvinor.kids.hairstyles")) {
			totalImages = 92;
		} else if (getPackageName().equals(
				"com.belvinor.latest.mehndi.designs")) {
			totalImages = 144;
		} else if (getPackageName().equals(
				"com.sampledev.asian.bikini.girls")) {
			totalImages = 167;
		} else if (getPackageName().equals(
				"com.belvinor.bikini.girl.wallpapers")) {
			totalImages = 121;
		} else if (getPackageName()
				.equals("com.belvinor.romantic.love.pics")) {
			totalImages = 87;
		} else if (getPackageName().equals(
				"com.belvinor.good.morning.images")) {
			totalImages = 280;
		} else if (getPackageName().equals("com.belvinor.house.plans")) {
			totalImages = 84;
		} else if (getPackageName().equals(
				"com.belvinor.party.dresses.collection")) {
			totalImages = 174;
		} else if (getPackageName().equals("com.belvinor.bathroom.ideas")) {
			totalImages = 113;
		} else if (getPackageName().equals("com.belvinor.salwar.suit.design")) {
			totalImages = 120;
		} else if (getPackageName().equals(
				"com.belvinor.exotic.girls.wallpapers")) {
			totalImages = 165;
		} else if (getPackageName().equals(
				"com.belvinor.photo.poses.girls")) {
			totalImages = 145;
		}

	}

	/**
	 * With 700 ms per direction and REVERSE, one blink takes 1.4 s. 30000 repeats of 0.7 s come to
	 * about 21000 s, roughly 5.8 hours.
	 */
	private void moreGamesAnimation() {
		// Using Alpha animation we will simply change alpha to make the
		// button blink
		AlphaAnimation anim = new AlphaAnimation(1, 0);

		// Set the duration of the animation to 700 milliseconds
		anim.setDuration(700);

		// LinearInterpolator ensures the animation repeats at a constant rate
		// In other words it ensures there is no delay while going back to the
		// original state, if there is a delay we may not get a smooth loop
		// animation
		anim.setInterpolator(new LinearInterpolator());

		// repeat the animation a large number of times
		anim.setRepeatCount(30000);

		// REVERSE ensures the animation plays backwards once it has
		// reached the end
		anim.setRepeatMode(Animation.REVERSE);

		// Apply the animation to the object
		btnMoreGames.startAnimation(anim);
	}

	/**
	 * here we make the connectivity of different variables with different UI
	 * resources.
	 */
	private void setUIContents() {
		mImage = findViewById(R.id.imgWallpaper);
		mImage.setMaxZoom(4f);
		btnLeft = findViewById(R.id.btnLeft);
		btnRight = findViewById(R.id.btnRight);
		btnScreen = findViewById(R.id.btnScreen);
		btnDownload = findViewById(R.id.btnDownload);
		btnMoreGames = findViewById(R.id.btnMoreGames);

		// all buttons are handled in onClick
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnScreen.setOnClickListener(this);
		btnDownload.setOnClickListener(this);
		btnMoreGames.setOnClickListener(this);
	}

	/**
	 * here we initialize the image loader library for loading and caching the
	 * images
	 */
	private void initializeImageLoaderLibrary() {
		/*
		 * we use DisplayImageOptions for specifying the display formatting and
		 * caching policies of loaded images
		 */

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();

		// use these options as the library defaults
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(options)
				.build();

		/*
		 * first we get the ImageLoader by getInstance method and then call
		 * init(ImageLoaderConfiguration)
		 */

		ImageLoader.getInstance().init(config);

	}

	/**
	 * Ppulating our class GestureListener from SimpleOnGestureListener which
	 * serves us the purpose of listening to any types of gestures in android
	 * 
	 */
	private class GestureListener extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Horizontal checks come first, so a diagonal fling that passes both thresholds counts
			// as horizontal. Right-to-left and bottom-to-top both mean next. Every branch returns
			// false.
			if (e1.getX() - e2.getX() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > TopConstants.SWIPE_THRESHOLD_VELOCITY) {

				ShowNextImage();

				return false; // Right to left

			} else if (e2.getX() - e1.getX() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > TopConstants.SWIPE_THRESHOLD_VELOCITY) {

				ShowPreviousImage();

				return false; // Left to right

			} else if (e1.getY() - e2.getY() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > TopConstants.SWIPE_THRESHOLD_VELOCITY) {

				ShowNextImage();
				return false; // Bottom to top

			} else if (e2.getY() - e1.getY() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > TopConstants.SWIPE_THRESHOLD_VELOCITY) {

				ShowPreviousImage();
				return false; // Top to bottom

			}

			return false;
		}

	}

	/***
	 * This method will be used for handling left, right, down, and up gestures.
	 */
	private void handlingGestures() {
		final GestureDetector gestureDetector = new GestureDetector(new GestureListener());
		mImage.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				return true; // indicate event was handled accordingly

			}
		});

	}

	/***
	 * This method will create an input stream and load it with data from asset
	 * folder this will help to load any image from asset folder as stream of
	 * data
	 * 
	 * @param index
	 */
	public void loadDataFromAsset(int index) {
		// in try-catch block we open an InputStream with the image name
		// built from the method parameter, so only one image is loaded at a
		// time
		try (InputStream imgFile = getAssets().open("men/" + (Integer.toString(index) + ".jpg"))) {
			// Reached only if the asset opened. A missing file's IOException is ignored, so the
			// previous image stays on screen.
			Drawable d = Drawable.createFromStream(imgFile, null);
			mImage.setImageDrawable(d);
		} catch (IOException e) {

		}

	}

	@Override
	public void onClick(View v) {
		// The counter advances on every button, before the switch runs. So on every second click
		// the interstitial is shown if ready, and a new load starts whether or not one was shown.
		buttonClick++;
		if (buttonClick == 2) {
			if (interstitial.isLoaded()) {

				interstitial.show();
			}

			interstitial.loadAd(adRequest);
			buttonClick = 0;
		}

		switch (v.getId()) {
		case R.id.btnLeft:
			ShowPreviousImage();

			break;
		case R.id.btnRight:
			ShowNextImage();

			break;
		case R.id.btnDownload:
			createFileFromInputStream();
			break;
		case R.id.btnMoreGames:
			openApp(this
					.getResources()
					.getString(R.string.more_games_account_link));

			break;
		case R.id.btnScreen:
			// we got an object of type File when we are copying the file from
			// the asset folder.
			SetBackground(createFileFromInputStream());

			break;
		}

	}

	/**
	 * This will launch the application on provided URL
	 * 
	 * @param str
	 */
	public void openApp(String str) {
		Uri uri = Uri.parse(str);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Thrown when no installed app handles the link's scheme. The user gets a toast
			// instead of a crash.
			Toast.makeText(this, "Couldn't launch the market",
					Toast.LENGTH_LONG).show();

		}

	}

	/***
	 * Here we change image by pressing any button but to increase or reduce an
	 * image either increments or decrements depending upon the type of
	 * button(previous or next)
	 */
	private void ShowPreviousImage() {
		// Wraps around at the ends. With totalImages 99, previous from 1 goes to 99.
		currentImage -= 1;
		if (currentImage < 1)
			currentImage = totalImages;
		loadDataFromAsset(currentImage);

	}

	/**
	 * Here we change image by pressing any button but to increase or reduce an
	 * image either increments or decrements depending upon the type of
	 * button(previous or next)
	 */
	private void ShowNextImage() {
		// Next from the last index wraps to 1. With totalImages 99, next from 99 goes to 1.
		currentImage += 1;
		if (currentImage > totalImages)
			currentImage = 1;
		loadDataFromAsset(currentImage);

	}

	/**
	 * set the image on wall paper. The image is first saved as a file, then
	 * this method offers this file to be set as wall paper.
	 * 
	 * @param imageFile
	 */
	public void SetBackground(File imageFile) {
		if (imageFile == null) {
			return;
		}
		Uri uri = Uri.fromFile(imageFile);
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The type is given both on the data and as a "mimeType" extra. Keep the two in step if
		// the format changes.
		intent.setDataAndType(uri, "image/jpg");
		intent.putExtra("mimeType", "image/jpg");
		startActivity(Intent.createChooser(intent, "Set As"));
	}

	/**
	 * Before we set any image to our wall paper first we need to go to
	 * AndroidManifest activity and add one more permission as bellow.
	 * <uses-permission
	 * android:name="android.permission.SET_WALLPAPER_HINTS"></uses
	 * -permission>
	 */
	void SetWallpaperCropped() {
		InputStream ims = null;
		Bitmap bitmap = null;
		try {
			// we have asset folder where all our images are placed

			ims = getAssets().open(
					"girls/" + (Integer.toString(currentImage) + ".jpg"));
			bitmap = BitmapFactory.decodeStream(ims);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Create display metrics object
		DisplayMetrics metrics = new DisplayMetrics();
		// Get the display from the window.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		// now we have got your first device screen width and height.

		// Create wallpaper manager
		WallpaperManager manager = WallpaperManager.getInstance(this);

		try {
			// Suggest the bitmap width and height you want to use
			// ensure the dimension you suggest is correct according to the
			// screen size of
			// the device, that you got from above.
			manager.suggestDesiredDimensions(width, height);
			manager.setBitmap(bitmap);

			// show the display metrics and the desired wall paper size
			Toast.makeText(
					this,
					width + "   " + height + "  "
							+ manager.getDesiredMinimumHeight() + "  "
							+ manager.getDesiredMinimumWidth(),
					Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method will provide way to launch the gallery after the selection of
	 * image from the gallery it will deliver this image to where you you asked
	 * to deliver.
	 */
	void SelectImageFromGallery() {
		Intent intent = new Intent();
		// Show only images, no videos or anything else
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Always show the chooser (if there are multiple options available)
		startActivityForResult(Intent.createChooser(intent, "Select Picture"),
				PICK_IMAGE);
	}

	/**
	 * Save the image on the specific folder(APP_NAME) of your SDCARD so that
	 * you may replace image in your gallery
	 * 
	 * @return always null
	 */
	private File SaveImage() {

		try {
			InputStream in = getAssets().open("men/" + (Integer.toString(currentImage) + ".jpg"));

			FileOutputStream fout;
			File path = new File(Environment.getExternalStorageDirectory(),
					getResources().getString(R.string.app_name));
			path.mkdirs();
			Log.v("log_tag", "PATH: " + path);

			File dir = new File(String.valueOf(path));
			dir.mkdirs();
			String fileName = "downloadedFile" + currentImage + ".jpg";
			File outputFile = new File(dir, fileName);
			fout = new FileOutputStream(outputFile);
			Log.v("log_tag", " InputStream consist of : " + in.read());
			byte[] buffer = new byte[1024];

			int len = 0;
			while ((len = in.read(buffer)) > 0) {
				fout.write(buffer, 0, len);
			}

			Toast.makeText(this,
					"Download Completed Successfully @ " + path,
					Toast.LENGTH_LONG).show();
			fout.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
			Toast.makeText(this, "MalformedURLException", Toast.LENGTH_LONG)
					.show();
		} catch (ProtocolException e) {
			e.printStackTrace();
			Toast.makeText(this, "ProtocolException", Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG)
					.show();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			Toast.makeText(this, "UnknownHostException", Toast.LENGTH_LONG)
					.show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "IOException", Toast.LENGTH_LONG).show();
		}
		return null;

	}

	/**
	 * Copies the current image from the asset folder to our SDcard under a
	 * specific folder(APP_NAME) and lets the media scanner pick it up
	 * 
	 * @return the created file, or null on failure
	 */
	private File createFileFromInputStream() {

		// The inner try-with-resources closes the output stream before the toast and the media
		// scan. This way the scanner and SetBackground only ever see a fully written file.
		try (InputStream in = getAssets().open("men/" + (Integer.toString(currentImage) + ".jpg"))) {

			File path = new File(Environment.getExternalStorageDirectory(),
					getResources().getString(R.string.app_name));
			// The result of mkdirs is ignored. If the folder cannot be created, the
			// FileOutputStream below throws FileNotFoundException, which is caught here and makes
			// the method return null.
			path.mkdirs();

			// The name depends only on the index, so downloading the same image again overwrites
			// the earlier copy, and the download and set-as buttons write the same file.
			String fileName = "downloadedFile" + currentImage + ".jpg";
			File outputFile = new File(path, fileName);
			try (OutputStream fout = new FileOutputStream(outputFile)) {
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = in.read(buffer)) > 0) {
					fout.write(buffer, 0, len);
				}
			}
			Toast.makeText(this, "image download in Gallery", Toast.LENGTH_LONG)
					.show();

			// The scan runs asynchronously. The callback only logs, and the file is returned
			// before the scan finishes.
			MediaScannerConnection.scanFile(this,
					new String[] { outputFile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
							Log.i("ExternalStorage", "Scanned " + path + ":");
							Log.i("ExternalStorage", "-> uri=" + uri);
						}
					});
			return outputFile;

		} catch (MalformedURLException e) {
			e.printStackTrace();
			Toast.makeText(this, "MalformedURLException", Toast.LENGTH_LONG)
					.show();
		} catch (ProtocolException e) {
			e.printStackTrace();
			Toast.makeText(this, "ProtocolException", Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "FileNotFoundException", Toast.LENGTH_LONG)
					.show();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			Toast.makeText(this, "UnknownHostException", Toast.LENGTH_LONG)
					.show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "IOException", Toast.LENGTH_LONG).show();
		}
		return null;

	}

	/**
	 * This task will download image from web to android app using Async
	 * Thread
	 */
	private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {

		private ProgressDialog dialog;
		Context context;

		GetXMLTask(Context c) {
			this.context = c;
		}

		/**
		 * Before starting background thread<br>
		 * show Progress Bar Dialog <br>
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(context);
			dialog.setMessage("image loading");
			dialog.setIndeterminate(true);
			dialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap b = null;
			// Only the bitmap from the last URL is returned; earlier ones are decoded and dropped.
			for (String url : urls) {
				b = downloadImage(url);
			}
			return b;
		}

		/**
		 * After completing background task<br>
		 * dismiss the progress dialog and update UI.
		 */
		@Override
		protected void onPostExecute(Bitmap b) {
			// The bitmap is null when the download or decode failed.
			mImage.setImageBitmap(b);
			dialog.hide();
		}

		/**
		 * Grab the bitmap from the given URL.<br>
		 * 
		 * @param url
		 * @return Bitmap
		 */
		private Bitmap downloadImage(String url) {

			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes at full resolution, with no downscaling.
			options.inSampleSize = 1;

			// makes a coonection to get image data
			InputStream stream = null;
			Bitmap bitmap = null;

			// get the input stream form the URL
			try {
				stream = getHttpConnection(url);
				bitmap = BitmapFactory.decodeStream(stream, null, options);
				stream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			return bitmap;
		}

		/**
		 * Makes httpURLConnection and grabs image stream.<br>
		 * 
		 * @param urlString
		 * @return InputStream
		 * @throws IOException
		 */
		private InputStream getHttpConnection(String urlString)
				throws IOException {
			// This stays null when the response is not 200 or the connection throws. Such failures
			// come back as null, not as an exception.
			InputStream stream = null;
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();

			try {
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();

				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					stream = httpConnection.getInputStream();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return stream;
		}

	}
  
    @Override
    public void onStart() {
      super.onStart();
    }
  
    private void sendEmailToParse() {
		
	}

	@Override
    public void onStop() {
      super.onStop();
      
    }
	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (ad != null) {
			ad.resume();
		}
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The ad is paused before super.onPause and resumed after super.onResume, so it only runs
		// while the activity is in the foreground.
		if (ad != null) {
			ad.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (ad != null) {
			// The ad is destroyed before super.onDestroy, while the view hierarchy still holds it.
			ad.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Goes back to the start screen.
	 */
	@Override
	public void onBackPressed() {
		// Back always opens a new start screen and finishes this one, so it never returns to
		// whatever was below in the stack.
		startActivity(new Intent(TopGridActivity.this,
				TopActivityStart.class));
		finish();
	}
}
