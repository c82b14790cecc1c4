/*
 * Gives the comment panel its opening look when message 0 runs: it dims the panel's background and
 * focuses the comment field with the keyboard up. It reads the activity's bound views, so they
 * must still be bound when the message runs.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

/** Message 0, sent just after the panel opens: darken the background and bring up the keyboard. */
class SendCommentHandler extends Handler {
    private final NvDynamicSendCommentActivity activity;

    SendCommentHandler(NvDynamicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Alpha 150 out of 255 leaves the background about 59% opaque.
            activity.nvDynamicSendCommentMainRl.getBackground().setAlpha(150);
            activity.nvDynamicSendCommentEt.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The field takes focus first; SHOW_IMPLICIT is only a request, which the system may
            // decline.
            imm.showSoftInput(activity.nvDynamicSendCommentEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
