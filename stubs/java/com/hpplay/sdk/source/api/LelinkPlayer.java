// Stand-in for the Hpplay Lelink cast SDK (not served), a device: no receiver is ever reachable,
// so connect() fails through onDisconnect on the main thread, as the SDK reports an unreachable
// device. Player calls keep their state; with no connection nothing is cast and no player event
// follows.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayer {
    private static final int CONNECT_ERROR = 212010, CONNECT_FAILED = 212011;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IConnectListener connectListener;
    private ILelinkPlayerListener playerListener;
    private IRelevantInfoListener relevantInfoListener;
    private LelinkPlayerInfo dataSource;
    private boolean playing;
    private int position;

    public LelinkPlayer(Context context) {
    }

    public void setConnectListener(IConnectListener l) {
        connectListener = l;
    }

    public void setPlayerListener(ILelinkPlayerListener l) {
        playerListener = l;
    }

    public void setRelevantInfoListener(IRelevantInfoListener l) {
        relevantInfoListener = l;
    }

    public void connect(final LelinkServiceInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) {
                    connectListener.onDisconnect(info, CONNECT_ERROR, CONNECT_FAILED);
                }
            }
        });
    }

    public void setDataSource(LelinkPlayerInfo info) {
        dataSource = info;
        position = 0;
    }

    public void start() {
        playing = dataSource != null;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = dataSource != null;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void seekTo(int seconds) {
        position = seconds;
    }

    public void release() {
        stop();
        dataSource = null;
        connectListener = null;
        playerListener = null;
        relevantInfoListener = null;
    }
}
