// Stand-in for Tencent IM SDK v2 (not served): one conversation; it keeps its messages in memory.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<TIMMessage>();
    private long readTime;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    /** Marks every message up to now as read. */
    public void setReadMessage() {
        readTime = System.currentTimeMillis() / 1000;
    }

    /** A message without elements fails with code 6004; others are stored and delivered. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        msg.conversation = this;
        msg.status = TIMMessageStatus.Sending;
        synchronized (messages) {
            messages.remove(msg);
            messages.add(msg);
        }
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            public void run() {
                if (msg.getElementCount() == 0) {
                    msg.status = TIMMessageStatus.SendFail;
                    callback.onError(6004, "message has no element");
                    return;
                }
                msg.status = TIMMessageStatus.SendSucc;
                callback.onSuccess(msg);
                manager.deliver(msg);
            }
        });
    }

    /** Up to count stored messages older than last (null: the newest), newest first. */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> result = new ArrayList<TIMMessage>();
        synchronized (messages) {
            int end = last == null ? messages.size() : messages.indexOf(last);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        TIMManager.getInstance().post(new Runnable() {
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    boolean remove(TIMMessage msg) {
        synchronized (messages) {
            return messages.remove(msg);
        }
    }
}
