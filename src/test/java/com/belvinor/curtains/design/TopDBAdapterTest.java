/*
 * Exercises TopDBAdapter's select, insert, update, delete and transaction calls against the four
 * bundled AppCP rows. The rows added here are numbered 5 and up, which is how cleanup finds them.
 */
package com.belvinor.curtains.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TopDBAdapter on the database it copies from assets/Apps.sqlite; each test leaves it as it was. */
@RunWith(RobolectricTestRunner.class)
public class TopDBAdapterTest {
    private TopDBAdapter db;

    @Before
    public void copyAndOpen() throws Exception {
        // Every test starts from the same sequence: get the instance, run createDataBase, then run
        // openDataBase.
        db = TopDBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
    }

    @After
    public void close() {
        // Removing every row numbered above 4 undoes any test's inserts, including inserts from a
        // test that failed midway, before the adapter is closed.
        db.deleteRecordInDB("AppCP", "number > 4", null);
        db.close();
    }

    private static ContentValues app(int number, String name) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("marketname", name);
        values.put("marketlink", "com.belvinor.test" + number);
        return values;
    }

    private long count() {
        return db.getRowCount("SELECT COUNT(*) FROM AppCP");
    }

    @Test
    public void selectsTheBundledAppsInOrder() {
        Cursor c = db.selectRecordsFromDB("AppCP", new String[]{"number", "marketlink"},
                null, null, null, null, "number");
        assertEquals(4, c.getCount());
        assertTrue(c.moveToLast());
        assertEquals("com.belvinor.house.plans", c.getString(1));
        c.close();

        c = db.selectRecordsFromDB("SELECT marketname FROM AppCP WHERE number = ?", new String[]{"1"});
        assertTrue(c.moveToFirst());
        assertEquals("Men Suit", c.getString(0));
        c.close();
    }

    @Test
    public void insertsUpdatesAndDeletes() throws Exception {
        // insertRecordsInDB must return the new row id, 5 and then 6, after the four bundled rows.
        assertEquals(5, db.insertRecordsInDB("AppCP", null, app(5, "Five")));
        assertEquals(6, db.insertRecordsInDB("AppCP", null, app(6, "Six")));
        assertEquals(6, count());

        assertTrue(db.updateRecordsInDB("AppCP", app(5, "Five again"), "number = ?", new String[]{"5"}));
        // An update reports whether any row matched; number 7 does not exist, so the result is
        // false.
        assertFalse(db.updateRecordsInDB("AppCP", app(7, "None"), "number = ?", new String[]{"7"}));

        // A delete returns the number of rows removed: 2 the first time, and 0 when the same
        // delete is repeated.
        assertEquals(2, db.deleteRecordInDB("AppCP", "number > ?", new String[]{"4"}));
        assertEquals(0, db.deleteRecordInDB("AppCP", "number > ?", new String[]{"4"}));
        assertEquals(4, count());
    }

    @Test
    public void keepsOnlyTransactionsMarkedSuccessful() throws Exception {
        // A transaction ended without setTransactionSuccessful rolls back, so the inserted row 5
        // disappears and the count stays at 4.
        db.beginTransaction();
        db.insertRecordsInDB("AppCP", null, app(5, "Rolled back"));
        db.endTransaction();
        assertEquals(4, count());

        db.beginTransaction();
        // A raw execSQL inside a transaction marked successful is kept, giving 5 rows until the
        // @After cleanup removes it.
        db.execSQL("INSERT INTO AppCP (number, marketname) VALUES (5, 'Kept')");
        db.setTransactionSuccessful();
        db.endTransaction();
        assertEquals(5, count());
    }
}
