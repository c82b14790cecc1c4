package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** Back in the comment menu: closes it. */
class DeleteCancelClickListener implements View.OnClickListener {
	private final ReviewActivity activity;

	DeleteCancelClickListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
