/*
 * Closes the original-picture screen on any tap on the picture, using the no_change and scale_out
 * animations for the exit.
 */
package com.lanlelia.nvchuang.utils;

import android.view.View;

import com.lanlelia.nvchuang.photoview.PhotoView;
import com.lanlelia.yingchuang.R;

/** A tap on the original picture closes it. */
public class TapToFinishListener implements PhotoView.OnViewTapListener {
    private final OriginalImageActivity activity;

    public TapToFinishListener(OriginalImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.finish();
        // overridePendingTransition must come right after finish() to apply to this exit.
        activity.overridePendingTransition(R.anim.no_change, R.anim.scale_out);
    }
}
