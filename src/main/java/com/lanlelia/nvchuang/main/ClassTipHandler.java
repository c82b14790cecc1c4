/*
 * Turns a join tap, message 1 with the row in arg1, into a join request on AddClassTipActivity.
 * Other message codes are ignored.
 */
package com.lanlelia.nvchuang.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The class tip's messages: 1 (arg1 = row) asks to join that row's class. */
public class ClassTipHandler extends Handler {
    private final AddClassTipActivity activity;

    public ClassTipHandler(AddClassTipActivity activity) {
        // Bound to the main looper, so handleMessage runs on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.selectedPosition = msg.arg1;
            // arg1 must be a valid index into activity.classes in the row order of the list; an
            // out-of-range row throws.
            activity.pendingClassId = activity.classes.get(msg.arg1).getClassId();
            activity.applyJoinClass(activity.pendingClassId);
        }
    }
}
