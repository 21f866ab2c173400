package com.beltetix.island.courier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.PeisongDetailActivity;
import com.beltetix.island.activity.SecondaryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The courier's screens: logs the seed courier in, opens the tab screen, taps rows, pulls lists. */
final class Courier {
    private Courier() {
    }

    /** Logs the courier in, on duty or not, and opens the tab screen on its home list. */
    static SecondaryActivity open(boolean onDuty) {
        Backend.logIn("13900000002", "123456");
        RuntimeEnvironment.getApplication().getSharedPreferences("State", Context.MODE_PRIVATE).edit().putInt("state", onDuty ? 1 : 0).commit();
        SecondaryActivity activity = Robolectric.buildActivity(SecondaryActivity.class).setup().get();
        if (onDuty) {
            awaitRows(activity, 3);
        }
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.lv);
    }

    /** Runs the looper until the home list shows the given number of rows. */
    static void awaitRows(Activity activity, int rows) {
        Backend.await(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == rows);
    }

    /** Measures and lays out the view on a 480 x 1600 screen, so that lists make their rows. */
    static <T extends View> T lay(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
        return view;
    }

    /** Lays the home list out and returns the view with the given id in row i. */
    static View inRow(Activity activity, int i, int id) {
        return lay(list(activity)).getLayoutManager().findViewByPosition(i).findViewById(id);
    }

    static String rowText(Activity activity, int i, int id) {
        return ((TextView) inRow(activity, i, id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Pulls the SpringView down (refresh) or up (load more) by hand. */
    static void pull(View springView, boolean down) {
        lay(springView);
        float from = down ? 100 : 600;
        float to = down ? 600 : 100;
        long t = SystemClock.uptimeMillis();
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, to, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** Runs the looper until the given text was toasted last. */
    static void awaitToast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the button in row i of the home list and opens the order detail it starts. */
    static PeisongDetailActivity detail(Activity activity, int i, int id) {
        Backend.click(inRow(activity, i, id));
        return Robolectric.buildActivity(PeisongDetailActivity.class, next(activity)).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

}
