/*
 * Closes the join-request sheet, then asks CheckClassmatesActivity to examine the request with the
 * id this listener was built with, passing "2".
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

/** Join-request sheet: rejects the request. */
class RejectClickListener implements View.OnClickListener {
    private final CheckClassmatesActivity activity;
    private final String id;

    RejectClickListener(CheckClassmatesActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.operateExamine(id, "2");
    }
}
