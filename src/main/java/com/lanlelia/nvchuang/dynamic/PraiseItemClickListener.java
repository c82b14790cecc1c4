/*
 * Opens the profile of the praiser tapped in the praise list by passing that praiser's user id to
 * the contact detail screen.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlelia.nvchuang.contact.ContactDetailActivity;

/** A tap on a praiser: the praiser's profile opens. */
class PraiseItemClickListener implements AdapterView.OnItemClickListener {
	private final PraiseActivity activity;

	PraiseItemClickListener(PraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ContactDetailActivity.class);
		// The position indexes the activity's praises list directly, so that list must hold the
		// same rows, in the same order, as the list view.
		intent.putExtra("friend_id", activity.praises.get(position).getUserId());
		activity.startActivity(intent);
	}
}
