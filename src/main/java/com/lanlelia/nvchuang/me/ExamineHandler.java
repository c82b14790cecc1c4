package com.lanlelia.nvchuang.me;

import android.os.Handler;
import android.os.Message;

/** Message 0 from a join-request row (arg1 = row, obj = request id): opens the pass/reject sheet. */
class ExamineHandler extends Handler {
    private final CheckClassmatesActivity activity;

    ExamineHandler(CheckClassmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.position = msg.arg1;
            activity.showOperateDialog((String) msg.obj);
        }
    }
}
