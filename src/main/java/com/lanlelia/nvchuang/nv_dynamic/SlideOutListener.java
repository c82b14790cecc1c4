/*
 * Listens to the detail toolbar's slide-out animation and hides the toolbar only at its end, so
 * the whole slide stays visible; the start and repeat callbacks do nothing.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.view.View;
import android.view.animation.Animation;

/** The toolbar is gone once it has slid out. */
class SlideOutListener implements Animation.AnimationListener {
    private final NvDynamicDetailActivity activity;

    SlideOutListener(NvDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * GONE also frees the toolbar's space in the layout.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.toolbarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
