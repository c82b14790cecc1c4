// Stand-in for Tencent IM SDK v2 (not served): an in-memory message service. Conversations keep the
// messages sent to them; each sent message is handed to the message listeners, as the SDK hands
// over received messages. Callbacks run on the main thread, file work on one background thread.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<TIMMessageListener>();
    private final Map<String, TIMConversation> conversations = new HashMap<String, TIMConversation>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private boolean crashReport = true;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void disableCrashReport() {
        crashReport = false;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The service is local, so it is connected as soon as someone listens. */
    public void setConnectionListener(final TIMConnListener listener) {
        connListener = listener;
        if (listener != null) post(new Runnable() {
            public void run() {
                listener.onConnected();
            }
        });
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Another user's message arrives: it is kept in the group's conversation (group null: the one-to-one one with the sender) and handed to the listeners. */
    void receive(final TIMMessage msg, String sender, String group) {
        msg.sender = sender;
        msg.status = TIMMessageStatus.SendSucc;
        if (group == null) getConversation(TIMConversationType.C2C, sender).keep(msg);
        else getConversation(TIMConversationType.Group, group).keep(msg);
        post(new Runnable() {
            public void run() {
                deliver(msg);
            }
        });
    }

    void deliver(TIMMessage msg) {
        List<TIMMessage> msgs = new ArrayList<TIMMessage>();
        msgs.add(msg);
        for (TIMMessageListener listener : messageListeners) {
            listener.onNewMessages(msgs);
        }
    }

    void post(Runnable task) {
        mainHandler.post(task);
    }

    void background(Runnable task) {
        worker.execute(task);
    }
}
