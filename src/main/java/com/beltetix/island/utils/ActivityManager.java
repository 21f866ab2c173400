/*
 * Lazily creates one shared instance under the class lock and keeps each Activity passed to
 * addActivity in a list. Entries are only ever added here, so the list keeps every added Activity
 * for as long as the instance lives.
 */
package com.beltetix.island.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity
 */
public class ActivityManager {
    private static ActivityManager instance;
    private List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
