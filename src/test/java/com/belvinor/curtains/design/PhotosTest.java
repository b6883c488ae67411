/*
 * Checks the photos screen of both packages with the same browsing walk as GalleryTest, using its
 * shown and openAssets helpers.
 */
package com.belvinor.curtains.design;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    private static void browse(Class<? extends Activity> start) throws Exception {
        Activity photos = Screens.open(start, R.id.btnPhotos);
        int open = GalleryTest.openAssets();
        assertEquals(1, GalleryTest.shown(photos));
        photos.findViewById(R.id.btnLeft).performClick();
        assertEquals(80, GalleryTest.shown(photos));
        photos.findViewById(R.id.btnRight).performClick();
        photos.findViewById(R.id.btnRight).performClick();
        // From picture 1, Left wraps to 80, one Right wraps back to 1 and a second Right reaches
        // 2; the count of open asset streams must not grow along the way.
        assertEquals(2, GalleryTest.shown(photos));
        assertEquals(open, GalleryTest.openAssets());
    }

    @Test
    public void curtainsPhotosBrowseTheAssetRootWithWrapAround() throws Exception {
        browse(TopActivityStart.class);
    }

    @Test
    public void menSuitPhotosBrowseTheAssetRootWithWrapAround() throws Exception {
        browse(com.belvinor.Men.Suit.TopActivityStart.class);
    }
}
