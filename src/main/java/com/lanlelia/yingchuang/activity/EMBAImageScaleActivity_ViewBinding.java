/*
 * Butter Knife binder that fills EMBAImageScaleActivity's view and tv fields by id from the source
 * view and nulls them on unbind.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;
import com.bm.library.PhotoView;

public class EMBAImageScaleActivity_ViewBinding<T extends EMBAImageScaleActivity> implements Unbinder {
  protected T target;

  public EMBAImageScaleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source, R.id.pv, "field 'view'", PhotoView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.id_close, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.tv = null;

    this.target = null;
  }
}
