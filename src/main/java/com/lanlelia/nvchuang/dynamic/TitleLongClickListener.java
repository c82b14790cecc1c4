package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** A long press on the post's text offers to copy it. */
class TitleLongClickListener implements View.OnLongClickListener {
	private final NewDynamicDetailsActivity activity;

	TitleLongClickListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showCopyTitleDialog();
		return true;
	}
}
