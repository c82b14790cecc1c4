package com.lanlelia.nvchuang.lactivity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the category's courses without the loading dialog.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final NewReadCourseTypeActivity activity;

    public RefreshListener(NewReadCourseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData(false, true);
    }
}
