package com.lanlelia.nvchuang.lweight;

/** Replaces BaseTitle's back button action (closing the screen). */
public interface LeftClickListener {
    void onLeftClick();
}
