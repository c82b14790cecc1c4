package com.lanlelia.nvchuang.yc_minmba;

/** The tab buttons: details, comments, episodes show pages 0, 1, 2. */
class TabCheckedListener extends TabCheckListener {
    TabCheckedListener(MinMbaVideoActivity activity) {
        super(activity.vp);
    }
}
