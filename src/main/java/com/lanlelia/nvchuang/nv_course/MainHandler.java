package com.lanlelia.nvchuang.nv_course;

import android.os.Handler;
import android.os.Message;

/** Message 0 shows an empty reply; nothing else is posted to it. */
class MainHandler extends Handler {
    private final NewNvCourseVideoActivity activity;

    MainHandler(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.showEmptyMessage();
        }
    }
}
