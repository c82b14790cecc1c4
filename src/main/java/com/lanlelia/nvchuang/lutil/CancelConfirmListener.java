/*
 * Handles the confirm button of the remove-from-collection dialog for one course id.
 */
package com.lanlelia.nvchuang.lutil;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "是否取消收藏" removes the course from the collection. */
public class CancelConfirmListener implements ConfirmDialog.OnConfirmListener {
    private final NewCollectionActivity activity;
    private final ConfirmDialog dialog;
    private final String courseId;

    public CancelConfirmListener(NewCollectionActivity activity, ConfirmDialog dialog, String courseId) {
        this.activity = activity;
        this.dialog = dialog;
        this.courseId = courseId;
    }

    @Override
    public void onConfirm() {
        // ConfirmDialog leaves closing to its listener, so it is dismissed here before the removal
        // is requested.
        dialog.dismiss();
        activity.cancelCollection(courseId);
    }
}
