package com.lanlelia.nvchuang.yc_readmetting;

/** The audio screen's tab buttons: pages 0 and 1. */
class TabCheckListener extends com.lanlelia.nvchuang.yc_minmba.TabCheckedChangeListener {
    TabCheckListener(ReadMettingAudioActivity activity) {
        super(activity.vp);
    }
}
