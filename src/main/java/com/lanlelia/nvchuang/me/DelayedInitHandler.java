package com.lanlelia.nvchuang.me;

import android.os.Handler;
import android.os.Message;

/** Message 1, sent once the birthday screen is laid out: opens the date picker. */
class DelayedInitHandler extends Handler {
    private final ModifyDateActivityNew activity;

    DelayedInitHandler(ModifyDateActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && activity.datePicker != null && !activity.isFinishing()) {
            activity.datePicker.showPopWin(activity);
        }
    }
}
