package com.lanlelia.nvchuang.lactivity;

/**
 * Option 0 of the video player's bottom dialog: closes it.
 */
public class ShareWechatListener implements android.view.View.OnClickListener {

    private final EMBAAliVideoPlayerActivity activity;

    public ShareWechatListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.alertDialog.dismiss();
    }
}
