/*
 * Stores the application context in a static field when the app starts, so code without its own
 * Context can read it. The field is null until onCreate has run.
 */
package com.beltetix.island.utils;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
