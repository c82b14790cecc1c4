package com.lanlelia.nvchuang.main;

import android.view.View;

/** A button of the main tabs' dialog that only closes it. */
public class ShareCircleListener implements View.OnClickListener {
    private final MainTabActivity activity;

    public ShareCircleListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}
