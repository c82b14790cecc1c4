/*
 * The hint lives in the fragment's commitDialog, so this cancels that dialog and changes nothing
 * else.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

/** OK in the experience hint: it closes. */
class ExpDialogConfirmListener implements View.OnClickListener {
	private final NewMainCommunityFragment fragment;

	ExpDialogConfirmListener(NewMainCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.commitDialog.cancel();
	}
}
