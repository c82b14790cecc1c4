package com.lanlelia.nvchuang.nv_me;

import android.os.Handler;
import android.os.Message;

/** Message 0 from a row's collect button (arg1 the row): ask whether to drop it. */
class CollectionUiHandler extends Handler {
    private final CollectionCourseActivity activity;

    CollectionUiHandler(CollectionCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) activity.showCancelDialog(Message.obtain(msg));
    }
}
