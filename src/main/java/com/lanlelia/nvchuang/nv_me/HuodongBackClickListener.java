/*
 * Click handler that calls finish() on HuodongApplyActivity, closing that screen without setting a
 * result.
 */
package com.lanlelia.nvchuang.nv_me;

import android.view.View;

class HuodongBackClickListener implements View.OnClickListener {
    private final HuodongApplyActivity activity;

    HuodongBackClickListener(HuodongApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
