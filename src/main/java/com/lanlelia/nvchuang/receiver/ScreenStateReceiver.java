package com.lanlelia.nvchuang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.main.LoginHelper;
import com.lanlelia.nvchuang.utils.MyApplication;

/** On screen-on, signs in to IM again when a user is stored and IM is logged out. */
class ScreenStateReceiver extends BroadcastReceiver {
    private final CService service;

    ScreenStateReceiver(CService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_SCREEN_ON.equals(intent.getAction())) return;
        String userId = MyApplication.getUid();
        if (!"".equals(userId) && !"-1".equals(userId) && !MyApplication.imLoggedIn) {
            new LoginHelper().login(service.getApplicationContext());
        }
    }
}
