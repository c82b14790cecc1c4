/*
 * Click handler that only dismisses the activity's confirmDialog; nothing is paid and the activity
 * stays open.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.view.View;

class PayCancelListener implements View.OnClickListener {
    private final LatestDetailActivity activity;

    PayCancelListener(LatestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
