/*
 * Click handler that starts IntegrateMarketRecordActivity from the mall activity it was built
 * with, passing no extras.
 */
package com.lanlelia.nvchuang.nv_me;

import android.content.Intent;
import android.view.View;

/** Opens the exchange records. */
class RecordClickListener implements View.OnClickListener {
    private final IntegrateMarketActivity activity;

    RecordClickListener(IntegrateMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, IntegrateMarketRecordActivity.class));
    }
}
