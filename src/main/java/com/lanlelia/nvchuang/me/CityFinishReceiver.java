package com.lanlelia.nvchuang.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "android.cityfinish": the city choice is done, so the province list closes too. */
class CityFinishReceiver extends BroadcastReceiver {
    private final Activity activity;

    CityFinishReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
