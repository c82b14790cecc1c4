/*
 * Binds MyCertificatesActivity's recyclerView and close_rl fields from source and nulls them in
 * unbind. The constructor fails if either id is missing or is of another view type.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class MyCertificatesActivity_ViewBinding<T extends MyCertificatesActivity> implements Unbinder {
  protected T target;

  public MyCertificatesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.close_rl = Utils.findRequiredViewAsType(source, R.id.close_rl, "field 'close_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.close_rl = null;

    this.target = null;
  }
}
