/*
 * Exercises the mine tab of MainActivity both logged out and logged in. openMine builds the
 * activity, discards its first started intent and switches to the tab; click and opened then drive
 * a row and report which screen it launched, each read consuming one started intent. Logged out,
 * seven rows only toast and start nothing, while the mall, coupon and about rows still open their
 * screens. Logged in, the test checks the profile fields, renders the charts and checks each row's
 * target; a last test destroys the screen while the profile reply may still be pending.
 */
package com.beltetix.island.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab in MainActivity: the login prompt, the profile and stats, and where each row leads. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Set by openMine; text, opened and click all read this field, so openMine must run before
     * them.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void openMine() {
        // setup() drives create, start and resume, so the tab bar exists before it is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // MainActivity's own permission request
        click(R.id.tv_my);
    }

    /** Clicks a view and lets ButterKnife's click debouncing reset. */
    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling the main looper also runs any posted work, such as the tab switch, before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String opened() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, so a test can assert that a row opened nothing.
        // Otherwise the activity package is cut from the class name, e.g.
        // com.beltetix.island.activity.AboutActivity becomes AboutActivity.
        return next == null ? null : next.getComponent().getClassName().replace("com.beltetix.island.activity.", "");
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndRowsAskForALogin() {
        openMine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl).getVisibility());
        for (int id : new int[]{R.id.rl_order, R.id.fukuan, R.id.shouhuo, R.id.pingjia, R.id.shouhou, R.id.rl_address, R.id.rl_collection}) {
            click(id);
            // Each blocked row must toast and start nothing; opened() also consumes any intent, so
            // one row's launch cannot be credited to the next row.
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertNull(opened());
        }
        click(R.id.rl_integral_mall);
        assertEquals("IntergralMallActivity", opened());
        click(R.id.rl_coupon);
        assertEquals("CouponActivity", opened());
        click(R.id.rl_about);
        assertEquals("AboutActivity", opened());

        click(R.id.tv_onclik_register);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("com.beltetix.island.activity.LoginActivity", login.getComponent().getClassName());
        // The login screen gets type 0 inside a bundle extra, and the mine screen finishes itself.
        assertEquals(0, login.getBundleExtra("bundle").getInt("type"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInShowsTheProfileAndStatsAndRowsOpenTheirScreens() {
        Backend.logIn("13800000001", "123456");
        openMine();
        // The profile arrives asynchronously, so a filled name field is the sign that the reply
        // has been applied.
        Backend.await(() -> text(R.id.tv_name).length() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.ll).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl).getVisibility());
        assertEquals("小明", text(R.id.tv_name));
        assertEquals("黄金会员", text(R.id.tv_vip));
        assertEquals("头衔黄金会员", text(R.id.tv_touxian));
        // The points are shown as a double's text, hence 135.0 rather than 135.
        assertEquals("135.0", text(R.id.tv_vip_jifen));
        assertTrue(text(R.id.tv_jibie).startsWith("级别"));
        // Only the format of the average pay is checked: digits, a dot and two decimals, e.g.
        // 12.50.
        assertTrue(text(R.id.tv_averagepay).matches("\\d+\\.\\d\\d"));
        // the radar chart and the progress rings draw
        View mine = main.findViewById(R.id.rl);
        // Measuring at an exact width of 1080 px with unbounded height, then laying out and
        // drawing into a bitmap, runs the custom views' drawing code; this part passes as long as
        // nothing throws.
        mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mine.layout(0, 0, 1080, mine.getMeasuredHeight());
        mine.draw(new Canvas(Bitmap.createBitmap(1080, mine.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));

        int[] ids = {R.id.rl_order, R.id.fukuan, R.id.shouhuo, R.id.pingjia, R.id.shouhou};
        // types[i] is the tab that each order row requests, -1 for all and 1 to 4 for the status
        // tabs; it is read with a default of 0, so a missing extra fails the check.
        int[] types = {-1, 1, 2, 3, 4};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent order = shadowOf(main).getNextStartedActivity();
            assertEquals("com.beltetix.island.activity.AllOrderActivity", order.getComponent().getClassName());
            assertEquals(types[i], order.getIntExtra("type", 0));
        }
        click(R.id.rl_address);
        assertEquals("AddressActivity", opened());
        click(R.id.rl_collection);
        assertEquals("CollectionActivity", opened());
        click(R.id.head);
        assertEquals("PersonActivity", opened());
    }

    @Test
    public void aProfileReplyAfterTheScreenIsGoneIsDropped() {
        Backend.logIn("13800000001", "123456");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> true);
        // The tab is clicked directly here and the pending fragment transaction forced, so
        // MineFragment is attached before teardown.
        screen.get().findViewById(R.id.tv_my).performClick();
        screen.get().getSupportFragmentManager().executePendingTransactions();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("MineFragment"));
        // The activity is torn down first and the wait comes after, so any reply lands on a
        // destroyed screen; the test asserts nothing and passes if that reply is handled without
        // throwing.
        screen.pause().stop().destroy();
        Backend.await(() -> true);
    }
}
