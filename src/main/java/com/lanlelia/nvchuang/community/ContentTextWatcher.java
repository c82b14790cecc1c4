package com.lanlelia.nvchuang.community;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows how many characters the content may still take, and whether it is within its limit. */
class ContentTextWatcher implements TextWatcher {
	private final PublishTopicActivity activity;

	ContentTextWatcher(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int left = activity.contentMaxLength - s.length();
		activity.contentWithinLimit = left >= 0;
		activity.contentCountView.setText(String.valueOf(left));
	}
}
