package com.lanlelia.nvchuang.set;

import android.view.View;

/**
 * New-password field: its clear button shows only while the field holds text.
 */
public class FindNewPwdWatcher extends CodeTextWatcher {
	private final FindPasswordActivity activity;

	public FindNewPwdWatcher(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View clearButton() {
		return activity.newPwdClearBtn;
	}
}
