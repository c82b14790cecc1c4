/*
 * Listens for app broadcasts on the main tabs and reloads the membership type on a data refresh.
 */
package com.lanlelia.nvchuang.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.utils.MyApplication;

/** The main tabs' app broadcasts: a data refresh reloads the membership type. */
public class CommonActionReceiver extends BroadcastReceiver {
    private final MainTabActivity activity;

    public CommonActionReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is compared first, so a null action is harmless; any other action is
        // ignored.
        if (MyApplication.refreshDataAction.equals(intent.getAction())) {
            activity.requestUserType();
        }
    }
}
