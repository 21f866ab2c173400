/*
 * Opens AboutActivity and holds until its ImageView gets a drawable from the server reply. Each of
 * the two phone views shows a confirm dialog first, and only its positive button starts an
 * ACTION_DIAL intent whose tel: URI is built from the matching TextView's text.
 */
package com.beltetix.island.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** AboutActivity: the picture from the server, and the two numbers dialled after their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void showsThePictureAndDialsBothNumbers() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ImageView iv = (ImageView) about.findViewById(R.id.iv);
        // The picture arrives with a reply, so the image is read only once a drawable is set.
        Backend.await(() -> iv.getDrawable() != null);

        // Each pair is the clickable view that starts the call and the TextView that holds the
        // number expected in the dial URI.
        int[][] tels = {{R.id.tel1, R.id.tv1}, {R.id.tel2, R.id.tv2}};
        for (int[] tel : tels) {
            about.findViewById(tel[0]).performClick();
            // Idling the main looper lets the click's dialog be shown before it is fetched.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Nothing is started before the dialog is confirmed.
            assertNull(shadowOf(about).getNextStartedActivity());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent dial = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // Worked example: if tv1 showed 123, the intent data would be tel:123.
            assertEquals("tel:" + ((TextView) about.findViewById(tel[1])).getText(), dial.getData().toString());
        }
    }
}
