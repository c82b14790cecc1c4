package com.lanlelia.nvchuang.yc_readmetting;

import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.NvDynamicCommonCommentModel;

/**
 * Receives the comment rows' taps from NvCourseCommentsAdapter (as nv_course.CommentsHandler does): what 0 =
 * praise tapped, what 1 = delete asked; obj is the comment.
 */
class ResponseCallback extends Handler {
    private final ReadMettingAudioCommentsActivity activity;

    ResponseCallback(ReadMettingAudioCommentsActivity activity) {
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
            activity.confirmDelete(comment.getId());
        }
    }
}
