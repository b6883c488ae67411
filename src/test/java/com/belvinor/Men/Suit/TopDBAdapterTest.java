/*
 * Checks the Men.Suit package's TopDBAdapter on the test application: after createDataBase and
 * then openDataBase, in that order, the AppCP table must hold four rows.
 */
package com.belvinor.Men.Suit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopDBAdapterTest {

    @Test
    public void copiesTheBundledDatabaseWhereTheContextKeepsDatabases() throws Exception {
        TopDBAdapter db = TopDBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        assertEquals(4, db.getRowCount("SELECT COUNT(*) FROM AppCP"));
        db.close();
    }
}
