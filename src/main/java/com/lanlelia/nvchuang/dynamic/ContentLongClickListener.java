package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** A long press on the post's text offers to copy it. */
class ContentLongClickListener implements View.OnLongClickListener {
	private final NewDynamicDetailsActivity activity;

	ContentLongClickListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showCopyDetailDialog();
		return true;
	}
}
