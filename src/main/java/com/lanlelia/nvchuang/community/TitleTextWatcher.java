package com.lanlelia.nvchuang.community;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps track of whether the title is within its limit (checked when publishing). */
class TitleTextWatcher implements TextWatcher {
	private final PublishTopicActivity activity;

	TitleTextWatcher(PublishTopicActivity activity) {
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
		activity.titleWithinLimit = s.length() <= activity.titleMaxLength;
	}
}
