/*
 * Listener for newly arrived IM messages of the older chat screen. It appends the rows of each
 * message that belongs to the open conversation and is not yet listed. If any were added, it marks
 * the conversation read and asks the activity's handler to redraw and scroll.
 */
package com.lanlelia.nvchuang.chat;

import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;

/** Shows new messages of the open conversation that the list does not hold yet, and marks them read. */
class ChatMessageListener implements TIMMessageListener {
    private final OldChatNewActivity2 activity;

    ChatMessageListener(OldChatNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        boolean added = false;
        for (TIMMessage msg : msgs) {
            // The conversation test is by object identity with the activity's conversation; the id
            // check keeps a redelivered message from adding its rows twice.
            if (msg.getConversation() != activity.conversation || isShown(msg)) continue;
            activity.chatMessages.addAll(ChatMsgItem.of(msg, TIMConversationType.C2C));
            added = true;
        }
        if (added) {
            activity.conversation.setReadMessage();
            // The redraw is posted through the handler, which runs it on the handler's thread
            // rather than inside this callback.
            activity.handler.sendEmptyMessage(0);
        }
        return false;
    }

    private boolean isShown(TIMMessage msg) {
        for (ChatMsgItem item : activity.chatMessages) {
            if (item.getMessage().getMsgId().equals(msg.getMsgId())) return true;
        }
        return false;
    }
}
