/*
 * Pages NewNvCourseAudioActivity1's fragments with its tabTitles, using the shared constructor.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.app.FragmentManager;

class CourseTabAdapter extends CoursePagerAdapter {
    CourseTabAdapter(NewNvCourseAudioActivity1 activity, FragmentManager fm) {
        super(activity.fragments, activity.tabTitles, fm);
    }
}
