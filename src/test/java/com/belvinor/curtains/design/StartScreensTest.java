/*
 * Checks that each start-screen button fires an intent naming the expected activity of the same
 * package. Also checks that exactly the two start screens are launcher activities. Only the
 * intents are compared, so no target screen is created.
 */
package com.belvinor.curtains.design;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private static void assertOpens(Class<? extends Activity> start, int button, Class<?> screen) {
        assertEquals(screen.getName(), Screens.intentFrom(start, button).getComponent().getClassName());
    }

    @Test
    public void curtainsStartScreenOpensEachScreenOfItsPackage() {
        assertOpens(TopActivityStart.class, R.id.btnGallery, TopGridActivity.class);
        assertOpens(TopActivityStart.class, R.id.btnSlideshow, TopMainActivity.class);
        assertOpens(TopActivityStart.class, R.id.btnPhotos, PhotosActivity.class);
        assertOpens(TopActivityStart.class, R.id.btnSavedPictures, FullScreenViewActivity.class);
        assertOpens(TopActivityStart.class, R.id.btnStartMoreGames, TopActivityMoreGames.class);
    }

    @Test
    public void menSuitStartScreenOpensEachScreenOfItsPackage() {
        Class<? extends Activity> start = com.belvinor.Men.Suit.TopActivityStart.class;
        assertOpens(start, R.id.btnGallery, com.belvinor.Men.Suit.TopGridActivity.class);
        assertOpens(start, R.id.btnSlideshow, com.belvinor.Men.Suit.TopMainActivity.class);
        assertOpens(start, R.id.btnPhotos, com.belvinor.Men.Suit.PhotosActivity.class);
        // The Men.Suit start screen is checked for these four buttons only; its more-games button
        // is not covered here.
        assertOpens(start, R.id.btnSavedPictures, com.belvinor.Men.Suit.FullScreenViewActivity.class);
    }

    @Test
    public void bothStartScreensAreLaunchers() {
        // Limiting the launcher query to the app's own package keeps other packages' activities
        // out of the list.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.belvinor.curtains.design");
        List<String> names = new ArrayList<String>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        // Sorting removes any dependence on manifest order. The Men.Suit class comes first because
        // upper-case 'M' sorts before lower-case 'c'.
        Collections.sort(names);
        assertEquals(Arrays.asList(com.belvinor.Men.Suit.TopActivityStart.class.getName(),
                TopActivityStart.class.getName()), names);
    }
}
