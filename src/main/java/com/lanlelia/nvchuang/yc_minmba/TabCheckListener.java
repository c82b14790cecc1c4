/*
 * Maps the three tab radio buttons to ViewPager pages 0, 1 and 2. The activity constructor takes
 * the pager from MinCourseVideoActivity, so the pager must already be set when it runs.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The tab buttons: details, comments, episodes show pages 0, 1, 2. */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final ViewPager vp;

    TabCheckListener(ViewPager vp) {
        this.vp = vp;
    }

    TabCheckListener(MinCourseVideoActivity activity) {
        this(activity.vp);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab checks made before an adapter is attached are ignored.
        if (vp.getAdapter() == null) {
            return;
        }
        if (checkedId == R.id.nv_course_tab_first_rb) {
            vp.setCurrentItem(0);
        } else if (checkedId == R.id.nv_course_tab_second_rb) {
            vp.setCurrentItem(1);
        } else if (checkedId == R.id.nv_course_tab_crouse_rb) {
            vp.setCurrentItem(2);
        }
    }
}
