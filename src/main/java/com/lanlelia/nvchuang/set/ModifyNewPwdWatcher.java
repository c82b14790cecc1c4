package com.lanlelia.nvchuang.set;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * New-password field: its clear button shows only while the field holds text.
 */
public class ModifyNewPwdWatcher implements TextWatcher {

	private final ModifyPasswordActivity activity;

	public ModifyNewPwdWatcher(ModifyPasswordActivity activity) {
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
		activity.newPwdClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
