package com.lanlelia.nvchuang.set;

import android.view.View;

/**
 * Confirm-password field: its clear button shows only while the field holds text.
 */
public class FindCommitPwdWatcher extends CodeTextWatcher {
	private final FindPasswordActivity activity;

	public FindCommitPwdWatcher(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View clearButton() {
		return activity.commitPwdClearBtn;
	}
}
