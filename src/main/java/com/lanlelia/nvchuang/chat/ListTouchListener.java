/*
 * On a down touch over the list, it hides the keyboard and the media panel; it returns false so
 * the list still scrolls and gets clicks.
 */
package com.lanlelia.nvchuang.chat;

import android.view.MotionEvent;
import android.view.View;

/** Touching the rows hides the keyboard and the media panel. */
class ListTouchListener implements View.OnTouchListener {
    private final ChatNewActivity activity;

    ListTouchListener(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
            activity.mediaLayout.setVisibility(View.GONE);
        }
        return false;
    }
}
