// Stand-in for the Aliyun player demo module aliyunplayerbase (never published): reports changes
// between Wi-Fi, mobile data and no network, from the system's connectivity broadcasts.
package com.aliyun.player.aliyunplayerbase.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWatchdog {
    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    private static final int NONE = 0, WIFI = 1, MOBILE = 2, OTHER = 3;

    private final Context context;
    private NetChangeListener listener;
    private int lastType;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int type = typeOf(context);
            int last = lastType;
            lastType = type;
            if (listener == null || type == last) {
                return;
            }
            if (type == NONE) {
                listener.onNetDisconnected();
            } else if (type == MOBILE && last == WIFI) {
                listener.onWifiTo4G();
            } else if (type == WIFI && last == MOBILE) {
                listener.on4GToWifi();
            }
        }
    };

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (watching) {
            return;
        }
        lastType = typeOf(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        watching = true;
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }

    public static boolean is4GConnected(Context context) {
        return typeOf(context) == MOBILE;
    }

    private static int typeOf(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI
                : info.getType() == ConnectivityManager.TYPE_MOBILE ? MOBILE : OTHER;
    }
}
