package com.lanlelia.nvchuang.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the class or job field's clear button only while the field holds text. */
class InfoTextWatcher implements TextWatcher {
    private final AddExpActivity activity;

    InfoTextWatcher(AddExpActivity activity) {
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
        activity.infoClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
