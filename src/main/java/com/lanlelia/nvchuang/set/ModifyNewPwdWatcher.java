package com.lanlelia.nvchuang.set;

import android.view.View;

/**
 * New-password field: its clear button shows only while the field holds text.
 */
public class ModifyNewPwdWatcher extends CodeTextWatcher {
	private final ModifyPasswordActivity activity;

	public ModifyNewPwdWatcher(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View clearButton() {
		return activity.newPwdClearBtn;
	}
}
