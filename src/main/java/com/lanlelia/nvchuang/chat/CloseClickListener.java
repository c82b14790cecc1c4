/*
 * Tap handler of the picture viewer: it finishes the activity, then sets the close animation,
 * which has to come right after finish to take effect.
 */
package com.lanlelia.nvchuang.chat;

import android.view.View;

/** A tap on the picture closes the viewer. */
class CloseClickListener implements View.OnClickListener {
    private final DisplayOrgPicActivity activity;

    CloseClickListener(DisplayOrgPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(com.lanlelia.yingchuang.R.anim.no_change, com.lanlelia.yingchuang.R.anim.scale_out);
    }
}
