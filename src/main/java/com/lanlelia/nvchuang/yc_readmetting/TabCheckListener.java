package com.lanlelia.nvchuang.yc_readmetting;

import android.widget.RadioGroup;

import com.lanlelia.yingchuang.R;

/** The audio screen's tab buttons: pages 0 and 1. */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final ReadMettingAudioActivity activity;

    TabCheckListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int page = checkedId == R.id.nv_course_tab_second_rb ? 1 : 0;
        if (activity.vp.getAdapter() != null && page < activity.vp.getAdapter().getCount()) {
            activity.vp.setCurrentItem(page);
        }
    }
}
