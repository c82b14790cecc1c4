/*
 * Shows a single web page. startWebView packs the title and url as extras. init sets the title
 * bar, enables JavaScript and a wide, fit-to-screen viewport, shows a loading indicator, loads the
 * url, and hides the indicator in onPageFinished. The Back key steps through the WebView's history
 * before it leaves the activity.
 */
package com.lanlelia.yingchuang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.widget.BaseTitle;

/**
 * 网页页面：标题 + WebView
 */
public class MyWebViewActivity extends BaseActivity {
    private WebView webView;

    public static void startWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a non-Activity context, such as an Application or Service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_mywebview;
    }

    @Override
    protected void init() {
        BaseTitle baseTitle = (BaseTitle) findViewById(R.id.basetitle);
        webView = (WebView) findViewById(R.id.webview);
        baseTitle.setTitleStr(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Called for each finished page, including pages reached through links, while
                // showLoading is called only once, before the first load.
                dismissLoading();
            }
        });
        showLoading();
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is history to go back to; otherwise the default
        // handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
