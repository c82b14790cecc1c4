package com.lanlelia.nvchuang.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "android.net.stop": the WeChat payment screen has closed, so the membership order is checked. */
class NetworkReceiver extends BroadcastReceiver {
    private final TobememberActivity activity;

    NetworkReceiver(TobememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.checkPayResult();
    }
}
