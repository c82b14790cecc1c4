package com.lanlelia.nvchuang.chat;

import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.ChatModel;

/** Sets the send status ("0" sent, "1" failed) of the row whose message id is obj. */
class SendStatusHandler extends Handler {
    private final UndoneChatActivity activity;

    SendStatusHandler(UndoneChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || activity.chatModels == null) return;
        for (ChatModel chat : activity.chatModels) {
            if (String.valueOf(msg.obj).equals(chat.getMsgId())) chat.setSendStatus(String.valueOf(msg.arg1));
        }
        activity.adapter.notifyDataSetChanged();
    }
}
