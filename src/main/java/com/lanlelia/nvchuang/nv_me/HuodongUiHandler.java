package com.lanlelia.nvchuang.nv_me;

import android.os.Handler;

/** The article adapter's handler; its rows open their screens themselves and post nothing to it. */
class HuodongUiHandler extends Handler {
    HuodongUiHandler(HuodongApplyActivity activity) {
    }
}
