package com.lanlelia.nvchuang.nv_course;

import android.os.Handler;
import android.os.Message;

/** 0: time to refresh the position; updateProgress posts the next one a second later. */
class ProgressHandler extends Handler {
    private final NewNvCourseAudioActivity1 activity;

    ProgressHandler(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.vodPlayer != null) {
            activity.updateProgress();
        }
    }
}
