package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page is handed to the system (browser or download manager).
 */
public class WebDownloadListener implements DownloadListener {

    private final MyWebViewActivity activity;

    public WebDownloadListener(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
