/*
 * Checks the more-games screen opened by the start screen's fifth button. The screen shows a grid
 * of apps read from the bundled database, three to a row, and a list filled by a remote query. The
 * network is switched off by clearing the active network in the connectivity shadow, so both the
 * online and offline paths can be checked.
 */
package com.belvinor.curtains.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Needs the local Parse server (parse-server/start). */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

    /**
     * A null active network is the case NetworkManager.isNetworkAvailable treats as offline, as
     * UtilsTest checks.
     */
    private static void disconnectNetwork() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static Activity open() throws Exception {
        return Screens.open(TopActivityStart.class, R.id.btnStartMoreGames);
    }

    /** Lets the Parse query's background thread finish and its result reach the screen. */
    private static ListView onlineList(Activity screen) throws Exception {
        ListView list = screen.findViewById(R.id.list);
        // Polls up to 400 times at 50 ms each, about 20 seconds, running queued main-looper tasks
        // each time so that a result posted from the background thread is applied. The loop stops
        // as soon as the list has an adapter; if it never gets one, the list is returned without
        // one.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void gridShowsTheBundledAppsThreeToARowAndOpensTheirStorePages() throws Exception {
        Activity screen = open();
        TableLayout table = screen.findViewById(R.id.tableLayout);
        // Four bundled apps at three per row give one full row of three and a second row of one.
        assertEquals(2, table.getChildCount());
        assertEquals(3, ((TableRow) table.getChildAt(0)).getChildCount());
        assertEquals(1, ((TableRow) table.getChildAt(1)).getChildCount());

        // the bundled placeholder image of app N is N + 88 pixels wide
        ImageButton last = (ImageButton) ((TableRow) table.getChildAt(1)).getChildAt(0);
        // The last button is app 4, so 4 + 88 = 92, and the first is app 1, so 89; the buttons
        // therefore follow database order.
        assertEquals(92, width(last));
        assertEquals(89, width((ImageButton) ((TableRow) table.getChildAt(0)).getChildAt(0)));
        // Clicking an app's button must start a VIEW intent for that app's store page, built from
        // its package name.
        last.performClick();
        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.belvinor.house.plans"), market.getData());
    }

    @Test
    public void onlineListShowsTheServersGamesHighestNumberFirstAndOpensTheirLinks() throws Exception {
        Activity screen = open();
        ListView list = onlineList(screen);
        // Three games come back, and the test expects the highest number first: images ending
        // _app7, _app6 and _app5 at positions 0 to 2.
        assertEquals(3, list.getAdapter().getCount());
        // the progress dialog is gone with its window, not only hidden
        assertFalse(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView().isAttachedToWindow());
        String[] names = {"House Plans", "Bathroom Ideas", "Kitchen Design Ideas"};
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.label)).getText().toString());
            // the server's placeholder image of game N is N + 92 pixels wide
            assertEquals(95 - i, width((ImageView) row.findViewById(R.id.logo)));
            assertTrue(((TopListItem) list.getItemAtPosition(i)).getGameImage().endsWith("_app" + (7 - i) + ".png"));
        }

        // performItemClick with a null view still reaches the item listener with position 1, which
        // must open the second game's store link.
        list.performItemClick(null, 1, 1);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.belvinor.bathroom.ideas"),
                store.getData());

        // Once offline, clicking an item must start nothing and instead show an alert dialog whose
        // title says there is no connection.
        disconnectNetwork();
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void withoutANetworkNoQueryIsMadeAndTheGridStillShows() throws Exception {
        // The network is off before the screen opens, so the grid must still be built from the
        // database alone.
        disconnectNetwork();
        Activity screen = open();
        assertEquals(2, ((TableLayout) screen.findViewById(R.id.tableLayout)).getChildCount());
        // the query would show its progress dialog at once
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void anAppsDatabaseLeftEmptyByAnInterruptedFirstCopyShowsAnEmptyGrid() throws Exception {
        // Deletes the stored database, then lets getReadableDatabase create an empty one at the
        // same path.
        TopDBAdapter db = TopDBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
        File path = new File(db.getReadableDatabase().getPath());
        db.close();
        SQLiteDatabase.deleteDatabase(path);
        // the first copy's first step, creating the empty database, and no more
        db.getReadableDatabase().close();
        disconnectNetwork();
        try {
            TableLayout table = open().findViewById(R.id.tableLayout);
            // With no app rows the grid must still hold exactly one row, and that row is empty.
            assertEquals(1, table.getChildCount());
            assertEquals(0, ((TableRow) table.getChildAt(0)).getChildCount());
        } finally {
            // Removes the empty database afterwards so that it does not outlive this test.
            db.close();
            SQLiteDatabase.deleteDatabase(path);
        }
    }

    @Test
    public void homeAndBackOpenTheStartScreenAndFinish() throws Exception {
        // The home button must start the start screen and finish this screen.
        Activity screen = open();
        screen.findViewById(R.id.btnHome).performClick();
        assertEquals(TopActivityStart.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A fresh screen is opened for the back check because the first one is already finishing.
        screen = open();
        screen.onBackPressed();
        assertEquals(TopActivityStart.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
