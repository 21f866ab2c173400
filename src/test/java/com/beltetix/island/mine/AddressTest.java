/*
 * Tests the logged-in user's address list and the add/edit screen. openList builds AddressActivity
 * and waits for its list adapter; rows are read by asking the adapter for fresh views, and a
 * changed adapter object marks a reply. Set-default, edit and add each post EventBus message code
 * 8, seen through Bus, and edits and adds reach the list once it reloads. AddAddressActivity
 * checks its fields in a fixed order and shows one toast for the first one that fails. A last test
 * runs the edit save, the add save and the list load offline.
 */
package com.beltetix.island.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.AddAddressActivity;
import com.beltetix.island.activity.AddressActivity;
import com.beltetix.island.activity.HousingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.beltetix.island.Backend.click;
import static org.robolectric.Shadows.shadowOf;

/** The address list (AddressActivity) and the add/edit screen (AddAddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Set by openList; row, rowText and lv read from it, so openList must run before them.
     */
    private AddressActivity list;
    /**
     * Registered in setUp and unregistered in tearDown, so it records only this test's messages.
     */
    private Bus bus;

    @Before
    public void setUp() {
        Backend.start();
        // Every test here needs the logged-in account's two addresses.
        Backend.logIn("13800000001", "123456");
        bus = Bus.listen();
    }

    @After
    public void tearDown() {
        bus.stop();
    }

    private void openList() {
        list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        Backend.await(() -> lv().getAdapter() != null);
    }

    private ListView lv() {
        return (ListView) list.findViewById(R.id.lv);
    }

    /** The row view the adapter shows at this position. */
    private View row(int position) {
        // Builds a new row from the current adapter each call, so reads reflect the adapter's
        // state now, not a view that may be stale.
        ListAdapter adapter = lv().getAdapter();
        return adapter.getView(position, null, lv());
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /**
     * Sets the EditText directly; the screen reads the fields only when save is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void listsSetsTheOneDefaultAndDeletesAfterTheDialog() {
        openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.have_address).getVisibility());
        assertEquals(2, lv().getAdapter().getCount());
        assertEquals("小明", rowText(0, R.id.tv_name));
        assertEquals("阳光小区3号楼2单元501", rowText(0, R.id.tv_address));

        // the second address becomes the default, and the first no longer is
        ListAdapter before = lv().getAdapter();
        row(1).findViewById(R.id.iv_default).performClick();
        Backend.await(() -> lv().getAdapter() != before);
        assertTrue(bus.has(8));
        // Only one address is default: row 1 now shows the clicked image and row 0 the unclick
        // image, checked by the resource each drawable was made from.
        assertEquals(R.mipmap.clicked, shadowOf(((ImageView) row(1).findViewById(R.id.iv_default)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.unclick, shadowOf(((ImageView) row(0).findViewById(R.id.iv_default)).getDrawable()).getCreatedFromResId());

        // The delete click only opens a dialog; the count stays 2 until the positive button is
        // pressed.
        row(0).findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, lv().getAdapter().getCount());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed delete the list reloads to one row, the former second address.
        Backend.await(() -> lv().getAdapter().getCount() == 1);
        assertEquals("王阿姨", rowText(0, R.id.tv_name));
    }

    @Test
    public void editsAnAddress() {
        openList();
        // tv_compile starts AddAddressActivity with the row's data, so the screen opens with the
        // name and community already filled.
        row(0).findViewById(R.id.tv_compile).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        assertEquals("小明", ((EditText) add.findViewById(R.id.et_user)).getText().toString());
        assertEquals("阳光小区", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());
        type(add, R.id.et_user, "小刚");
        click(add, R.id.save);
        Backend.await(add::isFinishing);
        assertTrue(bus.has(8));
        Backend.await(() -> rowText(0, R.id.tv_name).equals("小刚"));
    }

    @Test
    public void addsAnAddressWithACommunityPickedFromTheList() {
        openList();
        // bottom_tv starts the add screen with status 1, which is also how the later tests open it
        // directly for adding.
        click(list, R.id.bottom_tv);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("status", 0));
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        type(add, R.id.et_user, "小红");
        type(add, R.id.et_phone, "13800000005");
        type(add, R.id.et_menpai, "1栋1单元101");
        // Choosing a community starts HousingActivity for a result with bundle type 1, not the
        // type 0 the home tab uses.
        click(add, R.id.tv_onclik_choose);

        // the community list screen answers with the community picked there
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getBundleExtra("bundle").getInt("type"));
        HousingActivity housing = Robolectric.buildActivity(HousingActivity.class, pick).setup().get();
        ExpandableListView communities = (ExpandableListView) housing.findViewById(R.id.address_expandable_listview);
        Backend.await(() -> communities.getExpandableListAdapter() != null);
        // Clicks the first child of the first group; housing finishes with its result set.
        communities.getExpandableListAdapter().getChildView(0, 0, false, null, communities).performClick();
        assertTrue(housing.isFinishing());
        // receiveResult hands housing's result code and intent back to add under the same request,
        // which fills tv_address.
        shadowOf(add).receiveResult(pick, shadowOf(housing).getResultCode(), shadowOf(housing).getResultIntent());
        String community = ((TextView) add.findViewById(R.id.tv_address)).getText().toString();
        assertFalse(community.isEmpty());

        click(add, R.id.save);
        Backend.await(add::isFinishing);
        assertTrue(bus.has(8));
        Backend.await(() -> lv().getAdapter().getCount() == 3);
        assertEquals(community + "1栋1单元101", rowText(2, R.id.tv_address));
    }

    @Test
    public void addChecksEachFieldInTurn() {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("status", 1)).setup().get();
        // Each row fixes one more field than the row before, so the toast names the first failing
        // check: name, phone present, 11 digits, then a valid number ("23800000005" has 11 digits
        // but is rejected), then the community, which is checked before the door number.
        String[][] steps = {
                {"", "", "", "请输入收货人"},
                {"小红", "", "", "请输入手机号"},
                {"小红", "1380000", "", "请输入11位手机号"},
                {"小红", "23800000005", "", "请输入合法手机号"},
                {"小红", "13800000005", "", "请选择社区"},
        };
        for (String[] step : steps) {
            type(add, R.id.et_user, step[0]);
            type(add, R.id.et_phone, step[1]);
            type(add, R.id.et_menpai, step[2]);
            click(add, R.id.save);
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        ((TextView) add.findViewById(R.id.tv_address)).setText("阳光小区");
        click(add, R.id.save);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void failedRequestsEndTheLoadingAndSaySo() {
        openList();
        row(0).findViewById(R.id.tv_compile).performClick();
        // The edit intent is captured while still online, and only its save runs offline.
        Intent edit = shadowOf(list).getNextStartedActivity();
        Backend.offline();
        click(Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get(), R.id.save);
        Backend.awaitFailure();
        // Clearing the toast record keeps each awaitFailure from seeing the previous failure's
        // toast.
        ShadowToast.reset();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("status", 1)).setup().get();
        type(add, R.id.et_user, "小红");
        type(add, R.id.et_phone, "13800000005");
        type(add, R.id.et_menpai, "1栋1单元101");
        ((TextView) add.findViewById(R.id.tv_address)).setText("阳光小区");
        click(add, R.id.save);
        Backend.awaitFailure();
        ShadowToast.reset();
        // The third failure is the list load itself.
        Robolectric.buildActivity(AddressActivity.class).setup();
        Backend.awaitFailure();
    }
}
