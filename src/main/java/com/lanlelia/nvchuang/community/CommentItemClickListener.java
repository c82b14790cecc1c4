/*
 * Opens CommunitySendReview in reply mode for the comment at a fixed row, passing the author's id
 * and name and the topic id.
 */
package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.community.used.CommnunityCommentModel;

/** A tap on a comment: the reply screen opens, addressed to its author. */
class CommentItemClickListener implements View.OnClickListener {
	private final CommnityDetailAdapter adapter;
	private final int position;

	CommentItemClickListener(CommnityDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CommnunityCommentModel comment = adapter.comments.get(position);
		// A comment with no user gives nobody to reply to, so the tap is ignored.
		if (comment.getUser() == null) {
			return;
		}
		Intent intent = new Intent(adapter.context, CommunitySendReview.class);
		intent.putExtra("isReply", true);
		intent.putExtra("replyId", comment.getUser().getUserId());
		intent.putExtra("replyName", comment.getUser().getName());
		// The topic id comes from the hosting screen's own "id" extra, so the adapter's context
		// must be an Activity started with it.
		intent.putExtra("topicId", ((Activity) adapter.context).getIntent().getStringExtra("id"));
		adapter.context.startActivity(intent);
	}
}
