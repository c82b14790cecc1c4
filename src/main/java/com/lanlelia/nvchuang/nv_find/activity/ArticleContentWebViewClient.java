/*
 * Makes the WebView load each clicked link itself instead of handing it to another app; the
 * activity argument is not kept.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the article's links inside the screen's WebView. */
class ArticleContentWebViewClient extends WebViewClient {
    ArticleContentWebViewClient(Activity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true reports the load as handled here.
        return true;
    }
}
