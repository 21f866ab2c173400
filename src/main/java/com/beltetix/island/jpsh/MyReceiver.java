/*
 * Shows the title and text of JPush custom messages from broadcasts in a long toast.
 */
package com.beltetix.island.jpsh;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * desc :极光推送广播接受器
 */
public class MyReceiver extends BroadcastReceiver{

    /**
     * Silences lint's check on the toast duration constant.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {

        String action  = intent.getAction();
        // Every action other than the custom-message broadcast is ignored.
        if(action.equals("cn.jpush.android.intent.MESSAGE_RECEIVED")){
            Bundle bundle = intent.getExtras();
            // A missing title or message extra shows up as the text "null" in the toast.
            Toast.makeText(context, "message title"+bundle.getString("cn.jpush.android.TITLE")
                    +"content:"+bundle.getString("cn.jpush.android.MESSAGE"), Toast.LENGTH_LONG).show();
        }

    }
}
