package com.lanlelia.nvchuang.set;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Code field: its clear button shows only while the field holds text. The other fields' watchers (here and in main)
 * extend this one with their own clear button, and a tip that typing hides.
 */
public class CodeTextWatcher implements TextWatcher {

	private BindPhoneActivity activity;

	public CodeTextWatcher(BindPhoneActivity activity) {
		this.activity = activity;
	}

	protected CodeTextWatcher() {
	}

	/** The field's clear button. */
	protected View clearButton() {
		return activity.codeClearButton;
	}

	/** The tip that typing hides, or null. */
	protected View tip() {
		return null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		clearButton().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		if (tip() != null) {
			tip().setVisibility(View.GONE);
		}
	}
}
