package com.lanlelia.nvchuang.nv_course;

import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The first/second tab buttons page the pager to 0/1. */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final NewNvCourseAudioActivity1 activity;

    CheckedChangeListener(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.nv_course_tab_first_rb) {
            activity.vp.setCurrentItem(0);
        } else if (checkedId == R.id.nv_course_tab_second_rb) {
            activity.vp.setCurrentItem(1);
        }
    }
}
