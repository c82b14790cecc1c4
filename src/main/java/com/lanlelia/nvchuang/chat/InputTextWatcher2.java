/*
 * Input watcher of UndoneChatActivity: after each edit the bottom-right button is enabled only
 * while the text, trimmed, is non-empty, so spaces alone cannot be sent.
 */
package com.lanlelia.nvchuang.chat;

import android.text.Editable;
import android.text.TextWatcher;

/** The send button works only with some text. */
class InputTextWatcher2 implements TextWatcher {
    private final UndoneChatActivity activity;

    InputTextWatcher2(UndoneChatActivity activity) {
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
        activity.bottomRightButton.setEnabled(s.toString().trim().length() > 0);
    }
}
