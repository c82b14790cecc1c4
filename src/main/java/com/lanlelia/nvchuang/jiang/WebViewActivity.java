/*
 * Shows one page in an HTML5WebView built from the intent's type, name and url extras, with
 * WebViewHandler as its handler. A fresh launch loads the url; a recreated activity restores the
 * saved WebView state instead. On back, it stops and reloads the page, waits 200 ms, then lets the
 * WebView handle back if it can. Otherwise the default back behaviour runs. onDestroy stops
 * loading and destroys the WebView.
 */
package com.lanlelia.nvchuang.jiang;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.lanlelia.nvchuang.common.HTML5WebView;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;

public class WebViewActivity extends BaseActivity2 {
	// 页面类别,0：表示是系统默认的页面,1：表示是网页
	public static String EXTRA_TYPE = "type";
	public static String EXTRA_URL = "url";
	public static String EXTRA_NAME = "name";
	public static String TYPE_DEFAULT = "0";
	public static String TYPE_WEB = "1";

	HTML5WebView webView;

	private Handler handler = new WebViewHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			MyApplication.getInstance().registerActivity(this);

			webView = new HTML5WebView(WebViewActivity.this, handler);
			webView.setPageInfo(
					Integer.parseInt(getIntent().getStringExtra(EXTRA_TYPE)),
					getIntent().getStringExtra(EXTRA_NAME),
					getIntent().getStringExtra(EXTRA_URL));

			// State saved by onSaveInstanceState takes priority over reloading the url.
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));

			setContentView(webView.getLayout());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			// Stores the WebView's history in the bundle so onCreate or onRestoreInstanceState can
			// bring it back.
			webView.saveState(outState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			webView.restoreState(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is stopped before it is destroyed; errors are only printed.
		try {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.stopLoading();
			webView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				webView.stopLoading();
				webView.reload();

				try {
					// This blocks the UI thread for 200 ms between the reload and the back check.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Returning true consumes the back key here, so the activity stays open while the
				// WebView handles it.
				if (webView.shouldHandleBack()) {
					webView.handleBack();
					return true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// The default back handling runs when the WebView did not consume back.
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}
}
