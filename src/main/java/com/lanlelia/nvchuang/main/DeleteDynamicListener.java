package com.lanlelia.nvchuang.main;

import android.view.View;

/** A button of the main tabs' dialog that only closes it. */
public class DeleteDynamicListener implements View.OnClickListener {
    private final MainTabActivity activity;

    public DeleteDynamicListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}
