/*
 * Reports the result of a text send to the activity's handler. It fills in the Message that the
 * caller passed in: arg1 is 1 on error or 0 on success, and obj is the sent message's id.
 */
package com.lanlelia.nvchuang.chat;

import android.os.Message;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

/** Reports a text send to the screen's handler: arg1 0 sent, 1 failed; obj the message id. */
class UndoneTextSendCallback implements TIMValueCallBack<TIMMessage> {
    private final UndoneChatActivity activity;
    /**
     * The caller prepares this Message, including its what, and each report sends it after filling
     * in arg1 and obj.
     */
    private final Message status;
    private final TIMMessage msg;

    UndoneTextSendCallback(UndoneChatActivity activity, Message status, TIMMessage msg, String content, long time) {
        this.activity = activity;
        this.status = status;
        this.msg = msg;
    }

    @Override
    public void onError(int code, String desc) {
        report(1);
    }

    @Override
    public void onSuccess(TIMMessage data) {
        report(0);
    }

    /**
     * Shared by both outcomes so that a success and a failure post the same message shape and
     * differ only in arg1.
     */
    private void report(int result) {
        status.arg1 = result;
        status.obj = msg.getMsgId();
        activity.handler.sendMessage(status);
    }
}
