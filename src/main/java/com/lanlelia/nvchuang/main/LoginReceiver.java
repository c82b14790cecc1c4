package com.lanlelia.nvchuang.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "android.loginhahaha" (sent when the main tabs open after a login): the login screen closes. */
public class LoginReceiver extends BroadcastReceiver {
    private final Activity activity;

    public LoginReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
