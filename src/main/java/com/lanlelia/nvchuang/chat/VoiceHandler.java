package com.lanlelia.nvchuang.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Message 0 (leaving voice input): a running recording is stopped and dropped. */
class VoiceHandler extends Handler {
    private final ChatNewActivity activity;

    VoiceHandler(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) return;
        if (activity.mediaRecorder != null) activity.stopRecording();
        activity.popupView.setVisibility(View.GONE);
    }
}
