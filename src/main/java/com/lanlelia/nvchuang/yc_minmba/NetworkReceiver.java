/*
 * Turns each connectivity broadcast into a single connected-or-not flag for MinMbaVideoActivity,
 * using ConnectivityReceiver.isConnected on the broadcast's context; the intent itself is not
 * read.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Connectivity changes of MinMbaVideoActivity: passed on as connected or not. */
class NetworkReceiver extends BroadcastReceiver {
    private final MinMbaVideoActivity activity;

    NetworkReceiver(MinMbaVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onNetworkStateChanged(ConnectivityReceiver.isConnected(context));
    }
}
