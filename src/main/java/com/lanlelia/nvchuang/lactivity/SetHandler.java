/*
 * Handles the message sent once the cache has been cleared. It runs on the looper of the thread
 * that created it, so the UI updates are made there.
 */
package com.lanlelia.nvchuang.lactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanlelia.yingchuang.utils.ClearCacheUtil;

/**
 * Message 1: the cache is cleared; the dialog closes and the size shown is read again.
 */
public class SetHandler extends Handler {

    private final SetActivity2 activity;

    public SetHandler(SetActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled; any other message is ignored.
        if (msg.what == 1) {
            activity.dismissLoading();
            try {
                // getTotalCacheSize can throw. The exception is only printed, so the old size
                // stays on screen and the toast still shows.
                activity.cache_size_tv.setText(ClearCacheUtil.getTotalCacheSize(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(activity, "清理完成", Toast.LENGTH_SHORT).show();
        }
    }
}
