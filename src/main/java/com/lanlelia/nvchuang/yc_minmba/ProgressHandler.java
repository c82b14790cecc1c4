package com.lanlelia.nvchuang.yc_minmba;

import android.os.Handler;
import android.os.Message;

/** Message 0, every second while playing: the position and the seek bar move on. */
class ProgressHandler extends Handler {
    private final MinCourseAudioActivity activity;

    ProgressHandler(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.vodPlayer != null) {
            activity.updateProgress();
        }
    }
}
