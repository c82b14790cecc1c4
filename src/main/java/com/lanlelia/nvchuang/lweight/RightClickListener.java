package com.lanlelia.nvchuang.lweight;

/** Called when BaseTitle's right text or image is tapped. */
public interface RightClickListener {
    void onRightClick();
}
