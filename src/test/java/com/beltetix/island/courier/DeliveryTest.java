/*
 * Robolectric tests of the order detail screen opened from a home-list row, and of the goods
 * screen it leads to. delivering opens the single delivering order's detail, confirm taps its
 * confirm button and returns the pick-up-code dialog, and typeCode fills and submits that dialog.
 * Delivery is confirmed either by a typed code or by a scan result fed back through the shadow
 * activity; short codes and malformed scans are refused on the spot, and a wrong code is checked
 * by waiting a fixed half second and seeing no success.
 */
package com.beltetix.island.courier;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.CustomScanActivity;
import com.beltetix.island.activity.OrderGoodsActivity;
import com.beltetix.island.activity.PeisongDetailActivity;
import com.beltetix.island.activity.SecondaryActivity;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.courier.Courier.awaitRows;
import static com.beltetix.island.courier.Courier.awaitToast;
import static com.beltetix.island.Backend.click;
import static com.beltetix.island.courier.Courier.detail;
import static com.beltetix.island.courier.Courier.lay;
import static com.beltetix.island.courier.Courier.next;
import static com.beltetix.island.courier.Courier.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Opens the detail of the order being delivered. */
    private static PeisongDetailActivity delivering() {
        // The delivering tab lists one order; the row's main button opens its detail.
        SecondaryActivity home = Courier.open(true);
        click(home, R.id.ing);
        awaitRows(home, 1);
        return detail(home, 0, R.id.tv_receiving);
    }

    /** Taps the detail's confirm button and returns the dialog it opens. */
    private static Dialog confirm(PeisongDetailActivity screen) {
        click(screen, R.id.ok);
        // The dialog is taken as the latest one shown, so no other dialog may open between the tap
        // and this read.
        return ShadowDialog.getLatestDialog();
    }

    private static void typeCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        click(dialog.findViewById(R.id.tv_ok));
    }

    private static void waitForReplies() {
        // A plain wall-clock wait of 500 ms, used where the test must show that something does not
        // happen.
        long end = System.currentTimeMillis() + 500;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void detailShowsTheOrderAndTakesItAndTheHomeListReloads() {
        SecondaryActivity home = Courier.open(true);
        PeisongDetailActivity screen = detail(home, 0, R.id.tv_detail);
        assertEquals("姓名：小明", text(screen, R.id.tv_name));
        assertEquals("小票识别码：#3", text(screen, R.id.tv_xiaopiaocode));
        // Before the order is taken, the detail hides the section with id ll_1 and labels its
        // button to take the order.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_1).getVisibility());
        assertEquals("开始接单", text(screen, R.id.ok));
        click(screen, R.id.ok);
        awaitToast("接单成功");
        // Compound drawables come as left, top, right, bottom, so index 1 is the top icon set once
        // the order is taken.
        assertNotNull(((TextView) screen.findViewById(R.id.jiedan)).getCompoundDrawables()[1]);
        // The home list drops from three rows to two after the take.
        awaitRows(home, 2);
    }

    @Test
    public void aWrongPickUpCodeIsRefusedAndTheRightOneConfirmsDelivery() {
        Dialog dialog = confirm(delivering());
        // A three-digit code is refused at once, before any reply, so the toast is read right
        // after the tap.
        typeCode(dialog, "135");
        assertEquals("请输入正确的提货码", ShadowToast.getTextOfLatestToast());
        // A four-digit but wrong code is sent; after the wait, no success toast has come and the
        // dialog still shows.
        typeCode(dialog, "2468");
        waitForReplies();
        assertNotEquals("送达成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The right code brings the success toast and closes the dialog.
        typeCode(dialog, "1357");
        awaitToast("送达成功");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deliveryIsConfirmedByScanningTheCustomersCode() {
        PeisongDetailActivity screen = delivering();
        Dialog dialog = confirm(screen);
        // Choosing to scan closes the code dialog and starts the scanner for a result.
        click(dialog.findViewById(R.id.rl_saoma));
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        Activity scanner = Robolectric.buildActivity(CustomScanActivity.class, scan.intent).setup().get();
        // Building the scanner from the same intent checks that its layout holds a
        // DecoratedBarcodeView.
        assertTrue(scanner.findViewById(R.id.zxing_barcode_scanner) instanceof DecoratedBarcodeView);

        // The scan result is handed back as if the scanner returned RESULT_OK with this text as
        // its scan extra.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "{id = 1357}"));
        awaitToast("送达成功");
    }

    @Test
    public void aScanThatIsNotElevenCharactersIsRefused() {
        PeisongDetailActivity screen = delivering();
        Dialog dialog = confirm(screen);
        click(dialog.findViewById(R.id.rl_saoma));
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The accepted scan text "{id = 1357}" is 11 characters; this one, "{id = 135}", is 10,
        // and it is refused with a toast at once.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "{id = 135}"));
        assertEquals("请扫正确的二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderGoodsAreGroupedByAreaAndAnAreaIsDialledAfterItsDialog() {
        SecondaryActivity home = Courier.open(true);
        // Row 2 of the home list is the order whose goods screen receives orderId "5".
        PeisongDetailActivity screen = detail(home, 2, R.id.tv_detail);
        click(screen, R.id.tv_goods_detail);
        Intent goods = next(screen);
        assertEquals("5", goods.getStringExtra("orderId"));
        OrderGoodsActivity activity = Robolectric.buildActivity(OrderGoodsActivity.class, goods).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.mylistview);
        Backend.await(() -> list.getAdapter() != null);
        // Laying out after the adapter is set makes both area rows real children.
        lay(list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("东城站", text(list.getChildAt(0), R.id.tv_goods_name));
        assertEquals("西湖站", text(list.getChildAt(1), R.id.tv_goods_name));
        // Each area row holds its own grid of goods, read here from the second area.
        assertEquals("好丽友派", text(list.getChildAt(1).findViewById(R.id.mgv), R.id.tv_goods_name));

        // The phone icon only opens a confirm dialog; the dial intent starts after its positive
        // button is tapped.
        click(list.getChildAt(1).findViewById(R.id.iv_tel));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定拨打吗？", text(dialog.getWindow().getDecorView(), android.R.id.message));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188000002", dial.getDataString());
    }
}
