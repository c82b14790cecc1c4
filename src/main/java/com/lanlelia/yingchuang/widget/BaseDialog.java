package com.lanlelia.yingchuang.widget;

import android.app.Dialog;
import android.content.Context;

/** A dialog with the given theme whose content is the given layout, ready for findViewById at once. */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}
