/*
 * Hold-to-talk touch handling: a press starts recording and shows the popup. A move above the
 * button's top edge shows the cancel layout in place of the voice layout. Release or cancel hides
 * both and stops the recording, and only a release that ends outside the cancel state sends the
 * file as a sound message. The visibility of the cancel layout is the only state carried from the
 * last move to the release.
 */
package com.lanlelia.nvchuang.chat;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.TIMElemType;

/**
 * Hold to talk: pressing starts recording, sliding up off the button turns release into cancel,
 * releasing sends the recording as a voice message.
 */
class SpeakTouchListener implements View.OnTouchListener {
    final ChatNewActivity activity;

    SpeakTouchListener(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The button text, the popup and the voice layout switch to recording mode before
                // recording starts, so the user sees feedback at once.
                activity.btnSpeak.setText("松开 结束");
                activity.popupView.setVisibility(View.VISIBLE);
                activity.voiceLayout.setVisibility(View.VISIBLE);
                activity.deleteLayout.setVisibility(View.GONE);
                activity.startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the button's top. For example, y = -15
                // shows the cancel layout and y = 30 shows the voice layout again.
                boolean cancel = event.getY() < 0;
                activity.deleteLayout.setVisibility(cancel ? View.VISIBLE : View.GONE);
                activity.voiceLayout.setVisibility(cancel ? View.GONE : View.VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A system cancel never sends. A release sends only if the last move left the
                // cancel layout hidden.
                boolean send = event.getAction() == MotionEvent.ACTION_UP
                        && activity.deleteLayout.getVisibility() != View.VISIBLE;
                activity.popupView.setVisibility(View.GONE);
                activity.deleteLayout.setVisibility(View.GONE);
                // stopRecording() runs first, so the recording is stopped even when it will not be
                // sent. The file is sent only when that call returns true and an audio file
                // exists.
                if (activity.stopRecording() && send && activity.tempAudioFile != null) {
                    activity.sendMediaMessage(false, activity.tempAudioFile.getAbsolutePath(), TIMElemType.Sound);
                }
                // Returning true for each handled action keeps the later move and up events coming
                // to this listener.
                return true;
            default:
                return false;
        }
    }
}
