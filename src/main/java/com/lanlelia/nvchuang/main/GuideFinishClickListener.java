package com.lanlelia.nvchuang.main;

import android.content.Intent;
import android.view.View;

/** The guide's last page: opens the main tabs and closes the guide. */
public class GuideFinishClickListener implements View.OnClickListener {
    private final GuideActivity activity;

    public GuideFinishClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainTabActivity.class));
        activity.finish();
    }
}
