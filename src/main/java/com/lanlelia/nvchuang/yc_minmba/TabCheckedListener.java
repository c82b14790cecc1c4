package com.lanlelia.nvchuang.yc_minmba;

import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The tab buttons: details, comments, episodes show pages 0, 1, 2. */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final MinMbaVideoActivity activity;

    TabCheckedListener(MinMbaVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.vp.getAdapter() == null) {
            return;
        }
        if (checkedId == R.id.nv_course_tab_first_rb) {
            activity.vp.setCurrentItem(0);
        } else if (checkedId == R.id.nv_course_tab_second_rb) {
            activity.vp.setCurrentItem(1);
        } else if (checkedId == R.id.nv_course_tab_crouse_rb) {
            activity.vp.setCurrentItem(2);
        }
    }
}
