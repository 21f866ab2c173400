/*
 * Tests SearchActivity. The user types a query and taps search, and the test waits for the result
 * list's adapter. A query with results shows rows that open GoodsdetailActivity as type 4. After
 * the screen is paused and resumed, the query appears in a history row that can refill the search
 * box. Clearing the history through a confirm dialog restarts the screen without it. Other tests
 * check that a recycled row clears its flag and that a query with no result shows an empty list
 * and a toast.
 */
package com.beltetix.island.browse;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.SearchActivity;
import com.beltetix.island.adapter.DataArrayDeatilAdapter;
import com.beltetix.island.newbean.GoodsSearch;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.browse.Screen.row;
import static com.beltetix.island.browse.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods by name (SearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private ActivityController<SearchActivity> controller;
    private SearchActivity screen;
    private RecyclerView rc;

    @Before
    public void setUp() {
        Backend.start();
        // The controller is kept so that tests can drive pause and resume on the same screen.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        screen = controller.get();
        rc = (RecyclerView) screen.findViewById(R.id.rc);
    }

    /**
     * Sets the query, taps search and waits until the list has an adapter; a search with no result
     * also sets one.
     */
    private void search(String name) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(name);
        click(screen, R.id.tv_search);
        Backend.await(() -> rc.getAdapter() != null);
    }

    @Test
    public void findsGoodsKeepsTheQueryAndOpensTheDetail() {
        // A fresh screen with no search yet hides the history row.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_1).getVisibility());
        search("薯片");
        assertEquals(1, rc.getAdapter().getItemCount());
        View first = row(rc, 0);
        assertEquals("乐事薯片", text(first, R.id.tv_goodsname));
        assertEquals("￥8.50", text(first, R.id.tv_price));

        click(first.findViewById(R.id.rl));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.beltetix.island.activity.GoodsdetailActivity", detail.getComponent().getClassName());
        // Search opens the detail as type 4 and passes its list under "arrayDtailBean"; entry 0 is
        // goods "1".
        assertEquals(4, detail.getBundleExtra("bundle").getInt("type"));
        assertEquals("1", ((GoodsSearch) detail.getSerializableExtra("arrayDtailBean")).getData().get(0).getId());

        // back from the detail, the query shows in the history and a tap puts it in the box again
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_1).getVisibility());
        assertEquals("薯片", text(screen, R.id.tv1));
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        click(screen, R.id.tv1);
        assertEquals("薯片", text(screen, R.id.et_search));

        // clearing the history opens the screen anew, without it
        click(screen, R.id.delete_history);
        // Confirms the dialog's positive button, which clears the history.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The screen starts a new copy of itself and finishes; a screen built from that intent
        // shows no history row.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        SearchActivity fresh = Robolectric.buildActivity(SearchActivity.class, again).setup().get();
        assertEquals(View.GONE, fresh.findViewById(R.id.ll_1).getVisibility());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnFlag() {
        // The adapter is set directly with two rows: row 0 has ispurchase 1, and row 1 has both
        // flags 0.
        rc.setAdapter(new DataArrayDeatilAdapter(screen, new Gson().fromJson(
                "{\"data\":[{\"ispurchase\":1},{\"ismoneyoff\":0,\"ispurchase\":0}]}", GoodsSearch.class)));
        // Rebinding row 0's holder to row 1 must leave no flag image, because row 1 has none.
        assertNull(((ImageView) Screen.rebound(rc, 0, 1).findViewById(R.id.iv_type)).getDrawable());
    }

    @Test
    public void aSearchWithNoResultSaysSo() {
        search("榴莲");
        // A query with no result still sets an adapter, with zero items, and shows a toast.
        assertEquals(0, rc.getAdapter().getItemCount());
        assertEquals("没有相关商品", ShadowToast.getTextOfLatestToast());
    }
}
