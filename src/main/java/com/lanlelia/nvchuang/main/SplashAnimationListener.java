package com.lanlelia.nvchuang.main;

import android.view.animation.Animation;

/** When the splash fade ends, the splash screen moves on (guide or main tabs). */
public class SplashAnimationListener implements Animation.AnimationListener {
    private final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.navigateOnStart();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
