/*
 * Splash screen that waits 500 ms and then opens MainActivity or SecondaryActivity, based on the
 * isQisOrKehu flag in the "ChoosePc" preferences. LoginActivity sets that flag to false or true at
 * login. The splash screen closes itself either way.
 */
package com.beltetix.island.activity;

import android.content.Intent;
import android.os.Bundle;

import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;
import com.beltetix.island.utils.SPHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动图
 */

public class IconActivity extends BaseActivity {
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon);
        // The flag is read once before scheduling, so a change made during the delay is not seen.
        final boolean isQisOrKehu = new SPHelper(getBaseContext(), "ChoosePc").getBoolean("isQisOrKehu");
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isQisOrKehu == false) {
                    Intent intent = new Intent(IconActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent2 = new Intent(IconActivity.this, SecondaryActivity.class);
                    startActivity(intent2);
                    finish();
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps a task that has not yet run from starting an activity after
        // this screen is destroyed.
        timer.cancel();
    }
}
