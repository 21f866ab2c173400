/*
 * Follows picking a community from the home tab: the tv_address click's intent opens
 * HousingActivity, whose list groups communities under header letters and whose index bar shows a
 * letter in text_dialog while touched. Picking a child row finishes the screen, sets the home
 * tab's address text and Url.Areaid, and reloads the home sections for that area. A second test
 * shows the index bar still answers after the community list failed to load.
 */
package com.beltetix.island.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.HousingActivity;
import com.beltetix.island.activity.MainActivity;
import com.beltetix.island.context.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the community from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HousingTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void theChosenCommunityReachesTheHomeTabAndReloadsIt() {
        Backend.logIn("13800000001", "123456");
        MainActivity main = HomeTest.openHome();
        Backend.click(Home.view(main, "HomeFragment", R.id.tv_address));
        Intent intent = Home.next(main);
        // Opens HousingActivity with the exact intent the home tab started, so its bundle carries
        // the type the home tab chose.
        HousingActivity housing = Home.open(HousingActivity.class, intent);
        ExpandableListView list = (ExpandableListView) housing.findViewById(R.id.address_expandable_listview);
        Backend.await(() -> list.getExpandableListAdapter() != null);

        // communities listed by the first letter of their names
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        StringBuilder letters = new StringBuilder();
        // Joins the header text of every group in order; four groups, one letter each, give
        // "BCMY".
        for (int i = 0; i < groups.getGroupCount(); i++) {
            letters.append(((TextView) groups.getGroupView(i, true, null, list)).getText());
        }
        assertEquals("BCMY", letters.toString());

        // a touch on the index bar shows its letter
        View bar = housing.findViewById(R.id.quick_index_bar);
        // Worked example: for a bar 300 pixels high, y = 15 + (300 - 30) / 27 × 12.5 = 15 + 125 =
        // 140, and a touch there is expected to show "M".
        float y = 15 + (bar.getHeight() - 30) / 27f * 12.5f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView dialog = (TextView) housing.findViewById(R.id.text_dialog);
        assertEquals("M", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // The matching ACTION_UP 50 ms later hides the letter again.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, dialog.getVisibility());

        Backend.click(Home.child(list, "翠湖花园"));
        assertTrue(housing.isFinishing());
        TextView address = (TextView) Home.view(main, "HomeFragment", R.id.tv_address);
        assertEquals("翠湖花园", address.getText().toString());
        // Url.Areaid is static, so the pick is visible here without reading the activity; "2" is
        // also the addressid ChooseAddressTest gets for 翠湖花园.
        assertEquals("2", Url.Areaid);
        // The home sections reload for the new area, so rv and rv3 drop to one item each.
        Backend.await(() -> HomeTest.count(main, R.id.rv) == 1);
        assertEquals(1, HomeTest.count(main, R.id.rv3));
    }

    @Test
    public void theIndexBarAnswersBeforeTheListCame() {
        // Offline before opening, so the list request fails and the list never gets an adapter.
        Backend.offline();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        HousingActivity housing = Home.open(HousingActivity.class, new Intent().putExtra("bundle", bundle));
        Backend.awaitFailure();
        View bar = housing.findViewById(R.id.quick_index_bar);
        long t = SystemClock.uptimeMillis();
        // A touch at y = 20 still makes text_dialog visible even though the list has no groups.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 20, 0));
        assertEquals(View.VISIBLE, housing.findViewById(R.id.text_dialog).getVisibility());
    }
}
