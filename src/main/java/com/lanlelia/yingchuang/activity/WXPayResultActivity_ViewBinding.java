/*
 * Looks up the close area and the content text view by id in the inflated layout and stores them
 * in a WXPayResultActivity's fields. unbind() clears them and fails if called a second time. A
 * missing id or a wrong view class throws during construction.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class WXPayResultActivity_ViewBinding<T extends WXPayResultActivity> implements Unbinder {
  protected T target;

  public WXPayResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.close_rl = Utils.findRequiredViewAsType(source, R.id.id_close_page, "field 'close_rl'", RelativeLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.close_rl = null;
    target.tv_content = null;

    this.target = null;
  }
}
