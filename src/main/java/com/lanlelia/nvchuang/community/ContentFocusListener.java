package com.lanlelia.nvchuang.community;

import android.view.View;

/** Focus on the content: the content's characters-left counter shows only while the content is edited. */
class ContentFocusListener implements View.OnFocusChangeListener {
	private final PublishTopicActivity activity;

	ContentFocusListener(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.contentCountView.setVisibility(View.VISIBLE);
		} else {
			activity.contentCountView.setVisibility(View.GONE);
		}
	}
}
