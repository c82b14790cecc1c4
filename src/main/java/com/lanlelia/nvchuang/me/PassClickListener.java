/*
 * The pass option closes the join-request sheet and sends status "1" for the request id through
 * operateExamine.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

/** Join-request sheet: passes the request. */
class PassClickListener implements View.OnClickListener {
    private final CheckClassmatesActivity activity;
    private final String id;

    PassClickListener(CheckClassmatesActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.operateExamine(id, "1");
    }
}
