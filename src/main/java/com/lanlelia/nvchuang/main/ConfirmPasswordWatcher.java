package com.lanlelia.nvchuang.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The register password check field: its clear button shows while it holds text, and typing hides the tip. */
public class ConfirmPasswordWatcher implements TextWatcher {
    private final RegisterActivity activity;

    public ConfirmPasswordWatcher(RegisterActivity activity) {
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
        activity.confirmPasswordClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.tipText.setVisibility(View.GONE);
    }
}
