package com.lanlelia.nvchuang.chat;

import android.view.View;

/** Typing closes the media panel and scrolls to the newest row. */
class FocusListener implements View.OnFocusChangeListener {
    private final ChatNewActivity activity;

    FocusListener(ChatNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) return;
        activity.mediaLayout.setVisibility(View.GONE);
        activity.scrollHandler.sendEmptyMessageDelayed(0, 200);
    }
}
