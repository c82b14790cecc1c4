package com.lanlelia.nvchuang.community;

import android.view.View;

/** Focus on the title: the content's characters-left counter shows only while the content is edited. */
class TitleFocusListener implements View.OnFocusChangeListener {
	private final PublishTopicActivity activity;

	TitleFocusListener(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.contentCountView.setVisibility(View.GONE);
		}
	}
}
