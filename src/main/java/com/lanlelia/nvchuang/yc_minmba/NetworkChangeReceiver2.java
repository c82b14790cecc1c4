package com.lanlelia.nvchuang.yc_minmba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Connectivity changes of the audio screen: passed on as connected or not. */
class NetworkChangeReceiver2 extends BroadcastReceiver {
    private final MinCourseAudioActivity activity;

    NetworkChangeReceiver2(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onNetworkStateChanged(ConnectivityReceiver.isConnected(context));
    }
}
