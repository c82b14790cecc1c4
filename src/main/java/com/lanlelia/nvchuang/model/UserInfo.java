package com.lanlelia.nvchuang.model;

import android.content.Context;

/** The user shown by a screen, read through the screen's context. */
public class UserInfo {
    private final Context context;

    public UserInfo(Context context) {
        this.context = context;
    }
}
