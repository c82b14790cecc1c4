package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.view.ViewPager;

/** Keeps the tab buttons on the page shown. */
class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final MinCourseVideoActivity activity;

    TabPageListener(MinCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.nvCourseTabFirstRb.setChecked(true);
        } else if (position == 1) {
            activity.nvCourseTabSecondRb.setChecked(true);
        } else {
            activity.nvCourseTabCrouseRb.setChecked(true);
        }
    }
}
