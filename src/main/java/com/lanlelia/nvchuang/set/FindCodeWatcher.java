package com.lanlelia.nvchuang.set;

import android.view.View;

/**
 * Code field: its clear button shows only while the field holds text.
 */
public class FindCodeWatcher extends CodeTextWatcher {
	private final FindPasswordActivity activity;

	public FindCodeWatcher(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View clearButton() {
		return activity.codeClearBtn;
	}
}
