/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * no such resource id exists.
 */
package com.beltetix.island.utils;

import android.content.Context;

/**
 * 设备信息
 */
public class AppInfoUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
