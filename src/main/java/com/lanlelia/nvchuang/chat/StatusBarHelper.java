package com.lanlelia.nvchuang.chat;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

class StatusBarHelper {
    /** Lets the content draw under a translucent status bar (KitKat and later). */
    static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
