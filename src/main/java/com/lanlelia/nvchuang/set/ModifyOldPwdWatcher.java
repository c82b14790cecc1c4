package com.lanlelia.nvchuang.set;

import android.view.View;

/**
 * Old-password field: its clear button shows only while the field holds text.
 */
public class ModifyOldPwdWatcher extends CodeTextWatcher {
	private final ModifyPasswordActivity activity;

	public ModifyOldPwdWatcher(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View clearButton() {
		return activity.oldPwdClearBtn;
	}
}
