/*
 * Only cancels the fragment's confirmDialog; no request is sent and the chosen topic is left as it
 * was.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

/** Cancel in the delete-topic dialog: it closes. */
class DeleteCancelListener3 implements View.OnClickListener {
	private final NewMainCommunityFragment fragment;

	DeleteCancelListener3(NewMainCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.confirmDialog.cancel();
	}
}
