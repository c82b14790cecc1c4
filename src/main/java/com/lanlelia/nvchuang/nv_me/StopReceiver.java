/*
 * Finishes the balance activity on any broadcast it receives; the action is not checked here, so
 * the filter it is registered with decides what closes the page.
 */
package com.lanlelia.nvchuang.nv_me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "android.net.stop" closes the balance page. */
class StopReceiver extends BroadcastReceiver {
    private final NvMyBalanceActivity activity;

    StopReceiver(NvMyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
