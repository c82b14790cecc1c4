package com.lanlelia.nvchuang.nv_course;

/** The first/second tab buttons page the pager to 0/1. */
class TabCheckListener extends TabCheckedListener {
    TabCheckListener(NewNvCourseAudioActivity activity) {
        super(activity.vp);
    }
}
