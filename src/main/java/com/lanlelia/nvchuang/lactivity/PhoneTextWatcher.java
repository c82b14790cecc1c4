package com.lanlelia.nvchuang.lactivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The field's clear button shows only while the field holds text.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final NewBindPhoneActivity activity;

    public PhoneTextWatcher(NewBindPhoneActivity activity) {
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
        activity.delete_num.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
