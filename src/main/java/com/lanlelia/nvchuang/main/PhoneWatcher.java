package com.lanlelia.nvchuang.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The register phone number field: its clear button shows while it holds text, and typing hides the tip. */
public class PhoneWatcher implements TextWatcher {
    private final RegisterActivity activity;

    public PhoneWatcher(RegisterActivity activity) {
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
        activity.usernameClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.tipText.setVisibility(View.GONE);
    }
}
