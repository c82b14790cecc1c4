package com.lanlelia.nvchuang.lactivity;

import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.NvDynamicCommonCommentModel;

/**
 * Row taps of the comment list (message codes of NvCourseCommentsAdapter's listeners): 0 toggles
 * the comment's praise, 1 asks whether to delete it.
 */
public class CommentHandler extends Handler {

    private final ReadVideoCommentActivity activity;

    public CommentHandler(ReadVideoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof NvDynamicCommonCommentModel)) {
            return;
        }
        NvDynamicCommonCommentModel comment = (NvDynamicCommonCommentModel) msg.obj;
        if (msg.what == 0) {
            activity.deliverPraise(comment.getId(), "1".equals(comment.getPraiseState()) ? "1" : "0");
        } else if (msg.what == 1) {
            activity.showDeleteDialog(comment.getId());
        }
    }
}
