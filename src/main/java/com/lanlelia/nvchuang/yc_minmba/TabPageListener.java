package com.lanlelia.nvchuang.yc_minmba;

/** Keeps the tab buttons on the page shown. */
class TabPageListener extends PageChangeListener {
    TabPageListener(MinCourseVideoActivity activity) {
        super(activity.nvCourseTabFirstRb, activity.nvCourseTabSecondRb, activity.nvCourseTabCrouseRb);
    }
}
