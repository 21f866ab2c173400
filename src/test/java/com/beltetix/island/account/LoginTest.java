/*
 * Drives LoginActivity and ForgetPasswordActivity through their views and checks where each login
 * leads. The customer account opens MainActivity and the courier account opens SecondaryActivity.
 * A login of type 1 posts an EventBus message and closes instead, and a failed login leaves the
 * screen open with nothing saved. Saved state is read back from SharedPreferences through SPHelper
 * and Ui. Flows that need the server wait with Backend.await for the activity to finish or a toast
 * to appear.
 */
package com.beltetix.island.account;

import android.content.Intent;
import android.os.Bundle;

import com.beltetix.backend.BackendServer;
import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.ForgetPasswordActivity;
import com.beltetix.island.activity.LoginActivity;
import com.beltetix.island.bean.EventBusMessage;
import com.beltetix.island.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Last shuaxin value received by onEvent while this test is registered on EventBus.
     */
    private int posted;
    /**
     * Kept so a test can read the verification code the server sent to a phone.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /**
     * Opens the login screen with the given type in the "bundle" extra, fills phone and password
     * and clicks login; it returns at once, so callers wait for the outcome themselves.
     */
    private static LoginActivity logIn(int type, String phone, String pwd) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("bundle", bundle);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(activity, R.id.phone, phone);
        type(activity, R.id.pwd, pwd);
        click(activity, R.id.login);
        return activity;
    }

    /**
     * Takes the next started intent off the activity's shadow and answers its full class name;
     * each call consumes one intent.
     */
    private static String next(LoginActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void customerGoesToMainAndTheLoginIsSaved() {
        LoginActivity activity = logIn(0, "13800000001", "123456");
        Backend.await(activity::isFinishing);
        assertEquals("com.beltetix.island.activity.MainActivity", next(activity));
        assertTrue(Ui.loggedIn());
        assertEquals("1", new SPHelper(activity, "userinfo").getString("id"));
        assertEquals("13800000001", Ui.savedLogin().getPhone());
        // The role flag the launcher reads stays false for a customer; after the courier login
        // below it is true.
        assertFalse(new SPHelper(activity, "ChoosePc").getBoolean("isQisOrKehu"));
    }

    @Subscribe
    public void onEvent(EventBusMessage message) {
        posted = message.shuaxin;
    }

    @Test
    public void customerFromAnotherScreenPostsFiveAndCloses() {
        // EventBus.getDefault() is shared by the whole process, so the test unregisters in finally
        // to keep it from receiving later tests' posts.
        EventBus.getDefault().register(this);
        try {
            LoginActivity activity = logIn(1, "13800000001", "123456");
            Backend.await(activity::isFinishing);
            assertEquals(5, posted);
            // With type 1 the login posts 5 and finishes without starting any screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void courierGoesToSecondary() {
        LoginActivity activity = logIn(0, "13900000002", "123456");
        Backend.await(activity::isFinishing);
        assertEquals("com.beltetix.island.activity.SecondaryActivity", next(activity));
        assertTrue(new SPHelper(activity, "ChoosePc").getBoolean("isQisOrKehu"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = logIn(0, "13800000001", "654321");
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing() || Ui.loggedIn());
    }

    @Test
    public void noNetworkIsToldAndTheLoadingEnds() {
        Backend.offline();
        LoginActivity activity = logIn(0, "13800000001", "123456");
        Backend.awaitFailure();
        assertFalse(activity.isFinishing() || Ui.loggedIn());
    }

    @Test
    public void shortPhoneOrPasswordIsRefused() {
        // Both checks are expected to run before any request, so the toasts are read at once
        // without waiting: ten digits fail the phone check and five characters fail the password
        // check.
        logIn(0, "1380000000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        logIn(0, "13800000001", "12345");
        assertEquals("请输入6到16位密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAndLogsIn() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.phone, "13800000001");
        click(forget, R.id.get_ce);
        Backend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code field is expected to stay empty after sending, so the code is taken from the
        // server's record instead.
        assertEquals("", Ui.text(forget, R.id.yanzhengma));
        type(forget, R.id.yanzhengma, server.codeSentTo("13800000001"));
        type(forget, R.id.et_new_pass, "654321");
        click(forget, R.id.confirm);
        Backend.await(forget::isFinishing);
        assertEquals("密码修改成功请登录", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password shows the reset reached the server.
        LoginActivity activity = logIn(0, "13800000001", "654321");
        Backend.await(activity::isFinishing);
        assertEquals("com.beltetix.island.activity.MainActivity", next(activity));
    }
}
