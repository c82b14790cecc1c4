/*
 * Routes each broadcast action to the audio screen: play state and progress go to the activity's
 * update methods, preparation enables seeking, close and error reset the controls, and
 * connectivity changes rewrite networkState.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

/**
 * The audio service's broadcasts for the audio screen (state, progress, end, error) and the
 * connectivity change that sets networkState: "1" Wi-Fi, "0" mobile data, "-1" none.
 */
class StatusReceiver extends BroadcastReceiver {
    private final NewNvCourseAudioActivity activity;

    StatusReceiver(NewNvCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MyApplication.ACTION_PLAY_STATE.equals(action)) {
            activity.updatePlayButton(intent);
        } else if (MyApplication.ACTION_PROGRESS.equals(action)) {
            activity.updatePlaybackProgress(intent);
        } else if (MyApplication.ACTION_AUDIO_PREPARED.equals(action)) {
            // Seeking is allowed only once the service reports the audio prepared.
            activity.nvCourseAudioDetailSeekBar.setEnabled(true);
        } else if (MyApplication.ACTION_CLOSE.equals(action)) {
            activity.nvCourseAudioDetailSeekBar.setProgress(0);
            activity.nvCourseAudioDetailCurrTimeTv.setText(NewNvCourseAudioActivity.defaultTime);
            // An Intent with no extras is handed to updatePlayButton for the closed state, as for
            // errors below.
            activity.updatePlayButton(new Intent());
        } else if (MyApplication.ACTION_AUDIO_ERROR.equals(action)) {
            Toast.makeText(activity, R.string.mediaplayer_failure, Toast.LENGTH_LONG).show();
            activity.updatePlayButton(new Intent());
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is handled like having no active network.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // Checked first, so a Wi-Fi network that is not yet connected counts as none, not as
            // Wi-Fi.
            if (info == null || !info.isConnected()) {
                activity.networkState = "-1";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                activity.networkState = "1";
            } else {
                // Every other connected type, not just mobile data, ends up as "0".
                activity.networkState = "0";
            }
        }
    }
}
