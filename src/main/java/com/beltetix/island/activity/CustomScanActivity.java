package com.beltetix.island.activity;

import android.os.Bundle;

import com.beltetix.island.base.BaseActivity;

public class CustomScanActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
