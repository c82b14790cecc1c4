package com.lanlelia.nvchuang.me;

import android.view.View;

/** Payment sheet: the third option, which no payment uses, closes the sheet. */
class DeleteListener implements View.OnClickListener {
    private final TobememberActivity activity;

    DeleteListener(TobememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
