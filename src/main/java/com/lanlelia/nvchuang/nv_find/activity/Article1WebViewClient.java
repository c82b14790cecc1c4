package com.lanlelia.nvchuang.nv_find.activity;

import android.app.Activity;

/** Keeps the article's links inside the screen's WebView. */
class Article1WebViewClient extends ArticleContentWebViewClient {
    Article1WebViewClient(Activity activity) {
        super(activity);
    }
}
