/*
 * Binds MainActivity's four view fields: the constructor looks each one up under source and writes
 * it into the target, and unbind nulls those fields and drops the target. findRequiredViewAsType
 * fails at bind time if an id is absent or has another view type, so the layout must contain all
 * four with these types.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.close_iv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'close_iv'", ImageView.class);
    target.record_cv = Utils.findRequiredViewAsType(source, R.id.record_cv, "field 'record_cv'", CardView.class);
    target.record_ll = Utils.findRequiredViewAsType(source, R.id.record_ll, "field 'record_ll'", LinearLayout.class);
    target.record_tv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'record_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close_iv = null;
    target.record_cv = null;
    target.record_ll = null;
    target.record_tv = null;

    this.target = null;
  }
}
