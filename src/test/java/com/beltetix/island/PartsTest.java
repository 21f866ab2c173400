/*
 * Exercises CoreHttpClient's get, post, request-code get and file upload against the backend
 * started before each test, plus the push receiver's toast, the welcome layout and MainActivity's
 * start. The HTTP tests give CoreHttpClient listeners that append what they hear to one shared
 * list. They then wait with Backend.await until the list reaches the expected size, because
 * replies arrive asynchronously. Static state a test changes is put back in a finally block.
 */
package com.beltetix.island;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.beltetix.island.activity.MainActivity;
import com.beltetix.island.activity.WelcomeActivity;
import com.beltetix.island.http.CoreHttpClient;
import com.beltetix.island.http.HttpCallBackListener;
import com.beltetix.island.http.HttpResponseListener;
import com.beltetix.island.http.HttpUploadListener;
import com.beltetix.island.jpsh.MyReceiver;
import com.beltetix.island.utils.Constants;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parts that callers get: CoreHttpClient, the push receiver, the welcome screen, MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * Callbacks land here in arrival order: a JSON reply is stored as is, and any other outcome as
     * a short marker string, so tests can both count and inspect what arrived.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Builds a listener that stores onSuccess's JSON, or the marker "exception" or "failed" for
     * the two error callbacks, into heard.
     */
    private HttpCallBackListener listener() {
        return new HttpCallBackListener() {
            public void onSuccess(JSONObject json) {
                heard.add(json);
            }

            public void onException() {
                heard.add("exception");
            }

            public void onRequestFailed() {
                heard.add("failed");
            }
        };
    }

    @Test
    public void getAndPostReportTheJsonReply() throws Exception {
        CoreHttpClient.get(RuntimeEnvironment.getApplication(), "indexFace/getAboutUs", listener());
        Backend.await(() -> heard.size() == 1);
        // The about-us reply is expected to carry result "000"; the wrong-password login below
        // must carry anything else, which shows post reaches the server and passes its reply
        // through.
        assertEquals("000", ((JSONObject) heard.get(0)).getString("result"));

        RequestParams params = new RequestParams();
        params.put("phone", "13800000001");
        params.put("pass", "wrong-pass");
        CoreHttpClient.post("face/login", params, listener());
        Backend.await(() -> heard.size() == 2);
        assertFalse("000".equals(((JSONObject) heard.get(1)).getString("result")));
    }

    @Test
    public void getWithRequestCodeReportsTransportFailure() {
        // BASE_URL is a static read by every request, so the old value is kept and restored in
        // finally; port 1 on the loopback address makes the connection itself fail.
        String base = Constants.BASE_URL;
        Constants.BASE_URL = "http://127.0.0.1:1/";
        try {
            // The request-code get reports to the static CoreHttpClient.listen rather than to a
            // listener argument; only httpRequestFailed records anything, so the wait ends on the
            // transport failure.
            CoreHttpClient.listen = new HttpResponseListener() {
                public void requestSuccess() {
                }

                public void registerSuccess() {
                }

                public void requestFailed() {
                }

                public void requestException() {
                }

                public void httpRequestFailed() {
                    heard.add("failed");
                }
            };
            CoreHttpClient.get(RuntimeEnvironment.getApplication(), 1, "indexFace/getAboutUs");
            Backend.await(() -> heard.contains("failed"));
        } finally {
            Constants.BASE_URL = base;
        }
    }

    @Test
    public void uploadSendsTheFilesThatExist() throws Exception {
        File file = File.createTempFile("upload", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // One real three-byte file and one path that does not exist are passed; the test expects a
        // start callback and then one success whose JSON passes checkJson, so the missing path
        // does not fail the upload.
        CoreHttpClient.upLoadFile(new String[]{file.getPath(), file.getPath() + ".missing"}, new HttpUploadListener() {
            public void onSuccess(JSONObject json) {
                heard.add(json);
            }

            public void onFailure() {
                heard.add("failure");
            }

            public void onStart() {
                heard.add("start");
            }
        });
        Backend.await(() -> heard.size() == 2);
        assertEquals("start", heard.get(0));
        assertTrue(CoreHttpClient.checkJson((JSONObject) heard.get(1)));
    }

    @Test
    public void mainAsksItsPermissionsAndShowsTheClipboardsMarkedText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // For the clip "看看￥好物￥吧" the toast shown on start is expected to be "好物", the text between
        // the two ￥ signs.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "看看￥好物￥吧"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("好物", ShadowToast.getTextOfLatestToast());
        // The last permission request MainActivity makes is expected to carry request code 123.
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);

        // a clip that is no text starts it too
        clipboard.setPrimaryClip(ClipData.newRawUri(null, android.net.Uri.parse("content://media/external/images/1")));
        // A URI clip has no text to scan, so the only check is that the activity comes up without
        // finishing.
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
    }

    @Test
    public void welcomeShowsItsLayout() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void pushMessageShowsToastAndOtherActionsAreIgnored() {
        Intent other = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        other.putExtra("cn.jpush.android.TITLE", "t");
        // The notification action is passed straight to onReceive and must leave no toast; this
        // relies on Robolectric clearing toasts between tests.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), other);
        assertNull(ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.TITLE", "t");
        intent.putExtra("cn.jpush.android.MESSAGE", "m");
        // The message action goes through sendBroadcast, so the main looper is idled to deliver
        // it; the toast joins "message title", the title "t", "content:" and the message "m".
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("message titletcontent:m", ShadowToast.getTextOfLatestToast());
    }
}
