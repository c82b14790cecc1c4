/*
 * Binds the four views of NewIntegrateMarketActivity from the inflated layout into its fields,
 * failing at binding time if a required id is absent or has the wrong type, and clears them on
 * unbind. The quoted field names are used only in that failure message.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class NewIntegrateMarketActivity_ViewBinding<T extends NewIntegrateMarketActivity> implements Unbinder {
  protected T target;

  public NewIntegrateMarketActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.id_tv_jifen, "field 'tv_jifen'", TextView.class);
    target.jifen_record_ll = Utils.findRequiredViewAsType(source, R.id.id_jifen_record_ll, "field 'jifen_record_ll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_jifen = null;
    target.jifen_record_ll = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
