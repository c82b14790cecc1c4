/*
 * Binds NewVIPDetailActivity's ivCard and tv_update to views looked up by id in source; a missing
 * view or a view of the wrong type makes the constructor throw. unbind nulls both fields and drops
 * the target, so a second call throws.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class NewVIPDetailActivity_ViewBinding<T extends NewVIPDetailActivity> implements Unbinder {
  protected T target;

  public NewVIPDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.id_update, "field 'tv_update'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields, which lets a repeated unbind call be detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;
    target.tv_update = null;
  }
}
