package com.lanlelia.nvchuang.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomWebview$MyWebViewClient extends WebViewClient
{
    final CustomWebview webview;

    CustomWebview$MyWebViewClient(CustomWebview webview)
    {
        this.webview = webview;
    }

    /**
     * Runs the default handling first, then notifies the listener only when one is set.
     */
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (webview.pageFinishedListener != null)
        {
            webview.pageFinishedListener.onPageLoaded();
        }
    }
}
