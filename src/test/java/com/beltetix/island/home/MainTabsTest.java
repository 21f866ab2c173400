/*
 * Checks MainActivity's tab bar: each tab click shows its fragment in the same container, selects
 * that tab's TextView and colours it, and the other tabs lose their selection. The classification
 * tab's cart icon jumps to the cart tab, the intent extra "index" picks the starting tab, and
 * EventBus message code 6 finishes the activity while code 5 does not.
 */
package com.beltetix.island.home;

import android.content.Intent;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.MainActivity;
import com.beltetix.island.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void tabsSwitchInOneContainerAndTheChosenOneIsHighlighted() {
        // With no "index" extra the home tab is shown and selected.
        MainActivity main = Home.open(new Intent());
        assertEquals("HomeFragment", Home.shown(main));
        TextView tvHome = (TextView) main.findViewById(R.id.tv_home);
        TextView tvClassification = (TextView) main.findViewById(R.id.tv_classification);
        assertTrue(tvHome.isSelected());

        Backend.click(tvClassification);
        assertEquals("ClassificationFragment", Home.shown(main));
        assertTrue(tvClassification.isSelected());
        assertFalse(tvHome.isSelected());
        // The selected tab's text takes R.color.blue and the deselected one R.color.main.
        assertEquals(main.getResources().getColor(R.color.blue), tvClassification.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.main), tvHome.getCurrentTextColor());

        // the cart icon of the classification tab opens the cart tab
        Backend.click(Home.view(main, "ClassificationFragment", R.id.iv_shop));
        assertEquals("ShopFragment", Home.shown(main));
        assertTrue(main.findViewById(R.id.tv_shop).isSelected());

        Backend.click(main.findViewById(R.id.tv_my));
        assertEquals("MineFragment", Home.shown(main));
        Backend.click(tvHome);
        assertEquals("HomeFragment", Home.shown(main));

        // Code 5 leaves the activity running; only code 6 starts finishing it, so the order of
        // these posts matters for the asserts.
        EventBus.getDefault().post(new EventBusMessage(5));
        assertFalse(main.isFinishing());
        EventBus.getDefault().post(new EventBusMessage(6));
        assertTrue(main.isFinishing());
    }

    @Test
    public void indexTwoOpensTheCartTab() {
        // Worked example: index 2 selects the cart tab and deselects home, so the tabs are counted
        // from 0 as home, classification, cart, then mine.
        MainActivity main = Home.open(new Intent().putExtra("index", 2));
        assertEquals("ShopFragment", Home.shown(main));
        assertTrue(main.findViewById(R.id.tv_shop).isSelected());
        assertFalse(main.findViewById(R.id.tv_home).isSelected());
    }
}
