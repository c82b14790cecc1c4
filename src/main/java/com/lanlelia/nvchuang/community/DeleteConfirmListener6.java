package com.lanlelia.nvchuang.community;

import android.view.View;

/** OK in the delete-topic dialog: it closes and the chosen topic is deleted. */
class DeleteConfirmListener6 implements View.OnClickListener {
	private final NewMainCommunityFragment fragment;

	DeleteConfirmListener6(NewMainCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.confirmDialog.cancel();
		try {
			fragment.sendDelete(fragment.buildDeleteRequest());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
