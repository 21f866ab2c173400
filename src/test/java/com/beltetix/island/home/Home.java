/*
 * Helpers for tests of the customer tab bar in MainActivity. They build and set up activities from
 * an intent, report the tag of the shown tab fragment after idling the main looper, reach views
 * inside a tab by its tag, return the next started screen while skipping intents without a
 * component, find a list's child by its text, and drag a finger over a view.
 */
package com.beltetix.island.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetix.island.R;
import com.beltetix.island.activity.MainActivity;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Opens the customer tab bar and taps and reads its screens. */
final class Home {
    private Home() {
    }

    static MainActivity open(Intent intent) {
        return open(MainActivity.class, intent);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume so its views exist when
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The tag of the one tab fragment shown. */
    static String shown(MainActivity main) {
        // Idling the main looper first lets pending fragment transactions and posted work finish
        // before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        String tag = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.ll_container && !fragment.isHidden()) {
                // Only fragments in the tab container count; if several are shown their tags are
                // joined with commas, as "a,b", and null means none is shown.
                tag = tag == null ? fragment.getTag() : tag + "," + fragment.getTag();
            }
        }
        return tag;
    }

    static View view(MainActivity main, String tag, int id) {
        // The tagged fragment must exist and have a view, or the lookup fails.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /** The next screen the activity started (past MainActivity's permission request). */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents without a component, such as the one for MainActivity's permission request, are
        // skipped; null comes back when no screen was started.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** The laid-out child of the list that shows the text. */
    static View child(ViewGroup list, String text) {
        // Only direct TextView children are checked, and the list must be laid out for them to
        // exist.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Drags a finger over the view by dy (down: positive). */
    static void drag(View view, int dy) {
        // The finger goes down at (10, 400), moves to 400 + dy after 50 ms and lifts there after
        // 100 ms; dy = -300 ends at y 100, a drag upward.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }
}
