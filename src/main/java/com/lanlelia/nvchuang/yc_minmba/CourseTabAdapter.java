package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.app.FragmentManager;

/** The course screen's pages (details, comments, episodes) with their tab titles. */
class CourseTabAdapter extends com.lanlelia.nvchuang.adapter.CoursePagerAdapter {
    CourseTabAdapter(MinCourseVideoActivity activity, FragmentManager fm) {
        super(fm, activity.fragments, activity.tabTitles);
    }
}
