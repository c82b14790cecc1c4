/*
 * Pages NewNvCourseVideoActivity1's fragments with its tabTitles, using the shared constructor.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.app.FragmentManager;

class CoursePagerAdapter2 extends CoursePagerAdapter {
    CoursePagerAdapter2(NewNvCourseVideoActivity1 activity, FragmentManager fm) {
        super(activity.fragments, activity.tabTitles, fm);
    }
}
