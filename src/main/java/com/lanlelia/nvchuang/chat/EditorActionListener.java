/*
 * Handles only the keyboard's send action, by calling the activity's onClick with its send button.
 * It returns true to consume that action, and false for other actions so their default handling
 * goes on.
 */
package com.lanlelia.nvchuang.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's send key sends like the send button. */
class EditorActionListener implements TextView.OnEditorActionListener {
    private final ChatNewActivity activity;

    EditorActionListener(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) return false;
        activity.onClick(activity.sendButton);
        return true;
    }
}
