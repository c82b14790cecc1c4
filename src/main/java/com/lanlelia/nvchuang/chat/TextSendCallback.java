/*
 * Reports the result of a text send to the chat activity: success passes code 0 with the sent
 * message. On error, each message in the list that is in the send-failed state is reported with
 * the error code.
 */
package com.lanlelia.nvchuang.chat;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;

/** Marks the sent message's rows as sent, or the failed ones as failed. */
class TextSendCallback implements TIMValueCallBack<TIMMessage> {
    private final ChatNewActivity activity;

    TextSendCallback(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        // Every message with SendFail status is reported, not only the one this callback was made
        // for.
        for (int i = 0; i < activity.msgList.size(); i++) {
            TIMMessage msg = activity.msgList.get(i).getMessage();
            if (msg.status() == TIMMessageStatus.SendFail) activity.onSendResult(code, msg);
        }
    }

    @Override
    public void onSuccess(TIMMessage msg) {
        activity.onSendResult(0, msg);
    }
}
