/*
 * Shows the activity_welcome layout and adds no views, bindings or other logic beyond the base
 * class.
 */
package com.beltetix.island.activity;

import android.os.Bundle;

import com.beltetix.island.R;
import com.beltetix.island.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }
}
