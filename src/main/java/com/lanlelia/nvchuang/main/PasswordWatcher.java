package com.lanlelia.nvchuang.main;

import android.view.View;

import com.lanlelia.nvchuang.set.CodeTextWatcher;

/** The login password field: its clear button shows while it holds text, and typing hides the tip. */
public class PasswordWatcher extends CodeTextWatcher {
    private final PhoneLoginActivity activity;

    public PasswordWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View clearButton() {
        return activity.passwordClearButton;
    }

    @Override
    protected View tip() {
        return activity.tipText;
    }
}
