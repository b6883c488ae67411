/*
 * Shows a gallery of JPEG images bundled in the app's assets as "men/<n>.jpg", where n runs from 1
 * to a count chosen by the installed package name. The field currentImage is the one piece of
 * state that ties it together: the left and right buttons step it with wraparound and reload the
 * view, the download button copies that asset to external storage, and the screen button passes
 * the copy to a "Set As" chooser. onCreate must find the views before it loads the first image or
 * starts the blinking animation, and it sets the image count before any navigation. A banner ad
 * sits in the bottom layout, and every fourth button click may show an interstitial.
 */
package com.belvinor.Men.Suit;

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

public class TopMainActivity extends Activity implements View.OnClickListener {
    public static final String URL = "http://theopentutorials.com/totwp331/wp-content/uploads/totlogo.png";
    private static final int PICK_IMAGE = 1;
    private ImageLoader imageLoader;
    TouchImageView mImage;
    ImageButton btnLeft, btnRight, btnScreen, btnDownload, btnMoreGames;
    /**
     * One-based index of the asset on screen, kept within 1..totalImages by ShowPreviousImage and
     * ShowNextImage; createFileFromInputStream also uses it to pick the asset to copy and to name
     * the output file.
     */
    int currentImage;
    /**
     * Set only by setTotalImagesNumber; it keeps its default of 0 when the package name matches no
     * branch.
     */
    int totalImages;
    private AdView ad;
    private InterstitialAd interstitial;
    private AdRequest adRequest;
    /**
     * Counts clicks on any of the five buttons since the last interstitial attempt and is reset to
     * 0 when it reaches 4.
     */
    int buttonClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The start index is set before the first loadDataFromAsset call, which reads from it.
        currentImage = 1;
        // Runs first because mImage and btnMoreGames stay null until the views are found, and the
        // calls below use both.
        setUIContents();
        setTotalImagesNumber();
        initializeImageLoaderLibrary();
        loadDataFromAsset(currentImage);
        moreGamesAnimation();

        // The banner is built in code and added at index 0 of bottomAdLayout, so it comes before
        // any children the layout already declares.
        ad = new AdView(this);
        ad.setAdUnitId(getResources().getString(R.string.publisher_id_));

