package com.lanlelia.nvchuang.nv_course;

import android.support.v4.view.ViewPager;

/** Paging checks the matching tab button. */
class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    private final NewNvCourseAudioActivity1 activity;

    PageChangeListener2(NewNvCourseAudioActivity1 activity) {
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
