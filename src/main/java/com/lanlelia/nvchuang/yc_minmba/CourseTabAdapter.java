package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The course screen's pages (details, comments, episodes) with their tab titles. */
class CourseTabAdapter extends FragmentPagerAdapter {
    private final MinCourseVideoActivity activity;

    CourseTabAdapter(MinCourseVideoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles.get(position);
    }
}
