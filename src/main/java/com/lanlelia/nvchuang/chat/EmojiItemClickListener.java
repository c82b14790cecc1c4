/*
 * Grid item handler that turns the tapped key into emoji-spanned text and inserts it into the
 * activity's input at the cursor.
 */
package com.lanlelia.nvchuang.chat;

import android.view.View;
import android.widget.AdapterView;

/** Puts the tapped emoji into the input at the cursor. */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    private final OldChatNewActivity2 activity;

    EmojiItemClickListener(OldChatNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter items are the bracketed emoji keys.
        String key = (String) parent.getItemAtPosition(position);
        // getSelectionStart gives -1 when the field has no cursor; clamping to 0 inserts at the
        // start instead.
        int at = Math.max(0, activity.inputEdit.getSelectionStart());
        activity.inputEdit.getText().insert(at, EmojiManager.getInstance().parseEmoji(activity, key));
    }
}
