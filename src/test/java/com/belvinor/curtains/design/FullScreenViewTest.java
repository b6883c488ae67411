/*
 * Checks the saved-pictures viewer reached from either start screen. It must be empty before
 * anything is saved, then three pictures are saved through the gallery, then the viewer is opened
 * at a chosen position. Every screen is launched through Screens, that is, by clicking a
 * start-screen button, and is never built directly.
 */
package com.belvinor.curtains.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewTest {

    private static void showsTheSavedPictures(Class<? extends Activity> start) throws Exception {
        // Opened before any download, so the pager must report zero pages. A missing or empty save
        // folder must therefore still give a working viewer.
        ViewPager empty = Screens.open(start, R.id.btnSavedPictures).findViewById(R.id.pager);
        assertEquals(0, empty.getAdapter().getCount());

        // pictures 1, 2 and 3 saved by the gallery's Download
        Activity gallery = Screens.open(start, R.id.btnGallery);
        // In each pass Download comes before Right, so the picture saved is the one shown before
        // the move.
        for (int picture = 1; picture <= 3; picture++) {
            gallery.findViewById(R.id.btnDownload).performClick();
            gallery.findViewById(R.id.btnRight).performClick();
        }

        // The intent is captured from the start screen's click, and the extra position 2 is added
        // before launch, so the viewer must open on its third page.
        Intent intent = Screens.intentFrom(start, R.id.btnSavedPictures).putExtra("position", 2);
        Activity viewer = Screens.open(intent);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        for (int page = 0; page < 3; page++) {
            // instantiateItem builds each page directly, so pages that are not on screen can still
            // be checked.
            View view = (View) pager.getAdapter().instantiateItem(pager, page);
            ImageView image = view.findViewById(R.id.imgDisplay);
            // picture N is 100 + N pixels wide
            assertEquals(page + 101, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        }

        ((View) pager.getAdapter().instantiateItem(pager, 0)).findViewById(R.id.btnClose).performClick();
        // The close button on page 0 must finish the whole viewer, not just leave that page.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void curtainsViewerPagesThroughTheSavedPictures() throws Exception {
        showsTheSavedPictures(TopActivityStart.class);
    }

    @Test
    public void menSuitViewerPagesThroughTheSavedPictures() throws Exception {
        showsTheSavedPictures(com.belvinor.Men.Suit.TopActivityStart.class);
    }
}
