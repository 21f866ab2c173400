/*
 * Robolectric tests of the courier's mine tab and the order history screen. mine opens the on-duty
 * tab screen, taps the mine tab and waits until the courier's name is filled, and the tests then
 * check the profile, where the password and history rows lead, and that going off duty offline
 * leaves the stored state at 1. The history tests build HistoryOrderActivity from the intent the
 * mine tab starts, or directly after a logIn, and follow the total-count label through days chosen
 * in the date dialog, with the previous and next buttons, and through pulls.
 */
package com.beltetix.island.courier;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.HistoryOrderActivity;
import com.beltetix.island.activity.SecondaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.courier.Courier.lay;
import static com.beltetix.island.courier.Courier.next;
import static com.beltetix.island.courier.Courier.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CourierMineTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static SecondaryActivity mine() {
        // The duty flag is on so the mine tab shows its off-duty button.
        SecondaryActivity activity = Courier.open(true);
        click(activity, R.id.tv_my);
        Backend.await(() -> !text(activity, R.id.name).isEmpty());
        return activity;
    }

    private static void awaitNum(HistoryOrderActivity activity, String num) {
        // The total label changes only after a day's reply, so waiting on its exact text orders
        // the steps after the load.
        Backend.await(() -> num.equals(text(activity, R.id.num)));
    }

    @Test
    public void mineShowsTheCourierAndOpensPasswordAndHistory() {
        SecondaryActivity activity = mine();
        assertEquals("李师傅", text(activity, R.id.name));
        assertEquals("13900000002", text(activity, R.id.phone));
        // The big head image is expected to have a drawable set once the profile has loaded.
        assertNotNull(((ImageView) activity.findViewById(R.id.bighead)).getDrawable());
        click(activity, R.id.rl_inform);
        // The password screen is checked by class name as a string rather than by a class
        // reference.
        assertEquals("com.beltetix.island.activity.Changrpassword2Activity", next(activity).getComponent().getClassName());
        click(activity, R.id.rl_history);
        assertEquals(HistoryOrderActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void goingOffDutyWithoutNetworkIsToldAndStaysOnDuty() {
        SecondaryActivity activity = mine();
        Backend.offline();
        click(activity, R.id.over);
        Backend.awaitFailure();
        // A default of 0 means a missing key fails, so the on-duty 1 must still be stored.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("State", Context.MODE_PRIVATE).getInt("state", 0));
    }

    @Test
    public void historyWithoutNetworkIsToldAndEndsTheLoadingAndThePull() {
        Backend.logIn("13900000002", "123456");
        Backend.offline();
        // Built without an intent right after logIn, so the first history load already runs
        // offline.
        HistoryOrderActivity activity = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        Backend.awaitFailure();
        // Pass 0 pulls down to refresh and pass 1 pulls up to load more, each after clearing the
        // last toast.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            Courier.pull(activity.findViewById(R.id.sv), i == 0);
            Backend.awaitFailure();
        }
    }

    @Test
    public void historyShowsADayChosenInTheDialogOrByPreviousAndNextFromPageOne() {
        SecondaryActivity mine = mine();
        click(mine, R.id.rl_history);
        Intent intent = next(mine);
        HistoryOrderActivity activity = Robolectric.buildActivity(HistoryOrderActivity.class, intent).setup().get();
        // Dates compare as yyyy-MM-dd text in the default time zone, matching what the screen
        // shows.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        String todayText = day.format(today.getTime());
        awaitNum(activity, "总计1单");
        assertEquals(todayText, text(activity, R.id.tv_date));
        // Laying the list out makes its first row a real child that can be read.
        ListView list = lay((ListView) activity.findViewById(R.id.lv));
        assertEquals("小明", text(list.getChildAt(0), R.id.tv_name));

        click(activity, R.id.tv_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertFalse(dialog.isShowing());
        assertEquals(day.format(yesterday.getTime()), text(activity, R.id.tv_date));
        // Yesterday has no orders, and its zero total uses another label format, with a colon,
        // than the one-order total.
        awaitNum(activity, "总计：0单");

        // The next-day button goes from yesterday back to today and reloads its single order.
        click(activity, R.id.jia);
        assertEquals(todayText, text(activity, R.id.tv_date));
        awaitNum(activity, "总计1单");
        Courier.pull(activity.findViewById(R.id.sv), false);
        // With a condition that holds at once, the looper is run through one pass, enough for the
        // empty load-more reply to be handled.
        Backend.await(() -> true);//no more orders: the loaded one stays
        assertEquals("总计1单", text(activity, R.id.num));
        // No further page leaves the adapter at the one loaded order instead of adding or clearing
        // rows.
        assertEquals(1, list.getAdapter().getCount());
        click(activity, R.id.jian);
        // The previous-day button shows a loading dialog; waiting for it to close orders the next
        // tap after that reply.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !loading.isShowing());
        click(activity, R.id.jia);
        // Coming back to today starts again from page one, so the total stays at one order.
        awaitNum(activity, "总计1单");
    }
}
