/*
 * Updates the audio course screen from the audio service's broadcasts and from connectivity
 * changes. Play state and progress go to the activity's own methods, while buffer, close and stop
 * adjust its views directly.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * The audio service's broadcasts (state, progress, buffer, end) and connectivity, which sets
 * networkState: "1" Wi-Fi, "0" mobile data, "-1" none.
 */
class PlaybackReceiver2 extends BroadcastReceiver {
    private final NvCourseAudioActivity activity;

    PlaybackReceiver2(NvCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MyApplication.ACTION_PLAY_STATE.equals(action)) {
            activity.updatePlayState(intent);
        } else if (MyApplication.ACTION_PROGRESS.equals(action)) {
            activity.updateProgress(intent);
        } else if (MyApplication.ACTION_BUFFER.equals(action)) {
            // A missing extra sets the secondary progress to 0.
            activity.seekBar.setSecondaryProgress(intent.getIntExtra(NvCourseAudioService.secondProgressExtra, 0));
        } else if (MyApplication.ACTION_CLOSE.equals(action) || MyApplication.ACTION_STOP.equals(action)) {
            // Close and stop both rewind the bar and the time, and the empty Intent means
            // updatePlayState sees no extras at all.
            activity.seekBar.setProgress(0);
            activity.currTimeTv.setText(NvCourseAudioActivity.emptyTime);
            activity.updatePlayState(new Intent());
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service is treated the same as no active network.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // An active network that is not connected also counts as none.
            if (info == null || !info.isConnected()) {
                activity.networkState = "-1";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                activity.networkState = "1";
            } else {
                activity.networkState = "0";
            }
        }
    }
}
