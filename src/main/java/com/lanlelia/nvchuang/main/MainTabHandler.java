package com.lanlelia.nvchuang.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanlelia.nvchuang.utils.MyApplication;

/** The main tabs' delayed work: 1 shows the first tab once the tabs are laid out, 3 closes every screen on exit. */
public class MainTabHandler extends Handler {
    private final MainTabActivity activity;

    public MainTabHandler(MainTabActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.mainTabLayout.setCurrentTab(0);
                break;
            case 3:
                MyApplication.getInstance().finishAllActivities();
                break;
            default:
                break;
        }
    }
}
