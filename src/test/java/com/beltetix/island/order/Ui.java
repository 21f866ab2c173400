package com.beltetix.island.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetix.island.context.Url;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Taps and reads the screens' views; asks the stand-in directly for what a screen doesn't show. */
final class Ui {
    private Ui() {
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Taps the view, then runs the main looper so that ButterKnife takes the next tap too. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The view of the list's row at this position, as its adapter draws it. */
    static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    /** The next screen the activity started, passing over the permission requests; or null. */
    static Intent started(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Confirms the dialog last shown. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form to the stand-in (name, value, ...) and returns its answer. */
    static JSONObject post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try {
            return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(Url.URL + path).post(form.build()).build())
                    .execute().body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The order's status as the stand-in keeps it. */
    static String status(String orderId) {
        try {
            return post("shopping/orderDetail", "orderId", orderId).getJSONObject("orderData").getString("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
