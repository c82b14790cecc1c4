package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.app.FragmentManager;

/** The course screen's pages (details, comments, episodes) with their tab titles. */
class TabPagerAdapter extends com.lanlelia.nvchuang.adapter.CoursePagerAdapter {
    TabPagerAdapter(MinMbaVideoActivity activity, FragmentManager fm) {
        super(fm, activity.fragments, activity.tabTitles);
    }
}
