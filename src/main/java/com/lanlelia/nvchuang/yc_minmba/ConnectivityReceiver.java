/*
 * Shows a short toast each time a connectivity broadcast finds the active network connected over
 * mobile data; Wi-Fi, other types and no network stay silent. Either video screen can own it
 * through the two constructors. The static isConnected runs the same connected test on demand,
 * without a toast.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** While a course video screen is shown: tells the user when playback moves onto mobile data. */
class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Typed as Activity so one field can hold either screen; it is the context the toast uses.
     */
    private final Activity activity;

    ConnectivityReceiver(MinMbaVideoActivity activity) {
        this.activity = activity;
    }

    ConnectivityReceiver(MinCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager counts as no network, so no toast is shown.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            Toast.makeText(activity, "当前使用移动网络播放", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when the manager or the active network is null, or when that network is not
     * connected.
     */
    static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
