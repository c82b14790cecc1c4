/*
 * Turns MyExpActivity's list taps into actions. Codes 0 and 1 edit the education or work record at
 * index arg1, 2 opens the add-education sheet, and 3 opens the work editor for a new record.
 */
package com.lanlelia.nvchuang.me;

import android.os.Handler;
import android.os.Message;

/** MyExpActivity's list taps (see ExpListAdapter): edit a record, or add one. */
class ExpHandler extends Handler {
    private final MyExpActivity activity;

    ExpHandler(MyExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The second argument is the record type: 0 for education, 1 for work.
                activity.openExpEditor(false, 0, msg.arg1);
                break;
            case 1:
                activity.openExpEditor(false, 1, msg.arg1);
                break;
            case 2:
                activity.showAddExpDialog(0);
                break;
            case 3:
                // When adding, the index argument is 0 and unused.
                activity.openExpEditor(true, 1, 0);
                break;
            default:
                break;
        }
    }
}
