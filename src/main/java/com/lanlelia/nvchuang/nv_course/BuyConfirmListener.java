/*
 * Closes the store detail screen's confirmDialog, then passes the screen's courseId to requestPay,
 * so the course paid for is whatever courseId holds when the button is tapped.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** "确定" on the purchase question: pay by WeChat. */
class BuyConfirmListener implements View.OnClickListener {
    private final NvCourseStoreDetailActivity1 activity;

    BuyConfirmListener(NvCourseStoreDetailActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.requestPay(activity.courseId);
    }
}
