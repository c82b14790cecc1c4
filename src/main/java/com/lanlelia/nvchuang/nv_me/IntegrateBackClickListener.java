/*
 * Click handler that calls finish() on IntegrateMarketActivity, closing the market screen without
 * setting a result.
 */
package com.lanlelia.nvchuang.nv_me;

import android.view.View;

class IntegrateBackClickListener implements View.OnClickListener {
    private final IntegrateMarketActivity activity;

    IntegrateBackClickListener(IntegrateMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
