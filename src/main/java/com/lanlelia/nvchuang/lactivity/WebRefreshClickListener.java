/*
 * Swaps the retry view back for the web view and reloads the current page.
 */
package com.lanlelia.nvchuang.lactivity;

import android.view.View;

/**
 * Retry: the web page comes back and loads again.
 */
public class WebRefreshClickListener implements View.OnClickListener {

    private final MyWebViewActivity activity;

    public WebRefreshClickListener(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        // retryCount grows by one on every tap, before the reload starts.
        activity.retryCount++;
        activity.webView.reload();
    }
}
