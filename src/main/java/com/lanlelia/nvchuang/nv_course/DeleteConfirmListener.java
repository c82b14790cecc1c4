/*
 * Captures one comment's id at construction so the later click acts on that comment.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** "确定" on the delete question: deletes the comment (reply code 3). */
class DeleteConfirmListener implements View.OnClickListener {
    private final NvCourseCommentsFragment fragment;
    private final String commentId;

    DeleteConfirmListener(NvCourseCommentsFragment fragment, String commentId) {
        this.fragment = fragment;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        // The shared dialog is closed before the request goes out; the text argument is passed as
        // an empty string.
        fragment.confirmDialog.dismiss();
        fragment.deliverComment(3, commentId, "");
    }
}
