package com.lanlelia.nvchuang.nv_course;

import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.NvDynamicCommonCommentModel;

/**
 * Row taps of the comment list. PRAISE: sends the comment's current praise state ("1" praised)
 * to toggle it. DELETE: asks whether to delete the comment.
 */
class CommentsHandler extends Handler {
    static final int PRAISE = 0;
    static final int DELETE = 1;

    private final NvCourseCommentsFragment fragment;

    CommentsHandler(NvCourseCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof NvDynamicCommonCommentModel)) {
            return;
        }
        NvDynamicCommonCommentModel comment = (NvDynamicCommonCommentModel) msg.obj;
        if (msg.what == PRAISE) {
            fragment.deliverPraise(comment.getId(), "1".equals(comment.getPraiseState()) ? "1" : "0");
        } else if (msg.what == DELETE) {
            fragment.showDeleteDialog(comment.getId());
        }
    }
}
