package com.beltetix.island;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.beltetix.island.bean.LoginBean2;
import com.beltetix.island.context.Url;
import com.beltetix.island.utils.SPHelper;
import com.google.gson.Gson;

import com.beltetix.backend.BackendServer;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: started once, on the port of this machine that the build
 * reserved and named in the app's server-address setting, its state laid anew for each test.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /**
     * Starts the stand-in if need be and lays its state anew before the app's first request of a
     * test, also where another sandbox started it. What an earlier test left behind reaches this
     * one neither through the bus nor through a reply: its requests are let finish, their replies
     * dropped, and the bus is laid anew.
     */
    public static synchronized BackendServer start() {
        try {
            Dispatcher requests = requests();
            while (requests.runningCallsCount() > 0) {
                Thread.sleep(20);
            }
            ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        if (server == null || !listening()) {
            server = BackendServer.start(URI.create(System.getProperty("island.server")).getPort());
        }
        server.reset();
        return server;
    }

    /**
     * Stops the stand-in, so that the app's requests fail as they do with no network, until the
     * next start().
     */
    public static synchronized void offline() {
        server.stop();
        server = null;
    }

    /**
     * Runs the main looper until the app's requests have failed (see offline()), and checks that
     * the user was told so and that no loading dialog stays up.
     */
    public static void awaitFailure() {
        await(() -> "服务器连接失败".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a loading dialog stays up", dialog == null || !dialog.isShowing());
    }

    /** Whether the stand-in answers on its port (another sandbox may have stopped it). */
    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", server.port())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Logs the account in with the stand-in and saves the login as LoginActivity saves it, so
     * that the screens a test opens next find it.
     */
    public static void logIn(String phone, String pass) {
        String reply = post("face/login", "phone", phone, "pass", pass, "registrationID", "", "clientType", "1");
        LoginBean2 login = new Gson().fromJson(reply, LoginBean2.class);
        Context context = RuntimeEnvironment.getApplication();
        new SPHelper(context, "userinfo").putValues(new SPHelper.ContentValue("id", login.getData().getId()),
                new SPHelper.ContentValue("logininfo", reply));
        new SPHelper(context, "login").putValues(new SPHelper.ContentValue("islogin", true));
        new SPHelper(context, "ChoosePc").putValues(new SPHelper.ContentValue("isQisOrKehu", "2".equals(login.getType())));
    }

    /** Posts a form (name, value, ...) to the stand-in outside the screens and returns its reply. */
    public static String post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(Url.URL + path).post(form.build()).build())
                    .execute().body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view, then runs the main looper so that ButterKnife takes the next tap too. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The app's requests, as the okhttputils stand-in makes them. */
    private static Dispatcher requests() throws ReflectiveOperationException {
        Field field = OkHttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        return ((OkHttpClient) field.get(null)).dispatcher();
    }

    /**
     * Runs the main looper until the condition holds and the app has no request in flight, for
     * at most ten seconds.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            Dispatcher requests = requests();
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (requests.runningCallsCount() == 0 && condition.call()) {
                    break;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
