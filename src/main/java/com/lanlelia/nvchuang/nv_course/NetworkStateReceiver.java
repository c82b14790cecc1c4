/*
 * Besides reporting a loss, the receiver closes the activity's alertDialog when a later broadcast
 * finds a connected network.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Shows the network-lost dialog of the video screen when connectivity goes away. */
class NetworkStateReceiver extends BroadcastReceiver {
    private final NewNvCourseVideoActivity1 activity;

    NetworkStateReceiver(NewNvCourseVideoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no active network are treated the same as a lost connection.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            activity.showNetworkErrorDialog();
        } else if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            activity.alertDialog.dismiss();
        }
    }
}
