/*
 * A WebView that configures itself in every constructor and reports page loads and scroll position
 * to optional listeners. initSettings installs a client that forwards onPageFinished to
 * pageFinishedListener, enables JavaScript and DOM storage, and appends a tag and the package
 * version name to the user agent. onScrollChanged compares the scaled content height with the
 * visible bottom edge to tell the scroll listener whether the view is at the bottom, at the top or
 * in between. Either listener may be set at any time, and while it is null its events are dropped.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebview extends WebView {
	private Context context;
	private static String JS_APP_TAG = "lanlelia";

	public CustomWebview(Context context) {
		super(context);
		this.context = context;
		initSettings();
	}

	public CustomWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSettings();
	}

	public CustomWebview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initSettings();
	}

	private void initSettings() {
		setWebViewClient(new MyWebViewClient(this));
		WebSettings ws = getSettings();

		ws.setBuiltInZoomControls(false);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setPluginState(WebSettings.PluginState.ON);
		ws.setAppCacheEnabled(false);
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Result is the default agent, then the tag, a space and a slash, then the version name,
		// e.g. "...lanlelia /1.0". No separator is added before the tag.
		ws.setUserAgentString(ws.getUserAgentString() + JS_APP_TAG + " /"
				+ pi.versionName);
		ws.setDomStorageEnabled(true);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Content height is multiplied by the current scale so it can be compared with the view's
		// pixel height and scroll offset.
		float webcontent = getContentHeight() * getScale();// webview的高度
		float webnow = getHeight() + getScrollY();// 当前webview的高度
		if (listener != null) {
			// A one-pixel tolerance absorbs float rounding. Bottom is tested before top, so
			// content of 800 in a view 800 high at scroll 0 reports bottom.
			if (Math.abs(webcontent - webnow) < 1) {
				// 滑动到了底端

				listener.onScrollBottom(l, t, oldl, oldt);

			} else if (getScrollY() == 0) {

				listener.onScrollTop(l, t, oldl, oldt);

				// 滑动到了顶端
			} else {
				listener.onScrolling(l, t, oldl, oldt);
			}
		}
	}

	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		this.listener = listener;
	}

	public OnScrollChangeListener listener;

	public OnPageFinishedListener pageFinishedListener;

	public void setOnPageFinishedListener(
			OnPageFinishedListener pageFinishedListener) {
		this.pageFinishedListener = pageFinishedListener;
	}

	/**
	 * Holds the outer view and reads pageFinishedListener at each load, so a listener set after
	 * construction still fires.
	 */
	static class MyWebViewClient extends WebViewClient
	{
		final CustomWebview webview;

		MyWebViewClient(CustomWebview webview)
		{
			this.webview = webview;
		}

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

	public interface OnPageFinishedListener
	{
		public abstract void onPageLoaded();
	}

	/**
	 * 滑动监听
	 */
	public interface OnScrollChangeListener
	{
		public abstract void onScrollTop(int i, int j, int k, int l);

		public abstract void onScrolling(int i, int j, int k, int l);

		public abstract void onScrollBottom(int i, int j, int k, int l);
	}
}
