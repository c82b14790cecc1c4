/*
 * Callback for a history fetch of the older chat screen. It rebuilds the whole row list from the
 * reply, decides whether older messages remain, and then either keeps the previously top row in
 * view after a load-more or jumps to the newest row.
 */
package com.lanlelia.nvchuang.chat;

import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;

/** Stored messages (newest first) become the rows, oldest first; loading more keeps the old top row in place. */
class HistoryMessageCallback implements TIMValueCallBack<List<TIMMessage>> {
    private final OldChatNewActivity2 activity;

    HistoryMessageCallback(OldChatNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        // Clearing the flag lets a later load-more start again.
        activity.loadingMore = false;
    }

    @Override
    public void onSuccess(List<TIMMessage> msgs) {
        int before = activity.chatMessages.size();
        activity.chatMessages.clear();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            activity.chatMessages.addAll(ChatMsgItem.of(msgs.get(i), TIMConversationType.C2C));
        }
        // A full page (at least msgCount messages) means older ones may still exist; a shorter
        // reply means the start was reached.
        activity.hasMore = msgs.size() >= activity.msgCount;
        activity.chatAdapter.notifyDataSetChanged();
        if (activity.loadingMore) {
            activity.loadingMore = false;
            // The rows before the old top row number size minus before; e.g. 20 shown, 40 now
            // gives position 20, the old top row.
            activity.msgListView.setSelection(Math.max(0, activity.chatMessages.size() - before));
        } else {
            activity.msgListView.setSelection(activity.chatMessages.size() - 1);
        }
    }
}
