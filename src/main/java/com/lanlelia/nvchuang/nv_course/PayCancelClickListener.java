/*
 * Closes the store detail screen's confirm dialog and does nothing else, so no payment starts.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

class PayCancelClickListener implements View.OnClickListener {
    private final NvCourseStoreDetailActivity activity;

    PayCancelClickListener(NvCourseStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
