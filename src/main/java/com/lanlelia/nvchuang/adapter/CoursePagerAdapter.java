/*
 * Pairs the fragment and title lists by index. The page count follows the fragment list alone, so
 * titles must hold at least as many entries or getPageTitle throws IndexOutOfBoundsException.
 */
package com.lanlelia.nvchuang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of course fragments with their tab titles, paired by index.
 */
public class CoursePagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so changes to the caller's list are seen here.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
