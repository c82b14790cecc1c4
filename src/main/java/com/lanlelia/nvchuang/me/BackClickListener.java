/*
 * Finishes whichever activity it was built with when the button is tapped.
 */
package com.lanlelia.nvchuang.me;

import android.app.Activity;
import android.view.View;

/** A title bar's back button. */
class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
