/*
 * Stand-in for Umeng's ContextUtil (com.umeng.socialize.utils), which no registry serves: it
 * hands out the application's context.
 */
package com.umeng.socialize.utils;

import com.beltetix.island.utils.MyApplication;

public class ContextUtil {

    public static android.content.Context getContext() {
        return MyApplication.context;
    }
}
