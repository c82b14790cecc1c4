package com.lanlelia.nvchuang.yc_readmetting;

import android.os.Handler;
import android.os.Message;

/** Message 0, every second while playing: the position and the seek bar move on. */
class ProgressHandler extends Handler {
    private final ReadMettingAudioActivity activity;

    ProgressHandler(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.vodPlayer != null) {
            activity.updateProgress();
        }
    }
}
