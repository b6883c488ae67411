/*
 * Runs every test once for each row of screens(): the gallery grid and the slideshow of both
 * packages, each opened from its own package's start screen. The tests drive a screen only through
 * its buttons. They then read back what it showed, wrote to external storage, started, toasted or
 * left open. The shown and openAssets helpers are also used by PhotosTest.
 */
package com.belvinor.curtains.design;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.res.android.Registries;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The four screens on activity_main: TopGridActivity and TopMainActivity of both packages. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Each row holds the start screen class, a label used only in the test name, the button that
     * opens the screen, how many Right clicks bring up an interstitial, and whether opening asks
     * for storage. The grid expects an interstitial every 2 clicks and a permission request; the
     * slideshow expects one every 4 clicks and no request.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {1}")
    public static List<Object[]> screens() {
        return Arrays.asList(
                new Object[]{TopActivityStart.class, "TopGridActivity", R.id.btnGallery, 2, true},
                new Object[]{TopActivityStart.class, "TopMainActivity", R.id.btnSlideshow, 4, false},
                new Object[]{com.belvinor.Men.Suit.TopActivityStart.class, "TopGridActivity", R.id.btnGallery, 2, true},
                new Object[]{com.belvinor.Men.Suit.TopActivityStart.class, "TopMainActivity", R.id.btnSlideshow, 4, false});
    }

    private final Class<? extends Activity> start;
    private final int button;
    private final int clicksPerInterstitial;
    private final boolean asksForStorage;

    /**
     * The screen label only fills {1} in the test name and is not kept.
     */
    public GalleryTest(Class<? extends Activity> start, String screen, int button,
                       int clicksPerInterstitial, boolean asksForStorage) {
        this.start = start;
        this.button = button;
        this.clicksPerInterstitial = clicksPerInterstitial;
        this.asksForStorage = asksForStorage;
    }

    /** The number of the picture shown: picture N of the placeholders is 100 + N pixels wide. */
    static int shown(Activity screen) {
        return ((ImageView) screen.findViewById(R.id.imgWallpaper)).getDrawable().getIntrinsicWidth() - 100;
    }

    /** The asset streams open and not yet closed, as the host's asset manager keeps them. */
    static int openAssets() {
        // Reads, by reflection, the size of the host's registry of native asset objects. Tests
        // compare it before and after clicks, so a stream opened to decode a picture and never
        // closed shows up as growth.
        return ReflectionHelpers.<Map<?, ?>>getField(Registries.NATIVE_ASSET_REGISTRY, "nativeObjToIdMap").size();
    }

    private static void click(Activity screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(id).performClick();
        }
    }

    private static byte[] asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    private static File saved(int picture) {
        // The tests expect picture number N, counted from 1, to be written to this path under
        // external storage.
        return new File(Environment.getExternalStorageDirectory(), "Curtains Design/downloadedFile" + picture + ".jpg");
    }

    @Test
    public void browsesEightyPicturesWithWrapAroundBothWays() throws Exception {
        Activity screen = Screens.open(start, button);
        // Taken after the screen has opened, so only streams left open by the clicks below can
        // change it.
        int open = openAssets();
        assertEquals(1, shown(screen));
        // From picture 1, Left wraps to the last of 80, Right from 80 wraps back to 1, and two
        // more Rights reach 3.
        click(screen, R.id.btnLeft, 1);
        assertEquals(80, shown(screen));
        click(screen, R.id.btnRight, 1);
        assertEquals(1, shown(screen));
        click(screen, R.id.btnRight, 2);
        assertEquals(3, shown(screen));
        assertEquals(open, openAssets());
    }

    @Test
    public void downloadCopiesTheCurrentPictureAndTellsTheMediaScanner() throws Exception {
        Activity screen = Screens.open(start, button);
        click(screen, R.id.btnRight, 1);
        click(screen, R.id.btnDownload, 1);

        // Right then Download saves picture 2. The file must be a byte-for-byte copy of the asset
        // men/2.jpg and must be passed to the media scanner by its full path.
        assertArrayEquals(asset("men/2.jpg"), Files.readAllBytes(saved(2).toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved(2).toString()));
        assertEquals("image download in Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsWallpaperSavesThePictureAndOffersItToSetAs() throws Exception {
        Activity screen = Screens.open(start, button);
        // With picture 1 showing, Set as must first write picture 1 to storage. It must then start
        // a chooser that wraps an ATTACH_DATA intent for that file's uri, with type image/jpg.
        click(screen, R.id.btnScreen, 1);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(saved(1)), attach.getData());
        assertEquals("image/jpg", attach.getType());
        assertArrayEquals(asset("men/1.jpg"), Files.readAllBytes(saved(1).toPath()));
    }

    @Test
    public void setAsOffersNothingAndDownloadSaysSoWhenThePictureCannotBeSaved() throws Exception {
        // A plain file is written where the save folder belongs, so the folder cannot be created
        // and every save fails. Write permission is granted, so the failure can only come from the
        // blocked path.
        File folder = saved(1).getParentFile();
        folder.getParentFile().mkdirs();
        Files.write(folder.toPath(), new byte[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Screens.open(start, button);
        int open = openAssets();
        click(screen, R.id.btnScreen, 1);
        // When the save fails, Set as must start nothing, not even the chooser.
        assertNull(shadowOf(screen).getNextStartedActivity());
        click(screen, R.id.btnDownload, 1);
        // Download must report the failure in a toast ending in "Exception". The unchanged stream
        // count shows the failed copy still closed its asset stream.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Exception"));
        assertEquals(open, openAssets());
    }

    @Test
    public void storeLinkOpensTheMakersPageOrSaysTheMarketCannotOpen() throws Exception {
        Activity screen = Screens.open(start, button);
        click(screen, R.id.btnMoreGames, 1);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(screen.getString(R.string.more_games_account_link)), view.getData());

        // checkActivities(true) makes startActivity throw for intents that no activity resolves,
        // so the second click must take the failure path and show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(screen, R.id.btnMoreGames, 1);
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheBannerAndTheInterstitialEveryFewClicks() throws Exception {
        Activity screen = Screens.open(start, button);
        assertTrue(((ViewGroup) screen.findViewById(R.id.bottomAdLayout)).getChildAt(0) instanceof AdView);

        // Clicks one short of the interval show no dialog, and the next click must show the
        // interstitial as the latest dialog.
        click(screen, R.id.btnRight, clicksPerInterstitial - 1);
        assertNull(ShadowDialog.getLatestDialog());
        click(screen, R.id.btnRight, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // After a dismissal the count must start again: interval minus one clicks leave the
        // dismissed dialog as the latest one and not showing, and the final click of the interval
        // shows a new one.
        click(screen, R.id.btnRight, clicksPerInterstitial - 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(screen, R.id.btnRight, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void asksForStorageOnlyWhileItIsNotGranted() throws Exception {
        ShadowActivity.PermissionsRequest request =
                shadowOf(Screens.<Activity>open(start, button)).getLastRequestedPermission();
        // On the first opening, the grid rows must request READ then WRITE external storage, in
        // that order, and the slideshow rows must request nothing.
        if (asksForStorage) {
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        } else {
            assertNull(request);
        }

        // Only WRITE is granted here, yet a fresh opening of either screen must request nothing at
        // all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(Screens.<Activity>open(start, button)).getLastRequestedPermission());
    }

    @Test
    public void backOpensTheStartScreenOfItsPackageAndFinishes() throws Exception {
        Activity screen = Screens.open(start, button);
        screen.onBackPressed();
        // Back must start this row's own start screen class, not the other package's, and must
        // finish the screen.
        assertEquals(start.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
