/*
 * Connects each @BindView field of EventDetailActivity to its view. The constructor looks each id
 * up under the given source view and casts it to the field's type, and unbind sets every one of
 * those fields back to null. The source must already contain every view, and unbind works only
 * once.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

/**
 * T lets the binding accept EventDetailActivity or any subclass of it.
 */
public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {

    protected T target;
    /**
     * Each lookup is required; the quoted field description names the field in the error raised
     * when a view is missing or has the wrong type.
     */
    public EventDetailActivity_ViewBinding(T target, View source) { 
        this.target = target;

        target.share_rl = Utils.findRequiredViewAsType(source, R.id.id_share_rl, "field 'share_rl'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'tv_time'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.id_position, "field 'tv_position'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.id_top_imageview, "field 'imageView'", ImageView.class);
        target.tvBaoming = Utils.findRequiredViewAsType(source, R.id.id_baoming, "field 'tvBaoming'", TextView.class);
        target.pay_ll = Utils.findRequiredViewAsType(source, R.id.id_pay_ll, "field 'pay_ll'", LinearLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.share_rl = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_position = null;
        target.webView = null;
        target.imageView = null;
        target.tvBaoming = null;
        target.pay_ll = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.swipeRefreshLayout = null;

        this.target = null;
    }
}
