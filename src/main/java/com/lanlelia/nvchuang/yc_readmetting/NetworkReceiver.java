/*
 * Turns a connectivity broadcast into one boolean for the audio screen's onNetworkStateChanged.
 * The value is true only when an active network exists and reports itself connected.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity changes of the audio screen: passed on as connected or not. */
class NetworkReceiver extends BroadcastReceiver {
    private final ReadMettingAudioActivity activity;

    NetworkReceiver(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as disconnected, so the
        // activity is passed false rather than a null.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        activity.onNetworkStateChanged(info != null && info.isConnected());
    }
}
