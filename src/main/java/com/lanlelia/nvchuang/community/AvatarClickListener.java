/*
 * Opens the contact detail screen of the comment's author at a fixed adapter row, passing that
 * user's id as "friend_id".
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.contact.ContactDetailActivity;

/** A tap on a commenter's avatar (or, as NameClickListener, name): the commenter's profile opens. */
class AvatarClickListener implements View.OnClickListener {
	private final CommnityDetailAdapter adapter;
	private final int position;

	AvatarClickListener(CommnityDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A comment with no user has no profile to open, so the tap is ignored; otherwise the
		// getUserId call below would throw.
		if (adapter.comments.get(position).getUser() == null) {
			return;
		}
		Intent intent = new Intent(adapter.context, ContactDetailActivity.class);
		intent.putExtra("friend_id", adapter.comments.get(position).getUser().getUserId());
		adapter.context.startActivity(intent);
	}
}
