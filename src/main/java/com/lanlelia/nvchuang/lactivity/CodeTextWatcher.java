/*
 * Toggles a clear button between VISIBLE and GONE from the field's length after each edit; the
 * protected constructor takes any button, the public one the bind screen's delete_code view.
 */
package com.lanlelia.nvchuang.lactivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The field's clear button shows only while the field holds text.
 */
public class CodeTextWatcher implements TextWatcher {

    private final View clearButton;

    protected CodeTextWatcher(View clearButton) {
        this.clearButton = clearButton;
    }

    public CodeTextWatcher(NewBindPhoneActivity activity) {
        this(activity.delete_code);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the button gives up its space while the field is empty.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
