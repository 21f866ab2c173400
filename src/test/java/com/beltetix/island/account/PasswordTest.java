/*
 * Covers registration, password reset, password change and phone change for the customer and the
 * courier accounts, against the backend from setUp. Each successful change is proved by logging in
 * again through Backend.logIn with the new details and reading the saved login back through Ui.
 * Validation failures are read from the latest toast right after the click. Server calls are
 * waited for with Backend.await until the screen finishes, a toast shows or a log line appears.
 */
package com.beltetix.island.account;

import com.beltetix.backend.BackendServer;
import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.ChangephoneActivity;
import com.beltetix.island.activity.Changrpassword2Activity;
import com.beltetix.island.activity.ChangrpasswordActivity;
import com.beltetix.island.activity.ForgetPasswordActivity;
import com.beltetix.island.activity.MainActivity;
import com.beltetix.island.activity.PersonActivity;
import com.beltetix.island.activity.RegisterActivity;
import com.beltetix.island.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Gives the tests the verification code the server sent to a phone, to type into the code
     * field.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void registerWithTheCodeSent() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.phone, "13800000009");
        click(activity, R.id.get_ce);
        // Waits until the server holds a code for the phone and some toast has been shown, then
        // checks that this toast is the sent message.
        Backend.await(() -> server.codeSentTo("13800000009") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.yanzhengma, server.codeSentTo("13800000009"));
        type(activity, R.id.password, "abcdef");
        click(activity, R.id.register);
        Backend.await(activity::isFinishing);
        assertEquals("恭喜您，注册成功请登录", ShadowToast.getTextOfLatestToast());
        Backend.logIn("13800000009", "abcdef");
        assertEquals("13800000009", Ui.savedLogin().getPhone());
    }

    @Test
    public void registerRefusesAShortPhoneNoPasswordOrAWrongCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.phone, "1380000000");
        // Each click is expected to stop at the first check that fails, in this order: a ten-digit
        // phone, then a missing password, then a five-digit code, each with its own toast.
        click(activity, R.id.register);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone, "13800000009");
        click(activity, R.id.register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.password, "abcdef");
        type(activity, R.id.yanzhengma, "12345");
        click(activity, R.id.register);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());

        // The reset screen refuses the same five-digit code with a message of its own.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.phone, "13800000001");
        type(forget, R.id.yanzhengma, "12345");
        type(forget, R.id.et_new_pass, "654321");
        click(forget, R.id.confirm);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerChangesPasswordFromPersonalInfo() {
        Backend.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // MainActivity's own permission request
        // Clicking tv_my and then head leads to PersonActivity; each following screen is built
        // from the intent its parent started.
        click(main, R.id.tv_my);
        click(main, R.id.head);
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(person, R.id.rl_password);
        ChangrpasswordActivity activity = Robolectric.buildActivity(ChangrpasswordActivity.class, shadowOf(person).getNextStartedActivity()).setup().get();
        // Waits for the screen to log under the tag userDetail before filling the form.
        Backend.await(() -> !ShadowLog.getLogsForTag("userDetail").isEmpty());
        type(activity, R.id.et_old, "123456");
        type(activity, R.id.et_new1, "654321");
        type(activity, R.id.et_new2, "654321");
        click(activity, R.id.ok);
        Backend.await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Backend.logIn("13800000001", "654321");
        // After signing in with the new password, the saved login must still carry the customer's
        // user name.
        assertEquals("小明", Ui.savedLogin().getUsername());
    }

    @Test
    public void courierChangesPasswordThenPhoneFromSettings() {
        Backend.logIn("13900000002", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_password);
        // The courier reaches the second password screen, Changrpassword2Activity, from settings
        // rather than the customer's one.
        Changrpassword2Activity password = Robolectric.buildActivity(Changrpassword2Activity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        type(password, R.id.et_old, "123456");
        type(password, R.id.et_new1, "654321");
        type(password, R.id.et_new2, "654321");
        click(password, R.id.ok);
        Backend.await(password::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        click(setting, R.id.rl_phone);
        ChangephoneActivity phone = Robolectric.buildActivity(ChangephoneActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // A ten-digit phone is refused at once; the eleven-digit one then goes to the server, and
        // logging in with the new phone and the new password shows both changes stuck.
        type(phone, R.id.et_phone, "1390000000");
        click(phone, R.id.ok);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "13900000009");
        click(phone, R.id.ok);
        Backend.await(phone::isFinishing);
        Backend.logIn("13900000009", "654321");
        assertEquals("李师傅", Ui.savedLogin().getUsername());
    }

    @Test
    public void aWrongOldPasswordOrNewPasswordsThatDifferAreRefused() {
        Backend.logIn("13900000002", "123456");
        Changrpassword2Activity activity = Robolectric.buildActivity(Changrpassword2Activity.class).setup().get();
        // A wrong old password is refused first. Afterwards only et_new2 is retyped, because
        // et_new1 still holds 654321, so the two new passwords differ and that check fails
        // instead.
        type(activity, R.id.et_old, "123455");
        type(activity, R.id.et_new1, "654321");
        type(activity, R.id.et_new2, "654321");
        click(activity, R.id.ok);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_old, "123456");
        type(activity, R.id.et_new2, "654320");
        click(activity, R.id.ok);
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCustomersOldPasswordIsCheckedAndAFailedSendIsTold() {
        Backend.logIn("13800000001", "123456");
        // Going offline before the screen is built means only the second click, with the right old
        // password, reaches the network and fails; the first is refused because et_old is empty.
        Backend.offline();
        ChangrpasswordActivity activity = Robolectric.buildActivity(ChangrpasswordActivity.class).setup().get();
        type(activity, R.id.et_new1, "654321");
        type(activity, R.id.et_new2, "654321");
        click(activity, R.id.ok);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_old, "123456");
        click(activity, R.id.ok);
        Backend.awaitFailure();
        assertFalse(activity.isFinishing());
    }
}
