package com.lanlelia.nvchuang.set;

import android.view.View;

/**
 * Phone field: its clear button shows only while the field holds text.
 */
public class FindUsernameWatcher extends CodeTextWatcher {
	private final FindPasswordActivity activity;

	public FindUsernameWatcher(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View clearButton() {
		return activity.usernameClearBtn;
	}
}
