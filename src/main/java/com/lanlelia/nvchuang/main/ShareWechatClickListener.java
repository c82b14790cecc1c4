package com.lanlelia.nvchuang.main;

import android.view.View;

/** MainActivity's update dialog, first button: opens the new version's address. */
public class ShareWechatClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ShareWechatClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.openUrl();
    }
}
