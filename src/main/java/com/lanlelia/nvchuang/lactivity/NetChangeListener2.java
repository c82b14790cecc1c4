/*
 * Shows a short toast in the audio screen for each of the three network changes the watchdog
 * reports: Wi-Fi to mobile data, mobile data to Wi-Fi, and disconnection.
 */
package com.lanlelia.nvchuang.lactivity;

import android.widget.Toast;

import com.aliyun.vodplayerview.utils.NetWatchdog;

/**
 * Tells the user when the network changes under the player.
 */
public class NetChangeListener2 implements NetWatchdog.NetChangeListener {

    /**
     * Used only as the Context for the toasts.
     */
    private final NewEMBAAudioActivity activity;

    public NetChangeListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWifiTo4G() {
        Toast.makeText(activity, "检测到WiFi切换为4G", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void on4GToWifi() {
        Toast.makeText(activity, "检测到4G切换为WiFi", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetDisconnected() {
        Toast.makeText(activity, "检测到没有网络连接", Toast.LENGTH_SHORT).show();
    }
}
