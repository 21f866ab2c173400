/*
 * Checks ChooseAddressActivity, which fills lv with the user's addresses and lv2 with the
 * communities, each from its own reply. A row click in either list posts EventBus message code 7
 * carrying that entry's id and name, then finishes the activity. With no network the load fails.
 */
package com.beltetix.island.mine;

import android.widget.ListView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.ChooseAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ChooseAddressActivity, reached through its manifest entry: my addresses and the communities. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {
    private Bus bus;

    @Before
    public void setUp() {
        Backend.start();
        // lv holds the logged-in user's addresses, so the login must come before open.
        Backend.logIn("13800000001", "123456");
        bus = Bus.listen();
    }

    @After
    public void tearDown() {
        bus.stop();
    }

    private ChooseAddressActivity open() {
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        ListView lv = (ListView) choose.findViewById(R.id.lv);
        ListView lv2 = (ListView) choose.findViewById(R.id.lv2);
        // The two lists are filled by separate replies, so both adapters are needed before either
        // is read.
        Backend.await(() -> lv.getAdapter() != null && lv2.getAdapter() != null);
        return choose;
    }

    @Test
    public void postsTheChosenAddressOrCommunity() {
        ChooseAddressActivity choose = open();
        ListView lv = (ListView) choose.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Worked example: clicking position 0 of lv posts code 7 with addressid "1" and address
        // 阳光小区, the account's default area in HomeTest.
        lv.performItemClick(null, 0, 0);
        assertEquals(7, bus.got.get(0).shuaxin);
        assertEquals("1", bus.got.get(0).addressid);
        assertEquals("阳光小区", bus.got.get(0).address);
        assertTrue(choose.isFinishing());

        // The first pick finished the activity, so a new one is opened; its message is the second
        // one bus records.
        choose = open();
        ListView lv2 = (ListView) choose.findViewById(R.id.lv2);
        assertEquals(4, lv2.getAdapter().getCount());
        // Position 2 of lv2 gives addressid "2" for 翠湖花园, the same id HousingTest expects in
        // Url.Areaid.
        lv2.performItemClick(null, 2, 2);
        assertEquals(7, bus.got.get(1).shuaxin);
        assertEquals("2", bus.got.get(1).addressid);
        assertEquals("翠湖花园", bus.got.get(1).address);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void noNetworkIsToldAndTheLoadingEnds() {
        Backend.offline();
        // Opening offline makes the list requests fail.
        Robolectric.buildActivity(ChooseAddressActivity.class).setup();
        Backend.awaitFailure();
    }
}
