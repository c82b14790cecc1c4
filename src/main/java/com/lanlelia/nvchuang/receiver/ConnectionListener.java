/*
 * Logs IM connect and disconnect events, with the disconnect code and description, only while the
 * service's debugLog flag is on; it changes no state.
 */
package com.lanlelia.nvchuang.receiver;

import android.util.Log;

import com.tencent.TIMConnListener;

/** Logs the IM connection state. */
class ConnectionListener implements TIMConnListener {
    private final CService service;

    ConnectionListener(CService service) {
        this.service = service;
    }

    @Override
    public void onConnected() {
        if (service.debugLog) Log.d("llh", "IM connected");
    }

    @Override
    public void onDisconnected(int code, String desc) {
        if (service.debugLog) Log.d("llh", "IM disconnected: " + code + " " + desc);
    }
}
