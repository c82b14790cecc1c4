/*
 * A screen whose whole content is a WebView. It registers with the application object, takes its
 * title from the serialized model extra when that model has a title, and loads the shareUrl extra
 * when one is present.
 */
package com.lanlelia.nvchuang.community;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.nvchuang.utils.MyApplication;

/** Shows a community activity's (or, as ArticleDetailActivity, article's) page (extra "shareUrl"), titled by its model (extra "model"). */
public class ActivityDetailActivity extends BaseActivity2 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		ActivityDetailModel model = (ActivityDetailModel) getIntent().getSerializableExtra("model");
		if (model != null && model.getTitle() != null) {
			setTitle(model.getTitle());
		}
		String url = getIntent().getStringExtra("shareUrl");
		// Without a shareUrl extra, the page stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
