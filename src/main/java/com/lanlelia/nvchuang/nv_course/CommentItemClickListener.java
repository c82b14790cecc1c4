package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** A comment row: sends DELETE with the comment, which asks whether to delete it. */
class CommentItemClickListener implements View.OnClickListener {
    private final NvCourseCommentsAdapter adapter;
    private final int position;

    CommentItemClickListener(NvCourseCommentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handler.obtainMessage(CommentsHandler.DELETE, adapter.models.get(position)).sendToTarget();
    }
}
