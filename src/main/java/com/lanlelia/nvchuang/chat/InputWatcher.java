/*
 * Input watcher that shows exactly one of two views after each edit: the voice button for empty
 * input, the send button otherwise. The ChatNewActivity constructor reads both buttons when
 * called, so they must already be set.
 */
package com.lanlelia.nvchuang.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Empty input shows the voice button, any text the send button. */
class InputWatcher implements TextWatcher {
    private final View voiceButton;
    private final View sendButton;

    InputWatcher(ChatNewActivity activity) {
        this(activity.voiceButton, activity.sendButton);
    }

    InputWatcher(View voiceButton, View sendButton) {
        this.voiceButton = voiceButton;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes spaces-only input count as empty, so the voice button stays.
        boolean empty = s.toString().trim().isEmpty();
        voiceButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
