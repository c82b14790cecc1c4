package com.lanlelia.nvchuang.utils;

/** A tab's host or content told that its tab was refreshed or that the app went to the background. */
public interface RefreshListener {
    void onTabRefreshed();

    void onBecameBackground();
}