        ad.setAdSize(AdSize.BANNER);
        // One request is built here and kept in a field so that onClick can reuse it to reload the
        // interstitial.
        adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
        RelativeLayout adLayout = findViewById(R.id.bottomAdLayout);
        adLayout.addView(ad, 0);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.publisher_id_interstital));
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // Starts the first interstitial load; onClick shows the ad once isLoaded reports true.
        interstitial.loadAd(adRequest);
    }

    private void setTotalImagesNumber() {
        // Compares the package name against a fixed list, and the first matching branch sets the
        // count. For example, a package matched to 120 lets navigation cycle through men/1.jpg to
        // men/120.jpg.
        if (getPackageName().equals("com.rwallpapers.sonakshi.sinha.wallpapers"))
            totalImages = 71;
        else if (getPackageName().equals("com.topapplications.mehndi.designs"))
            totalImages = 295;
        else if (getPackageName().equals("com.belvinor.teddy.bear.gallery"))
            totalImages = 88;
        else if (getPackageName().equals("com.belvinor.flat.sandals"))
            totalImages = 95;
        else if (getPackageName().equals("com.belvinor.kurti.design.gallery"))
            totalImages = 120;
        else if (getPackageName().equals("com.belvinor.surgical.instruments"))
            totalImages = 76;
        else if (getPackageName().equals("com.belvinor.Men.hairstyle.pics"))
            totalImages = 101;
        else if (getPackageName().equals("com.belvinor.bed.sheets"))
            totalImages = 67;

        else if (getPackageName().equals("com.belvinor.baby.shoes"))
            totalImages = 107;
        else if (getPackageName().equals("com.belvinor.cocktail.dresses"))
            totalImages = 104;
        else if (getPackageName().equals("com.belvinor.wazoo.ka"))
            totalImages = 7;
        else if (getPackageName().equals("com.belvinor.ramadan.calendar"))
            totalImages = 29;
        else if (getPackageName().equals("com.topapplications.men.faraks.designs"))
            totalImages = 162;
        else if (getPackageName().equals("com.topapplications.boys.shirts.designs"))
            totalImages = 99;
        else if (getPackageName().equals("com.topapplications.cute.innocent.babies"))
            totalImages = 150;
        else if (getPackageName().equals("com.belvinor.mehndi.designs"))
            totalImages = 111;
        else if (getPackageName().equals("com.belvinor.free.emojis"))
            totalImages = 78;
        else if (getPackageName().equals("com.belvinor.men.jeans.fashion"))
            totalImages = 75;
        else if (getPackageName().equals("com.belvinor.kitchen.design.ideas"))
            totalImages = 77;
        else if (getPackageName().equals("com.belvinor.men.jeans.styles"))
            totalImages = 68;
        else if (getPackageName().equals("com.belvinor.woman.hair.styles"))
            totalImages = 134;
        else if (getPackageName().equals("com.belvinor.men.shalwar.kameez.styles"))
            totalImages = 73;
        else if (getPackageName().equals("com.belvinor.boys.hair.styles"))
            totalImages = 151;
        else if (getPackageName().equals("com.belvinor.boys.shalwar.kameez.styles"))
            totalImages = 155;
        else if (getPackageName().equals("com.belvinor.kids.hairstyles"))
            totalImages = 92;
        else if (getPackageName().equals("com.belvinor.latest.mehndi.designs"))
            totalImages = 144;

        else if (getPackageName().equals("com.belvinor.men.jeans.styles"))
            totalImages = 167;
        else if (getPackageName().equals("com.belvinor.bikini.girl.wallpapers"))
            totalImages = 121;
        else if (getPackageName().equals("com.belvinor.romantic.love.pics"))
            totalImages = 87;
        else if (getPackageName().equals("com.belvinor.good.morning.images"))
            totalImages = 280;
        else if (getPackageName().equals("com.belvinor.house.plans"))
            totalImages = 84;
        else if (getPackageName().equals("com.belvinor.party.dresses.collection"))
            totalImages = 174;
        else if (getPackageName().equals("com.belvinor.bathroom.ideas"))
            totalImages = 113;
        else if (getPackageName().equals("com.belvinor.salwar.suit.design"))
            totalImages = 120;
        else if (getPackageName().equals("com.belvinor.exotic.men.wallpapers"))
            totalImages = 165;
        else if (getPackageName().equals("com.belvinor.photo.poses.men"))
            totalImages = 145;
        else if (getPackageName().equals("com.belvinor.curtains.design"))
            totalImages = 80;
    }

    private void moreGamesAnimation() {
        // Fades from fully opaque to transparent over 700 ms. REVERSE makes every other run fade
        // back in, so 30000 repeats plus the first run give about 30001 × 0.7 s ≈ 5.8 hours of
        // blinking.
        AlphaAnimation blinkanimation = new AlphaAnimation(1, 0);
        blinkanimation.setDuration(700);
        blinkanimation.setInterpolator(new LinearInterpolator());
        blinkanimation.setRepeatCount(30000);
        blinkanimation.setRepeatMode(Animation.REVERSE);
        btnMoreGames.startAnimation(blinkanimation);
    }

    private void setUIContents() {
        mImage = findViewById(R.id.imgWallpaper);
        // Caps pinch zoom at four times the fitted size.
        mImage.setMaxZoom(4f);
        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        btnScreen = findViewById(R.id.btnScreen);
        btnDownload = findViewById(R.id.btnDownload);
        btnMoreGames = findViewById(R.id.btnMoreGames);
        // All five buttons send their clicks to this activity's onClick, which tells them apart by
        // view id.
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnScreen.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnMoreGames.setOnClickListener(this);
    }

    private void initializeImageLoaderLibrary() {
        // Images are cached in memory and on disk, and this configuration is applied to the shared
        // ImageLoader singleton.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);
    }

    private void handlingGestures() {
        final GestureDetector gestureDetector = new GestureDetector(new GestureListener());
        mImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    private void sendEmailToParse() {

    }

    /**
     * Loads the image with the given index from the assets into the image view.
     *
     * @param i Simply the current required image index
     */
    public void loadDataFromAsset(int i) {
        // The asset path comes from the index; i = 12 opens "men/12.jpg". try-with-resources
        // closes the stream. An IOException, such as a missing asset, is caught and ignored, so
        // the previous image stays on screen.
        try (InputStream in = getAssets().open("men/" + Integer.toString(i) + ".jpg")) {
            Drawable background = Drawable.createFromStream(in, null);
            mImage.setImageDrawable(background);
        } catch (IOException e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Every click counts toward the interstitial, whichever button was pressed.
        buttonClick++;
        // every fourth click shows the interstitial if one is ready
        if (buttonClick == 4) {
            // If no interstitial is ready, this turn passes without one, but the counter still
            // resets, so the next chance comes four clicks later; loadAd then asks for a fresh ad
            // either way.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
            interstitial.loadAd(adRequest);
            buttonClick = 0;

        }
        switch (v.getId()) {
            case R.id.btnDownload:
                createFileFromInputStream();
                break;
            case R.id.btnLeft:
                ShowPreviousImage();
                break;
            case R.id.btnMoreGames:
                openApp(getResources().getString(R.string.more_games_account_link));
                break;
            case R.id.btnRight:
                ShowNextImage();
                break;
            case R.id.btnScreen:
                // The asset is copied first and the file is then handed on. When the copy fails,
                // createFileFromInputStream returns null and SetBackground returns without doing
                // anything.
                File file = createFileFromInputStream();
                SetBackground(file);
                break;
        }
    }

    public void openApp(String link) {
        // Opens the link with ACTION_VIEW. If no installed app can handle it, startActivity throws
        // ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse(link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,
                    "Couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }

    private void ShowPreviousImage() {
        // Moving back from the first image wraps to the last: with totalImages 120, index 1
        // becomes 0 and then 120.
        currentImage--;
        if (currentImage < 1) {
            currentImage = totalImages;
        }
        loadDataFromAsset(currentImage);
    }

    private void ShowNextImage() {
        // Moving forward past the last image wraps to the first: with totalImages 120, index 120
        // becomes 121 and then 1.
        currentImage++;
        if (currentImage > totalImages) {
            currentImage = 1;
        }
        loadDataFromAsset(currentImage);
    }

    /**
     * this is getting called explicitly when user wants to set the image s the screen background and
     * will be part of get image onclick listener
     *
     * @param file Server as file reference on which the screen background conversion will take place
     */
    public void SetBackground(File file) {
        if (file == null) {
            return;
        }
        // Sends the file's URI with ACTION_ATTACH_DATA and an image type, so the user can pick an
        // app in the "Set As" chooser to apply the image.
        Uri myUri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(myUri, "image/jpg");
        intent.putExtra("mimeType", "image/jpg");
        startActivity(Intent.createChooser(intent, "Set As"));
    }

    @SuppressWarnings("deprecation")
    void SetWallpaperCropped() {
        InputStream in = null;
        try {
            in = getAssets().open("men/" + Integer.toString(currentImage) + ".jpg");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        Bitmap b = BitmapFactory.decodeStream(in);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        WallpaperManager manager = WallpaperManager.getInstance(this);
        try {
            manager.suggestDesiredDimensions(screenWidth, screenHeight);
            manager.setBitmap(b);
            Toast.makeText(this, screenWidth + "   " + screenHeight + "  " + manager.getDesiredMinimumHeight() + "  " + manager.getDesiredMinimumWidth(), Toast.LENGTH_LONG).show();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    void SelectImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    private File createFileFromInputStream() {
        // Copies the current asset out to a file and returns it, or returns null on any
        // IOException. Opening the asset in try-with-resources closes it on both paths.
        try (InputStream inputStream = getAssets().open("men/" + Integer.toString(currentImage) + ".jpg")) {

            // The folder sits in the external storage root and is named after the app_name string.
            // mkdirs returns false when the folder already exists, and its result is not checked;
            // if the folder cannot be made, FileOutputStream throws FileNotFoundException, which
            // is an IOException and ends in the catch below.
            File dir = new File(Environment.getExternalStorageDirectory(),
                    getResources().getString(R.string.app_name));
            dir.mkdirs();
            // The name comes from the index, so currentImage 7 gives downloadedFile7.jpg, and
            // downloading the same image again overwrites that file.
            String fileName = "downloadedFile" + currentImage + ".jpg";
            File outputFile = new File(dir, fileName);
            try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // Copies the asset in chunks of up to 1024 bytes until read returns -1 at the end
                // of the stream.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            }
            Toast toast = Toast.makeText(this, "image download in Gallery", Toast.LENGTH_LONG);
            toast.show();
            // Asks the media scanner to index the new file so gallery apps can list it; the
            // callback only logs the path and the URI that come back.
            MediaScannerConnection.scanFile(this, new String[]{outputFile.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            return outputFile;
        } catch (IOException e) {
            Toast.makeText(this, "IOException", Toast.LENGTH_LONG).show();
            return null;
        }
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
        // The banner is resumed after super.onResume, and it is paused and destroyed before the
        // matching super calls, so it follows the activity's lifecycle.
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

    @Override
    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens TopActivityStart and finishes this activity, so this screen does not stay on
        // the back stack.
        startActivity(new Intent(this, TopActivityStart.class));
        finish();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffX = e1.getX() - e2.getX();
            if (diffX > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > TopConstants.SWIPE_THRESHOLD_VELOCITY) { // Right to left
                ShowNextImage();
                return false;
            } else if (e2.getX() - e1.getX() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > TopConstants.SWIPE_THRESHOLD_VELOCITY) { // Left to right
                ShowPreviousImage();
                return false;
            }
            if (e1.getY() - e2.getY() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > TopConstants.SWIPE_THRESHOLD_VELOCITY) { // Bottom to top
                ShowNextImage();
                return false;
            } else if (e2.getY() - e1.getY() > TopConstants.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > TopConstants.SWIPE_THRESHOLD_VELOCITY) { // Top to bottom
                ShowPreviousImage();
                return false;
            }
            return false;

        }
    }

    private class GetXMLTask extends AsyncTask<String, Void, Bitmap> {

        Context context;
        private ProgressDialog progressDialog;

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
            for (String url : urls) {
                map = downloadImage(url);
            }
            return map;
        }

        // Sets the Bitmap returned by doInBackground
        @Override
        protected void onPostExecute(Bitmap result) {

            mImage.setImageBitmap(result);
            progressDialog.hide();
        }

        // Creates Bitmap from InputStream and returns it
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

        // Makes HttpURLConnection and returns InputStream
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
}
