/*
 * Toggles the audio screen's toolbar between the praise/collect row and the send button on
 * messages 0 and 1 posted to it.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** 0: the keyboard opened, the send button replaces the praise/collect row; 1: it closed. */
class UiHandler extends Handler {
    private final NewNvCourseAudioActivity activity;

    UiHandler(NewNvCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The two views change in pairs, so exactly one is visible after either message; other
        // codes do nothing.
        if (msg.what == 0) {
            activity.nvMediaToolbarBtnLl.setVisibility(View.GONE);
            activity.nvMediaToolbarSendBtn.setVisibility(View.VISIBLE);
        } else if (msg.what == 1) {
            activity.nvMediaToolbarBtnLl.setVisibility(View.VISIBLE);
            activity.nvMediaToolbarSendBtn.setVisibility(View.GONE);
        }
    }
}
