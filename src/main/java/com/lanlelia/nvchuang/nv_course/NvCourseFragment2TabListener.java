/*
 * Switches between the store and my-courses sections by visibility alone, inside one fragment's
 * layout.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;
import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The store / mine tab buttons show one of the two sections of the layout. */
class NvCourseFragment2TabListener implements RadioGroup.OnCheckedChangeListener {
    private final NewNvCourseFragment2 fragment;

    NvCourseFragment2TabListener(NewNvCourseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id but the first button's counts as my courses, not only the second button's, so
        // after each change exactly one section is visible.
        boolean store = checkedId == R.id.nv_course_tab_first_rb;
        fragment.nvCourseStoreFragmentLl.setVisibility(store ? View.VISIBLE : View.GONE);
        fragment.nvMyCourseFragmentLl.setVisibility(store ? View.GONE : View.VISIBLE);
    }
}
