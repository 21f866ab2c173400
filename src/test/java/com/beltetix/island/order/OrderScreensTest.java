/*
 * Opens each screen an order row leads to, using the intent shape AllOrderActivity uses (a bundle
 * extra holding orderId), and checks it against seeded orders. The to-pay screen pays, after which
 * the order stays unpaid, and it deletes the order. The receipt screen shows the courier and a
 * pick-up QR code, which ZXing decodes back to text. The evaluation screen leads to a comment
 * form, and the submitted text then appears in the goods' comment list. Further tests cover the
 * dial buttons, failures while offline and the after-sales list.
 */
package com.beltetix.island.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.CommentActivity;
import com.beltetix.island.activity.GoodReceiptActivity;
import com.beltetix.island.activity.PingjiaActivity;
import com.beltetix.island.activity.PingjiadetailActivity;
import com.beltetix.island.activity.ShouhouActivity;
import com.beltetix.island.activity.WillpayActivity;
import com.beltetix.island.bean.EventBusMessageAddress;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.order.Ui.row;
import static com.beltetix.island.order.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens an order row opens: to pay, to receive, to evaluate, after-sales. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "123456");
    }

    /** The intent AllOrderActivity starts a row's screen with. */
    private static Intent order(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        return new Intent().putExtra("bundle", bundle);
    }

    private static ListView lv(Activity activity) {
        return (ListView) activity.findViewById(R.id.lv);
    }

    @Test
    public void toPayShowsTheOrderPaysUnpaidAndDeletes() {
        WillpayActivity willpay = Robolectric.buildActivity(WillpayActivity.class, order("6")).setup().get();
        // The wait requires both the goods list and the shown address block before any check runs.
        Backend.await(() -> lv(willpay).getAdapter() != null && willpay.findViewById(R.id.rl_address1).getVisibility() == View.VISIBLE);
        assertEquals("￥15.90", text(willpay, R.id.tv_price));
        // The goods come to 15.90 and the subtotal to 20.90; the difference is the 5.00 delivery
        // fee that the pay screen shows for this order.
        assertEquals("小计：￥20.90", text(willpay, R.id.money));
        assertEquals("维达抽纸", text(row(lv(willpay), 0).findViewById(R.id.tv_goodsname)));
        assertEquals("小明", text(willpay, R.id.name));
        click(willpay, R.id.tv_pay);
        // Paying ends with the screen finishing and a failure toast; the status check then
        // confirms order 6 is still 1.
        Backend.await(willpay::isFinishing);
        assertEquals("支付失败,请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Ui.status("6"));

        // A fresh screen is used for delete because the first one has finished.
        WillpayActivity again = Robolectric.buildActivity(WillpayActivity.class, order("6")).setup().get();
        click(again, R.id.tv_delete);
        Backend.await(again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deletion, the order detail request for order 6 answers with result 400.
        assertEquals("400", Ui.post("shopping/orderDetail", "orderId", "6").optString("result"));
    }

    @Test
    public void toReceiveShowsTheCourierAndThePickUpQrCode() throws Exception {
        // order 2 of the seed: taken by the courier 李师傅, pick-up code 1357
        GoodReceiptActivity receipt = Robolectric.buildActivity(GoodReceiptActivity.class, order("2")).setup().get();
        Backend.await(() -> lv(receipt).getAdapter() != null);
        assertEquals("提货码：1357", text(receipt, R.id.tv_th_num));
        assertEquals("骑手已接单", text(receipt, R.id.tv_status));
        assertEquals("李师傅", text(receipt, R.id.tv_name));
        assertEquals(2, lv(receipt).getAdapter().getCount());
        // The QR bitmap's pixels go to ZXing's QRCodeReader, so the test checks the encoded text
        // itself rather than only that an image is set.
        Bitmap qr = ((BitmapDrawable) ((ImageView) receipt.findViewById(R.id.iv1)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap scan = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The decoded text wraps the pick-up code shown above in braces.
        assertEquals("{id = 1357}", new QRCodeReader().decode(scan).getText());

        // order 3 has no courier yet
        GoodReceiptActivity waiting = Robolectric.buildActivity(GoodReceiptActivity.class, order("3")).setup().get();
        Backend.await(() -> lv(waiting).getAdapter() != null);
        assertEquals("骑手正在飞奔来接单的途中", text(waiting, R.id.tv_status));
        // With no courier, the courier info block is hidden.
        assertEquals(View.GONE, waiting.findViewById(R.id.rl_info).getVisibility());
    }

    @Test
    public void evaluatesAFinishedOrderWhoseGoodsThenShowTheComment() {
        // order 1 of the seed: finished, 乐事薯片 x2 and 农夫山泉 x1
        PingjiaActivity pingjia = Robolectric.buildActivity(PingjiaActivity.class, order("1")).setup().get();
        Backend.await(() -> lv(pingjia).getAdapter() != null);
        assertEquals("李师傅", text(pingjia, R.id.tv_name));
        assertEquals("2", text(row(lv(pingjia), 0).findViewById(R.id.tv_order_num)));
        click(pingjia, R.id.pingjia);
        // The evaluate button starts the detail screen, and its intent is replayed so the form
        // gets the same extras.
        Intent next = Ui.started(pingjia);
        PingjiadetailActivity detail = Robolectric.buildActivity(PingjiadetailActivity.class, next).setup().get();
        assertEquals(2, lv(detail).getCount());
        // Rows are read with getChildAt while the list is laid out, so both comment fields exist.
        View first = lv(detail).getChildAt(0);
        ((EditText) first.findViewById(R.id.et_comment)).setText("薯片很新鲜");
        ((EditText) lv(detail).getChildAt(1).findViewById(R.id.et_comment)).setText("水一般");
        // a row's view recycled for the other goods shows that row's text
        ListAdapter rows = lv(detail).getAdapter();
        // Row 0's view is passed back as the convertView for row 1, as a ListView does on scroll;
        // it must show row 1's text, so typed text has to be kept per position, not only in the
        // EditText.
        View recycled = rows.getView(1, rows.getView(0, null, lv(detail)), lv(detail));
        assertEquals("水一般", text(recycled.findViewById(R.id.et_comment)));
        click(first.findViewById(R.id.tv_tijiao));
        Backend.await(detail::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        Bundle goods = new Bundle();
        goods.putString("goodsid", "1");
        // The comment screen for goods id 1 must list three comments after the submit.
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("bundle", goods)).setup().get();
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.lv);
        Backend.await(() -> list.getAdapter() != null && list.getChildCount() == 3);
        boolean shown = false;
        // The order of comments is not asserted, so all three rows are searched for the submitted
        // text.
        for (int i = 0; i < 3; i++) {
            shown |= text(list.getChildAt(i).findViewById(R.id.tv_comment)).equals("薯片很新鲜");
        }
        assertTrue(shown);

        // The first evaluation screen is still open and is used to delete order 1 once the
        // comments are checked.
        click(pingjia, R.id.tv_delete);
        Backend.await(pingjia::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhoneButtonsOpenTheDialScreenWithTheCourier() {
        GoodReceiptActivity receipt = Robolectric.buildActivity(GoodReceiptActivity.class, order("2")).setup().get();
        Backend.await(() -> lv(receipt).getAdapter() != null);
        click(receipt, R.id.tel);
        // Ui.dialed reads the URI of the dial intent; both screens dial the same courier, who
        // serves both seeded orders.
        assertEquals("tel:13900000002", Ui.dialed(receipt));
        PingjiaActivity pingjia = Robolectric.buildActivity(PingjiaActivity.class, order("1")).setup().get();
        Backend.await(() -> lv(pingjia).getAdapter() != null);
        click(pingjia, R.id.tel);
        assertEquals("tel:13900000002", Ui.dialed(pingjia));
    }

    @Test
    public void failedRequestsEndTheirLoadingAndSaySo() {
        PingjiaActivity pingjia = Robolectric.buildActivity(PingjiaActivity.class, order("1")).setup().get();
        WillpayActivity willpay = Robolectric.buildActivity(WillpayActivity.class, order("6")).setup().get();
        // Both screens load while online so their delete buttons have data; the backend goes
        // offline only afterwards.
        Backend.await(() -> lv(pingjia).getAdapter() != null && lv(willpay).getAdapter() != null);
        click(pingjia, R.id.pingjia);
        PingjiadetailActivity detail = Robolectric.buildActivity(PingjiadetailActivity.class, Ui.started(pingjia)).setup().get();
        Backend.offline();
        click(lv(detail).getChildAt(0).findViewById(R.id.tv_tijiao));
        Backend.awaitFailure();
        for (Activity screen : new Activity[]{pingjia, willpay}) {
            // Toasts are reset before each failing action, so each failure is seen on its own and
            // not carried over from the previous step.
            ShadowToast.reset();
            click(screen, R.id.tv_delete);
            Backend.awaitFailure();
        }
        ShadowToast.reset();
        // Opening the receipt screen offline checks that its first load fails and says so.
        Robolectric.buildActivity(GoodReceiptActivity.class, order("2")).setup();
        Backend.awaitFailure();

        // an address chosen while the order failed to load: pay waits for the order
        WillpayActivity again = Robolectric.buildActivity(WillpayActivity.class, order("6")).setup().get();
        Backend.await(() -> true);
        // The address event arrives while no order is loaded, so tapping pay must leave the screen
        // open.
        EventBus.getDefault().post(new EventBusMessageAddress("幸福小区1号楼", "1", "小明", "13800000001"));
        click(again, R.id.tv_pay);
        assertFalse(again.isFinishing());
    }

    @Test
    public void afterSalesListsItsRows() {
        ShouhouActivity shouhou = Robolectric.buildActivity(ShouhouActivity.class, order("2")).setup().get();
        // The after-sales list is checked straight after setup, with no wait, so its ten rows come
        // from the adapter alone.
        assertEquals(10, lv(shouhou).getAdapter().getCount());
    }
}
