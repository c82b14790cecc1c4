/*
 * Sends the second tab to page 1 and any other checked id to page 0. It switches only when the
 * pager has an adapter with enough pages.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The audio screen's tab buttons: pages 0 and 1. */
public class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final ViewPager vp;

    public TabCheckedChangeListener(ViewPager vp) {
        this.vp = vp;
    }

    TabCheckedChangeListener(MinCourseAudioActivity activity) {
        this(activity.vp);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int page = checkedId == R.id.nv_course_tab_second_rb ? 1 : 0;
        // For example, with a one-page adapter the second tab gives page 1; the check 1 < 1 fails,
        // so the pager stays where it is.
        if (vp.getAdapter() != null && page < vp.getAdapter().getCount()) {
            vp.setCurrentItem(page);
        }
    }
}
