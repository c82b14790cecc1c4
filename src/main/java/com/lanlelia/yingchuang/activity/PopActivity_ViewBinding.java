/*
 * Binds PopActivity's recycler view, cancel text and root layout from the given view by id,
 * casting each to its field type, and nulls them on unbind. A missing id makes the constructor
 * fail with an error naming the field; unbind works once, then throws IllegalStateException
 * because target has been cleared.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class PopActivity_ViewBinding<T extends PopActivity> implements Unbinder {
  protected T target;

  public PopActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.id_cancle, "field 'tv_cancle'", TextView.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.recyclerView = null;
    target.tv_cancle = null;
    target.parentview = null;

    this.target = null;
  }
}
