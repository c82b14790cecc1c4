package com.lanlelia.nvchuang.main;

import android.view.View;

import com.lanlelia.nvchuang.set.CodeTextWatcher;

/** The register phone number field: its clear button shows while it holds text, and typing hides the tip. */
public class PhoneWatcher extends CodeTextWatcher {
    private final RegisterActivity activity;

    public PhoneWatcher(RegisterActivity activity) {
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
