/*
 * Runs one watchdog timer per page load through the activity's timer fields; finishing cancels it,
 * and an error triggers the retry view at once.
 */
package com.lanlelia.nvchuang.lactivity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Loads links in place. A page that has not finished within timeout seconds, or fails, shows the
 * retry view.
 */
public class WebViewClientImpl extends WebViewClient {

    private final MyWebViewActivity activity;

    public WebViewClientImpl(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading it ourselves keeps every link inside this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Any earlier timer is cancelled first, so only one watchdog is live at a time.
        activity.cancelTimer();
        activity.timer = new Timer();
        activity.timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.refreshUi();
            }
        };
        // timeout is in seconds; a value of 10 schedules refreshUi after 10000 ms, on the Timer's
        // own thread.
        activity.timer.schedule(activity.timerTask, activity.timeout * 1000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A page that finishes in time cancels the watchdog, so the retry view never shows.
        activity.cancelTimer();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.refreshUi();
    }
}
