/*
 * Callback for a message fetch of ChatNewActivity. It rebuilds the row list from the reply. After
 * a pull-to-refresh it ends the refresh and keeps the old top row in view; otherwise it jumps to
 * the end. It clears firstLoad once a fetch succeeds.
 */
package com.lanlelia.nvchuang.chat;

import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;

/** Stored messages (newest first) become the rows, oldest first; a refresh keeps the old top row in place. */
class MessageLoadCallback implements TIMValueCallBack<List<TIMMessage>> {
    private final ChatNewActivity activity;

    MessageLoadCallback(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        activity.listView.stopRefresh();
        // Ending the refresh and clearing the flag lets the user pull again after a failed fetch.
        activity.refreshRequested = false;
    }

    @Override
    public void onSuccess(List<TIMMessage> msgs) {
        int before = activity.msgList.size();
        activity.msgList.clear();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            activity.msgList.addAll(ChatMsgItem.of(msgs.get(i), TIMConversationType.C2C));
        }
        activity.chatAdapter.notifyDataSetChanged();
        if (activity.refreshRequested) {
            activity.refreshRequested = false;
            activity.listView.stopRefresh();
            // The rows before the old top row number size minus before; e.g. 15 shown, 35 now
            // gives position 20.
            activity.listView.setSelection(Math.max(0, activity.msgList.size() - before));
        } else {
            // The position is the row count, one past the last index, aiming at the end of the
            // list.
            activity.listView.setSelection(activity.msgList.size());
        }
        activity.firstLoad = false;
    }
}
