/*
 * Pager adapter over a fixed list of fragments with a parallel list of tab titles: position n
 * gives fragments[n] and titles[n].
 */
package com.lanlelia.yingchuang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlelia.yingchuang.base.BaseFragment;

import java.util.List;

/**
 * ViewPager的Fragment适配器，titles为TabLayout的标签
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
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
        // The page count comes only from fragments, so titles needs at least as many entries; a
        // shorter list makes getPageTitle throw IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
