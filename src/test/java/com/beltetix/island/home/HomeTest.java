/*
 * Drives the customer tab bar's home tab under Robolectric, with Backend started before each test
 * and logIn called where a logged-in user is needed. openHome opens MainActivity and holds until
 * both the rv and rc_1 lists have adapters; the tests then read the area name, section counts, the
 * hot-recommend grid, adding to the cart and opening a category. Other tests cover a failed
 * category reload, replies that arrive after the activity is destroyed, and the community prompt
 * when no area is set. count returns -1 while a list has no adapter, so the await conditions can
 * tell "no reply yet" from "an empty reply".
 */
package com.beltetix.island.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.HousingActivity;
import com.beltetix.island.activity.MainActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab, with and without an area. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Every test here starts from this call; logIn, offline and the prefs change in one test
        // are made after it.
        Backend.start();
    }

    /**
     * Looks the list up inside HomeFragment by id and reads its adapter's item count; -1 means no
     * adapter has been set yet, while 0 means an adapter with no items, as in
     * withNoAreaItAsksToChooseACommunity.
     */
    static int count(MainActivity main, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) Home.view(main, "HomeFragment", id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Opens the tab bar and waits for both home page replies. */
    static MainActivity openHome() {
        MainActivity main = Home.open(new Intent());
        // Both lists are filled by separate replies, so waiting on only one could let the test
        // read the other before it is set.
        Backend.await(() -> count(main, R.id.rv) >= 0 && count(main, R.id.rc_1) >= 0);
        return main;
    }

    @Test
    public void theDefaultAddressGivesTheAreaAndItsSections() {
        // Logged in, the home tab shows the account's default area and its sections; without this
        // the no-area path in the last test is taken.
        Backend.logIn("13800000001", "123456");
        MainActivity main = openHome();
        assertEquals("阳光小区", ((TextView) Home.view(main, "HomeFragment", R.id.tv_address)).getText().toString());
        assertEquals(3, count(main, R.id.rv));
        assertEquals(7, count(main, R.id.rv2));
        assertEquals(3, count(main, R.id.rv3));
        assertEquals(4, count(main, R.id.rc_1));
        GridView gv = (GridView) Home.view(main, "HomeFragment", R.id.gv);
        assertEquals(4, gv.getAdapter().getCount());
        // Reads the goods name from the grid's first child view, which exists only once the grid
        // has laid out its adapter's rows.
        assertEquals("乐事薯片", ((TextView) gv.getChildAt(0).findViewById(R.id.tv_goodsname)).getText().toString());

        // a hot-recommend item's cart button adds it to the cart
        Backend.click(gv.getChildAt(0).findViewById(R.id.iv_shop));
        // The add-to-cart step is confirmed only by its toast text.
        Backend.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Switches to the cart tab and waits for its list adapter before counting, since that list
        // is filled by its own reply.
        Backend.click(main.findViewById(R.id.tv_shop));
        ListView cart = (ListView) Home.view(main, "ShopFragment", R.id.lv);
        Backend.await(() -> cart.getAdapter() != null);
        assertEquals(2, cart.getAdapter().getCount());

        // a category tile opens that category on the classification tab
        Backend.click(main.findViewById(R.id.tv_home));
        RecyclerView categories = (RecyclerView) Home.view(main, "HomeFragment", R.id.rc_1);
        Backend.click(categories.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("ClassificationFragment", Home.shown(main));
        assertEquals("2", main.getSupportFragmentManager().findFragmentByTag("ClassificationFragment").getArguments().getString("flag"));
        assertTrue(main.findViewById(R.id.tv_classification).isSelected());
        // the classification tab's replies come within this test, not while the next one starts
        Backend.await(() -> true);
    }

    @Test
    public void aFailedCategoryLoadSaysSoAndEndsTheLoading() {
        openHome();
        // Going offline only after the home tab has loaded makes the next reload, not the first
        // load, the one that fails.
        Backend.offline();
        // Message code 7 with an id and a name is the same shape ChooseAddressActivity posts when
        // an address is picked, so this triggers the home tab's category reload for area "1".
        EventBus.getDefault().post(new EventBusMessage(7, "1", "阳光小区"));
        Backend.awaitFailure();
    }

    /** Opens the tab bar and closes it before the home tab's replies come, then lets them come. */
    private static void closeWhileLoading() {
        // Creating, starting and destroying in one chain ends the activity before any reply is
        // handled; the following await then lets those replies arrive, and the test passes as long
        // as handling them does not throw.
        Robolectric.buildActivity(MainActivity.class).create().start().destroy();
        Backend.await(() -> true);
    }

    @Test
    public void repliesThatComeAfterTheTabBarClosedAreLeft() {
        Backend.logIn("13800000001", "123456");
        // a hot-recommend item put in the cart just before the tab bar closes
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GridView gv = (GridView) Home.view(controller.get(), "HomeFragment", R.id.gv);
        // getChildAt(0) on the next line needs at least one laid-out child.
        Backend.await(() -> gv.getChildCount() > 0);
        // The cart reply for this click is still pending when the activity is destroyed on the
        // next line.
        gv.getChildAt(0).findViewById(R.id.iv_shop).performClick();
        controller.destroy();
        Backend.await(() -> true);

        // the home tab's own replies: logged in, logged out, with no network
        closeWhileLoading();
        // Writing islogin false to the "login" preferences makes the second closeWhileLoading run
        // the logged-out path; the third runs after going offline, so it covers failed replies.
        new SPHelper(RuntimeEnvironment.getApplication(), "login").putValues(new SPHelper.ContentValue("islogin", false));
        closeWhileLoading();
        Backend.offline();
        closeWhileLoading();
    }

    @Test
    public void withNoAreaItAsksToChooseACommunity() {
        // No logIn here, so there is no area: rv gets an adapter with 0 items while the category
        // list rc_1 still gets its 4 tiles.
        MainActivity main = openHome();
        assertEquals(0, count(main, R.id.rv));
        assertEquals(4, count(main, R.id.rc_1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("请选择所在的小区，系统将为您匹配精准的社区数据",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts HousingActivity with bundle type 0; AddAddressActivity starts
        // the same screen with type 1 (see AddressTest).
        Backend.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = Home.next(main);
        assertEquals(HousingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getBundleExtra("bundle").getInt("type"));
    }
}
