/*
 * Maps the video screen's three tab radio buttons to pages 0, 1 and 2 of its pager.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The three tab buttons of the video screen page the pager. */
class CourseTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final NewNvCourseVideoActivity activity;

    CourseTabCheckedListener(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking nv_course_tab_thread, for example, moves vp to page 2; any other checked id
        // leaves the page unchanged.
        if (checkedId == R.id.nv_course_tab_first) {
            activity.vp.setCurrentItem(0);
        } else if (checkedId == R.id.nv_course_tab_second) {
            activity.vp.setCurrentItem(1);
        } else if (checkedId == R.id.nv_course_tab_thread) {
            activity.vp.setCurrentItem(2);
        }
    }
}
