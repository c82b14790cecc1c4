/*
 * A WebView that builds its own screen: a vertical layout holds a coloured title bar with a back
 * button and page title, a thin horizontal progress bar, and a frame holding the web view. Page
 * start and finish show and hide the progress bar, and Chrome client progress fills it. A
 * full-screen view requested by the page, such as HTML5 video, is laid over the web view in the
 * same frame until back hides it. JavaScript and DOM storage are enabled.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A web page with its own title bar (back button, page name) and a loading bar; getLayout() is
 * the whole screen. Full-screen HTML5 video is shown over the page until back. The title bar's
 * back button goes back in the page history, or sends message 0 to the handler when there is none
 * (the screen closes).
 */
public class HTML5WebView extends WebView {
    /**
     * Gets message 0 when back is pressed with nothing left to handle. It may be null, in which
     * case back does nothing.
     */
    private final Handler handler;
    private final LinearLayout layout;
    /**
     * Holds the web view and, while one is shown, the full-screen custom view stacked over it.
     */
    private final FrameLayout content;
    private final TextView titleView;
    private final ProgressBar progressBar;
    /**
     * Not null only while a full-screen view from the page is shown. It is the condition back
     * checks first.
     */
    private View customView;
    /**
     * Stored with the custom view and told when that view is hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private int pageType;
    private String pageUrl;

    public HTML5WebView(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        float density = context.getResources().getDisplayMetrics().density;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0xFFE5344F);
        Button back = new Button(context);
        back.setText("返回");
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(17);
        titleBar.addView(back);
        titleBar.addView(titleView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        content = new FrameLayout(context);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The title bar is 48 dp tall (96 px at density 2) and the progress bar 3 dp. The content
        // takes the remaining height through weight 1 with a height of 0.
        layout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * density)));
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Back first closes a full-screen view, then goes back in history, and only when neither
        // applies sends message 0 to the handler.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldHandleBack()) {
                    handleBack();
                } else if (HTML5WebView.this.handler != null) {
                    HTML5WebView.this.handler.sendEmptyMessage(0);
                }
            }
        });
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Keeps the view and its callback so that back or onHideCustomView can remove it
                // and tell the page later.
                customView = view;
                customViewCallback = callback;
                // Added after the web view in the same frame, so it draws on top and covers it.
                content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    /** type of the page (1: a plain page), its name for the title bar and its address. */
    public void setPageInfo(int type, String name, String url) {
        // Only stores the type and address and sets the title. Loading the page is left to the
        // caller.
        pageType = type;
        pageUrl = url;
        titleView.setText(name);
    }

    /**
     * This layout, not the WebView itself, is what the screen should show, because the web view is
     * already placed inside it.
     */
    public View getLayout() {
        return layout;
    }

    /** True while a full-screen video shows or the page has history to go back to. */
    public boolean shouldHandleBack() {
        // Callers can use this to decide whether back stays inside the page or leaves the screen.
        return customView != null || canGoBack();
    }

    public void handleBack() {
        if (customView != null) {
            hideCustomView();
        } else if (canGoBack()) {
            goBack();
        }
    }

    /**
     * Removes the full-screen view, clears the field and then notifies the callback. The null
     * check makes repeated calls harmless.
     */
    private void hideCustomView() {
        if (customView != null) {
            content.removeView(customView);
            customView = null;
            customViewCallback.onCustomViewHidden();
        }
    }
}
