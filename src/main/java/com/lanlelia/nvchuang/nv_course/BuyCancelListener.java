/*
 * Closes the store detail screen's confirmDialog without paying; BuyConfirmListener closes the
 * same dialog and then calls requestPay.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

class BuyCancelListener implements View.OnClickListener {
    private final NvCourseStoreDetailActivity1 activity;

    BuyCancelListener(NvCourseStoreDetailActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
