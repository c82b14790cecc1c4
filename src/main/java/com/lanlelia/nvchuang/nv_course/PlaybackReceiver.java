/*
 * Routes the audio service's broadcasts to the audio screen by action. Play state, progress or
 * service start, buffering and tip each call one method, and any other action is ignored.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.utils.MyApplication;

/** The audio service's broadcasts for the audio screen: state, progress, buffering and tips. */
class PlaybackReceiver extends BroadcastReceiver {
    private final NewNvCourseAudioActivity1 activity;

    PlaybackReceiver(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MyApplication.ACTION_PLAY_STATE.equals(action)) {
            activity.handleServiceBroadcast(intent);
        } else if (MyApplication.ACTION_PROGRESS.equals(action) || MyApplication.ACTION_SERVICE_STARTED.equals(action)) {
            activity.handleServiceIntent(intent);
        } else if (MyApplication.ACTION_BUFFER.equals(action)) {
            // A missing buffer extra counts as 0.
            activity.updateBufferProgress(intent.getIntExtra(NvCourseAudioService.secondProgressExtra, 0));
        } else if (MyApplication.ACTION_PLAY_TIP.equals(action)) {
            String tip = intent.getStringExtra(NvCourseAudioService.titleExtra);
            // The tip text comes from the title extra; a tip without that extra shows no dialog.
            if (tip != null) {
                activity.showTipDialog(tip);
            }
        }
    }
}
