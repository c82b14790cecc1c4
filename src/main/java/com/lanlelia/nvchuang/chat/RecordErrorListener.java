/*
 * When the media recorder reports an error, stops the recording through the activity and shows a
 * short failure toast. Nothing is sent, whatever the error codes are.
 */
package com.lanlelia.nvchuang.chat;

import android.media.MediaRecorder;
import android.widget.Toast;

/** A recorder error ends the recording without sending it. */
class RecordErrorListener implements MediaRecorder.OnErrorListener {
    private final OldChatNewActivity2 activity;

    RecordErrorListener(OldChatNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        activity.stopRecording();
        Toast.makeText(activity, "录音失败", Toast.LENGTH_SHORT).show();
    }
}
