/*
 * Binds ThirdFragment's three view fields from the inflated layout and clears them again: the
 * constructor looks each one up by id and expected type, and unbind nulls them and drops the
 * target.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;

public class ThirdFragment_ViewBinding<T extends ThirdFragment> implements Unbinder {
  protected T target;

  public ThirdFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, and names the field
    // in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call throws because target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.scrollView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
