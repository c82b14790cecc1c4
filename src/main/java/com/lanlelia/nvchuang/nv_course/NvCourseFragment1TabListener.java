/*
 * Switches the course screen between its store and my-courses fragments. Each time the checked tab
 * changes, it runs one fragment transaction on the host activity's support fragment manager.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The store / mine tab buttons show one of the two fragments and hide the other. */
class NvCourseFragment1TabListener implements RadioGroup.OnCheckedChangeListener {
    private final NewNvCourseFragment1 fragment;

    NvCourseFragment1TabListener(NewNvCourseFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // No activity means the fragment is detached, so there is no fragment manager to use.
        if (fragment.getActivity() == null) {
            return;
        }
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        if (checkedId == R.id.nv_course_tab_first_rb) {
            transaction.show(NvCourseStoreFragment.getInstance()).hide(NvMyCoursesFragment.getInstance());
        } else if (checkedId == R.id.nv_course_tab_second_rb) {
            transaction.show(NvMyCoursesFragment.getInstance()).hide(NvCourseStoreFragment.getInstance());
        }
        // Committed even for an unknown id, in which case the transaction is empty.
        transaction.commit();
    }
}
