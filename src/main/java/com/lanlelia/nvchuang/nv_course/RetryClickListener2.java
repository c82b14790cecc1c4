package com.lanlelia.nvchuang.nv_course;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** "确定" of the tip dialog: closes it; a network tip also opens the network settings. */
class RetryClickListener2 implements DialogInterface.OnClickListener {
    private final NewNvCourseAudioActivity1 activity;
    private final String message;

    RetryClickListener2(NewNvCourseAudioActivity1 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (message != null && message.contains("网络")) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
