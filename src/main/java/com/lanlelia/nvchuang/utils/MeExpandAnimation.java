/*
 * The constructor picks the direction from the current visibility, finds the view's height, sets
 * the starting margin and makes the view visible so the slide can be seen. Each frame then moves
 * the margin, and a closing slide hides the view at its end. The view must sit in a LinearLayout,
 * because its layout params are cast to that type.
 */
package com.lanlelia.nvchuang.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a row open (it was hidden) or shut (it was shown) by animating its bottom margin between
 * minus its height and 0; isOpen() tells which.
 */
public class MeExpandAnimation extends Animation {
    private final View view;
    private final LinearLayout.LayoutParams params;
    private final int marginStart;
    private final int marginEnd;
    private final boolean open;

    public MeExpandAnimation(View view, int duration) {
        setDuration(duration);
        this.view = view;
        params = (LinearLayout.LayoutParams) view.getLayoutParams();
        open = view.getVisibility() != View.VISIBLE;
        // A gone or not yet laid-out view reports height 0, so it is measured at the parent's
        // exact width with unbounded height to learn its full height.
        if (view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED);
        }
        int height = Math.max(view.getHeight(), view.getMeasuredHeight());
        marginStart = open ? -height : 0;
        marginEnd = open ? 0 : -height;
        params.bottomMargin = marginStart;
        view.setVisibility(View.VISIBLE);
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: opening a 120px row, the margin goes from -120 at time 0, through -60 at 0.5,
        // to 0 at 1.
        params.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
        view.requestLayout();
        if (interpolatedTime == 1 && !open) {
            view.setVisibility(View.GONE);
        }
    }
}
