/*
 * Dismisses the comments fragment's shared confirm dialog on cancel, so the pending delete is
 * dropped without sending any request.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    private final NvCourseCommentsFragment fragment;

    DeleteCancelListener(NvCourseCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
    }
}
