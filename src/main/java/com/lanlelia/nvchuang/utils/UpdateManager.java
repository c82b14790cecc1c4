package com.lanlelia.nvchuang.utils;

import android.app.Activity;

/** Ties app updates to a screen until release(). */
public class UpdateManager {
    private Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
    }
}
