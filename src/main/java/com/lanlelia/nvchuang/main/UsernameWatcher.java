package com.lanlelia.nvchuang.main;

import android.view.View;

import com.lanlelia.nvchuang.set.CodeTextWatcher;

/** The login username field: its clear button shows while it holds text, and typing hides the tip. */
public class UsernameWatcher extends CodeTextWatcher {
    private final PhoneLoginActivity activity;

    public UsernameWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View clearButton() {
        return activity.usernameClearButton;
    }

    @Override
    protected View tip() {
        return activity.tipText;
    }
}
