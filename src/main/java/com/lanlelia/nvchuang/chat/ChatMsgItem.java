/*
 * One displayable chat row: the source message, one of its elements, and copies of the message's
 * side, timestamp, sender and status taken when the row was built. of() expands a message into one
 * row per non-null element. A message with text and an image gives two rows sharing one message
 * object, and a deleted message gives none. The listeners compare message ids of these rows to
 * skip duplicates, and the send callback reads their messages' live status.
 */
package com.lanlelia.nvchuang.chat;

import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/** One chat row: one element of a message, with its side, time (seconds), sender and send state. */
public class ChatMsgItem {
    private TIMMessage message;
    private TIMElem elem;
    private boolean self;
    /**
     * The message's timestamp() value, copied once by of().
     */
    private long time;
    private TIMConversationType conversationType;
    private String senderId;
    /**
     * A snapshot from when the row was built; a later send result changes the message's own
     * status(), not this field.
     */
    private TIMMessageStatus status;

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public TIMElem getElem() {
        return elem;
    }

    public void setElem(TIMElem elem) {
        this.elem = elem;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(TIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getSender() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public TIMMessageStatus getStatus() {
        return status;
    }

    public void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    /** The rows of a stored or received message: one per element. */
    static java.util.List<ChatMsgItem> of(TIMMessage msg, TIMConversationType type) {
        java.util.List<ChatMsgItem> items = new java.util.ArrayList<ChatMsgItem>();
        // A deleted message gives an empty list, so a caller's addAll adds nothing for it.
        if (msg.status() == TIMMessageStatus.HasDeleted) return items;
        for (int i = 0; i < msg.getElementCount(); i++) {
            // Null elements are skipped, so the rows hold only the non-null elements, in element
            // order.
            if (msg.getElement(i) == null) continue;
            ChatMsgItem item = new ChatMsgItem();
            // Every row of one message shares this same message object; callers rely on
            // getMessage().getMsgId() to spot rows that are already listed.
            item.setMessage(msg);
            item.setElem(msg.getElement(i));
            item.setSelf(msg.isSelf());
            item.setTime(msg.timestamp());
            item.setConversationType(type);
            item.setSenderId(msg.getSender());
            item.setStatus(msg.status());
            items.add(item);
        }
        return items;
    }
}
