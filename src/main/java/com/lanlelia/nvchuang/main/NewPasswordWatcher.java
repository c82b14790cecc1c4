package com.lanlelia.nvchuang.main;

import android.view.View;

import com.lanlelia.nvchuang.set.CodeTextWatcher;

/** The register new password field: its clear button shows while it holds text, and typing hides the tip. */
public class NewPasswordWatcher extends CodeTextWatcher {
    private final RegisterActivity activity;

    public NewPasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View clearButton() {
        return activity.newPasswordClearButton;
    }

    @Override
    protected View tip() {
        return activity.tipText;
    }
}
