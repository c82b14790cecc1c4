package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The delete dialog's confirm button: deletes the comment (an edit with empty content) and reloads the list. */
class DeleteConfirmListener implements View.OnClickListener {
    private final ReadMettingAudioCommentsActivity activity;
    private final String commentId;

    DeleteConfirmListener(ReadMettingAudioCommentsActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.deliverComment(3, commentId, "");
        activity.onRefresh();
    }
}
