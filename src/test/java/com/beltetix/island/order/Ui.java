package com.beltetix.island.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetix.island.Backend;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;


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
        try {
            return new JSONObject(Backend.post(path, params));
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
