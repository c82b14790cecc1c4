package com.lanlelia.nvchuang.yc_readmetting;

import android.support.v4.app.FragmentManager;

/** The audio screen's pages with their tab titles. */
class ViewPagerAdapter extends com.lanlelia.nvchuang.adapter.CoursePagerAdapter {
    ViewPagerAdapter(ReadMettingAudioActivity activity, FragmentManager fm) {
        super(fm, activity.fragments, activity.tabTitles);
    }
}
