package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** The praise of a comment row: sends PRAISE with the comment to the list's handler. */
class CommentPraiseClickListener implements View.OnClickListener {
    private final NvCourseCommentsAdapter adapter;
    private final int position;

    CommentPraiseClickListener(NvCourseCommentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handler.obtainMessage(CommentsHandler.PRAISE, adapter.models.get(position)).sendToTarget();
    }
}
