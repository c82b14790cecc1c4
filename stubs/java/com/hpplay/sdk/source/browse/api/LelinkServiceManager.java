// Stand-in for the Hpplay Lelink cast SDK (not served), a device search: no receiver is ever
// found, so browse() reports a finished search with an empty list on the main thread.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LelinkServiceManager {
    private static final int BROWSE_SUCCESS = 1;
    private static LelinkServiceManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBrowseListener browseListener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (browseListener != null) {
                browseListener.onBrowse(BROWSE_SUCCESS, new ArrayList<LelinkServiceInfo>());
            }
        }
    };

    private LelinkServiceManager() {
    }

    public static synchronized LelinkServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LelinkServiceManager();
        }
        return instance;
    }

    public void setOnBrowseListener(IBrowseListener l) {
        browseListener = l;
    }

    public void browse() {
        handler.post(report);
    }

    public void stopBrowse() {
        handler.removeCallbacks(report);
    }
}
