/*
 * Holds the dialog and the row's Message so onConfirm can close the one and read the row index
 * from the other.
 */
package com.lanlelia.nvchuang.nv_me;

import android.os.Message;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirmed: drops the course at the message's row from the collection (the reply reloads the list). */
class CancelCollectionListener implements ConfirmDialog.OnConfirmListener {
    private final CollectionCourseActivity activity;
    private final ConfirmDialog dialog;
    private final Message message;

    CancelCollectionListener(CollectionCourseActivity activity, ConfirmDialog dialog, Message message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // arg1 is checked against the list as it is now; a null list or an index at or past its
        // size sends nothing.
        if (activity.courseList == null || message.arg1 >= activity.courseList.size()) return;
        activity.uploadCollection(activity.courseList.get(message.arg1).getCourseId());
    }
}
