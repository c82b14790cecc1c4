/*
 * Reacts to keyboard messages on the dynamic detail screen, swapping the toolbar row for the send
 * button and sliding the detail toolbar out or back in.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 0: the keyboard opened, the detail toolbar slides away and the send button replaces the
 * praise/collect row; 1: it closed, the toolbar slides back.
 */
class ActivityHandler extends Handler {
    private final NvDynamicDetailActivity activity;

    ActivityHandler(NvDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.nvMediaToolbarBtnLl.setVisibility(View.GONE);
            activity.nvMediaToolbarSendBtn.setVisibility(View.VISIBLE);
            // The slide runs only when the toolbar layout and its animation exist, but the row and
            // button swap happens either way.
            if (activity.toolbarLayout != null && activity.slideOutAnim != null) {
                activity.toolbarLayout.startAnimation(activity.slideOutAnim);
            }
        } else if (msg.what == 1) {
            activity.nvMediaToolbarBtnLl.setVisibility(View.VISIBLE);
            activity.nvMediaToolbarSendBtn.setVisibility(View.GONE);
            // Message 1 reverses message 0 exactly, using the in-animation.
            if (activity.toolbarLayout != null && activity.slideInAnim != null) {
                activity.toolbarLayout.startAnimation(activity.slideInAnim);
            }
        }
    }
}
