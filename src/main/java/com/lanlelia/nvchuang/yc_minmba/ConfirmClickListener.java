/*
 * Closes the dialog it is attached to, then opens the system wireless settings from
 * MinMbaVideoActivity so the user can restore a connection.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** The "network lost" dialog's button: opens the network settings. */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final MinMbaVideoActivity activity;

    ConfirmClickListener(MinMbaVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Started from the activity's own context, so no new-task flag is needed.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
