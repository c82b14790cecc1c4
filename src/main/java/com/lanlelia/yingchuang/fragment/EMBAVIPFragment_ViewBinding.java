/*
 * Binds the fragment's three tab TextViews and its FrameLayout container by id in the constructor
 * and nulls them in unbind. unbind may run only once per binding, because a second call finds
 * target null and throws.
 */
package com.lanlelia.yingchuang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class EMBAVIPFragment_ViewBinding<T extends EMBAVIPFragment> implements Unbinder {
  protected T target;

  public EMBAVIPFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    // The fragment adds its child fragments through the id R.id.id_container rather than through
    // this field.
    target.container = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.container = null;

    this.target = null;
  }
}
