/*
 * Keeps the tab radio buttons in step with a ViewPager by checking a button whenever a page is
 * selected; positions other than 0 and 1 are ignored.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/** Paging checks the matching tab button (page 0: first, page 1: second). */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final RadioButton first;
    private final RadioButton second;

    PageChangeListener(RadioButton first, RadioButton second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Reads the activity's two button fields now, so they must already be bound, or the listener
     * keeps nulls.
     */
    PageChangeListener(NewNvCourseAudioActivity activity) {
        this(activity.nvCourseTabFirstRb, activity.nvCourseTabSecondRb);
    }

    PageChangeListener(NewNvCourseTxtActivity activity) {
        this(activity.nvCourseTabFirstRb, activity.nvCourseTabSecondRb);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * If the two buttons share a RadioGroup, checking one unchecks the other and fires that
     * group's change listener.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            first.setChecked(true);
        } else if (position == 1) {
            second.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
