/*
 * Tests AllOrderActivity against the seeded customer's orders. open builds the screen on a status
 * tab and waits until its list shows the expected row count. tab clicks a tab header and waits for
 * a different adapter with the new count, so the stale list cannot satisfy the wait. The tests
 * check row texts per tab, the screen each row opens, how cancel and refund move orders between
 * tabs, and paging across a failed load.
 */
package com.beltetix.island.order;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.AllOrderActivity;
import com.beltetix.island.activity.GoodReceiptActivity;
import com.beltetix.island.activity.PingjiaActivity;
import com.beltetix.island.activity.WillpayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.order.Ui.confirm;
import static com.beltetix.island.order.Ui.row;
import static com.beltetix.island.order.Ui.text;
import static org.junit.Assert.assertEquals;

/** My orders (AllOrderActivity): the tabs by status, cancel, refund, and each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class AllOrderTest {
    /**
     * The screen under test, set by open or directly by a test and read by lv().
     */
    private AllOrderActivity orders;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "123456");
    }

    /** Opens the screen on a tab, as the mine tab does. */
    private void open(int type, int rows) {
        orders = Robolectric.buildActivity(AllOrderActivity.class, new Intent().putExtra("type", type)).setup().get();
        // The null check comes first because the list has no adapter until the first reply; the
        // count then confirms the data belongs to the requested tab.
        Backend.await(() -> lv().getAdapter() != null && lv().getCount() == rows);
    }

    private ListView lv() {
        return (ListView) orders.findViewById(R.id.lv);
    }

    private String rowText(int position, int id) {
        return text(row(lv(), position).findViewById(id));
    }

    /** Taps a tab and waits for its list. */
    private void tab(int id, int rows) {
        // The current adapter is kept so the wait below needs a new one; the old list could
        // already hold the expected count, e.g. when a tab of 1 row follows another tab of 1 row.
        Object before = lv().getAdapter();
        click(orders, id);
        Backend.await(() -> lv().getAdapter() != before && lv().getCount() == rows);
    }

    @Test
    public void tabsListTheOrdersByStatus() {
        // the seed's customer has orders 6 (to pay), 3 and 2 (to receive) and 1 (finished)
        open(-1, 4);
        assertEquals("待付款", rowText(0, R.id.tv_type));
        assertEquals("已完成", rowText(3, R.id.tv_type));
        assertEquals("￥20.90", rowText(0, R.id.tv_goodsprice));
        tab(R.id.tv_fukuan, 1);
        assertEquals("维达抽纸", rowText(0, R.id.tv_goodsname));
        tab(R.id.tv_shouhuo, 2);
        assertEquals("申请退款", rowText(0, R.id.tv_pay));
        tab(R.id.tv_pinjia, 1);
        assertEquals("立即评价", rowText(0, R.id.tv_pay));
        // The after-sales tab holds no seeded orders, so its list loads with zero rows.
        tab(R.id.tv_shouhou, 0);
    }

    @Test
    public void rowsOpenTheirScreensByStatus() {
        open(-1, 4);
        // Each row's expected screen and order id: the unpaid order opens the pay screen, the two
        // awaiting receipt open the receipt screen, and the finished one opens evaluation.
        String[][] expected = {{WillpayActivity.class.getName(), "6"}, {GoodReceiptActivity.class.getName(), "3"},
                {GoodReceiptActivity.class.getName(), "2"}, {PingjiaActivity.class.getName(), "1"}};
        // The view tapped in each row: the action button for the first and last rows, the row body
        // for the two awaiting receipt.
        int[] taps = {R.id.tv_pay, R.id.rl, R.id.rl, R.id.tv_pay};
        for (int i = 0; i < 4; i++) {
            click(row(lv(), i).findViewById(taps[i]));
            Intent next = Ui.started(orders);
            assertEquals(expected[i][0], next.getComponent().getClassName());
            assertEquals(expected[i][1], next.getBundleExtra("bundle").getString("orderId"));
        }
    }

    @Test
    public void aCancelledOrderLeavesItsTab() {
        open(1, 1);
        click(row(lv(), 0).findViewById(R.id.tv_cancel_order));
        // Cancel only asks first; the row stays until the dialog is confirmed.
        assertEquals(1, lv().getCount());
        confirm();
        Backend.await(() -> lv().getCount() == 0);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The all tab now shows three orders, one fewer than the seeded four.
        tab(R.id.tv_all, 3);
    }

    @Test
    public void aRefundOrACancelOnTheAllTabReloadsTheAllTab() {
        open(-1, 4);
        click(row(lv(), 1).findViewById(R.id.tv_pay));
        confirm();
        // Refunding row 1 keeps four rows and only changes its status text; cancelling row 0
        // afterwards drops that row, so the refunded order moves up to row 0.
        Backend.await(() -> lv().getCount() == 4 && rowText(1, R.id.tv_type).equals("退款中"));
        click(row(lv(), 0).findViewById(R.id.tv_cancel_order));
        confirm();
        Backend.await(() -> lv().getCount() == 3 && rowText(0, R.id.tv_type).equals("退款中"));
    }

    /** Places this many more orders of one 农夫山泉 for the customer. */
    private static void order(int times) {
        for (int i = 0; i < times; i++) {
            // Each call adds one order of one unit of goods 3 for user 1, posted straight to the
            // backend rather than through a screen.
            Ui.post("shopping/addOrderGoods", "userId", "1", "bodyData", "[{\"goodsid\":\"3\",\"num\":1}]");
        }
    }

    @Test
    public void aFailedLoadEndsTheSpinnerAndTheNextPullAsksForThatPageAgain() {
        // Seven extra orders plus the seeded four make eleven, so a first page of ten leaves one
        // order for the next page.
        order(7);
        open(-1, 10);
        ViewGroup springView = (ViewGroup) orders.findViewById(R.id.sv);
        // Going offline before the pull makes the second page's request fail.
        Backend.offline();
        Ui.pullUp(springView);
        Backend.awaitFailure();
        Backend.start();
        order(7);
        Ui.pullUp(springView);
        // More orders are added after the failure; the expected 11 rows, with the finished order
        // at row 10, tie the retried pull to the page that failed rather than a later one.
        Backend.await(() -> lv().getCount() == 11);
        assertEquals("已完成", rowText(10, R.id.tv_type));
    }

    @Test
    public void aPullUpAfterAFailedFirstLoadKeepsTheScreen() {
        Backend.offline();
        // The first load fails offline, so the screen starts with no adapter; once the backend is
        // back, a pull-up must fill the list.
        orders = Robolectric.buildActivity(AllOrderActivity.class, new Intent().putExtra("type", -1)).setup().get();
        Backend.awaitFailure();
        Backend.start();
        Ui.pullUp((ViewGroup) orders.findViewById(R.id.sv));
        Backend.await(() -> lv().getAdapter() != null);
    }

    @Test
    public void aRefundMovesAPaidOrderToAfterSales() {
        open(2, 2);
        // On a paid order the tv_pay button is the refund, and it asks for confirmation.
        click(row(lv(), 0).findViewById(R.id.tv_pay));
        confirm();
        Backend.await(() -> lv().getCount() == 1);
        assertEquals("已申请退款，请等待审核", ShadowToast.getTextOfLatestToast());
        tab(R.id.tv_shouhou, 1);
        assertEquals("退款中", rowText(0, R.id.tv_type));
        // A refunding order shows no action button in after-sales.
        assertEquals(View.GONE, row(lv(), 0).findViewById(R.id.tv_pay).getVisibility());
    }
}
