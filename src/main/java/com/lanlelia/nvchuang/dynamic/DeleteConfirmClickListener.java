package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** Delete in the comment menu: closes it and deletes the chosen comment. */
class DeleteConfirmClickListener implements View.OnClickListener {
	private final ReviewActivity activity;

	DeleteConfirmClickListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		try {
			activity.sendDeleteRequest(activity.buildDeleteRequest());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
