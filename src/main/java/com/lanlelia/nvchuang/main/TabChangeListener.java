package com.lanlelia.nvchuang.main;

import android.widget.TabHost;

/** MainActivity's tabs: a changed tab clears the focus left on the previous tab's views. */
public class TabChangeListener implements TabHost.OnTabChangeListener {
    private final MainActivity activity;

    public TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (activity.getCurrentFocus() != null) {
            activity.getCurrentFocus().clearFocus();
        }
    }
}
