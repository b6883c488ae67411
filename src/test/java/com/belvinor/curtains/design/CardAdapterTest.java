/*
 * Runs one shared check on the card adapters of both packages. With two drawable ids added, a row
 * built from scratch must show the first image, and the same row passed back as convertView for
 * position 1 must be reused and rebound to the second image.
 */
package com.belvinor.curtains.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardAdapterTest {

    /**
     * Finds which drawable resource the image_content view was created from, using the shadow's
     * record of the resource id, so the check does not depend on bitmap pixels.
     */
    private static int shownResource(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.image_content)).getDrawable()).getCreatedFromResId();
    }

    private static void bindsNewAndRecycledRows(ArrayAdapter<Integer> adapter) {
        adapter.add(android.R.drawable.ic_menu_save);
        adapter.add(android.R.drawable.ic_media_next);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);

        View row = adapter.getView(0, null, list);
        assertEquals(android.R.drawable.ic_menu_save, shownResource(row));
        // assertSame requires the adapter to return the recycled view itself rather than inflate a
        // new one; the next line then proves the image was rebound and not left showing the first
        // picture.
        assertSame(row, adapter.getView(1, row, list));
        assertEquals(android.R.drawable.ic_media_next, shownResource(row));
    }

    @Test
    public void curtainsCardAdapterBindsNewAndRecycledRows() {
        bindsNewAndRecycledRows(new cardAdapter(RuntimeEnvironment.getApplication(), R.layout.card_item));
    }

    @Test
    public void menSuitCardAdapterBindsNewAndRecycledRows() {
        bindsNewAndRecycledRows(new com.belvinor.Men.Suit.cardAdapter(RuntimeEnvironment.getApplication(),
                R.layout.card_item));
    }
}
