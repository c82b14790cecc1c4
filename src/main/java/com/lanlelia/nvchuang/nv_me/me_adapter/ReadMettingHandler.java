package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.os.Handler;

/** The row adapter's handler; the rows open their screens themselves and post nothing to it. */
class ReadMettingHandler extends Handler {
    ReadMettingHandler(CollectionCourseActivity activity) {
    }
}
