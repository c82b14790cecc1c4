package com.lanlelia.nvchuang.lactivity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * After the first layout the start button shows only if the current page is the last one.
 */
public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final NewGuideActivity activity;

    public GuideLayoutListener(NewGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.redDot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.startButton.setVisibility(
                activity.currentIndex == activity.guideImages.length - 1 ? View.VISIBLE : View.GONE);
    }
}
