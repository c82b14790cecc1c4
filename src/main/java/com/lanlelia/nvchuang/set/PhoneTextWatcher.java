package com.lanlelia.nvchuang.set;

import android.view.View;

/**
 * Phone field: its clear button shows only while the field holds text.
 */
public class PhoneTextWatcher extends CodeTextWatcher {
	private final BindPhoneActivity activity;

	public PhoneTextWatcher(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View clearButton() {
		return activity.usernameClearButton;
	}
}
