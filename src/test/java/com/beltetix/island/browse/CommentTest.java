/*
 * Drives CommentActivity under Robolectric for goods "1", with Backend.start run before each test.
 * The first test reads two comments, newest first, and pulls up for a second page that is empty
 * and ends in a toast. The second test inserts nine more comments so that a full first page of ten
 * leaves one comment for page 2. It then pulls again with the backend offline and checks that the
 * failed page is reported.
 */
package com.beltetix.island.browse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.CommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.browse.Screen.row;
import static com.beltetix.island.browse.Screen.text;
import static org.junit.Assert.assertEquals;

/** The comments of one goods item (CommentActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Before
    public void setUp() {
        // Runs before every test, so each test opens the screen against a backend started anew.
        Backend.start();
    }

    /** The comments of goods 1. */
    private static CommentActivity open() {
        Bundle bundle = new Bundle();
        // The activity reads the goods id from a Bundle stored under the "bundle" extra, not from
        // a top-level extra, so both the key "goodsid" and the key "bundle" must match what the
        // activity looks up.
        bundle.putString("goodsid", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("bundle", bundle);
        // setup() drives the activity through create, start and resume in one call, which is what
        // makes the screen start loading.
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCommentsNewestFirstPageByPage() {
        CommentActivity screen = open();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv);
        // The list is filled asynchronously, so the adapter is awaited first; reading getItemCount
        // on a null adapter would throw.
        Backend.await(() -> list.getAdapter() != null);
        // Two comments exist for goods 1 before anything is inserted, and row 0 holds the newer
        // one.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("小明", text(first, R.id.tv_name));
        assertEquals("送货很快。", text(first, R.id.tv_comment));
        assertEquals("小红", text(row(list, 1), R.id.tv_name));

        // both fit on page 1; page 2 is empty
        Screen.pullUp((ViewGroup) screen.findViewById(R.id.sv));
        // An empty next page changes no rows and only shows a toast, so the toast text is the only
        // thing to wait for.
        Backend.await(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theNextPageIsAddedBelowAndAFailedOneSaysSo() {
        // Builds a JSON array of nine comments for goods 1; for i = 1 no comma is added, and from
        // i = 2 on each object is preceded by a comma, giving "[{...},{...},...]".
        StringBuilder nine = new StringBuilder("[");
        for (int i = 1; i <= 9; i++) {
            nine.append(i > 1 ? "," : "").append("{\"goodsid\":\"1\",\"comment\":\"第").append(i).append("条\"}");
        }
        // Inserted as user "1" before the screen opens, so the first load already sees all eleven
        // comments.
        Backend.post("indexFace/insertGoodsComment", "userid", "1", "bodyData", nine.append("]").toString());
        CommentActivity screen = open();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv);
        Backend.await(() -> list.getAdapter() != null);
        // The existing 2 plus the 9 inserted make 11 comments; only 10 show, so page 1 holds ten
        // and one is left for page 2.
        assertEquals(10, list.getAdapter().getItemCount());
        ViewGroup springView = (ViewGroup) screen.findViewById(R.id.sv);
        Screen.pullUp(springView);
        // This waits for any change in the count rather than for 11, so a wrong count fails the
        // assertion below instead of timing out.
        Backend.await(() -> list.getAdapter().getItemCount() != 10);
        assertEquals(11, list.getAdapter().getItemCount());

        // With the backend offline, the request for page 3 fails, and awaitFailure expects that
        // failure to be reported on the screen.
        Backend.offline();
        Screen.pullUp(springView);
        Backend.awaitFailure();
    }
}
