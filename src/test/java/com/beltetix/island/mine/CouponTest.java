/*
 * Drives CouponActivity under Robolectric after the seeded customer logs in. It checks that the
 * list has ten rows and that only the selected row offers its use button. Selecting a row moves
 * that button to the row, and tapping the button marks the coupon as used.
 */
package com.beltetix.island.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.CouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** CouponActivity: its fixed list, where the selected row offers its use button. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        Backend.start();
        // Logs in with the seeded customer's credentials so the activity opens for a logged-in
        // user.
        Backend.logIn("13800000001", "123456");
    }

    @Test
    public void showsTheListAndUsesTheSelectedCoupon() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ListView lv = (ListView) coupons.findViewById(R.id.lv);
        assertEquals(10, lv.getAdapter().getCount());
        // Row 0 starts out selected, so its use button (liji) is visible before any click.
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.liji).getVisibility());

        // Selecting position 3 takes the selection away from row 0, which is why row 0's button
        // then reads GONE; no view is passed because only the position and id are given.
        lv.performItemClick(null, 3, 3);
        assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.liji).getVisibility());
        // getView with no convertView builds a fresh row from the adapter's current state; the
        // click and every later check act on this same detached view, not on a list child.
        View row = lv.getAdapter().getView(3, null, lv);
        row.findViewById(R.id.liji).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.liji).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.time).getVisibility());
        // Robolectric's shadow records which resource a drawable was created from, so the used
        // state is read as the coupon_over id.
        assertEquals(R.mipmap.coupon_over, shadowOf(((ImageView) row.findViewById(R.id.coupon)).getDrawable()).getCreatedFromResId());
    }
}
