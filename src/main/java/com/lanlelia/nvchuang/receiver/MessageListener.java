package com.lanlelia.nvchuang.receiver;

import com.lanlelia.nvchuang.model.UserModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;

/**
 * Saves each new message from someone else: with the stored user when the sender is known, else
 * after asking the server for the sender (userView). The chat screens save their own messages.
 */
class MessageListener implements TIMMessageListener {
    private final CService service;

    MessageListener(CService service) {
        this.service = service;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            if (msg.isSelf() || msg.getSender() == null) continue;
            UserModel user = service.dataStore.getUser(msg.getSender());
            if (user.getUserId() != null) {
                service.saveMessage(msg, user);
            } else {
                service.requestUserInfo(msg, MyApplication.getUid(), msg.getSender());
            }
        }
        return false;
    }
}
