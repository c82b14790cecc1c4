package com.lanlelia.nvchuang.lactivity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: refresh the shown position (updateProgress schedules the next refresh).
 */
public class ProgressHandlerCallback extends Handler {

    private final NewEMBAAudioActivity activity;

    public ProgressHandlerCallback(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.updateProgress();
        }
    }
}
