/*
 * Routes each broadcast to MinCourseAudioActivity by its action. Audio start and update reports go
 * to the activity's own methods, stop and complete clear its serviceStarted flag, and connectivity
 * changes rewrite its networkState string. Any other action falls through every branch and changes
 * nothing.
 */
package com.lanlelia.nvchuang.yc_minmba;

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
class AudioStateReceiver extends BroadcastReceiver {
    /**
     * The screen that every branch writes to; it is held for as long as the receiver exists.
     */
    private final MinCourseAudioActivity activity;

    AudioStateReceiver(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant first means a null action cannot throw; it just matches
        // no branch.
        if (MyApplication.ACTION_AUDIO_START.equals(action)) {
            activity.markServiceStarted(intent);
        } else if (MyApplication.ACTION_AUDIO_UPDATE.equals(action)) {
            activity.handleServiceExtras(intent);
        } else if (MyApplication.ACTION_AUDIO_STOP.equals(action) || MyApplication.ACTION_AUDIO_COMPLETE.equals(action)) {
            // Stop and complete share one branch because either way the service no longer counts
            // as started.
            activity.serviceStarted = false;
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null manager is handled like having no active network, so it ends in "-1".
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                activity.networkState = "-1";
            } else {
                // Only TYPE_WIFI gives "1"; any other connected type, such as mobile, gives "0".
                activity.networkState = info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "0";
            }
        }
    }
}
