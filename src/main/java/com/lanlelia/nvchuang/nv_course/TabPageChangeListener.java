package com.lanlelia.nvchuang.nv_course;

/** Paging checks the matching tab button of the video screen. */
class TabPageChangeListener extends PageChangeListener {
    TabPageChangeListener(NewNvCourseVideoActivity1 activity) {
        super(activity.nvCourseTabFirstRb, activity.nvCourseTabSecondRb);
    }
}
