package com.beltetix.island;

import android.app.Activity;

import com.beltetix.island.activity.IconActivity;
import com.beltetix.island.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the customer's screens, or the courier's once that role is saved. */
@RunWith(RobolectricTestRunner.class)
public class IconActivityTest {

    /** Launches IconActivity and answers the short class name of the screen it opens. */
    public static String opened() {
        Activity icon = Robolectric.buildActivity(IconActivity.class).setup().get();
        Backend.await(() -> shadowOf(icon).peekNextStartedActivity() != null);
        return shadowOf(icon).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void opensTheScreenOfTheSavedRole() {
        assertEquals(".activity.MainActivity", opened());
        new SPHelper(RuntimeEnvironment.getApplication(), "ChoosePc")
                .putValues(new SPHelper.ContentValue("isQisOrKehu", true));
        assertEquals(".activity.SecondaryActivity", opened());
    }
}
