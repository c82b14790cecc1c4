package com.lanlelia.nvchuang.lactivity;

import android.view.View;

/**
 * The page failed or timed out: the retry view replaces the web page.
 */
public class RefreshUiRunnable implements Runnable {

    private final MyWebViewActivity activity;

    public RefreshUiRunnable(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cancelTimer();
        activity.webView.stopLoading();
        activity.webView.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
    }
}
