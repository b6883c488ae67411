/*
 * Shows a numbered series of JPEG images bundled under the app's "men" asset folder, one at a time
 * in a zoomable view. Left and right buttons step through them and wrap around at both ends. The
 * image count is chosen from the running package name, so this one class serves several builds.
 * The current image can be copied to external storage and registered with the media scanner,
 * optionally followed by a "Set As" chooser. A banner ad and an interstitial ad share one request
 * object, and the interstitial is offered on every second button press.
 */
package com.belvinor.curtains.design;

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
import android.view.MotionEvent;
import android.view.View;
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

public class TopGridActivity extends Activity implements View.OnClickListener {
	public static final String URL = "http://theopentutorials.com/totwp331/wp-content/uploads/totlogo.png";
	/**
	 * 1-based index of the image on screen. The step methods keep it within 1..totalImages, so
	 * index 1 maps to "men/1.jpg".
	 */
	int currentImage;

	private ImageLoader imageLoader;

	private InterstitialAd interstitial;
	private AdView ad;
	private AdRequest adRequest;

	ImageButton btnLeft, btnRight, btnMoreGames;
	ImageButton btnScreen, btnDownload;
	TouchImageView mImage;
	/**
	 * Number of images to cycle through. It stays 0 when the package name matches none of the
	 * cases in setTotalImagesNumber.
	 */
	int totalImages;

	/**
	 * Request code that tags the permission prompt. Both read and write are requested together,
	 * although only write is checked.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * Asks for storage access only when write permission is missing. The user's answer arrives
	 * asynchronously, so this returns before anything is granted.
	 */
	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		int permission = ActivityCompat.checkSelfPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must be set before loadDataFromAsset so that the first image shown is "men/1.jpg".
		currentImage = 1;

		// setUIContents binds mImage and btnMoreGames, which the image load and the blinking
		// animation below need, so it has to run first.
		setUIContents();
		setTotalImagesNumber();

		initializeImageLoaderLibrary();

		loadDataFromAsset(currentImage);
		moreGamesAnimation();

		// Showing assets needs no storage access; only the copy to external storage depends on
		// this prompt.
		verifyStoragePermissions(TopGridActivity.this);

