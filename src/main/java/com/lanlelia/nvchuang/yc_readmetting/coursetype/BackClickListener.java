package com.lanlelia.nvchuang.yc_readmetting.coursetype;

import android.view.View;

/** The title bar's back button: closes the category screen. */
class BackClickListener implements View.OnClickListener {
    private final ReadCoursetypeActivity activity;

    BackClickListener(ReadCoursetypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
