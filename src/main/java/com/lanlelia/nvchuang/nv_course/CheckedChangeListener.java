package com.lanlelia.nvchuang.nv_course;

/** The first/second tab buttons page the pager to 0/1. */
class CheckedChangeListener extends TabCheckedListener {
    CheckedChangeListener(NewNvCourseAudioActivity1 activity) {
        super(activity.vp);
    }
}
