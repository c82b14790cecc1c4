package com.lanlelia.nvchuang.dynamic;

import android.content.Intent;
import android.view.View;

/** The feed's "N new messages" header: opens the message list and hides the header. */
class NewMsgClickListener implements View.OnClickListener {
	private final DynamicFragment fragment;

	NewMsgClickListener(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DynamicFragment.hasNewMsg = false;
		fragment.newMsgHeader.setVisibility(View.GONE);
		fragment.startActivity(new Intent(fragment.getContext(), DynamicNewMsgListActivity.class));
	}
}
