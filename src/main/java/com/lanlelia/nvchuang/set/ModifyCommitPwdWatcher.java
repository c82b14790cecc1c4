package com.lanlelia.nvchuang.set;

import android.view.View;

/**
 * Confirm-password field: its clear button shows only while the field holds text.
 */
public class ModifyCommitPwdWatcher extends CodeTextWatcher {
	private final ModifyPasswordActivity activity;

	public ModifyCommitPwdWatcher(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View clearButton() {
		return activity.commitPwdClearBtn;
	}
}
