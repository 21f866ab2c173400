package com.beltetix.island.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

    /** The number the activity last opened the dial screen with, passing over other requests; or null. */
    static String dialed(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !Intent.ACTION_DIAL.equals(next.getAction()));
        return next == null ? null : next.getData().toString();
    }

    /** Scrolls a SpringView's list to its end and drags it further up, which asks for the next page. */
    static void pullUp(ViewGroup springView) {
        ListView lv = (ListView) springView.getChildAt(0);
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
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
