/*
 * Mirrors the ViewPager's current page onto three radio buttons, so swiping keeps the tab row in
 * step. The activity constructor reads the three buttons from MinMbaVideoActivity's fields, so
 * they must already be bound when it runs.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/** Keeps the tab buttons on the page shown. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final RadioButton first;
    private final RadioButton second;
    private final RadioButton third;

    PageChangeListener(RadioButton first, RadioButton second, RadioButton third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    PageChangeListener(MinMbaVideoActivity activity) {
        this(activity.nvCourseTabFirstRb, activity.nvCourseTabSecondRb, activity.nvCourseTabCrouseRb);
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            first.setChecked(true);
        } else if (position == 1) {
            second.setChecked(true);
        } else {
            third.setChecked(true);
        }
    }
}
