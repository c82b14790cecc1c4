package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanlelia.nvchuang.contact.ContactDetailActivity;

/** A name linked in a comment ("回复 xx"): the named user's profile opens. */
class ContentSpanClickListener extends ClickableSpan {
	private final Context context;
	private final String url;
	private final String userId;

	ContentSpanClickListener(Context context, String url, String replyId, String memberName, String commentId, int position,
			String name, String id) {
		this.context = context;
		this.url = url;
		this.userId = url != null && url.matches("\\d+") ? url : replyId;
	}

	@Override
	public void onClick(View widget) {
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
