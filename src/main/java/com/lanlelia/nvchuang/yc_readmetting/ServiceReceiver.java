/*
 * Routes each broadcast by its action. The audio service's play and progress intents go to the
 * activity's two handlers, a cancel or complete clears receiverReady, and a connectivity change
 * rewrites networkState. Any other action is ignored.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * The audio screen's broadcasts: the audio service's start and update reports, and connectivity, kept in
 * networkState ("1" Wi-Fi, "0" mobile data, "-1" none).
 */
class ServiceReceiver extends BroadcastReceiver {
    private final ReadMettingAudioActivity activity;

    ServiceReceiver(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MyApplication.audioPlayAction.equals(action)) {
            activity.handleServiceIntent(intent);
        } else if (MyApplication.audioProgressAction.equals(action)) {
            activity.handlePlayStateIntent(intent);
        } else if (MyApplication.audioCancelAction.equals(action) || MyApplication.audioCompleteAction.equals(action)) {
            // Cancel and complete are handled alike: only this flag changes.
            activity.receiverReady = false;
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // No ConnectivityManager, no active network, or a network that is not connected all
            // give "-1".
            if (info == null || !info.isConnected()) {
                activity.networkState = "-1";
            } else {
                // Any connected type other than Wi-Fi, such as mobile or Ethernet, is stored as
                // "0".
                activity.networkState = info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "0";
            }
        }
    }
}
