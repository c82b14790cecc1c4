/*
 * When the media recorder reports an error, stops the recording, hides the recording popup and
 * shows a short failure toast. Nothing is sent, and the error codes are not read.
 */
package com.lanlelia.nvchuang.chat;

import android.media.MediaRecorder;
import android.view.View;
import android.widget.Toast;

/** A recorder error ends the recording without sending it. */
class RecorderErrorHandler implements MediaRecorder.OnErrorListener {
    private final ChatNewActivity activity;

    RecorderErrorHandler(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        activity.stopRecording();
        activity.popupView.setVisibility(View.GONE);
        Toast.makeText(activity, "录音失败", Toast.LENGTH_SHORT).show();
    }
}
