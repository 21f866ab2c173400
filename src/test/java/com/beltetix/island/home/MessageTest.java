/*
 * Covers MessageActivity, reached from the home tab's message view, whose list holds three
 * messages with the newest first. drag pulls the spv view and holds until the list gets a new
 * adapter object, which is how a page reply is recognised. The tests check a refresh, a load-more
 * that brings nothing new, the two header rows' actions, and a failed first load.
 */
package com.beltetix.island.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.CouponActivity;
import com.beltetix.island.activity.MainActivity;
import com.beltetix.island.activity.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The messages, opened from the home tab, with pull to refresh and load more. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Asks the adapter for a fresh row with no convertView, so any position can be read whether or
     * not it is on screen.
     */
    private static String title(ListView lv, int position) {
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Drags the list and waits for the page it asked for. */
    private static void drag(MessageActivity messages, ListView lv, int dy) {
        // The wait compares adapter identity, so it holds until the reply to the drag replaces the
        // adapter, even when the new one has the same count.
        ListAdapter before = lv.getAdapter();
        Home.drag(messages.findViewById(R.id.spv), dy);
        Backend.await(() -> lv.getAdapter() != before);
    }

    @Test
    public void listsTheMessagesNewestFirstAndRefreshes() {
        MainActivity main = HomeTest.openHome();
        Backend.click(Home.view(main, "HomeFragment", R.id.message));
        MessageActivity messages = Home.open(MessageActivity.class, Home.next(main));
        ListView lv = (ListView) messages.findViewById(R.id.lv);
        Backend.await(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("配送时间调整", title(lv, 0));
        // A downward drag of 300 refreshes; the reply brings the same three messages.
        drag(messages, lv, 300);
        assertEquals(3, lv.getAdapter().getCount());

        Backend.click(messages.findViewById(R.id.rl_mai));
        // The rl_mai row answers with a toast, while rl_juan starts CouponActivity.
        assertEquals("积分满减活动", ShadowToast.getTextOfLatestToast());
        Backend.click(messages.findViewById(R.id.rl_juan));
        assertEquals(CouponActivity.class.getName(), Home.next(messages).getComponent().getClassName());
    }

    @Test
    public void anEmptyNextPageKeepsTheList() {
        MessageActivity messages = Home.open(MessageActivity.class, new Intent());
        ListView lv = (ListView) messages.findViewById(R.id.lv);
        Backend.await(() -> lv.getAdapter() != null);
        // Scrolls to the end first so that the upward drag of -300 asks for the next page instead
        // of a refresh.
        lv.scrollListBy(1000);
        drag(messages, lv, -300);
        // The next page is empty, so the three rows stay and the last one is unchanged.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("新用户大礼包", title(lv, 2));
    }

    @Test
    public void aFailedLoadSaysSo() {
        // Offline before opening, so the very first load is the one that fails.
        Backend.offline();
        Home.open(MessageActivity.class, new Intent());
        Backend.awaitFailure();
    }
}
