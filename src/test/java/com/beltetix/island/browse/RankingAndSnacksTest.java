package com.beltetix.island.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.HotSnacksActivity;
import com.beltetix.island.activity.SalesVolumeActivity;
import com.beltetix.island.bean.HotSnacksArrayDetailBean;
import com.beltetix.island.bean.SalesVolumeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.browse.Screen.click;
import static com.beltetix.island.browse.Screen.row;
import static com.beltetix.island.browse.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sales ranking (SalesVolumeActivity) and the hot snacks (HotSnacksActivity) of an area. */
@RunWith(RobolectricTestRunner.class)
public class RankingAndSnacksTest {
    private Screen bus;

    @Before
    public void setUp() {
        Backend.start();
        System.err.println("T " + System.currentTimeMillis() + " Backend.start();");
        Backend.logIn("13800000001", "123456");
        System.err.println("T " + System.currentTimeMillis() + " Backend.logIn('13800000001', '123456');");
        bus = Screen.listen();
        System.err.println("T " + System.currentTimeMillis() + " bus = Screen.listen();");
    }

    @After
    public void tearDown() {
        bus.stop();
        System.err.println("T " + System.currentTimeMillis() + " bus.stop();");
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("userAddressId", "1");
        System.err.println("T " + System.currentTimeMillis() + " Intent intent = new Intent(RuntimeEnvironment.getA");
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        System.err.println("T " + System.currentTimeMillis() + " T screen = Robolectric.buildActivity(type, intent)");
        Backend.await(() -> list(screen).getAdapter() != null);
        System.err.println("T " + System.currentTimeMillis() + " Backend.await(() -> list(screen).getAdapter() != n");
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rc);
    }

    /** Adds the first row to the cart, then opens its detail, which gets the list and the row. */
    private Intent addAndOpenFirst(Activity screen) {
        click(row(list(screen), 0).findViewById(R.id.addshop));
        System.err.println("T " + System.currentTimeMillis() + " click(row(list(screen), 0).findViewById(R.id.addsh");
        Backend.await(() -> bus.posted.contains(3));
        System.err.println("T " + System.currentTimeMillis() + " Backend.await(() -> bus.posted.contains(3));");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('添加成功', ShadowToast.getTextOfLatestTo");
        click(row(list(screen), 0).findViewById(R.id.rl));
        System.err.println("T " + System.currentTimeMillis() + " click(row(list(screen), 0).findViewById(R.id.rl));");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        System.err.println("T " + System.currentTimeMillis() + " Intent detail = shadowOf(screen).getNextStartedAct");
        assertEquals("com.beltetix.island.activity.GoodsdetailActivity", detail.getComponent().getClassName());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('com.beltetix.island.activity.Goodsde");
        assertEquals(0, detail.getBundleExtra("bundle").getInt("Position"));
        System.err.println("T " + System.currentTimeMillis() + " assertEquals(0, detail.getBundleExtra('bundle').ge");
        return detail;
    }

    @Test
    public void ranksTheAreasGoodsBySalesPageByPage() {
        SalesVolumeActivity screen = open(SalesVolumeActivity.class);
        System.err.println("T " + System.currentTimeMillis() + " SalesVolumeActivity screen = open(SalesVolumeActiv");
        assertEquals(7, list(screen).getAdapter().getItemCount());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals(7, list(screen).getAdapter().getItemC");
        View first = row(list(screen), 0);
        System.err.println("T " + System.currentTimeMillis() + " View first = row(list(screen), 0);");
        assertEquals("农夫山泉", text(first, R.id.tv_goodsname));
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('农夫山泉', text(first, R.id.tv_goodsname");
        assertEquals("￥1.50", text(first, R.id.tv_price));
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('￥1.50', text(first, R.id.tv_price));");
        assertEquals("累计销量300", text(first, R.id.xiaoliang));
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('累计销量300', text(first, R.id.xiaoliang");

        Intent detail = addAndOpenFirst(screen);
        System.err.println("T " + System.currentTimeMillis() + " Intent detail = addAndOpenFirst(screen);");
        assertEquals(1, detail.getBundleExtra("bundle").getInt("type"));
        System.err.println("T " + System.currentTimeMillis() + " assertEquals(1, detail.getBundleExtra('bundle').ge");
        assertEquals("3", ((SalesVolumeBean) detail.getSerializableExtra("salesVolumeBean")).getData().get(0).getId());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('3', ((SalesVolumeBean) detail.getSer");

        // all seven fit on page 1; page 2 is empty
        Screen.pullUp(screen.findViewById(R.id.sv));
        System.err.println("T " + System.currentTimeMillis() + " Screen.pullUp(screen.findViewById(R.id.sv));");
        Backend.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        System.err.println("T " + System.currentTimeMillis() + " Backend.await(() -> '没有更多了'.equals(ShadowToast.get");
    }

    @Test
    public void listsTheAreasHotSnacks() {
        HotSnacksActivity screen = open(HotSnacksActivity.class);
        System.err.println("T " + System.currentTimeMillis() + " HotSnacksActivity screen = open(HotSnacksActivity.");
        assertEquals(3, list(screen).getAdapter().getItemCount());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals(3, list(screen).getAdapter().getItemC");
        assertEquals("红富士苹果", text(row(list(screen), 2), R.id.tv_goodsname));
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('红富士苹果', text(row(list(screen), 2), R");

        Intent detail = addAndOpenFirst(screen);
        System.err.println("T " + System.currentTimeMillis() + " Intent detail = addAndOpenFirst(screen);");
        assertEquals(3, detail.getBundleExtra("bundle").getInt("type"));
        System.err.println("T " + System.currentTimeMillis() + " assertEquals(3, detail.getBundleExtra('bundle').ge");
        assertEquals("1", ((HotSnacksArrayDetailBean) detail.getSerializableExtra("hotSnacksArrayDetailBean")).getData().get(0).getId());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('1', ((HotSnacksArrayDetailBean) deta");
    }
}
