package com.lanlelia.nvchuang.main;

import android.view.View;

/** A button of MainActivity's dialog that only closes it. */
public class CancelClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
