/*
 * Tests the cart tab of MainActivity, opened on index 2, with ShopFragment's root view kept in
 * cart. openLoggedIn logs in, opens the screen and waits until the cart list holds the expected
 * number of lines; the helpers then read a line's check mark, the total and the delivery fee from
 * that view. The tests cover checking lines, changing counts, select all, deleting at a count of
 * one, reloading on an event and the fee tiers as the total grows. They also cover submitting an
 * order, and replies that fail or arrive after the screen is destroyed.
 */
package com.beltetix.island.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.MainActivity;
import com.beltetix.island.activity.PayActivity;
import com.beltetix.island.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.order.Ui.confirm;
import static com.beltetix.island.order.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab (ShopFragment): lines, counts, the total and its delivery fee, and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Kept so a test can destroy the activity while a request is still out.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The fragment's root view, found by the ShopFragment tag; every cart lookup goes through it
     * rather than through the activity.
     */
    private View cart;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Opens the main screen on its cart tab, as the goods screens do ("index" 2). */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup();
        main = controller.get();
        cart = main.getSupportFragmentManager().findFragmentByTag("ShopFragment").getView();
    }

    private void openLoggedIn(int lines) {
        Backend.logIn("13800000001", "123456");
        open();
        Backend.await(() -> lv().getAdapter() != null && lv().getCount() == lines);
    }

    private ListView lv() {
        return (ListView) cart.findViewById(R.id.lv);
    }

    /** The line's view in the list. */
    private View line(int position) {
        // getChildAt reads the list's laid-out children, so a line is found only while it is on
        // screen; the carts in these tests hold at most two lines.
        return lv().getChildAt(position);
    }

    private String fee() {
        return text(cart.findViewById(R.id.textView2));
    }

    private String total() {
        return text(cart.findViewById(R.id.price));
    }

    private int checkMark(int position) {
        // The check state is read as the resource the drawable was created from: click when
        // checked, unclick when not.
        return shadowOf(((ImageView) line(position).findViewById(R.id.click)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutShowsTheHint() {
        open();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void aFailedLoadSaysSoAndSelectAllWaitsForTheCart() {
        Backend.logIn("13800000001", "123456");
        Backend.offline();
        open();
        Backend.awaitFailure();
        // Select all is tapped while no cart has loaded, and the total stays at 0￥.
        click(cart.findViewById(R.id.iv_click));
        assertEquals("0￥", total());
    }

    @Test
    public void aReplyAfterTheScreenClosedIsLetGo() {
        openLoggedIn(1);
        click(line(0).findViewById(R.id.click));
        // A bare performClick is followed straight away by destroy, so the order reply can only
        // arrive after destruction, and no pay screen may start.
        cart.findViewById(R.id.tv_tijiao).performClick();
        controller.destroy();
        Backend.await(() -> true);
        assertNull(Ui.started(main));
    }

    @Test
    public void checksCountsDeletesAndSelectsAll() {
        // One unit of goods 3 is added before opening, so the cart has two lines.
        Ui.post("shopping/addShoppingCart", "userid", "1", "goodsid", "3", "goodsNum", "1");
        openLoggedIn(2);
        assertEquals("奥利奥饼干", text(line(0).findViewById(R.id.tv_goodsname)));
        assertEquals("2.0", text(line(0).findViewById(R.id.number)));
        assertEquals(R.mipmap.unclick, checkMark(0));

        click(line(0).findViewById(R.id.click));
        assertEquals(R.mipmap.click, checkMark(0));
        // Worked numbers: two units total 15.80, so one unit is 7.90; three units give 23.70, and
        // the fee at 15.80 is 5.0.
        assertEquals("15.80￥", total());
        assertEquals("配送费：5.0￥", fee());
        click(line(0).findViewById(R.id.jia));
        assertEquals("3.0", text(line(0).findViewById(R.id.number)));
        assertEquals("23.70￥", total());
        click(line(0).findViewById(R.id.jian));
        assertEquals("15.80￥", total());

        click(cart.findViewById(R.id.iv_click));
        assertEquals(R.mipmap.click, checkMark(1));
        // Select all adds the second line's single unit at 1.50, so 15.80 + 1.50 = 17.30; tapping
        // again clears every check and the total returns to 0￥.
        assertEquals("17.30￥", total());
        click(cart.findViewById(R.id.iv_click));
        assertEquals(R.mipmap.unclick, checkMark(0));
        assertEquals("0￥", total());

        // minus at a count of 1 asks, then deletes the line
        click(line(1).findViewById(R.id.jian));
        // The line stays until the confirm dialog is accepted.
        assertEquals(2, lv().getCount());
        confirm();
        Backend.await(() -> lv().getCount() == 1);
        assertEquals("奥利奥饼干", text(line(0).findViewById(R.id.tv_goodsname)));
        // The backend's cart list is queried directly, so the deletion is checked on the backend
        // and not only on screen.
        assertEquals(1, Ui.post("shopping/shoppingCartList", "userid", "1").optJSONArray("data").length());

        // goods added elsewhere reload the cart: the old choice goes with the old lines
        click(line(0).findViewById(R.id.click));
        // The event with value 3 makes the cart reload, which drops the checked line; the total
        // then reads 0.00￥, and submit refuses because nothing is checked.
        EventBus.getDefault().post(new EventBusMessage(3));
        Backend.await(() -> total().equals("0.00￥"));
        click(cart.findViewById(R.id.tv_tijiao));
        assertEquals("请选中一个商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feeTiersAtTheirEdges() {
        // Six units of goods 3 make the second line; with nothing checked, the fee reads 0.0.
        Ui.post("shopping/addShoppingCart", "userid", "1", "goodsid", "3", "goodsNum", "6");
        openLoggedIn(2);
        assertEquals("配送费：0.0￥", fee());
        click(line(1).findViewById(R.id.click));
        // 农夫山泉 at 1.5 each: count -> total -> fee
        String[][] steps = {{"6", "9.00", "6.0"}, {"7", "10.50", "5.0"}, {"13", "19.50", "5.0"}, {"14", "21.00", "4.0"},
                {"19", "28.50", "4.0"}, {"20", "30.00", "3.0"}, {"33", "49.50", "3.0"}, {"34", "51.00", "2.0"}};
        // Each step taps plus until the line reaches the step's count, then checks the total and
        // fee, e.g. 7 × 1.50 = 10.50 gives a fee of 5.0 and 14 × 1.50 = 21.00 gives 4.0; the pairs
        // 6/7, 13/14, 19/20 and 33/34 sit on each side of a tier change.
        int count = 6;
        for (String[] step : steps) {
            while (count < Integer.parseInt(step[0])) {
                click(line(1).findViewById(R.id.jia));
                count++;
            }
            assertEquals(step[1] + "￥", total());
            // The step's count is the assertion message, so a failure names its step.
            assertEquals(step[0], "配送费：" + step[2] + "￥", fee());
        }
        click(line(1).findViewById(R.id.click));
        // Unchecking the only checked line returns the fee to 0.0.
        assertEquals("配送费：0.0￥", fee());
    }

    @Test
    public void submitOrdersTheCheckedLinesAndOpensPay() {
        openLoggedIn(1);
        click(line(0).findViewById(R.id.click));
        click(cart.findViewById(R.id.tv_tijiao));
        Backend.await(() -> lv().getCount() == 0);
        Intent pay = Ui.started(main);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        String orderId = pay.getStringExtra("orderid");
        // The pay screen gets the new order id as orderid, and its status reads 1, the value the
        // other tests show for an unpaid order.
        assertEquals("1", Ui.status(orderId));
        assertEquals("0.00￥", total());
    }
}
