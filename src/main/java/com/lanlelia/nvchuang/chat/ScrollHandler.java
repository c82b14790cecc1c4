/*
 * Handles any message, whatever its what, by redrawing the chat rows and moving the list to the
 * newest one.
 */
package com.lanlelia.nvchuang.chat;

import android.os.Handler;
import android.os.Message;

/** Redraws the rows and scrolls to the newest one. */
class ScrollHandler extends Handler {
    private final ChatNewActivity activity;

    ScrollHandler(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.chatAdapter.notifyDataSetChanged();
        // Selects the position equal to the message count, which is the end of the list.
        activity.listView.setSelection(activity.msgList.size());
    }
}
