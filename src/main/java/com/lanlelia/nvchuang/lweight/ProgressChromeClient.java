package com.lanlelia.nvchuang.lweight;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Moves ProgressWebView's bar with the page load and hides it when the page is in. */
public class ProgressChromeClient extends WebChromeClient {
    private final ProgressWebView webView;

    public ProgressChromeClient(ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            webView.progressBar.setVisibility(View.GONE);
        } else {
            webView.progressBar.setVisibility(View.VISIBLE);
            webView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
