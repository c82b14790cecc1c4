package com.lanlelia.nvchuang.lweight;

import android.app.Activity;
import android.view.View;

/** BaseTitle's back button: the title's LeftClickListener, or else it closes the screen. */
public class BackButtonClickListener implements View.OnClickListener {
    private final BaseTitle title;

    public BackButtonClickListener(BaseTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (title.leftClickListener != null) {
            title.leftClickListener.onLeftClick();
        } else if (title.getContext() instanceof Activity) {
            ((Activity) title.getContext()).finish();
        }
    }
}
