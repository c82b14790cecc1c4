/*
 * Static registry of activities held through weak references. clearActivities finishes each one
 * that is still alive and not already finishing, then empties the list.
 */
package com.lanlelia.yingchuang.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The open activities, so that a log-out can close them all. */
public class MyActivityManager {

    /**
     * Weak references let finished activities be garbage collected; their cleared entries stay in
     * the list until clearActivities runs.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public static void clearActivities() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
