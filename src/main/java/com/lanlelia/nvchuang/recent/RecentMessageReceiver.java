/*
 * Rebuilds the fragment's session list when a broadcast arrives. It empties the list and then
 * reloads it from the store.
 */
package com.lanlelia.nvchuang.recent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A changed conversation reloads the list from the store. */
class RecentMessageReceiver extends BroadcastReceiver {
    private final RecentFragment fragment;

    RecentMessageReceiver(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores broadcasts while the fragment has no session list.
        if (fragment.sessions == null) return;
        fragment.sessions.clear();
        fragment.loadSessions();
    }
}