		ad = new AdView(this);
		ad.setAdUnitId(getResources().getString(R.string.publisher_id_));
		ad.setAdSize(AdSize.SMART_BANNER);
		// Kept in a field so that onClick can reuse the same request when reloading the
		// interstitial.
		adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
		RelativeLayout adLayout = findViewById(R.id.bottomAdLayout);
		adLayout.addView(ad, 0);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.publisher_id_interstital));

		// Only an interstitial that has finished loading is shown; loadAd then fetches one for the
		// next chance.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		interstitial.loadAd(adRequest);
	}

	/**
	 * Compares the package name against a fixed list in order, and the first match sets
	 * totalImages; for example, the package this class lives in gets 80. With no match the count
	 * stays 0. ShowNextImage then always returns to 1, while ShowPreviousImage reaches 0 and tries
	 * "men/0.jpg".
	 */
	private void setTotalImagesNumber() {

		if (getPackageName().equals("com.belvinor.curtains.design"))
			totalImages = 80;
		else if (getPackageName().equals("com.belvinor.Men.Suit"))
			totalImages = 99;
		else if (getPackageName().equals("com.belvinor.teddy.bear.gallery"))
			totalImages = 88;
		else if (getPackageName().equals("com.belvinor.flat.sandals"))
			totalImages = 95;
		else if (getPackageName().equals("com.belvinor.kurti.design.gallery"))
			totalImages = 120;
		else if (getPackageName().equals(
				"com.belvinor.surgical.instruments"))
			totalImages = 76;
		else if (getPackageName().equals(
				"com.belvinor.Men.hairstyle.pics"))
			totalImages = 101;
		else if (getPackageName().equals("com.belvinor.bed.sheets"))
			totalImages = 67;

		else if (getPackageName().equals("com.belvinor.baby.shoes"))
			totalImages = 107;
		else if (getPackageName().equals(
				"com.belvinor.cocktail.dresses"))
			totalImages = 104;
		else if (getPackageName().equals("com.belvinor.wazoo.ka"))
			totalImages = 7;
		else if (getPackageName().equals(
				"com.belvinor.ramadan.calendar"))
			totalImages = 29;

		else if (getPackageName().equals(
				"com.topapplications.girls.faraks.designs"))
			totalImages = 162;
		else if (getPackageName().equals(
				"com.topapplications.boys.shirts.designs"))
			totalImages = 99;
		else if (getPackageName().equals(
				"com.topapplications.cute.innocent.babies"))
			totalImages = 150;
		else if (getPackageName().equals("com.belvinor.mehndi.designs"))
			totalImages = 111;
		else if (getPackageName().equals("com.belvinor.free.emojis"))
			totalImages = 78;
		else if (getPackageName().equals("com.belvinor.shuhaag.raat.ka"))
			totalImages = 72;
		else if (getPackageName().equals(
				"com.belvinor.kitchen.design.ideas"))
			totalImages = 77;

		else if (getPackageName().equals("com.belvinor.men.jeans.styles"))
			totalImages = 167;
		else if (getPackageName().equals(
				"com.belvinor.woman.hair.styles"))
			totalImages = 134;
		else if (getPackageName().equals(
				"com.belvinor.girls.shalwar.kameez.styles"))
			totalImages = 73;
		else if (getPackageName().equals(
				"com.belvinor.boys.hair.styles"))
			totalImages = 151;
		else if (getPackageName().equals(
				"com.belvinor.boys.shalwar.kameez.styles"))
			totalImages = 155;
		else if (getPackageName().equals("com.belvinor.kids.hairstyles"))
			totalImages = 92;
		else if (getPackageName().equals(
				"com.belvinor.latest.mehndi.designs"))
			totalImages = 144;
		else if (getPackageName().equals(
				"com.sampledev.asian.bikini.girls"))
			totalImages = 167;
		else if (getPackageName().equals(
				"com.belvinor.bikini.girl.wallpapers"))
			totalImages = 121;
		else if (getPackageName().equals(
				"com.belvinor.romantic.love.pics"))
			totalImages = 87;
		else if (getPackageName().equals(
				"com.belvinor.good.morning.images"))
			totalImages = 280;

		else if (getPackageName().equals("com.belvinor.house.plans"))
			totalImages = 84;
		else if (getPackageName().equals(
				"com.belvinor.party.dresses.collection"))
			totalImages = 174;
		else if (getPackageName().equals("com.belvinor.bathroom.ideas"))
			totalImages = 113;
		else if (getPackageName().equals("com.belvinor.salwar.suit.design"))
			totalImages = 120;

		else if (getPackageName().equals(
				"com.belvinor.exotic.girls.wallpapers"))
			totalImages = 165;
		else if (getPackageName().equals("com.belvinor.photo.poses.girls"))
			totalImages = 145;
	}

	/**
	 * Each pass fades the button out over 700 ms, and REVERSE fades it back in on the next pass.
	 * That makes it blink, and 30001 passes of 0.7 s last about 5.8 hours.
	 */
	private void moreGamesAnimation() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f); // Change
																					// alpha
																					// from
																					// fully
																					// visible
																					// to
																					// invisible
		animation.setDuration(700); // duration in milliseconds
		animation.setInterpolator(new LinearInterpolator()); // do not alter
																// animation
																// rate
		animation.setRepeatCount(30000); // Repeat animation many times
		animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the
													// end so the button will
													// fade back in
		btnMoreGames.startAnimation(animation);
	}

	/**
	 * Binds the image view, with a 4x zoom cap, and the five buttons. Every button routes to
	 * onClick, which tells them apart by view id.
	 */
	private void setUIContents() {

		mImage = findViewById(R.id.imgWallpaper);
		mImage.setMaxZoom(4f);

		btnLeft = findViewById(R.id.btnLeft);
		btnRight = findViewById(R.id.btnRight);
		btnScreen = findViewById(R.id.btnScreen);
		btnDownload = findViewById(R.id.btnDownload);
		btnMoreGames = findViewById(R.id.btnMoreGames);

		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnScreen.setOnClickListener(this);
		btnDownload.setOnClickListener(this);
		btnMoreGames.setOnClickListener(this);
	}

	/**
	 * Sets memory and disk caching as the defaults for later display calls on the global image
	 * loader singleton.
	 */
	private void initializeImageLoaderLibrary() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(
				defaultOptions).build();
		ImageLoader.getInstance().init(config);
	}

	private void handlingGestures() {
		final GestureDetector gestureDetector = new GestureDetector(
				new GestureListener());

		mImage.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// Every event goes to the detector, which needs the down, move and up events of
				// one gesture to recognise a fling.
				gestureDetector.onTouchEvent(event);
				// Returning true claims the whole touch sequence, so the rest of the gesture keeps
				// arriving here.
				return true;
			}
		});
	}

	/**
	 * Decodes assets/men/<i>.jpg into a Drawable and puts it in the zoom view. Try-with-resources
	 * closes the stream on both paths. If the asset can't be opened, the previously shown image
	 * stays.
	 */
	public void loadDataFromAsset(int i) {
		try (InputStream in = getAssets().open(
					"men/" + Integer.toString(i) + ".jpg")) {
			Drawable d = Drawable.createFromStream(in, null);
			mImage.setImageDrawable(d);
		} catch (IOException e) {
			return;
		}
	}

	/**
	 * Counts button presses between interstitial attempts.
	 */
	int buttonClick = 0;

	public void onClick(View button) {

		buttonClick++;
		// Example: the first press raises the count to 1 and nothing happens; the second press
		// reaches 2, offers the ad, requests another and resets the count to 0. This runs before
		// the switch, so the pressed button still does its own action.
		if (buttonClick == 2) {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			interstitial.loadAd(adRequest);
			buttonClick = 0;
		}

		switch (button.getId()) {
		case R.id.btnLeft:
			ShowPreviousImage();
			break;
		case R.id.btnRight:
			ShowNextImage();
			break;
		case R.id.btnScreen:
			// Offers the chooser only when the copy succeeded, since a null file means the error
			// toast was already shown.
			File f = createFileFromInputStream();
			if (f != null) {
				SetBackground(f);
			}
			break;
		case R.id.btnDownload:

			// The returned file is not needed here; success or failure is reported by the toast
			// inside the copy.
			createFileFromInputStream();
			break;
		case R.id.btnMoreGames:
			openApp(getResources().getString(R.string.more_games_account_link));
			break;
		}
	}

	/**
	 * Opens the link with whatever app handles a VIEW intent for it. If no app can, the
	 * ActivityNotFoundException is caught and a toast is shown instead of crashing.
	 */
	public void openApp(String link) {
		Uri uri = Uri.parse(link);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Couldn't launch the market", Toast.LENGTH_LONG).show();
		}
		

	}

	/**
	 * Wraps below the first image: with 80 images, index 1 becomes 0, which is less than 1, so it
	 * jumps to 80.
	 */
	private void ShowPreviousImage() {

		currentImage--;

		if (currentImage < 1)
		{
			currentImage = totalImages;
		}
		loadDataFromAsset(currentImage);
	}

	/**
	 * Wraps past the last image: with 80 images, index 80 becomes 81, which is greater than 80, so
	 * it returns to 1.
	 */
	private void ShowNextImage() {

		currentImage++;

		if (currentImage > totalImages) {
			currentImage = 1;
		}
		loadDataFromAsset(currentImage);
	}

	/**
	 * Sends the copied file through ACTION_ATTACH_DATA in a "Set As" chooser, so the user picks
	 * which app applies it, for example as wallpaper or a contact photo. The MIME type is given
	 * both as the intent type and as the "mimeType" extra.
	 */
	public void SetBackground(File f) {
		Uri uri = Uri.fromFile(f);

		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(uri, "image/jpg");
		intent.putExtra("mimeType", "image/jpg");
		startActivity(Intent.createChooser(intent, "Set As"));
	}

	/**
	 * Decodes the current index from the "girls" asset folder and sets it as the system wallpaper,
	 * after suggesting the screen's pixel size as the desired dimensions. The toast shows the
	 * screen width and height, followed by the wallpaper manager's desired minimum height and
	 * width.
	 */
	void SetWallpaperCropped() {
		InputStream inputStream = null;
		try {
			inputStream = getAssets().open(
					"girls/" + Integer.toString(currentImage) + ".jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}

		Bitmap bm = BitmapFactory.decodeStream(inputStream);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(TopGridActivity.this);
		try {
			wallpaperManager.suggestDesiredDimensions(width, height);
			wallpaperManager.setBitmap(bm);
			Toast.makeText(
					this,
					width + "   " + height + "  "
							+ wallpaperManager.getDesiredMinimumHeight() + "  "
							+ wallpaperManager.getDesiredMinimumWidth(),
					Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void SelectImageFromGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"),
				PICK_IMAGE);
	}

	private static final int PICK_IMAGE = 1;

	/**
	 * Copies the current asset into the same folder and under the same "downloadedFile<N>.jpg"
	 * name as createFileFromInputStream, so saving the same index twice overwrites the earlier
	 * copy.
	 */
	private File SaveImage() {
		InputStream in;

		try {
			in = getAssets().open("men/" + Integer.toString(currentImage) + ".jpg");

			File directory = new File(Environment.getExternalStorageDirectory(),
					getResources().getString(R.string.app_name));
			directory.mkdirs();
			Log.v("log_tag", "PATH: " + directory);
			File imageFolder = new File(String.valueOf(directory));
			imageFolder.mkdirs(); // <---recreate the folder if deleted

			String filename = ("downloadedFile" + currentImage + ".jpg");
			File outputFile = new File(imageFolder, filename);
			FileOutputStream fos = new FileOutputStream(outputFile);
			Log.v("log_tag", " InputStream consist of : " + in.read());

			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
			Toast.makeText(this,
					"Download Completed Successfully @ "+ directory,
					Toast.LENGTH_LONG).show();
			fos.close();
			return null;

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
	 * Copies assets/men/<current>.jpg to a folder named after the app on external storage, in 1 KB
	 * chunks, as "downloadedFile<N>.jpg". FileOutputStream overwrites any existing file of that
	 * name. Returns the new file, or null after an error toast if opening, creating or copying
	 * fails.
	 */
	private File createFileFromInputStream() {

		try (InputStream in = getAssets().open("men/" + Integer.toString(currentImage) + ".jpg")) {

			File directory = new File(Environment.getExternalStorageDirectory(),
					getResources().getString(R.string.app_name));
			// The return value is ignored: an existing folder reports false and is fine. If the
			// folder can't be made, opening the output file throws FileNotFoundException, which is
			// handled below.
			directory.mkdirs();
			String filename = ("downloadedFile" + currentImage + ".jpg");
			File outputFile = new File(directory, filename);
			// The inner try closes the output before the scan starts, so the scanner sees the
			// complete file.
			try (OutputStream out = new FileOutputStream(outputFile)) {

				byte[] buffer = new byte[1024];
				int len = 0;
				// read returns -1 at end of stream, which ends the loop; each write copies only
				// the len bytes actually read.
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
			}
			Toast.makeText(this, "image download in Gallery",
					Toast.LENGTH_LONG).show();

			// Registers the file with the media store so gallery apps list it. The callback only
			// logs the scanned path and the content URI it was given.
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

	
	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onResume() {
		super.onResume();
		// ad is only created in onCreate, so the null check covers lifecycle calls that happen
		// before it exists.
		if (ad != null)
			ad.resume();
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause and destroyed before super.onDestroy, so it
		// stops working while the activity is still intact.
		if (ad != null)
			ad.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (ad != null)
			ad.destroy();
		super.onDestroy();
	}

	private void sendEmailToParse() {

	}

	
	@Override
	public void onBackPressed() {
		// Going back opens TopActivityStart, and finish removes this screen so it isn't left
		// behind in the back stack.
		Intent i = new Intent(TopGridActivity.this, TopActivityStart.class);
		startActivity(i);
		finish();
	}

	/**
	 * Loads a bitmap over HTTP off the main thread and shows it in mImage. An indeterminate
	 * progress dialog is visible from onPreExecute until onPostExecute, and both of those run on
	 * the UI thread.
	 */
	private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {

		private ProgressDialog progressDialog;
		Context context;

		GetXMLTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("image loading");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap map = null;
			// With several URLs, each one is downloaded, but only the last bitmap is kept and
			// returned.
			for (String url : urls) {
				map = downloadImage(url);
			}
			return map;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			mImage.setImageBitmap(result);
			progressDialog.hide();
		}

		private Bitmap downloadImage(String url) {
			Bitmap bitmap = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes at full resolution, with no downscaling.
			options.inSampleSize = 1;

			try {
				InputStream stream = getHttpConnection(url);
				bitmap = BitmapFactory
						.decodeStream(stream, null, options);
				stream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bitmap;
		}

		/**
		 * Opens a GET connection and returns its body stream only when the response is HTTP 200.
		 * Any other status, or an exception such as a failed cast for a non-HTTP URL, leaves the
		 * result null.
		 */
		private InputStream getHttpConnection(String urlString)
				throws IOException {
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
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return stream;
		}
	}

	/**
	 * Turns a fling on the image into a step: a leftward or upward swipe goes to the next image,
	 * and a rightward or downward one goes to the previous image. Both the distance (over 20 px)
	 * and the speed (over 40 px/s) along an axis must clear their limits.
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_THRESHOLD = 20;
		private static final int SWIPE_VELOCITY_THRESHOLD = 40;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			boolean result = false;

			// Start minus end, so positive values mean the finger moved left or up; for example,
			// from x=300 to x=250 gives diffX=50.
			float diffY = e1.getY() - e2.getY();
			float diffX = e1.getX() - e2.getX();

			// The horizontal tests come first, so a diagonal fling that qualifies on both axes is
			// decided by its X movement.
			if (diffX > SWIPE_THRESHOLD
					&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
				ShowNextImage();
				return result;
			}
			if (-diffX > SWIPE_THRESHOLD
					&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
				ShowPreviousImage();
				return result;
			}

			if (diffY > SWIPE_THRESHOLD
					&& Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
				ShowNextImage();
				return result;
			}
			if (-diffY > SWIPE_THRESHOLD
					&& Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
				ShowPreviousImage();
				return result;
			}
			return result;
		}
	}
}
