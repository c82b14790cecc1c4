// Stand-in for Tencent IM SDK v2 (not served): a message: an id from creation, a list of elements and a send state.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    private final String msgId = String.valueOf(SEQ.incrementAndGet());
    private final List<TIMElem> elements = new ArrayList<TIMElem>();
    private final long timestamp = System.currentTimeMillis() / 1000;
    TIMConversation conversation;
    TIMMessageStatus status = TIMMessageStatus.SendSucc;

    /** Returns 0 when added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    /** Messages built here are the signed-in user's own; they carry no sender id. */
    public String getSender() {
        return null;
    }

    public boolean isSelf() {
        return true;
    }

    /** Seconds. */
    public long timestamp() {
        return timestamp;
    }

    /** The conversation it was sent to; null before sending. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** Drops a stored message; false when it was never sent. */
    public boolean remove() {
        if (conversation == null || !conversation.remove(this)) return false;
        status = TIMMessageStatus.HasDeleted;
        return true;
    }
}
