package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The round spinner shown while an image loads. */
public class CircleProgress extends ProgressBar {
    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
