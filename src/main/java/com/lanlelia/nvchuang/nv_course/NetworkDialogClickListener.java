package com.lanlelia.nvchuang.nv_course;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** "确定" of the network-lost dialog: closes it and opens the network settings. */
class NetworkDialogClickListener implements DialogInterface.OnClickListener {
    private final NewNvCourseVideoActivity activity;

    NetworkDialogClickListener(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
