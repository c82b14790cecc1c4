package com.lanlelia.nvchuang.nv_course;

/** Paging checks the matching tab button. */
class PageChangeListener2 extends PageChangeListener {
    PageChangeListener2(NewNvCourseAudioActivity1 activity) {
        super(activity.nvCourseTabFirstRb, activity.nvCourseTabSecondRb);
    }
}
