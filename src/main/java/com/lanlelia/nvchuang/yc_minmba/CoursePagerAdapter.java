package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.app.FragmentManager;

/** The audio screen's pages with their tab titles. */
class CoursePagerAdapter extends com.lanlelia.nvchuang.adapter.CoursePagerAdapter {
    CoursePagerAdapter(MinCourseAudioActivity activity, FragmentManager fm) {
        super(fm, activity.fragments, activity.tabTitles);
    }
}
