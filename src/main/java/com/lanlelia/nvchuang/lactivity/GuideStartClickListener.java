package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.main.MainTabActivity;

/**
 * The start button: opened from About (type "1") it just closes the guide; on a first start it
 * goes on to the main tabs.
 */
public class GuideStartClickListener implements View.OnClickListener {

    private final NewGuideActivity activity;

    public GuideStartClickListener(NewGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!"1".equals(activity.type)) {
            activity.startActivity(new Intent(activity, MainTabActivity.class));
        }
        activity.finish();
    }
}
