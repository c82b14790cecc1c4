/*
 * Pages NewNvCourseAudioActivity's fragments with its tabTitles, using the shared constructor.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.app.FragmentManager;

class CoursePagerAdapter3 extends CoursePagerAdapter {
    CoursePagerAdapter3(NewNvCourseAudioActivity activity, FragmentManager fm) {
        super(activity.fragments, activity.tabTitles, fm);
    }
}
