package com.lanlelia.nvchuang.nv_course;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 0: the keyboard opened, the send button replaces the praise/collect row; 1: it closed;
 * 2 (a second after loading starts): the loading layout goes.
 */
class ToolbarHandler extends Handler {
    private final NewNvCourseVideoActivity1 activity;

    ToolbarHandler(NewNvCourseVideoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.nvMediaToolbarBtnLl.setVisibility(View.GONE);
                activity.nvMediaToolbarSendBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.nvMediaToolbarBtnLl.setVisibility(View.VISIBLE);
                activity.nvMediaToolbarSendBtn.setVisibility(View.GONE);
                break;
            case 2:
                if (activity.loadingLayout != null) {
                    activity.loadingLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
