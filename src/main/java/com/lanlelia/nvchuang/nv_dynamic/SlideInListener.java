/*
 * Listens to the detail toolbar's slide-in animation and makes the toolbar visible at its start,
 * so the slide plays on a shown view; the end and repeat callbacks do nothing.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.view.View;
import android.view.animation.Animation;

/** The toolbar shows as soon as it starts sliding in. */
class SlideInListener implements Animation.AnimationListener {
    private final NvDynamicDetailActivity activity;

    SlideInListener(NvDynamicDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This listener must be set before the animation starts, or this callback is missed.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        activity.toolbarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
