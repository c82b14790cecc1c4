/*
 * A WebView with a thin horizontal ProgressBar added as a child and pinned to the top-left of the
 * visible area. A chrome client that is given this view is installed, and zoom with built-in
 * controls is turned on. On each scroll, onScrollChanged moves the bar to the new scroll offset so
 * it stays in view.
 */
package com.lanlelia.nvchuang.lweight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.lanlelia.yingchuang.R;

public class ProgressWebView extends WebView{

    ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(final Context context, AttributeSet attrs){
        super(context,attrs);
        // Passing the horizontal progress style attribute gives a flat bar rather than a spinner.
        progressBar=new ProgressBar(context,null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so the child uses AbsoluteLayout params: full width, 8 px
        // tall, placed at x 0, y 0.
        AbsoluteLayout.LayoutParams layoutParams=new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,8,0,0);
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable=context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        //progressBar具体显示look
        ProgressChromeClient client=new ProgressChromeClient(this);
        // Installed in the constructor; a later setWebChromeClient call on this view would replace
        // it.
        this.setWebChromeClient(client);

        //支持缩放
        this.getSettings().setSupportZoom(true);
        this.getSettings().setBuiltInZoomControls(true);


    }

    //滚动时让进度条跟随可见区域的左上角
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // l and t are the new scroll offsets in content pixels. Placing the bar there keeps it at
        // the visible top-left: after scrolling down to t=300, the bar sits at y=300.
        AbsoluteLayout.LayoutParams layoutParams=(AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.x=l ;
        layoutParams.y=t ;
        progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
