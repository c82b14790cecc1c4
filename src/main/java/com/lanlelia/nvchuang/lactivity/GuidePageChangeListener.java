/*
 * Moves the red indicator dot as the guide pager scrolls, and keeps the shared page index and the
 * start button in step with the selected page. The dot's left margin is computed from the gap
 * between the first two gray dots. currentIndex is written here and is also read by the one-time
 * layout listener of the same screen.
 */
package com.lanlelia.nvchuang.lactivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The red dot follows the scroll over the gray dots; the start button shows on the last page.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    private final NewGuideActivity activity;

    public GuidePageChangeListener(NewGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With fewer than two dots there is no pair to measure the gap from, so the dot is not
        // moved.
        if (activity.dotContainer.getChildCount() < 2) {
            return;
        }
        // Assumes the gray dots are evenly spaced, so the distance between the first two stands
        // for every step.
        int spacing = activity.dotContainer.getChildAt(1).getLeft() - activity.dotContainer.getChildAt(0).getLeft();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.redDot.getLayoutParams();
        // For example, dots at left 0 and 40 give a spacing of 40; at position 1 with offset 0.5
        // the margin becomes 40 × 1.5 = 60, halfway between the second and third dots.
        params.leftMargin = (int) (spacing * (position + positionOffset));
        activity.redDot.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        // The last index is length - 1, so the button shows only on the final page; an empty image
        // array gives -1, which never matches.
        activity.startButton.setVisibility(position == activity.guideImages.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
