/*
 * Drives FlashsaleActivity for address "1" with a logged-in user and a Screen subscriber that
 * records the values of posted EventBus messages. The test checks the day-labelled title and a
 * countdown under one day, and the three goods on sale. It then adds row 0 to the cart, which
 * posts value 3 and shows a toast. An empty page 2 keeps the rows, a failed page is reported, and
 * the cart icon opens MainActivity at index 2 and finishes the screen. tearDown unregisters the
 * subscriber and destroys the activity so that neither is left behind for the next test.
 */
package com.beltetix.island.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.FlashsaleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.browse.Screen.row;
import static com.beltetix.island.browse.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flash sale of an area (FlashsaleActivity). */
@RunWith(RobolectricTestRunner.class)
public class FlashsaleTest {
    private Screen bus;
    /**
     * Kept in a field so that tearDown can destroy the activity after the test has finished with
     * it.
     */
    private ActivityController<FlashsaleActivity> controller;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "123456");
        // Registered before the screen opens, so every message the screen posts during the test is
        // captured.
        bus = Screen.listen();
    }

    @After
    public void tearDown() {
        bus.stop();
        controller.destroy();
    }

    @Test
    public void countsDownListsTheSaleAndAddsToTheCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashsaleActivity.class).putExtra("userAddressId", "1");
        controller = Robolectric.buildActivity(FlashsaleActivity.class, intent).setup();
        FlashsaleActivity screen = controller.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.lv);
        // Both the adapter and the seconds field are awaited, because the list and the countdown
        // fill in separately.
        Backend.await(() -> list.getAdapter() != null && !text(screen, R.id.s).isEmpty());
        assertTrue(text(screen, R.id.time).matches("周.专场"));
        // Converts the countdown to seconds; for example 1 h 2 m 3 s gives 3600 + 120 + 3 = 3723.
        // The result must lie strictly between 0 and 86400.
        int left = Integer.parseInt(text(screen, R.id.h)) * 3600 + Integer.parseInt(text(screen, R.id.m)) * 60
                + Integer.parseInt(text(screen, R.id.s));
        assertTrue(left > 0 && left < 24 * 3600);
        // the area's goods on sale: 1, 3 and 5
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("农夫山泉", text(row(list, 1), R.id.tv_goodsname));

        // Screen.row binds a fresh holder for row 0, so the click reaches the adapter's listener
        // without any layout pass.
        click(row(list, 0).findViewById(R.id.addshop));
        // The value 3 is what a successful add-to-cart posts on this screen.
        Backend.await(() -> bus.posted.contains(3));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // an empty page 2 keeps the three; a page that fails to come says so and ends the loading
        ViewGroup springView = (ViewGroup) screen.findViewById(R.id.sv);
        Screen.pullUp(springView);
        // On this screen an empty page shows a different toast text from the one on the comments
        // screen.
        Backend.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getItemCount());
        Backend.offline();
        Screen.pullUp(springView);
        Backend.awaitFailure();

        click(screen, R.id.iv_shop);
        // The cart is tab index 2 of MainActivity, and the flash sale screen finishes itself when
        // it leaves.
        Intent cart = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.beltetix.island.activity.MainActivity", cart.getComponent().getClassName());
        assertEquals(2, cart.getIntExtra("index", 0));
        assertTrue(screen.isFinishing());
    }
}
