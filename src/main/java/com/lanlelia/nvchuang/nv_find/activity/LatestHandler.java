package com.lanlelia.nvchuang.nv_find.activity;

import android.os.Handler;
import android.os.Message;

/** 10: the activities arrived; they fill the screen's list, whose rows open the activity's detail. */
class LatestHandler extends Handler {
    private final LatestActivity activity;

    LatestHandler(LatestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10 && activity.latestList != null) {
            activity.adapter.setItems(activity.members);
        }
    }
}
