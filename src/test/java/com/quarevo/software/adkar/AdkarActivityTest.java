/*
 * Robolectric test of the main path. It clicks the home button, builds AdkarActivity from the
 * intent that MainActivity recorded, and checks that the list shows the whole douaa_main_menu
 * array in order. It then checks row 3's text and image, and taps that row to confirm the title
 * sent to DouaaDisplayActivity.
 */
package com.quarevo.software.adkar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdkarActivityTest {

    @Test
    public void homeButtonListsEveryTitleAndATapOpensIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.button1).performClick();
        // Robolectric records started intents instead of launching them, so the next activity is
        // built by hand from this intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AdkarActivity.class.getName(), opened.getComponent().getClassName());

        AdkarActivity adkar = Robolectric.buildActivity(AdkarActivity.class, opened).setup().get();
        ListView list = (ListView) ((ViewGroup) adkar.findViewById(android.R.id.content)).getChildAt(0);
        ListAdapter adapter = list.getAdapter();
        String[] titles = adkar.getResources().getStringArray(R.array.douaa_main_menu);
        String[] shown = new String[adapter.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) adapter.getItem(i);
        }
        assertArrayEquals(titles, shown);

        // Row 3 requires the array to hold at least four titles; passing null asks the adapter for
        // a fresh row.
        TextView row = (TextView) adapter.getView(3, null, list);
        assertEquals(titles[3], row.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand slot, the one DouaaAdapter fills, and
        // the shadow reports which resource it was made from.
        assertEquals(R.drawable.fadl_douaa2, shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId());

        list.performItemClick(row, 3, adapter.getItemId(3));
        Intent display = shadowOf(adkar).getNextStartedActivity();
        assertEquals(DouaaDisplayActivity.class.getName(), display.getComponent().getClassName());
        assertEquals(titles[3], display.getStringExtra("key"));
    }
}
