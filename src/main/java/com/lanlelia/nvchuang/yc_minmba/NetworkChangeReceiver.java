/*
 * Turns each connectivity broadcast into a single connected-or-not flag for the video activity,
 * using ConnectivityReceiver.isConnected on the broadcast's context; the intent's own extras are
 * not read.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Connectivity changes of MinCourseVideoActivity: passed on as connected or not. */
class NetworkChangeReceiver extends BroadcastReceiver {
    private final MinCourseVideoActivity activity;

    NetworkChangeReceiver(MinCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onNetworkStateChanged(ConnectivityReceiver.isConnected(context));
    }
}
