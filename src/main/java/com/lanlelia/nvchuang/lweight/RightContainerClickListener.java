package com.lanlelia.nvchuang.lweight;

import android.view.View;

/** BaseTitle's right part: passes the tap to the title's RightClickListener. */
public class RightContainerClickListener implements View.OnClickListener {
    private final BaseTitle title;

    public RightContainerClickListener(BaseTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (title.rightClickListener != null) {
            title.rightClickListener.onRightClick();
        }
    }
}
