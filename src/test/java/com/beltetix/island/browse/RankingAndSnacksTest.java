/*
 * Tests the sales ranking and the hot snacks screens for address "1" with a logged-in user. Both
 * screens list rows in R.id.rc, add row 0 to the cart (posting the value 3 and showing a toast),
 * and open GoodsdetailActivity with Position 0 and their own type and list. Pulling up for an
 * empty page 2 keeps the rows, and opening either screen offline reports the failure. A Screen
 * subscriber records the values of posted messages between setUp and tearDown.
 */
package com.beltetix.island.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.HotSnacksActivity;
import com.beltetix.island.activity.SalesVolumeActivity;
import com.beltetix.island.bean.HotSnacksArrayDetailBean;
import com.beltetix.island.bean.SalesVolumeBean;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.browse.Screen.row;
import static com.beltetix.island.browse.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The sales ranking (SalesVolumeActivity) and the hot snacks (HotSnacksActivity) of an area. */
@RunWith(RobolectricTestRunner.class)
public class RankingAndSnacksTest {
    private Screen bus;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "123456");
        // Registered after login and before any screen opens, so only messages from the screens
        // under test are recorded.
        bus = Screen.listen();
    }

    @After
    public void tearDown() {
        bus.stop();
    }

    /**
     * Generic so that both activity classes share the same address extra and the same wait for the
     * list's adapter.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("userAddressId", "1");
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // The adapter is awaited before returning, so callers can count rows at once.
        Backend.await(() -> list(screen).getAdapter() != null);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        // Both screens use R.id.rc for their list.
        return (RecyclerView) screen.findViewById(R.id.rc);
    }

    /** Adds the first row to the cart, then opens its detail, which gets the list and the row. */
    private Intent addAndOpenFirst(Activity screen) {
        // Screen.row binds a fresh holder for row 0, so the click runs the adapter's listener
        // without a layout pass.
        click(row(list(screen), 0).findViewById(R.id.addshop));
        Backend.await(() -> bus.posted.contains(3));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        click(row(list(screen), 0).findViewById(R.id.rl));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.beltetix.island.activity.GoodsdetailActivity", detail.getComponent().getClassName());
        // Row 0 was tapped, so the detail is given Position 0 into the list it receives.
        assertEquals(0, detail.getBundleExtra("bundle").getInt("Position"));
        return detail;
    }

    @Test
    public void ranksTheAreasGoodsBySales() {
        SalesVolumeActivity screen = open(SalesVolumeActivity.class);
        // Area 1 ranks seven goods.
        assertEquals(7, list(screen).getAdapter().getItemCount());
        View first = row(list(screen), 0);
        assertEquals("农夫山泉", text(first, R.id.tv_goodsname));
        assertEquals("￥1.50", text(first, R.id.tv_price));
        // Row 0 is the best seller, with 300 sales.
        assertEquals("累计销量300", text(first, R.id.xiaoliang));
        // row 0 shows the flash-sale flag; recycled for 牛肉拉面, which has none, it shows none
        assertNull(((ImageView) Screen.rebound(list(screen), 0, 4).findViewById(R.id.iv_type)).getDrawable());

        Intent detail = addAndOpenFirst(screen);
        // The ranking opens the detail as type 1 and passes its list under "salesVolumeBean";
        // entry 0 is goods "3", the top seller.
        assertEquals(1, detail.getBundleExtra("bundle").getInt("type"));
        assertEquals("3", ((SalesVolumeBean) detail.getSerializableExtra("salesVolumeBean")).getData().get(0).getId());

        // an empty page 2 keeps the seven
        Screen.pullUp((ViewGroup) screen.findViewById(R.id.sv));
        // The empty page only shows a toast, and the count below proves no rows were dropped.
        Backend.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void listsTheAreasHotSnacksPageByPage() {
        HotSnacksActivity screen = open(HotSnacksActivity.class);
        // Area 1 has three hot snacks.
        assertEquals(3, list(screen).getAdapter().getItemCount());
        assertEquals("红富士苹果", text(row(list(screen), 2), R.id.tv_goodsname));

        Intent detail = addAndOpenFirst(screen);
        // Hot snacks open the detail as type 3 with their list under "hotSnacksArrayDetailBean";
        // entry 0 is goods "1".
        assertEquals(3, detail.getBundleExtra("bundle").getInt("type"));
        assertEquals("1", ((HotSnacksArrayDetailBean) detail.getSerializableExtra("hotSnacksArrayDetailBean")).getData().get(0).getId());

        // all three fit on page 1; page 2 is empty
        Screen.pullUp((ViewGroup) screen.findViewById(R.id.sv));
        Backend.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadSaysSo() {
        Backend.offline();
        // Each screen is opened while offline, in turn.
        for (Class<? extends Activity> type : Arrays.asList(HotSnacksActivity.class, SalesVolumeActivity.class)) {
            // The toast is reset so that a toast left by the first screen cannot count as the
            // second screen's failure.
            ShadowToast.reset();
            Robolectric.buildActivity(type, new Intent().putExtra("userAddressId", "1")).setup();
            Backend.awaitFailure();
        }
    }
}
