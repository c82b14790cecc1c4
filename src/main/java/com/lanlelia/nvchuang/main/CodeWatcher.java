package com.lanlelia.nvchuang.main;

import android.view.View;

import com.lanlelia.nvchuang.set.CodeTextWatcher;

/** The register code field: its clear button shows while it holds text, and typing hides the tip. */
public class CodeWatcher extends CodeTextWatcher {
    private final RegisterActivity activity;

    public CodeWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View clearButton() {
        return activity.codeClearButton;
    }

    @Override
    protected View tip() {
        return activity.tipText;
    }
}
