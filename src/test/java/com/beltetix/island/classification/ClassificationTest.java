/*
 * Tests the classification tab of MainActivity with a logged-in user. Categories fill R.id.lv. The
 * first category shows big goods types in R.id.lv2, and the others show shops in R.id.gv, which a
 * home tile can also open. An open shop lists goods that open their detail, while a closed shop
 * only shows a toast. A big type's goods type opens MoreGoodsActivity, whose goods can be added to
 * the cart and opened. Failed requests and a recycled cell are covered too. Views are looked up
 * through the tab's fragment, because the home tab reuses the same ids.
 */
package com.beltetix.island.classification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.ClassificationdetailActivity;
import com.beltetix.island.activity.GoodsdetailActivity;
import com.beltetix.island.activity.MainActivity;
import com.beltetix.island.activity.MoreGoodsActivity;
import com.beltetix.island.adapter.MoreGvAdapter;
import com.beltetix.island.bean.EventBusMessage2;
import com.beltetix.island.bean.GoodsListBean;
import com.beltetix.island.bean.GoodsZcListBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The classification tab: categories, their shops or big goods types, a shop's goods, more goods. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "123456");
        // Built after login so that the tab loads the user's cart total.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View row(AbsListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, independent of what is on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(AbsListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void tap(AbsListView list, int position) {
        // The item id passed equals the position. Idling the main looper runs work the click
        // posted before the test asserts.
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the classification tab (the home tab has views of the same ids). */
    private <T extends View> T view(int id) {
        // Found by tag so that lookups stay inside this tab. It returns null until the fragment
        // and its view exist, which lets await conditions poll without throwing.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("ClassificationFragment");
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(id);
    }

    /** Opens the tab and waits for the first category's big goods types. */
    private void openTab() {
        // Tapping the tab label in MainActivity adds the fragment; both lv2 and its adapter must
        // exist before the first category's types are shown.
        main.findViewById(R.id.tv_classification).performClick();
        Backend.await(() -> view(R.id.lv2) != null && ((AbsListView) view(R.id.lv2)).getAdapter() != null);
    }

    private void tapCategory(int position) {
        tap(view(R.id.lv), position);
        // The shops grid's adapter is awaited because a category's shops load asynchronously.
        Backend.await(() -> ((AbsListView) view(R.id.gv)).getAdapter() != null);
    }

    @Test
    public void categoriesWithTheFirstsBigTypesAndTheCartTotal() {
        openTab();
        AbsListView lv = view(R.id.lv);
        // There are four categories, and row 0 is the selected one, drawn in blue.
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals(main.getResources().getColor(R.color.blue), ((TextView) row(lv, 0).findViewById(R.id.tv_name)).getCurrentTextColor());
        AbsListView lv2 = view(R.id.lv2);
        assertEquals("食品饮料", text(lv2, 0, R.id.tv));
        // Row 0 of lv2 holds a nested grid R.id.mgv of goods types; its entry 1 is read here.
        assertEquals("酒水饮料", text((AbsListView) row(lv2, 0).findViewById(R.id.mgv), 1, R.id.tv_name));
        // The tab shows the same cart total, 2 × 7.90 = 15.80, as the detail screen.
        Backend.await(() -> "￥15.80".equals(((TextView) view(R.id.tv_carprice)).getText().toString()));
    }

    @Test
    public void theFirstCategoryShowsBigTypesTheOthersShopsAlsoFromAHomeTile() {
        openTab();
        // Choosing category 1 shows the shops grid and hides the big types list.
        tapCategory(1);
        AbsListView gv = view(R.id.gv);
        assertEquals(View.VISIBLE, gv.getVisibility());
        assertEquals(View.GONE, view(R.id.lv2).getVisibility());
        assertEquals("老王面馆", text(gv, 0, R.id.tv_name));
        assertEquals("夜猫烧烤", text(gv, 1, R.id.tv_name));
        AbsListView lv = view(R.id.lv);
        // The tapped category turns blue and the one selected before returns to the main colour.
        assertEquals(main.getResources().getColor(R.color.blue), ((TextView) row(lv, 1).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.main), ((TextView) row(lv, 0).findViewById(R.id.tv_name)).getCurrentTextColor());
        // Tapping category 0 again swaps back to the big types list.
        tap(lv, 0);
        assertEquals(View.VISIBLE, view(R.id.lv2).getVisibility());
        assertEquals(View.GONE, gv.getVisibility());

        // A new MainActivity opens on the home tab, whose tile 2 leads to category 2.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rc_1);
        Backend.await(() -> tiles.getAdapter() != null);
        // The tile is built and bound directly, as Screen.row does, so it can be clicked without a
        // layout pass.
        RecyclerView.ViewHolder tile = tiles.getAdapter().createViewHolder(tiles, tiles.getAdapter().getItemViewType(2));
        tiles.getAdapter().bindViewHolder(tile, 2);
        tile.itemView.performClick();
        // The tab opens on category 2 and shows that category's shops, with row 2 of the category
        // list in blue.
        Backend.await(() -> view(R.id.gv) != null && ((AbsListView) view(R.id.gv)).getAdapter() != null);
        assertEquals("鲜果坊", text(view(R.id.gv), 0, R.id.tv_name));
        assertEquals(main.getResources().getColor(R.color.blue),
                ((TextView) row(view(R.id.lv), 2).findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void anOpenShopShowsItsGoodsWhichOpenTheirDetail() {
        openTab();
        tapCategory(1);
        // Shop 0 of category 1 is open and starts ClassificationdetailActivity.
        tap(view(R.id.gv), 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassificationdetailActivity.class.getName(), started.getComponent().getClassName());
        ClassificationdetailActivity shop = Robolectric.buildActivity(ClassificationdetailActivity.class, started).setup().get();
        assertEquals("老王面馆", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
        AbsListView goods = shop.findViewById(R.id.lv);
        Backend.await(() -> goods.getAdapter() != null);
        assertEquals(1, goods.getAdapter().getCount());
        // Each goods row shows the name, two spaces and the price with two decimals.
        assertEquals("牛肉拉面  ￥16.00", text(goods, 0, android.R.id.text1));
        tap(goods, 0);
        Intent detail = shadowOf(shop).getNextStartedActivity();
        // The shop opens the detail as type 0, and Position indexes the "goodsListBean" list to
        // goods "6".
        assertEquals(0, detail.getBundleExtra("bundle").getInt("type"));
        assertEquals("6", ((GoodsListBean) detail.getSerializableExtra("goodsListBean")).getData()
                .get(detail.getBundleExtra("bundle").getInt("Position")).getId());
        GoodsdetailActivity screen = Robolectric.buildActivity(GoodsdetailActivity.class, detail).setup().get();
        Backend.await(() -> "牛肉拉面".equals(((TextView) screen.findViewById(R.id.tv_my_goodsName)).getText().toString()));
    }

    @Test
    public void aClosedShopOnlyToasts() {
        openTab();
        tapCategory(1);
        // peekNextStartedActivity does not consume the intent, so assertSame below proves the tap
        // started nothing new.
        Intent before = shadowOf(main).peekNextStartedActivity();
        // Shop 1 is closed and only shows a toast.
        tap(view(R.id.gv), 1);
        assertEquals("店家打烊啦，换一家看看吧", ShadowToast.getTextOfLatestToast());
        assertSame(before, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aBigTypesGoodsByGoodsTypeAddedToTheCartAndOpened() {
        openTab();
        // Goods type 0 in big type 0 opens MoreGoodsActivity with typeId "1".
        tap((AbsListView) row(view(R.id.lv2), 0).findViewById(R.id.mgv), 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("1", started.getBundleExtra("bundle").getString("typeId"));
        MoreGoodsActivity more = Robolectric.buildActivity(MoreGoodsActivity.class, started).setup().get();
        AbsListView types = more.findViewById(R.id.gv2);
        AbsListView goods = more.findViewById(R.id.gv);
        Backend.await(() -> goods.getAdapter() != null);
        assertEquals("薯片膨化", text(types, 0, R.id.tv_name));
        // The selected goods type is white and the others are gray.
        assertEquals(Color.WHITE, ((TextView) row(types, 0).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals("乐事薯片", text(goods, 0, R.id.tv_goodsname));

        tap(types, 1);
        // Choosing goods type 1 reloads the goods, and its first goods becomes the Oreo biscuits.
        Backend.await(() -> "奥利奥饼干".equals(text(goods, 0, R.id.tv_goodsname)));
        assertEquals(Color.WHITE, ((TextView) row(types, 1).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) row(types, 0).findViewById(R.id.tv_name)).getCurrentTextColor());

        // The cart button of a fresh cell adds goods 2 to the cart.
        row(goods, 0).findViewById(R.id.iv_shop).performClick();
        Backend.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(goods, 0);
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(GoodsdetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is given the goods id as the string "2", not a list with a position.
        assertEquals("2", detail.getBundleExtra("bundle").getString("goodsId"));
    }

    @Test
    public void failedTabRequestsEndTheLoadingAndSaySo() {
        openTab();
        Backend.offline();
        // Each request below fails while offline, and the toast is reset in between so that each
        // failure is reported on its own.
        tap(view(R.id.lv), 1); // a category's shops
        Backend.awaitFailure();
        ShadowToast.reset();
        tap(view(R.id.lv), 0); // the big goods types
        Backend.awaitFailure();
        ShadowToast.reset();
        // Posting EventBusMessage2 with 0 makes the tab reload its categories.
        EventBus.getDefault().post(new EventBusMessage2(0)); // the categories
        Backend.awaitFailure();
    }

    @Test
    public void aReplyAfterTheScreenIsGoneIsDropped() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the home tab's first requests finish before the tab is opened.
        Backend.await(() -> true);
        screen.get().findViewById(R.id.tv_classification).performClick();
        // Runs the pending fragment transaction at once, so the fragment is present for the
        // assertion below.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("ClassificationFragment"));
        // The activity is taken down to destroy while the tab's requests may still be outstanding;
        // the await below lets any replies arrive, and the test passes as long as nothing throws.
        screen.pause().stop().destroy();
        Backend.await(() -> true);
    }

    @Test
    public void failedMoreGoodsRequestsEndTheLoadingAndSaySo() {
        Bundle type = new Bundle();
        type.putString("typeId", "1");
        Intent intent = new Intent().putExtra("bundle", type);
        MoreGoodsActivity more = Robolectric.buildActivity(MoreGoodsActivity.class, intent).setup().get();
        AbsListView goods = more.findViewById(R.id.gv);
        Backend.await(() -> goods.getAdapter() != null);
        Backend.offline();
        // The types grid was filled while online; tapping type 1 offline fails to load its goods.
        tap(more.findViewById(R.id.gv2), 1); // a goods type's goods
        Backend.awaitFailure();
        ShadowToast.reset();
        // A second screen built while offline fails to load its goods types.
        Robolectric.buildActivity(MoreGoodsActivity.class, intent).setup(); // the goods types
        Backend.awaitFailure();
    }

    @Test
    public void aRecycledGoodsCellDropsTheTagOfTheGoodsBefore() {
        // Cell 0 has ismoneyoff 1 and shows a tag; cell 1 has no flags.
        MoreGvAdapter adapter = new MoreGvAdapter(main, new Gson().fromJson("{\"data\":[{\"ismoneyoff\":1},{}]}", GoodsZcListBean.class));
        View cell = adapter.getView(0, null, null);
        ImageView tag = cell.findViewById(R.id.iv_type);
        assertNotNull(tag.getDrawable());
        // Passing cell 0 back as convertView for position 1 must clear the tag drawn for goods 0.
        adapter.getView(1, cell, null);
        assertNull(tag.getDrawable());
    }
}
