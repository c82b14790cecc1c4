/*
 * Fills BuyTicketActivity's left and right text views from the given root view and nulls both on
 * unbind, after which the binding is spent.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class BuyTicketActivity_ViewBinding<T extends BuyTicketActivity> implements Unbinder {
  protected T target;

  public BuyTicketActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvRight = null;

    this.target = null;
  }
}
