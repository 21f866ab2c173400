/*
 * Opens GoodsdetailActivity the way each caller does: with a bundle of type, Position 1 and
 * goodsId and, for types 0, 1, 3 and 4, a list deserialized into a caller-specific bean under a
 * caller-specific key. One test covers a logged-in user's detail: the cart total, adding,
 * collecting, sharing, opening the comments and going to the cart. Another opens the same goods
 * under every type, and one loads while offline. The last sends a logged-out user to LoginActivity
 * first, then adds to the cart and collects. A Screen subscriber records the values of posted
 * EventBus messages.
 */
package com.beltetix.island.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetix.island.Backend;
import com.beltetix.island.R;
import com.beltetix.island.activity.GoodsdetailActivity;
import com.beltetix.island.activity.LoginActivity;
import com.beltetix.island.bean.GoodsListBean;
import com.beltetix.island.bean.HotSnacksArrayDetailBean;
import com.beltetix.island.bean.SalesVolumeBean;
import com.beltetix.island.newbean.GoodsSearch;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import static com.beltetix.island.Backend.click;
import static com.beltetix.island.browse.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail (GoodsdetailActivity), as each caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsdetailTest {
    private Screen bus;

    @Before
    public void setUp() {
        Backend.start();
        // Registered here and unregistered in tearDown, so a failing test does not leave it on the
        // default bus.
        bus = Screen.listen();
    }

    @After
    public void tearDown() {
        bus.stop();
    }

    /** Opens the detail with bundle {type, Position 1, goodsId} and the caller's list under "key". */
    private GoodsdetailActivity open(int type, String goodsId, String key, Class<? extends Serializable> list) {
        // Position 1 points at the second entry of the list built below, which carries goodsId;
        // the first entry carries the unrelated id "9".
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("Position", 1);
        bundle.putString("goodsId", goodsId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsdetailActivity.class).putExtra("bundle", bundle);
        // When key is null no list is added, which is how a type 2 caller opens the screen with
        // only goodsId.
        if (key != null) {
            // The JSON is parsed into the given bean class, so each caller receives the list type
            // it really sends.
            intent.putExtra(key, new Gson().fromJson("{\"data\":[{\"id\":\"9\"},{\"id\":\"" + goodsId + "\"}]}", list));
        }
        GoodsdetailActivity screen = Robolectric.buildActivity(GoodsdetailActivity.class, intent).setup().get();
        // An empty goods name means the detail has not loaded yet; every test waits on this one
        // field.
        Backend.await(() -> !text(screen, R.id.tv_my_goodsName).isEmpty());
        return screen;
    }

    @Test
    public void showsTheGoodsAddsCollectsSharesAndGoesToTheCart() {
        Backend.logIn("13800000001", "123456");
        // Type 2 with goods 1 and no list; the user was logged in above.
        GoodsdetailActivity screen = open(2, "1", null, null);
        assertEquals("乐事薯片", text(screen, R.id.tv_my_goodsName));
        assertEquals("￥8.50", text(screen, R.id.tv_my_price));
        assertEquals("累计销售120笔", text(screen, R.id.tv_my_sale));
        assertEquals("9个月", text(screen, R.id.tv_date));
        // the newest of its two comments
        assertEquals("小明", text(screen, R.id.name));
        assertEquals("送货很快。", text(screen, R.id.tv_comment));
        // the cart holds 2 × 奥利奥饼干 at 7.90
        Backend.await(() -> text(screen, R.id.tv_all_price).equals("总价：￥15.80"));

        click(screen, R.id.tv_onclik_add_car);
        // Adding one goods 1 at 8.50 gives 15.80 + 8.50 = 22.70.
        Backend.await(() -> text(screen, R.id.tv_all_price).equals("总价：￥22.70"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The value 3 is what an add-to-cart posts, as on the list screens.
        assertTrue(bus.posted.contains(3));

        // already a favourite of this user: the star stays off
        TextView collect = (TextView) screen.findViewById(R.id.tv_onclik_collect);
        click(collect);
        Backend.await(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 of getCompoundDrawables is the top drawable; null means no star was set for a
        // goods that was already collected.
        assertNull(collect.getCompoundDrawables()[1]);

        click(screen, R.id.iv_click_share);
        // In this environment, sharing ends with a toast that begins with "失败".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败"));

        click(screen, R.id.tv_onclik_comment);
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.beltetix.island.activity.CommentActivity", comments.getComponent().getClassName());
        // The comments screen gets the id under the lowercase key "goodsid" inside "bundle", which
        // is the form CommentTest uses to open it.
        assertEquals("1", comments.getBundleExtra("bundle").getString("goodsid"));

        click(screen, R.id.tv_all_price);
        Intent cart = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.beltetix.island.activity.MainActivity", cart.getComponent().getClassName());
        assertEquals(2, cart.getIntExtra("index", 0));
        // The value 6 is posted when the detail sends the user to the cart.
        assertTrue(bus.posted.contains(6));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensTheGoodsOfEveryCaller() {
        // Each row is {type, extra key, bean class}; type 2 comes last and has no list.
        Object[][] callers = {{0, "goodsListBean", GoodsListBean.class}, {1, "salesVolumeBean", SalesVolumeBean.class},
                {3, "hotSnacksArrayDetailBean", HotSnacksArrayDetailBean.class}, {4, "arrayDtailBean", GoodsSearch.class},
                {2, null, null}};
        for (Object[] caller : callers) {
            // The cast is unchecked because the class comes out of an Object array.
            @SuppressWarnings("unchecked")
            GoodsdetailActivity screen = open((Integer) caller[0], "2", (String) caller[1], (Class<? extends Serializable>) caller[2]);
            // Every caller opens goods "2", and the type is put in the message so that a failure
            // names the caller.
            assertEquals("type " + caller[0], "奥利奥饼干", text(screen, R.id.tv_my_goodsName));
        }
    }

    @Test
    public void aFailedLoadSaysSo() {
        Backend.offline();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("goodsId", "1");
        // The backend is offline before the activity is built, so its first load fails. The bundle
        // here has no Position and no list is sent.
        Robolectric.buildActivity(GoodsdetailActivity.class, new Intent().putExtra("bundle", bundle)).setup();
        Backend.awaitFailure();
    }

    @Test
    public void loggedOutItAsksForTheLoginFirstThenAddsAndCollects() {
        // No user is logged in for this test, and goods 2 has no comments.
        GoodsdetailActivity screen = open(2, "2", null, null);
        // no comment yet
        assertEquals("暂无评价", text(screen, R.id.tv_pjtitle));
        // With no comments, the way into the comments screen is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_onclik_comment).getVisibility());

        click(screen, R.id.tv_onclik_add_car);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.beltetix.island.activity.LoginActivity", login.getComponent().getClassName());
        // The login screen is given type 1 in its bundle. The null toast shows that no add was
        // attempted before the user logged in.
        assertEquals(1, login.getBundleExtra("bundle").getInt("type"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The login screen is built from the intent the detail started, so it sees exactly the
        // bundle the detail passed.
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.phone)).setText("13800000003");
        ((EditText) loginScreen.findViewById(R.id.pwd)).setText("123456");
        click(loginScreen, R.id.login);
        // A successful login finishes the login screen, and that is awaited before the test
        // returns to the detail.
        Backend.await(loginScreen::isFinishing);

        // The same detail instance, not reopened, can now add to the cart.
        click(screen, R.id.tv_onclik_add_car);
        Backend.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        click(screen, R.id.tv_onclik_collect);
        Backend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // For a goods that was not yet collected, collecting sets the top star drawable.
        assertNotNull(((TextView) screen.findViewById(R.id.tv_onclik_collect)).getCompoundDrawables()[1]);
    }
}
