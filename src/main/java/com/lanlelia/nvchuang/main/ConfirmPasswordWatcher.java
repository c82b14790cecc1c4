package com.lanlelia.nvchuang.main;

import android.view.View;

import com.lanlelia.nvchuang.set.CodeTextWatcher;

/** The register password check field: its clear button shows while it holds text, and typing hides the tip. */
public class ConfirmPasswordWatcher extends CodeTextWatcher {
    private final RegisterActivity activity;

    public ConfirmPasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View clearButton() {
        return activity.confirmPasswordClearButton;
    }

    @Override
    protected View tip() {
        return activity.tipText;
    }
}
