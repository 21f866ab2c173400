/*
 * Opens the points mall grid, taps one item and follows the intent it starts into the detail
 * screen. It checks that both the grid and the detail list show ten entries, with no backend or
 * login set up.
 */
package com.beltetix.island.mine;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.beltetix.island.R;
import com.beltetix.island.activity.IntergralMallActivity;
import com.beltetix.island.activity.IntergralMallDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points mall and an item's detail, both filled by their adapters alone. */
@RunWith(RobolectricTestRunner.class)
public class IntergralMallTest {

    @Test
    public void listsTheItemsAndOpensADetail() {
        IntergralMallActivity mall = Robolectric.buildActivity(IntergralMallActivity.class).setup().get();
        GridView gv = (GridView) mall.findViewById(R.id.gv);
        assertEquals(10, gv.getAdapter().getCount());
        // Clicking position 4 must start the detail activity; getNextStartedActivity hands back
        // that intent so it can be replayed.
        gv.performItemClick(null, 4, 4);
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(IntergralMallDetailActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent goes to buildActivity, so the detail screen starts with whatever
        // extras the mall put on it.
        IntergralMallDetailActivity detail = Robolectric.buildActivity(IntergralMallDetailActivity.class, next).setup().get();
        assertEquals(10, ((ListView) detail.findViewById(R.id.lv)).getAdapter().getCount());
    }
}
