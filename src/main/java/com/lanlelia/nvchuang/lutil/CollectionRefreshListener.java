/*
 * Forwards every pull-to-refresh of the collection list to loadCollections.
 */
package com.lanlelia.nvchuang.lutil;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pulling the collection list down reloads it. */
public class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final NewCollectionActivity activity;

    public CollectionRefreshListener(NewCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadCollections();
    }
}
