package com.lanlelia.nvchuang.lactivity;

import android.view.View;

/**
 * Option 1 of a player's bottom dialog (WeChat Pay): closes it and asks for the order.
 */
public class ShareCircleListener implements View.OnClickListener {

    private NewEMBAAudioActivity audioActivity;
    private EMBAAliVideoPlayerActivity videoActivity;

    public ShareCircleListener(NewEMBAAudioActivity activity) {
        this.audioActivity = activity;
    }

    public ShareCircleListener(EMBAAliVideoPlayerActivity activity) {
        this.videoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (audioActivity != null) {
            audioActivity.bottomDialog.dismiss();
            audioActivity.requestPay();
        } else {
            videoActivity.alertDialog.dismiss();
            videoActivity.payCourse();
        }
    }
}
