/*
 * Shows a web page in a ProgressWebView under a title bar, with the URL and title taken from the
 * launching Intent's linkItem and title extras. start builds that Intent. onCreate sets up the web
 * settings, loads the URL and attaches download, refresh-click and WebViewClient handlers, each
 * given this activity. cancelTimer tears down the shared timer fields, refreshUi posts its work to
 * the UI thread, and the back key walks the page history before it leaves the screen.
 */
package com.lanlelia.nvchuang.lactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.lanlelia.nvchuang.lweight.BaseTitle;
import com.lanlelia.nvchuang.lweight.ProgressWebView;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.yingchuang.R;

import java.util.Timer;
import java.util.TimerTask;

/*
        自定义webview
        包含加载状态的显示,失败或超时显示，以及设置失败界面的刷新重新加载
 */
public class MyWebViewActivity extends BaseActivity2 {
    private BaseTitle titleBar;
    ProgressWebView webView;        // 进度条webview
    RelativeLayout refreshLayout;   //刷新界面
    Timer timer;
    TimerTask timerTask;

    long timeout = 60L;
    int retryCount = 0;

    /**
     * Can be called from a background thread such as a TimerTask, because the runnable always runs
     * on the UI thread.
     */
    public void refreshUi() {
        runOnUiThread(new RefreshUiRunnable(this));
    }

    /**
     * Cancels the task, then the timer, and nulls both fields, so a repeated call does nothing and
     * a new Timer can be created later; purge removes cancelled tasks from the timer's queue.
     */
    final void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }


    /**
     * The extra keys must match the ones onCreate reads back.
     */
    public static void start(Context context, String title, String linkItem) {

        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("linkItem", linkItem);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        titleBar = findViewById(R.id.title);
        webView = findViewById(R.id.id_my_webview);
        refreshLayout = findViewById(R.id.refresh);
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("linkItem");

        String title = getIntent().getStringExtra("title");
        titleBar.setTitleStr(title);
        webView.setDownloadListener(new WebDownloadListener(this));

        //页面自适应屏幕宽度
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from API 21 (LOLLIPOP), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.loadUrl(url);

        refreshLayout.setOnClickListener(new WebRefreshClickListener(this));

        webView.setWebViewClient(new WebViewClientImpl(this));
    }

    /**
     * 防止点击返回按钮退出应用，如果webView可以点击返回键，则退回上一界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = true;
        // While the page has history, Back steps back inside it and consumes the key; only when
        // there is no history does the default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            state = true;
        } else {
            state = super.onKeyDown(keyCode, event);
        }
        return state;
    }
}
