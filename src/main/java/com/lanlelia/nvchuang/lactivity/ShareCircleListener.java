package com.lanlelia.nvchuang.lactivity;

import android.view.View;

/**
 * Option 1 of a player's bottom dialog (WeChat Pay): closes it and asks for the order.
 */
public class ShareCircleListener extends ShareCancelListener {

    public ShareCircleListener(NewEMBAAudioActivity activity) {
        super(activity);
    }

    public ShareCircleListener(EMBAAliVideoPlayerActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (audioActivity != null) {
            audioActivity.requestPay();
        } else {
            videoActivity.payCourse();
        }
    }
}
