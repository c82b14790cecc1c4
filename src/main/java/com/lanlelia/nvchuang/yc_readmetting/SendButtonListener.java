/*
 * Sends the comment box's text with surrounding spaces trimmed, so a box holding only spaces
 * passes an empty string to sendComment.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** Sends the text of the comment box. */
class SendButtonListener implements View.OnClickListener {
    private final ReadMettingAudioCommentsActivity activity;

    SendButtonListener(ReadMettingAudioCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendComment(activity.nvMediaToolbarSendCommentEt.getText().toString().trim());
    }
}
