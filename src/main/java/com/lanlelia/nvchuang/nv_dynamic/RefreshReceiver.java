package com.lanlelia.nvchuang.nv_dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "To top" of the dynamics tab: back to the first row and reload page 1. */
class RefreshReceiver extends BroadcastReceiver {
    private final NvDynamicFragment fragment;

    RefreshReceiver(NvDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.nvDynamicLv != null) {
            fragment.nvDynamicLv.setSelection(0);
            fragment.onRefresh();
        }
    }
}
