package com.lanlelia.nvchuang.nv_course;

import android.support.v4.view.ViewPager;

/** Paging checks the matching tab button of the video screen. */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final NewNvCourseVideoActivity1 activity;

    TabPageChangeListener(NewNvCourseVideoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.nvCourseTabFirstRb.setChecked(true);
        } else if (position == 1) {
            activity.nvCourseTabSecondRb.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
