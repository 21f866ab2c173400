/*
 * Robolectric tests of the courier's tab screen, opened through Courier.open with the duty flag
 * preset in the "State" preferences. They switch between the home and mine fragments by tap, by
 * direct handler call and by EventBus events, go on and off duty, open order details and the
 * dialer from home-list rows, and pull the SpringView. Every step that depends on a reply or a
 * load waits on a Backend.await condition before asserting, and a Backend.start call in setUp runs
 * ahead of every logIn or Courier.open.
 */
package com.beltetix.island.courier;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.PeisongDetailActivity;
import com.beltetix.island.activity.SecondaryActivity;
import com.beltetix.island.bean.EventBusMessage2;
import com.beltetix.island.event.SwitchHomeEvent;
import com.beltetix.island.fragment.HomeFragment2;
import com.beltetix.island.fragment.MineFragment2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.beltetix.island.courier.Courier.awaitRows;
import static com.beltetix.island.courier.Courier.awaitToast;
import static com.beltetix.island.Backend.click;
import static com.beltetix.island.courier.Courier.inRow;
import static com.beltetix.island.courier.Courier.next;
import static com.beltetix.island.courier.Courier.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner lets the activity, its support fragments and the main looper run on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierHomeTest {

    @Before
    public void setUp() {
        // Runs before each test, so it comes ahead of any Backend.post, logIn or Courier.open call
        // the test makes.
        Backend.start();
    }

    /** The fragments in the tab container that are shown. */
    private static List<Fragment> shown(SecondaryActivity activity) {
        // Only the two tab fragment classes count, so other fragments the manager holds are
        // ignored; the list keeps the manager's order, and callers read get(0).
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A tab stays in the manager while hidden, so only the unhidden ones are collected.
            if ((f instanceof HomeFragment2 || f instanceof MineFragment2) && !f.isHidden()) {
                shown.add(f);
            }
        }
        return shown;
    }

    private static int tabs(SecondaryActivity activity) {
        // Counts tab fragments whether hidden or not, so a tab added a second time would raise the
        // count above 2.
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            n += f instanceof HomeFragment2 || f instanceof MineFragment2 ? 1 : 0;
        }
        return n;
    }

    private static void awaitMine(SecondaryActivity activity) {
        // The lookup runs over the whole window and the name is empty until the mine tab's data
        // has arrived.
        Backend.await(() -> !text(activity, R.id.name).isEmpty());
    }

    @Test
    public void tabsSwitchByTapAndByEventAndLogoutCloses() {
        SecondaryActivity activity = Courier.open(true);
        // The screen opens on the home tab; Courier.open has already waited for its three seed
        // rows.
        assertTrue(shown(activity).get(0) instanceof HomeFragment2);
        click(activity, R.id.tv_my);
        awaitMine(activity);
        assertTrue(shown(activity).get(0) instanceof MineFragment2);
        // The event with "0" brings the home tab back, and its list reloads to the same three
        // rows.
        EventBus.getDefault().post(new SwitchHomeEvent("0"));
        awaitRows(activity, 3);
        assertTrue(shown(activity).get(0) instanceof HomeFragment2);
        // An EventBusMessage2 carrying 5 must finish the activity, with no waiting between post
        // and check.
        EventBus.getDefault().post(new EventBusMessage2(5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTappedTabStaysTheOnlyOneShown() {
        SecondaryActivity activity = Courier.open(true);
        // Two rounds of mine, home, then home again check that re-tapping the shown tab neither
        // adds a fragment nor hides the one already shown.
        for (int i = 0; i < 2; i++) {
            click(activity, R.id.tv_my);
            awaitMine(activity);
            click(activity, R.id.tv_home);
            awaitRows(activity, 3);
            click(activity, R.id.tv_home);
            awaitRows(activity, 3);
        }
        // Two tab fragments exist in all, one of each, and exactly one is shown.
        assertEquals(2, tabs(activity));
        assertEquals(1, shown(activity).size());
        assertTrue(shown(activity).get(0) instanceof HomeFragment2);
        click(activity, R.id.tv_my);
        awaitMine(activity);
        assertEquals(2, tabs(activity));
        assertEquals(1, shown(activity).size());
        assertTrue(shown(activity).get(0) instanceof MineFragment2);
    }

    @Test
    public void repliesToATabTappedAgainBeforeThemAreDropped() {
        SecondaryActivity activity = Courier.open(true);
        for (int id : new int[]{R.id.tv_home, R.id.tv_home, R.id.tv_my, R.id.tv_my}) {
            // Calls the click handler directly and commits each transaction before the next tap,
            // so the four taps reach the fragment manager one by one rather than batched.
            activity.onViewClicked(activity.findViewById(id));
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        // Only the last tab's data is awaited; the count then proves that the repeated taps left
        // exactly two tab fragments.
        awaitMine(activity);
        assertEquals(2, tabs(activity));
    }

    @Test
    public void goingOnDutyWithoutNetworkIsToldAndStaysOffDuty() {
        SecondaryActivity activity = Courier.open(false);
        // Waiting for the adapter lets the first load finish online before the network is cut.
        Backend.await(() -> Courier.list(activity).getAdapter() != null);
        Backend.offline();
        click(activity, R.id.kaigong);
        Backend.awaitFailure();
        // The default of 1 makes a missing key fail the check, so the stored off-duty 0 is what is
        // read.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("State", Context.MODE_PRIVATE).getInt("state", 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kaigong).getVisibility());
        // Off duty the start-work button shows and the pull-to-refresh list stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.springView).getVisibility());
    }

    @Test
    public void goOnDutyThenOffDutyBackToHome() {
        SecondaryActivity activity = Courier.open(false);
        click(activity, R.id.kaigong);
        // The toast marks the on-duty reply; the stored state is then 1, with a default of 0 so a
        // missing key fails.
        awaitToast("开工啦，祝您配送顺利");
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("State", Context.MODE_PRIVATE).getInt("state", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.springView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.kaigong).getVisibility());

        click(activity, R.id.tv_my);
        awaitMine(activity);
        // The off-duty button lives on the mine tab, and its reply switches the screen back to the
        // home tab with the lists hidden.
        click(activity, R.id.over);
        awaitToast("收工啦，辛苦了");
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("State", Context.MODE_PRIVATE).getInt("state", 1));
        assertTrue(shown(activity).get(0) instanceof HomeFragment2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kaigong).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.springView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv).getVisibility());
    }

    @Test
    public void offDutyHidesTheListsAndTheOffDutyButton() {
        SecondaryActivity activity = Courier.open(false);
        // Tapping a list tab while off duty must load the adapter yet leave both lists gone.
        click(activity, R.id.will);
        Backend.await(() -> Courier.list(activity).getAdapter() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.lv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.springView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kaigong).getVisibility());
        click(activity, R.id.tv_my);
        awaitMine(activity);
        // While off duty the mine tab hides its off-duty button.
        assertEquals(View.GONE, activity.findViewById(R.id.over).getVisibility());
    }

    @Test
    public void ordersToTakeOpenTheirDetailAndTakingOneMovesItToDelivering() {
        SecondaryActivity activity = Courier.open(true);
        assertEquals("小明", Courier.rowText(activity, 0, R.id.tv_name));
        // Row 1's detail button starts the detail screen with a bundle whose type is 1 and whose
        // position is the row index, 1.
        click(inRow(activity, 1, R.id.tv_detail));
        Intent detail = next(activity);
        assertEquals(PeisongDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getBundleExtra("bundle").getInt("type"));
        assertEquals(1, detail.getBundleExtra("bundle").getInt("position"));

        // Taking row 0 drops the list from three rows to two, and row 1's button then carries the
        // delivering label.
        click(inRow(activity, 0, R.id.tv_receiving));
        awaitToast("接单成功");
        awaitRows(activity, 2);
        assertEquals("确认送达", Courier.rowText(activity, 1, R.id.tv_receiving));
        // Re-tapping the current list tab reloads it to the same two rows.
        click(activity, R.id.will);
        awaitRows(activity, 2);
    }

    @Test
    public void deliveringOpensTheDetailToConfirmAndDialsTheCustomer() {
        SecondaryActivity activity = Courier.open(true);
        // The delivering list holds one seed order.
        click(activity, R.id.ing);
        awaitRows(activity, 1);
        PeisongDetailActivity screen = Courier.detail(activity, 0, R.id.tv_receiving);
        assertEquals("确认送达", text(screen, R.id.ok));
        // The detail of the delivering row shows its receipt code and the confirm label on its
        // button.
        assertEquals("小票识别码：#2", text(screen, R.id.tv_xiaopiaocode));

        click(inRow(activity, 0, R.id.tv_detail));//without the call permission, which the dial screen doesn't need
        // The dial intent is started while the call permission request is still open.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        // Empty permission and result arrays stand for a cancelled request; the handler must
        // accept them without failing.
        activity.onRequestPermissionsResult(HomeFragment2.REQUEST_CODE_ASK_CALL_PHONE, new String[0], new int[0]);//a cancelled request
    }

    @Test
    public void aCompletedRowOpensTheTappedOrder() {
        // Completing order 2 with its pick-up code before the screen opens gives the completed
        // list two rows.
        Backend.post("courierFace/successOrder", "orderId", "2", "pickUpCode", "1357");
        SecondaryActivity activity = Courier.open(true);
        click(activity, R.id.ok);
        awaitRows(activity, 2);
        // Row 1 of the completed list opens order 2, whose detail labels the time as a delivery
        // time.
        PeisongDetailActivity screen = Courier.detail(activity, 1, R.id.tv_receiving);
        assertEquals("小票识别码：#2", text(screen, R.id.tv_xiaopiaocode));
        assertEquals("送达时间：", text(screen, R.id.tv_time_status));
    }

    @Test
    public void pullToRefreshAndLoadMore() {
        SecondaryActivity activity = Courier.open(true);
        // Assigning order 3 to courier 2 after the screen opened is only seen once the list
        // refreshes.
        Backend.post("courierFace/carryOrder", "orderId", "3", "courierId", "2");
        // Pulling down refreshes the list to two rows; pulling up then finds no further page,
        // toasts, and keeps the two rows.
        Courier.pull(activity.findViewById(R.id.springView), true);
        awaitRows(activity, 2);
        Courier.pull(activity.findViewById(R.id.springView), false);
        awaitToast("暂无订单");
        assertEquals(2, Courier.list(activity).getAdapter().getItemCount());
    }

    @Test
    public void aPullWithoutNetworkIsToldAndEnds() {
        SecondaryActivity activity = Courier.open(true);
        Backend.offline();
        // Pass 0 pulls down to refresh and pass 1 pulls up to load more, both offline.
        for (int i = 0; i < 2; i++) {
            // Clearing the recorded toasts first keeps the first pull's toast from counting for
            // the second.
            ShadowToast.reset();
            Courier.pull(activity.findViewById(R.id.springView), i == 0);
            Backend.awaitFailure();
        }
    }
}
