/*
 * Butter Knife binder for EMBAFragment: the constructor finds the list, the scroll view, the swipe
 * layout and the banner slider by id in the given root and assigns them to the fragment's fields;
 * unbind clears the same four fields and the stored target.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.widget.AutoSlideView;

public class EMBAFragment_ViewBinding<T extends EMBAFragment> implements Unbinder {
  protected T target;

  public EMBAFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.autoSlideView = Utils.findRequiredViewAsType(source, R.id.embabanner, "field 'autoSlideView'", AutoSlideView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binder can be unbound once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.recyclerView = null;
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.autoSlideView = null;

    this.target = null;
  }
}
