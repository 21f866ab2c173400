/*
 * Tests PayActivity on seeded order 6 after login: setUp opens the screen with the orderid extra
 * and waits for both the goods list and the default address. One test checks the summary. Another
 * pays with the default method, then sees a failure toast and the order still unpaid. A third
 * switches to the other method, whose SDK logs a refused request, so the screen stays open.
 */
package com.beltetix.island.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.order.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Paying a new order (PayActivity) through the payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Set in setUp once both the list and the address are shown, so every test starts from a
     * loaded screen.
     */
    private PayActivity pay;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "123456");
        // order 6 of the seed: one 维达抽纸, unpaid
        pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderid", "6")).setup().get();
        Backend.await(() -> ((ListView) pay.findViewById(R.id.lv)).getAdapter() != null
                && pay.findViewById(R.id.rl_address1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsTheOrderAndTheDefaultAddress() {
        ListView lv = (ListView) pay.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("维达抽纸", text(Ui.row(lv, 0).findViewById(R.id.tv_goodsname)));
        // The quantity shows as x followed by the count.
        assertEquals("x1", text(Ui.row(lv, 0).findViewById(R.id.tv_order_num)));
        assertEquals("共计1件商品", text(pay, R.id.tv_good_num));
        assertEquals("￥5.00", text(pay, R.id.tv_peisong));
        assertEquals("小明", text(pay, R.id.name));
        // When a default address is present, the second address block stays hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_address2).getVisibility());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        ((EditText) pay.findViewById(R.id.et_remark)).setText("放门口");
        click(pay, R.id.tv_jiesuan);
        Backend.await(pay::isFinishing);
        assertEquals("支付失败,请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Ui.status("6"));
    }

    @Test
    public void wechatFindsNoAppAndTheOrderStaysUnpaid() {
        // click1 selects the second payment method before settling.
        click(pay, R.id.click1);
        click(pay, R.id.tv_jiesuan);
        // the real WeChat SDK turns the request down: no WeChat app here
        Backend.await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        // When the SDK refuses, the screen stays open and the order stays unpaid.
        assertFalse(pay.isFinishing());
        assertEquals("1", Ui.status("6"));
    }
}
