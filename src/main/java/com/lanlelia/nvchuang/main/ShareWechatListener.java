package com.lanlelia.nvchuang.main;

import android.view.View;

/** The update dialog's first button: opens the app's store page. */
public class ShareWechatListener implements View.OnClickListener {
    private final MainTabActivity activity;

    public ShareWechatListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
        activity.openAppStore(activity.getPackageName(), null);
    }
}
