/*
 * Butter Knife binder that fills ImageScale2Activity's tv and tv_page fields by id and clears them
 * again on unbind.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class ImageScale2Activity_ViewBinding<T extends ImageScale2Activity> implements Unbinder {
  protected T target;

  public ImageScale2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.id_close, "field 'tv'", TextView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.tv_page = null;

    this.target = null;
  }
}
