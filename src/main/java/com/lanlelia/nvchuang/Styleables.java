package com.lanlelia.nvchuang;

import com.lanlelia.yingchuang.R;

/** Attribute sets the older widgets read by index. */
public class Styleables {
    /** lweight.BaseTitle: 0 titleText, 1 showRight, 2 showRightImage, 3 showBack, 4 rightText, 5 rightImage, 6 rightTextColor, 7 bgColor. */
    public static final int[] BaseTitle = R.styleable.BaseTitle;
}
