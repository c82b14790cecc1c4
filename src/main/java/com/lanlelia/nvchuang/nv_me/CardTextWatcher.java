/*
 * Keeps CardActivity's clearCardButton in step with the field; only afterTextChanged acts, and the
 * other two callbacks are empty.
 */
package com.lanlelia.nvchuang.nv_me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The clear button shows only while the field holds text. */
class CardTextWatcher implements TextWatcher {
    private final CardActivity activity;

    CardTextWatcher(CardActivity activity) {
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
        // GONE frees the button's space; e.g. deleting the last character gives length 0 and hides
        // it.
        activity.clearCardButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
