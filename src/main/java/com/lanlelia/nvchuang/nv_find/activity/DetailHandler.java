package com.lanlelia.nvchuang.nv_find.activity;

import android.os.Handler;
import android.os.Message;

/** The chosen pay item (msg.what): 0 asks to pay by WeChat, 1 pays from the balance. */
class DetailHandler extends Handler {
    private final LatestDetailActivity activity;

    DetailHandler(LatestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.storeDetail == null) {
            return;
        }
        if (msg.what == 0) {
            activity.showPayConfirmDialog();
        } else if (msg.what == 1) {
            activity.requestBalancePay(activity.courseId);
        }
    }
}
