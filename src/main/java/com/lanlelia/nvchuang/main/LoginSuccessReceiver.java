package com.lanlelia.nvchuang.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "com.loginsuccess": the main tabs mark the user logged in and reload the membership type. */
public class LoginSuccessReceiver extends BroadcastReceiver {
    private final MainTabActivity activity;

    public LoginSuccessReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainTabActivity.setLoggedIn(true);
        activity.requestUserType();
    }
}
