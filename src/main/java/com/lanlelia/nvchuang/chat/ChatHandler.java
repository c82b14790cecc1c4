/*
 * Handler that, on any message, redraws the activity's chat adapter and jumps to its last row; the
 * message's what value is ignored.
 */
package com.lanlelia.nvchuang.chat;

import android.os.Handler;
import android.os.Message;

/** Redraws the rows and scrolls to the newest one. */
class ChatHandler extends Handler {
    private final OldChatNewActivity2 activity;

    ChatHandler(OldChatNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.chatAdapter.notifyDataSetChanged();
        activity.msgListView.setSelection(activity.chatMessages.size() - 1);
    }
}
