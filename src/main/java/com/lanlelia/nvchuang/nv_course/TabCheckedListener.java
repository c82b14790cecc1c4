/*
 * Maps the two tab buttons of a radio group to pager pages 0 and 1; the extra constructors take
 * the pager from an activity's vp.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The first/second tab buttons page the pager to 0/1. */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final ViewPager pager;

    TabCheckedListener(ViewPager pager) {
        this.pager = pager;
    }

    TabCheckedListener(NewNvCourseTxtActivity activity) {
        // The activity's vp must be set before this listener is built, since it is read only once,
        // here.
        this(activity.vp);
    }

    TabCheckedListener(NewNvCourseVideoActivity1 activity) {
        this(activity.vp);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.nv_course_tab_first_rb) {
            pager.setCurrentItem(0);
        } else if (checkedId == R.id.nv_course_tab_second_rb) {
            pager.setCurrentItem(1);
        }
    }
}
