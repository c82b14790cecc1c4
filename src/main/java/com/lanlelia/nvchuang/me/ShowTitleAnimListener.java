package com.lanlelia.nvchuang.me;

import android.view.animation.Animation;

/** When the title is back, the title and the list drop their animations. */
class ShowTitleAnimListener implements Animation.AnimationListener {
    private final MBASchoolActivity activity;

    ShowTitleAnimListener(MBASchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.titleLayout.clearAnimation();
        activity.listView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
