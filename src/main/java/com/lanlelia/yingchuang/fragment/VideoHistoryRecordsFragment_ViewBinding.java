/*
 * Connects the view fields of VideoHistoryRecordsFragment to its inflated layout: the constructor
 * looks up each id in source and assigns the typed view to target, and unbind sets the same nine
 * fields back to null. Between the two calls, the fragment can use these fields.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class VideoHistoryRecordsFragment_ViewBinding<T extends VideoHistoryRecordsFragment> implements Unbinder {
  protected T target;

  public VideoHistoryRecordsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the quoted field name goes into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title2 = Utils.findRequiredViewAsType(source, R.id.id_title2, "field 'll_title2'", LinearLayout.class);
    target.tv_arrow1 = Utils.findRequiredViewAsType(source, R.id.id_arrow1, "field 'tv_arrow1'", TextView.class);
    target.tv_arrow2 = Utils.findRequiredViewAsType(source, R.id.id_arrow2, "field 'tv_arrow2'", TextView.class);
    target.tv_nocontent1 = Utils.findRequiredViewAsType(source, R.id.id_nocontent1, "field 'tv_nocontent1'", TextView.class);
    target.tv_nocontent2 = Utils.findRequiredViewAsType(source, R.id.id_nocontent2, "field 'tv_nocontent2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target at its end, so a second call throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.swipeRefreshLayout = null;
    target.ll_title1 = null;
    target.ll_title2 = null;
    target.tv_arrow1 = null;
    target.tv_arrow2 = null;
    target.tv_nocontent1 = null;
    target.tv_nocontent2 = null;

    this.target = null;
  }
}
