/*
 * Checks the settings screen's links and its exit, and that the personal info screen shows the
 * customer's name and phone once loaded. After exit, the test expects an EventBusMessage2 with
 * flag 5 to have gone out and LoginActivity to start with type 0. Settings must also finish, the
 * saved login flag be cleared and the launcher open MainActivity again.
 */
package com.beltetix.island.account;

import android.content.Intent;

import com.beltetix.island.Backend;
import com.beltetix.island.IconActivityTest;
import com.beltetix.island.R;
import com.beltetix.island.activity.ChangephoneActivity;
import com.beltetix.island.activity.Changrpassword2Activity;
import com.beltetix.island.activity.LoginActivity;
import com.beltetix.island.activity.PersonActivity;
import com.beltetix.island.activity.SettingActivity;
import com.beltetix.island.bean.EventBusMessage2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.beltetix.island.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Last flag value received by onEvent while this test is registered on EventBus.
     */
    private int posted;

    @Before
    public void setUp() {
        Backend.start();
    }

    @Subscribe
    public void onEvent(EventBusMessage2 message) {
        posted = message.flag;
    }

    @Test
    public void settingsOpenPasswordAndPhoneAndExitLogsOut() {
        Backend.logIn("13900000002", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        click(activity, R.id.rl_password);
        assertEquals(Changrpassword2Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.rl_phone);
        assertEquals(ChangephoneActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Registering only around the exit click works because default EventBus delivery runs on
        // the posting thread, so the message has arrived by the time click returns.
        EventBus.getDefault().register(this);
        try {
            click(activity, R.id.exit);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(5, posted);
        Intent login = shadow.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getBundleExtra("bundle").getInt("type"));
        assertTrue(activity.isFinishing());
        assertFalse(Ui.loggedIn());
        // With the courier logged out, the launcher no longer sends the user to SecondaryActivity.
        assertEquals(".activity.MainActivity", IconActivityTest.opened());
    }

    @Test
    public void personShowsTheCustomersNameAndPhone() {
        Backend.logIn("13800000001", "123456");
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // Name and phone fill in only after the screen's request answers, so the test waits until
        // the name is not empty.
        Backend.await(() -> !Ui.text(activity, R.id.tv_name).isEmpty());
        assertEquals("小明", Ui.text(activity, R.id.tv_name));
        assertEquals("13800000001", Ui.text(activity, R.id.tv_phone));
    }
}
