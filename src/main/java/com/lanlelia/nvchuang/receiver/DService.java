/*
 * Started service that runs background sync threads and stops itself once syncing is done.
 * onCreate starts the friend and message threads; the dynamic and community threads are built with
 * the service but are not started here. Each thread receives this service, and finishSyncIfDone
 * sends the friends-loaded and messages-loaded broadcasts and calls stopSelf once messagesSynced
 * and dynamicsSynced are both true.
 */
package com.lanlelia.nvchuang.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lanlelia.nvchuang.utils.MyApplication;

public class DService extends Service {

    static final String[] letterIndex = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    com.google.gson.Gson gson;

    boolean messagesSynced;
    boolean friendsSynced;
    boolean communitySynced;
    boolean dynamicsSynced;
    boolean debugLog = false;
    private int retryCount = 0;
    /**
     * Each service instance builds its thread objects once at construction, and a Java Thread can
     * be started only once.
     */
    private Thread friendSyncThread = new FriendSyncThread(this);
    private Thread dynamicSyncThread = new DynamicSyncThread(this);
    private Thread communitySyncThread = new CommunitySyncThread(this);
    private Thread messageSyncThread = new MessageSyncThread(this);

    @Override
    public void onCreate() {
        super.onCreate();
        if (debugLog) Log.d("llh", "DService onCreate");
        gson = new com.google.gson.Gson();
        friendSyncThread.start();
        messageSyncThread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (debugLog) Log.d("llh", "DService onBind");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (debugLog) Log.d("llh", "DService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only the message and dynamic flags gate the finish; friendsSynced and communitySynced are
     * not checked. Both broadcasts go out before stopSelf.
     */
    final void finishSyncIfDone() {
        try {
            if (messagesSynced && dynamicsSynced) {
                //同步都完成后发送广播并停止服务
                Intent i2 = new Intent(MyApplication.ACTION_FRIENDS_LOADED);
                getApplicationContext().sendBroadcast(i2);
                Intent i3 = new Intent(MyApplication.ACTION_MESSAGES_LOADED);
                getApplicationContext().sendBroadcast(i3);
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
