package com.lanlelia.nvchuang.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "android.cityfinish": the city has been chosen, so the city prompt closes. */
public class CityFinishReceiver extends BroadcastReceiver {
    private final Activity activity;

    public CityFinishReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
