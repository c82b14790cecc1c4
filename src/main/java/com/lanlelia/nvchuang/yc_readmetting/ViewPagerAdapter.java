package com.lanlelia.nvchuang.yc_readmetting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The audio screen's pages with their tab titles. */
class ViewPagerAdapter extends FragmentPagerAdapter {
    private final ReadMettingAudioActivity activity;

    ViewPagerAdapter(ReadMettingAudioActivity activity, FragmentManager fm) {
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
