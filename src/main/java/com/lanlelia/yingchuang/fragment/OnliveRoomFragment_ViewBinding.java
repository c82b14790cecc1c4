/*
 * ButterKnife view binding for OnliveRoomFragment. The constructor fills the fragment's two
 * RecyclerViews, its SwipeRefreshLayout and its no-content TextView from the inflated layout, and
 * throws if an id is missing or has the wrong type. unbind sets these fields back to null.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class OnliveRoomFragment_ViewBinding<T extends OnliveRoomFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, once source holds the inflated fragment_onlive layout.
   */
  @UiThread
  public OnliveRoomFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tv_nocontent = Utils.findRequiredViewAsType(source, R.id.id_nocontent, "field 'tv_nocontent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView1 = null;
    target.tv_nocontent = null;

    this.target = null;
  }
}
