/*
 * Click handler for the dialog's confirm button: it closes the activity's confirmDialog, then
 * hands the activity's courseId to requestPay.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.view.View;

/** "确定" on the purchase question: pay by WeChat. */
class PayConfirmListener implements View.OnClickListener {
    private final LatestDetailActivity activity;

    PayConfirmListener(LatestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        // courseId is read when the button is clicked.
        activity.requestPay(activity.courseId);
    }
}
