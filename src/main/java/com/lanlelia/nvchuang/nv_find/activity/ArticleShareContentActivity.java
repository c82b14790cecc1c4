/*
 * Shows one shared article in a WebView. onCreate sets up the back button with
 * ArticleContentBackListener and an empty title, then runs the empty initData. initWebView then
 * loads the Intent's "url" extra with JavaScript enabled and ArticleContentWebViewClient attached.
 * A short toast announces that loading has started.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.yingchuang.R;

public class ArticleShareContentActivity extends Activity {

    private WebView webView;
    private TextView titleView;
    private Button backButton;
    @BindView(R.id.nv_course_store_lv) XListView nvCourseStoreLv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_article_content);
        // The title bar is set up before the page starts loading, so the back button already works
        // while the article is still loading.
        initTitleBar();
        initData();
        initWebView();
    }

    private void initTitleBar(){
        backButton = (Button) findViewById(R.id.left_btn);
        backButton.setBackgroundResource(R.drawable.nv_back_selector);
        backButton.setOnClickListener(
                new ArticleContentBackListener(this)
        );

        titleView =(TextView) findViewById(R.id.middle_tv);
        titleView.setText("");
    }

    public void initData(){

    }

    public void initWebView(){
        webView = (WebView) findViewById(R.id.webview);
        Intent intent = getIntent();
        // This is the address chosen by the screen that launched this activity. It is read once,
        // and nothing here checks it before loading.
        String str_url = intent.getStringExtra("url");
        Toast.makeText(getApplicationContext(), "正在加载数据中", Toast.LENGTH_SHORT).show();
        webView.loadUrl(str_url);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on through this WebView's own settings object, so scripts in the
        // loaded article can run.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(
                new ArticleContentWebViewClient(ArticleShareContentActivity.this)
        );

    }
}
