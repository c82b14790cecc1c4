/*
 * Turns the checked store or mine button into a tab host page change: index 0 for the first button
 * and 1 for the second.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The store / mine tab buttons switch the tab host's page. */
class NvCourseTabListener implements RadioGroup.OnCheckedChangeListener {
    private final NewNvCourseFragment fragment;

    NvCourseTabListener(NewNvCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // While the fragment's tab host is still null, a check change is ignored rather than
        // throwing; ids other than the two buttons are ignored too.
        if (fragment.tabHost == null) {
            return;
        }
        if (checkedId == R.id.nv_course_tab_first_rb) {
            fragment.tabHost.setCurrentTab(0);
        } else if (checkedId == R.id.nv_course_tab_second_rb) {
            fragment.tabHost.setCurrentTab(1);
        }
    }
}
