package com.lanlelia.nvchuang.nv_course;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Message 2, sent a second after the tabs are set up, takes the loading layout away. */
class DelayedHandler extends Handler {
    private final NewNvCourseVideoActivity activity;

    DelayedHandler(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2 && activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
