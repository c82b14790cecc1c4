/*
 * Send result handler of the older chat screen: it passes each outcome to the activity's
 * updateSendStatus, with code 0 for success.
 */
package com.lanlelia.nvchuang.chat;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;

/** Marks the sent message's rows as sent, or the failed ones as failed. */
class MessageSendCallback implements TIMValueCallBack<TIMMessage> {
    private final OldChatNewActivity2 activity;

    MessageSendCallback(OldChatNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        for (int i = 0; i < activity.chatMessages.size(); i++) {
            TIMMessage msg = activity.chatMessages.get(i).getMessage();
            // The error does not carry the message, so every row whose message now reports
            // SendFail is updated; a message with several rows is updated once per row.
            if (msg.status() == TIMMessageStatus.SendFail) activity.updateSendStatus(code, msg);
        }
    }

    @Override
    public void onSuccess(TIMMessage msg) {
        activity.updateSendStatus(0, msg);
    }
}
