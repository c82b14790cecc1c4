package com.lanlelia.nvchuang.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "com.live.haha": a live broadcast started; its address (extra "url") is kept as pending. */
public class LiveReceiver extends BroadcastReceiver {
    private final MainTabActivity activity;

    public LiveReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.pendingUrl = intent.getStringExtra("url");
        activity.hasPendingFlag = activity.pendingUrl != null;
    }
}
