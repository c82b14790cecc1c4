/*
 * Holds its context and ids from construction and picks an action at tap time: a url ending in
 * "ContentOnClick" uses authorId and name to delete or reply, any other url opens the contact
 * screen for userId. The link is drawn in a fixed colour without underline.
 */
package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanlelia.nvchuang.contact.ContactDetailActivity;
import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * A link in a comment. Its content ("ContentOnClick"): one's own comment offers to delete it, another's opens the
 * reply to its author. A name ("回复 xx"): the named user's profile opens.
 */
class ContentSpanClickListener extends ClickableSpan {
	private final Context context;
	private final String url;
	private final String userId;
	private final String commentId;
	private final String name;
	private final String authorId;

	ContentSpanClickListener(Context context, String url, String replyId, String memberName, String commentId, int position,
			String name, String id) {
		this.context = context;
		this.url = url;
		// A url made only of digits is itself the user id; otherwise replyId is used. For example
		// url "123" gives "123", url "abc" gives replyId.
		this.userId = url != null && url.matches("\\d+") ? url : replyId;
		this.commentId = commentId;
		this.name = name;
		this.authorId = id;
	}

	@Override
	public void onClick(View widget) {
		if (url != null && url.endsWith("ContentOnClick")) {
			// Delete is offered only when the current user wrote the comment and the span sits in
			// CommunityDetailActivity; anywhere else one's own comment opens a reply.
			if (MyApplication.getUid().equals(authorId) && context instanceof CommunityDetailActivity) {
				((CommunityDetailActivity) context).commentIdToDelete = commentId;
				((CommunityDetailActivity) context).showReviewPopup();
			} else {
				Intent reply = new Intent(context, CommunitySendReview.class);
				reply.putExtra("isReply", true).putExtra("replyId", authorId).putExtra("replyName", name);
				// The context is cast to Activity to read the topic id, so the span must be shown
				// in an Activity.
				reply.putExtra("topicId", ((Activity) context).getIntent().getStringExtra("id"));
				context.startActivity(reply);
			}
			return;
		}
		Intent intent = new Intent(context, ContactDetailActivity.class);
		intent.putExtra("friend_id", userId);
		context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(0xFF4A6EA9);
		ds.setUnderlineText(false);
	}
}
