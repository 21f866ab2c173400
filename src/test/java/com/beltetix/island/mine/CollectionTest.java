/*
 * Covers the logged-in user's favourites grid in CollectionActivity: adding an item to the cart
 * posts EventBus code 3, and an item click opens GoodsdetailActivity with type 6 and the goods id.
 * Manage mode (guanli) shows a delete button and per-row toggles; all_click selects all or none,
 * and delete sends only the selected items, which is checked by reopening the screen. Rows are
 * read from fresh adapter views, and click idles the main looper after each press. A last test
 * checks that CollectionAdapter2 clears a recycled row's tag image.
 */
package com.beltetix.island.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.CollectionActivity;
import com.beltetix.island.adapter.CollectionAdapter2;
import com.beltetix.island.bean.UserCollectionBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites (CollectionActivity). */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    /**
     * Replaced by each open(), so after a reopen gv and toggle read the new screen.
     */
    private CollectionActivity screen;
    private Bus bus;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "123456");
        bus = Bus.listen();
    }

    @After
    public void tearDown() {
        bus.stop();
    }

    private void open() {
        screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Backend.await(() -> gv().getAdapter() != null);
    }

    private GridView gv() {
        return (GridView) screen.findViewById(R.id.gv);
    }

    /** The toggle image of the first row as the adapter shows it now. */
    private ImageView toggle() {
        // A new view each call, so the image shows the adapter's current selection, not one
        // captured earlier.
        return (ImageView) gv().getAdapter().getView(0, null, gv()).findViewById(R.id.click);
    }

    /**
     * Idles the main looper after the click so posted work has run before the asserts.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsAddsToTheCartAndOpensTheDetail() {
        open();
        assertEquals(1, gv().getAdapter().getCount());
        gv().getAdapter().getView(0, null, gv()).findViewById(R.id.iv_shop).performClick();
        // The cart add is confirmed by EventBus message code 3 and then by some toast being shown.
        Backend.await(() -> bus.has(3));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        gv().performItemClick(null, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.beltetix.island.activity.GoodsdetailActivity", detail.getComponent().getClassName());
        // The detail screen gets the goods id as a string in the bundle with type 6.
        assertEquals(6, detail.getBundleExtra("bundle").getInt("type"));
        assertEquals("1", detail.getBundleExtra("bundle").getString("goodsId"));
    }

    @Test
    public void managesSelectsAndDeletesTheSelected() {
        open();
        click(R.id.guanli);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, toggle().getVisibility());
        toggle().performClick();
        // The row toggle flips to the clicked image, read back from the resource the drawable was
        // made from.
        assertEquals(R.mipmap.clicked, shadowOf(toggle().getDrawable()).getCreatedFromResId());
        // select all, then none
        click(R.id.all_click);
        click(R.id.all_click);
        assertEquals(R.mipmap.unclick, shadowOf(toggle().getDrawable()).getCreatedFromResId());

        // nothing selected: the delete sends nothing
        click(R.id.tv_delete);
        open();
        assertEquals(1, gv().getAdapter().getCount());

        // Selecting all and deleting empties the grid, and reopening shows 0, so the delete
        // reached the server and not just the adapter.
        click(R.id.all_click);
        click(R.id.tv_delete);
        Backend.await(() -> gv().getAdapter().getCount() == 0);
        open();
        assertEquals(0, gv().getAdapter().getCount());
    }

    @Test
    public void aFailedListSaysSoAndLeavesNothingToManage() {
        Backend.offline();
        screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Backend.awaitFailure();
        // After a failed load, guanli does not show the delete button, so there is nothing to
        // manage.
        click(R.id.guanli);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void aRecycledRowDropsTheTagOfTheItemBefore() {
        // Built from JSON with two items: the first has ispurchase 1 and the second has no fields.
        // The first row gets an iv_type image; reusing that row for the second item must clear it
        // rather than keep the first item's image.
        CollectionAdapter2 adapter = new CollectionAdapter2(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"data\":[{\"ispurchase\":1},{}]}", UserCollectionBean.class), 1);
        View row = adapter.getView(0, null, null);
        ImageView tag = row.findViewById(R.id.iv_type);
        assertNotNull(tag.getDrawable());
        adapter.getView(1, row, null);
        assertNull(tag.getDrawable());
    }
}
