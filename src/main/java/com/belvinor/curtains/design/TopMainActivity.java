/*
 * Shows a numbered series of JPEG images stored in the app's assets under men/, one at a time in a
 * zoomable view, with left and right buttons that wrap around the range 1..totalImages. The count
 * comes from the installed package name, so onCreate must find the views, set the count and set up
 * the image loader before it loads image 1. Every button click goes through onClick, which also
 * counts clicks to show an interstitial ad on every fourth one. A banner ad is added to the bottom
 * layout and follows the activity lifecycle. The current image can be copied to external storage
 * and offered to other apps through a chooser, and back navigation returns to TopActivityStart.
 */
package com.belvinor.curtains.design;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class TopMainActivity extends Activity implements View.OnClickListener{

	private AdView ad;
	private AdRequest adRequest;
	private InterstitialAd interstitial;
	public static final String URL= "http://theopentutorials.com/totwp331/wp-content/uploads/totlogo.png";
	ImageButton btnLeft;
	ImageButton btnRight;
	ImageButton btnScreen;
	TouchImageView mImage;
	private ImageLoader imageLoader;
	ImageButton btnDownload;
	ImageButton btnMoreGames;
	/**
	 * 1-based index of the shown asset; navigation keeps it within 1..totalImages whenever
	 * totalImages is positive.
	 */
	int currentImage;
	/**
	 * Set once from the package name; stays 0 if no name matches.
	 */
	int totalImages;
	/**
	 * Clicks since the last interstitial attempt; onClick resets it to 0 on the fourth.
	 */
	int buttonClick=0;
	/**
	 * Request code sent with the gallery picker intent.
	 */
	private static final int PICK_IMAGE = 1;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

	
		
		// Assets are numbered from 1, so the first image shown is men/1.jpg.
		currentImage=1;
		// Must run first: loadDataFromAsset and moreGamesAnimation below use mImage and
		// btnMoreGames, which are found here.
		setUIContents();
		setTotalImagesNumber();

		/**************** Create Image Loader object ******************/
		initializeImageLoaderLibrary();

        loadDataFromAsset(currentImage);
		moreGamesAnimation();

		// Create the adView
		ad = new AdView(this);
		ad.setAdUnitId(getResources().getString(R.string.publisher_id_));
		ad.setAdSize(AdSize.BANNER);

		adRequest= new AdRequest.Builder().build();
		ad.loadAd(adRequest);
		// Index 0 makes the banner the first child of the bottom layout.
		RelativeLayout layout= findViewById(R.id.bottomAdLayout);
		layout.addView(ad,0);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.publisher_id_interstital));
		if(interstitial.isLoaded()){
		interstitial.show();
		}
		// Starts loading early so the interstitial can be ready by the fourth click handled in
		// onClick.
		interstitial.loadAd(adRequest);

	}
	


	private void sendEmailToParse() {
	
	}

	/**
	 * Picks the image count by exact match on the package name, and the first matching branch
	 * wins. With no match, totalImages keeps 0, so ShowNextImage always goes back to 1 and
	 * ShowPreviousImage sets 0. loadDataFromAsset then swallows the IOException if that asset is
	 * absent.
	 */
	private void setTotalImagesNumber() {
		if(getPackageName().equals("com.rwallpapers.sonakshi.sinha.wallpapers")){
			totalImages=71;
		}else if(getPackageName().equals("com.topapplications.mehndi.designs")){
			totalImages=295;
		}
		else if(getPackageName().equals("com.belvinor.teddy.bear.gallery")){
			totalImages=88;
		}
		else if(getPackageName().equals("com.belvinor.flat.sandals")){
			totalImages=95;
		}
		else if(getPackageName().equals("com.belvinor.kurti.design.gallery")){
			totalImages=120;
		}
		else if(getPackageName().equals("com.belvinor.surgical.instruments")){
			totalImages=76;
		}
		else if(getPackageName().equals("com.belvinor.Men.hairstyle.pics")){
			totalImages=101;
		}
		else if(getPackageName().equals("com.belvinor.bed.sheets")){
			totalImages=67;
		}
		else if(getPackageName().equals("com.belvinor.baby.shoes")){
			totalImages=107;
		}
		else if(getPackageName().equals("com.belvinor.cocktail.dresses")){
			totalImages=104;
		}
		else if(getPackageName().equals("com.belvinor.wazoo.ka")){
			totalImages=7;
		}
		else if(getPackageName().equals("com.belvinor.ramadan.calendar")){
			totalImages=29;
		}
		else if(getPackageName().equals("com.topapplications.men.faraks.designs")){
			totalImages=162;
		}
		else if(getPackageName().equals("com.topapplications.boys.shirts.designs")){
			totalImages=99;
		}
		else if(getPackageName().equals("com.topapplications.cute.innocent.babies")){
			totalImages=150;
		}
		else if(getPackageName().equals("com.belvinor.mehndi.designs")){
			totalImages=111;
		}
		else if(getPackageName().equals("com.belvinor.free.emojis")){
			totalImages=78;
		}
		else if(getPackageName().equals("com.belvinor.men.jeans.fashion")){
			totalImages=75;
		}
		else if(getPackageName().equals("com.belvinor.kitchen.design.ideas")){
			totalImages=77;
		}
		else if(getPackageName().equals("com.belvinor.men.jeans.styles")){
			totalImages=68;
		}
		else if(getPackageName().equals("com.belvinor.woman.hair.styles")){
			totalImages=134;
		}
		else if(getPackageName().equals("com.belvinor.men.shalwar.kameez.styles")){
			totalImages=73;
		}
		else if(getPackageName().equals("com.belvinor.boys.hair.styles")){
				totalImages=151;
		}
		else if(getPackageName().equals("com.belvinor.boys.shalwar.kameez.styles")){
			totalImages=155;
		}
		else if(getPackageName().equals("com.belvinor.kids.hairstyles")){
			totalImages=92;
		}
		else if(getPackageName().equals("com.belvinor.latest.mehndi.designs")){
			totalImages=144;
		}
		else if(getPackageName().equals("com.belvinor.men.jeans.styles")){
			totalImages=167;
		}
		else if(getPackageName().equals("com.belvinor.bikini.girl.wallpapers")){
			totalImages=121;
		}
		else if(getPackageName().equals("com.belvinor.romantic.love.pics")){
			totalImages=87;
		}
		else if(getPackageName().equals("com.belvinor.good.morning.images")){
			totalImages=280;
		}
		else if(getPackageName().equals("com.belvinor.house.plans")){
			totalImages=84;
		}
		else if(getPackageName().equals("com.belvinor.party.dresses.collection")){
			totalImages=174;
		}
		else if(getPackageName().equals("com.belvinor.bathroom.ideas")){
			totalImages=113;
		}else if(getPackageName().equals("com.belvinor.salwar.suit.design"))
		{
			totalImages=120;
		}
		else if(getPackageName().equals("com.belvinor.exotic.men.wallpapers")){
			totalImages=165;
		}
		 else if(getPackageName().equals("com.belvinor.photo.poses.men")){
				totalImages=145;
			}
		else if(getPackageName().equals("com.belvinor.curtains.design")){
			totalImages=80;
		}
	
		
	}



	
	/**
	 * Makes the more-games button blink by fading it from opaque to transparent over 700 ms.
	 * REVERSE mode fades it back in instead of jumping. 30000 repeats × 700 ms is 21,000 s, about
	 * 5.8 hours of blinking.
	 */
	private void moreGamesAnimation() {
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(700);     //You can manage the time of the blink with this parameter
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(30000);
		anim.setRepeatMode(Animation.REVERSE);
		
		btnMoreGames.startAnimation(anim);
	}

	private void setUIContents() {
		/**************** Find Views ******************/
		mImage = findViewById(R.id.imgWallpaper);
		
		mImage.setMaxZoom(4f);
		
		btnLeft = findViewById(R.id.btnLeft);
		btnRight = findViewById(R.id.btnRight);
		btnScreen = findViewById(R.id.btnScreen);
		btnDownload= findViewById(R.id.btnDownload);
		
		btnMoreGames= findViewById(R.id.btnMoreGames);
		
		/**************** Set Listeners ******************/
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnScreen.setOnClickListener(this);
		
		btnDownload.setOnClickListener(this);
		btnMoreGames.setOnClickListener(this);
		
		
		
	}

	/**
	 * Initialises the shared ImageLoader singleton with memory and disk caching as defaults. This
	 * must run before ImageLoader.getInstance() is used to display anything.
	 */
	private void initializeImageLoaderLibrary() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()  
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
		getApplicationContext())
		.defaultDisplayImageOptions(options)
		.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Routes every touch on the image to a GestureDetector backed by GestureListener, so flings
	 * change the image. Returning true consumes the event, which keeps the view's own onTouchEvent
	 * from running.
	 */
	private void handlingGestures() {
		GestureDetector gestureDetector = new GestureDetector(new GestureListener());
		mImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pass activity on touch event to gesture detector
				gestureDetector.onTouchEvent(event);

				// Tell the system that we have handled this event and that no further
				// processing is required.
				return true;
			}
		});
	}
	/**
	 * Opens men/<n>.jpg from assets and shows it. Try-with-resources closes the stream after the
	 * Drawable is built. An IOException, such as from a missing file, leaves the previous image on
	 * screen.
	 */
	public void loadDataFromAsset(int currentImage) 
	{
		  //load image

		try (InputStream stream = getAssets().open("men/"+Integer.toString(currentImage)+".jpg")) {
				Drawable d = Drawable.createFromStream(stream, null);
                mImage.setImageDrawable(d);


		} catch (IOException e) {
		}
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Every click counts, navigation included. After clicks 1 to 3 nothing happens. On the
		// fourth, the interstitial is shown if loaded, a new one is requested and the counter
		// restarts.
		buttonClick+=1;
		if(buttonClick==4){
			if(interstitial.isLoaded()){
				interstitial.show();
			}
		interstitial.loadAd(adRequest);
		buttonClick=0;
		}
		

		switch (v.getId()) {
		case R.id.btnLeft:
			ShowPreviousImage();
			break;
		case R.id.btnRight:
			ShowNextImage();
			break;
		case R.id.btnScreen:
			// Copies the asset to storage first; if the copy failed, SetBackground receives null
			// and returns without doing anything.
			SetBackground(createFileFromInputStream());
			break;
		case R.id.btnDownload:
			createFileFromInputStream();
			break;
		
		case R.id.btnMoreGames:
			
			openApp(getResources().getString(R.string.more_games_account_link));
		
		
			
		default:
			break;
		}

	}
	/**
	 * Launches whatever app handles ACTION_VIEW for the URI. With no handler, the
	 * ActivityNotFoundException is caught and a toast is shown instead of crashing.
	 */
	public void openApp(String url) {
		Uri marketLaunch = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, marketLaunch);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(TopMainActivity.this, "Couldn't launch the market", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * Steps back with wraparound: at image 1 with totalImages 80, currentImage becomes 0, fails
	 * the check and is set to 80.
	 */
	private void ShowPreviousImage() {
		currentImage--;
		if(currentImage<1){
		currentImage =totalImages;
		}
		loadDataFromAsset(currentImage);
		
	}

 

	
	/**
	 * Steps forward with wraparound: from 80 of 80 it becomes 81, exceeds the count and resets to
	 * 1.
	 */
	private void ShowNextImage() {
		currentImage++;
		if(currentImage>totalImages){
			currentImage =1;
		}
	
		loadDataFromAsset(currentImage);
		

	}
	
	/**
	 * Offers the copied file through a chooser titled "Set As" to apps that accept
	 * ACTION_ATTACH_DATA, with the MIME type given both as the intent type and as an extra.
	 */
	public void SetBackground(File file) {
			 // Send intent to set the image as wallpaper or similar
		  if (file == null) {
			  return;
		  }
		  Uri imageUri = Uri.fromFile(file);
		 Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		  intent.addCategory(Intent.CATEGORY_DEFAULT);
		  String mimeType = "image/jpg";
		  intent.setDataAndType(imageUri, mimeType);
		  intent.putExtra("mimeType", mimeType);
		  startActivity(Intent.createChooser(intent, "Set As"));
		}
	

	/**
	 * Decodes the current asset into a Bitmap and sets it directly as the system wallpaper, first
	 * asking WallpaperManager for a wallpaper the size of the screen in pixels. The toast shows
	 * screen width and height, then the manager's desired minimum height and width.
	 */
	void SetWallpaperCropped()
	{
		InputStream stream = null;
		try {
             stream= getAssets().open("men/"+Integer.toString(currentImage)+".jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Bitmap wallpaperBitmap = BitmapFactory.decodeStream(stream);
		//use display matrics to find height and width of the scrren
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		  
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		  
		WallpaperManager manager = WallpaperManager.getInstance(this);
	    
		  try {
		    //set crop dimensions of wallpaper images with display matrics width and height
		    manager.suggestDesiredDimensions(width, height);
		    
		    //set the image as wallpaper
		    manager.setBitmap(wallpaperBitmap);
		    
		    Toast.makeText(this, ""+width+"   "+height+"  "+
		    		manager.getDesiredMinimumHeight()+"  "+
		    		manager.getDesiredMinimumWidth()
		    		, Toast.LENGTH_LONG)
			.show();
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
	}
	
	
	/**
	 * Asks for any image through a chooser; the picked result comes back to onActivityResult under
	 * request code PICK_IMAGE.
	 */
	void SelectImageFromGallery()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
	}
	
	/**
	 * Copies the current asset byte for byte into <external
	 * storage>/<app_name>/downloadedFile<n>.jpg and returns that File, or null on any IOException.
	 * Saving the same image twice overwrites the same file.
	 */
	private File createFileFromInputStream() {
	     
		File rootnewDir = null;
		File file = null;
		
		 try (InputStream stream = getAssets().open("men/"+Integer.toString(currentImage)+".jpg")) {
     
     rootnewDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
     // The mkdirs result is ignored; if the folder cannot be made, the FileOutputStream below
     // throws and the method returns null.
     rootnewDir.mkdirs();
     
      final String filename="downloadedFile"+currentImage+".jpg";
      
      file = new File(rootnewDir, filename);
      try (OutputStream filestream = new FileOutputStream(file)) {
      
        // Copies in 1 KB chunks until read returns -1 at the end of the stream.
        byte[] buffer = new byte[1024];
      int read;
	    while((read = stream.read(buffer)) > 0){
	        filestream.write(buffer, 0, read);
	    }
      }
	    
	    Toast.makeText(this, "image download in Gallery", Toast.LENGTH_LONG).show();
	   
	    // Asks the media scanner to index the new file so gallery apps can list it; the callback
	    // only logs the scanned path and URI.
	    MediaScannerConnection.scanFile(this,
	            new String[] { file.toString() }, null,
	            new MediaScannerConnection.OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) {
	                Log.i("ExternalStorage", "Scanned " + path + ":");
	                Log.i("ExternalStorage", "-> uri=" + uri);
	            }
	            
	        });
	} catch (IOException e) {
		Toast.makeText(this, "IOException", Toast.LENGTH_LONG).show();
		return null;
	}
	    
	    return file;
	}
	
	
	/**
	 * Horizontal swipes are tested before vertical ones, so a diagonal fling that passes both
	 * tests counts as horizontal. Right-to-left and bottom-to-top go forward; the opposite
	 * directions go back. Every branch returns false, the same as no match.
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Both the travel distance and the speed must exceed the TopConstants thresholds for a
			// fling to count.
			if (e1.getX() - e2.getX() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > TopConstants.SWIPE_THRESHOLD_VELOCITY) {
				ShowNextImage();
				return false; // Right to left
			} else if (e2.getX() - e1.getX() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > TopConstants.SWIPE_THRESHOLD_VELOCITY) {
				ShowPreviousImage();
				return false; // Left to right
			}
			if (e1.getY() - e2.getY() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > TopConstants.SWIPE_THRESHOLD_VELOCITY) {
				ShowNextImage();
				return false; // Bottom to top
			} else if (e2.getY() - e1.getY() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > TopConstants.SWIPE_THRESHOLD_VELOCITY) {
				ShowPreviousImage();
				return false; // Top to bottom
			}
			return false;
		}
	}


	 /**
	  * Downloads a bitmap over HTTP off the main thread and shows it in mImage. An indeterminate
	  * progress dialog stays up from onPreExecute until onPostExecute.
	  */
	 private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {

		    
		    private ProgressDialog progressDialog;
		    Context context;

		    GetXMLTask(Context activity) {
		        this.context = activity;
		    }
		    

		  @Override
		  protected void onPreExecute() {
		    super.onPreExecute();
		    progressDialog= new ProgressDialog(context);
		    progressDialog.setMessage("image loading");
		    progressDialog.setIndeterminate(true);
		    progressDialog.show();

		  }
		 
	
		    @Override
		    protected Bitmap doInBackground(String... urls) {
		      Bitmap bm = null;
		      // Each URL is downloaded in turn, but only the last result is kept.
		      for(String url:urls){
		                bm = downloadImage(url);
		      }
		      return bm;
		    }
		 
	
		    @Override
		    protected void onPostExecute(Bitmap img)
		    {
		        // Runs on the UI thread, so the view can be updated here.
		        mImage.setImageBitmap(img);
		      progressDialog.hide();
		    }
		      
		  
		    /**
		     * An inSampleSize of 1 decodes at full resolution. Returns null if the connection or
		     * the decode fails.
		     */
		    private Bitmap downloadImage(String url) {
		        Bitmap bitmap = null;
		        InputStream stream = null;
		        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		        bmOptions.inSampleSize = 1;

		        try {
		            stream = getHttpConnection(url);
		            bitmap = BitmapFactory.  
		                    decodeStream(stream, null, bmOptions);
		            stream.close();
		        } catch (IOException e1) {
		            e1.printStackTrace();
		        }
		        return bitmap;
		    }

	
	/**
	 * Sends a GET and returns the response stream only for HTTP 200. Any other status, or an
	 * exception during the cast or connect, yields null.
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

	/**************** When Activity starts ****************/
	@Override
	public void onStart() {
		super.onStart();

	}

	/**************** When Activity stops ****************/
	@Override
	public void onStop() {
		super.onStop();

	}

	/**************** When Activity resumes ****************/
	@Override
	public void onResume() {
		super.onResume();
		// The banner resumes after the superclass resume; onPause mirrors this by pausing it
		// before super.onPause.
		if (ad != null) {
			ad.resume();
	}
	
	}
	
	
	@Override
	public void onPause() {
		if (ad != null) {
			ad.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (ad != null) {
			// Releases the banner's resources before the activity is torn down.
			ad.destroy();
	}
		
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// Opens the start screen explicitly and finishes this activity so it is not left on the
		// back stack.
		startActivity(new Intent(this, TopActivityStart.class));
		finish();
	}

}
