/*
 * Serves either the video or the audio screen, depending on which constructor built it. On each
 * broadcast it reads the active network and reports a loss to that screen; for video it also
 * closes the network dialog once connectivity returns.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Watches connectivity for a media screen and tells it when the network is gone. */
class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Exactly one of these is set; the other stays null, and onReceive tests them in turn.
     */
    private NewNvCourseVideoActivity videoActivity;
    private NewNvCourseAudioActivity1 audioActivity;

    NetworkChangeReceiver(NewNvCourseVideoActivity activity) {
        this.videoActivity = activity;
    }

    NetworkChangeReceiver(NewNvCourseAudioActivity1 activity) {
        this.audioActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and a missing active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (videoActivity != null) {
            if (!connected) {
                videoActivity.showNetworkError();
            } else if (videoActivity.networkDialog != null && videoActivity.networkDialog.isShowing()) {
                videoActivity.networkDialog.dismiss();
            }
        } else if (audioActivity != null && !connected) {
            audioActivity.showTipDialog("网络断开，请设置网络后重试");
        }
    }
}
