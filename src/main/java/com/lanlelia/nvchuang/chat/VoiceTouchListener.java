/*
 * Hold-to-record touch handling: a press starts recording, and a release or cancel stops it. The
 * recording is sent as a sound message only when the finger was lifted inside the button's own
 * bounds.
 */
package com.lanlelia.nvchuang.chat;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.TIMElemType;

/** Hold to record; releasing on the button sends the recording, releasing outside drops it. */
class VoiceTouchListener implements View.OnTouchListener {
    private final OldChatNewActivity2 activity;

    VoiceTouchListener(OldChatNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.startRecording();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The position is relative to the button. For a button 200 by 80, a release at
                // (120, 40) sends and a release at (210, 40) or (50, -5) drops the recording.
                // ACTION_CANCEL is always treated as outside.
                boolean inside = event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getY() >= 0
                        && event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
                // The recording is stopped before the send condition is checked, so a dropped
                // recording still ends. A send also needs stopRecording() to return true and
                // recordFile to be set.
                if (activity.stopRecording() && inside && activity.recordFile != null) {
                    activity.sendMediaMessage(false, activity.recordFile.getAbsolutePath(), TIMElemType.Sound);
                }
                return true;
            default:
                return false;
        }
    }
}
