package com.lanlelia.nvchuang.chat;

import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

/** Reports an image or voice send to the screen's handler: what 0, arg1 0 sent or 1 failed, obj the message id. */
class RichSendCallback implements TIMValueCallBack<TIMMessage> {
    private final UndoneChatActivity activity;
    private final TIMMessage msg;

    RichSendCallback(UndoneChatActivity activity, TIMMessage msg, int type, long time) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onError(int code, String desc) {
        activity.handler.obtainMessage(0, 1, 0, msg.getMsgId()).sendToTarget();
    }

    @Override
    public void onSuccess(TIMMessage data) {
        activity.handler.obtainMessage(0, 0, 0, msg.getMsgId()).sendToTarget();
    }
}
