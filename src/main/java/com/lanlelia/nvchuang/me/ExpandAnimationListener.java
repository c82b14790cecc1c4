/*
 * Clears TobememberActivity.animationEnabled when an expand or collapse animation starts and sets
 * it again when it ends. ItemClickListener checks this flag, so taps made mid-animation are
 * ignored and cannot start a second animation.
 */
package com.lanlelia.nvchuang.me;

import android.view.animation.Animation;

/** Blocks the membership rows' taps while a row opens or closes. */
class ExpandAnimationListener implements Animation.AnimationListener {
    private final TobememberActivity activity;

    ExpandAnimationListener(TobememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animationEnabled = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animationEnabled = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
