package com.beltetix.island;

import android.content.Intent;
import android.os.Bundle;

import com.beltetix.island.activity.WelcomeActivity;
import com.beltetix.island.jpsh.MyReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void welcomeShowsItsLayout() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
    }

    @Test
    public void pushMessageShowsToastAndOtherActionsAreIgnored() {
        MyReceiver receiver = new MyReceiver();
        Intent other = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        other.putExtras(new Bundle());
        receiver.onReceive(RuntimeEnvironment.getApplication(), other);
        assertNull(ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.TITLE", "t");
        intent.putExtra("cn.jpush.android.MESSAGE", "m");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("message titletcontent:m", ShadowToast.getTextOfLatestToast());
    }
}
