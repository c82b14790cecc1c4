/*
 * Answers the store detail screen's confirm dialog by closing it and then requesting payment for
 * that screen's course.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** "确定" on the purchase question: pay by WeChat. */
class PayConfirmClickListener implements View.OnClickListener {
    private final NvCourseStoreDetailActivity activity;

    PayConfirmClickListener(NvCourseStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        // courseId is read at click time, not when the listener was made.
        activity.requestWxPay(activity.courseId);
    }
}
