/*
 * Binds eight view fields of LivePlaybackListActivity to views found by id in a source hierarchy,
 * and unbind nulls them once. No listeners are set here; the activity attaches its own click
 * handlers in init. Some names differ from their ids: onlive_cover is bound to item_iv,
 * onlive_item_rl to id_item_rl, onlive_title to id_title and swipeRefreshLayout to swipeLayout.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class LivePlaybackListActivity_ViewBinding<T extends LivePlaybackListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails when its id is missing or the view class does not match, and the field name
   * is given in the error.
   */
  public LivePlaybackListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.onlive_layout_ll = Utils.findRequiredViewAsType(source, R.id.id_onlive_layout_ll, "field 'onlive_layout_ll'", LinearLayout.class);
    target.onlive_cover = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'onlive_cover'", ImageView.class);
    target.onlive_item_rl = Utils.findRequiredViewAsType(source, R.id.id_item_rl, "field 'onlive_item_rl'", RelativeLayout.class);
    target.onlive_title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'onlive_title'", TextView.class);
    target.onlive_ll = Utils.findRequiredViewAsType(source, R.id.id_onlive_ll, "field 'onlive_ll'", LinearLayout.class);
    target.tv_nocontent = Utils.findRequiredViewAsType(source, R.id.id_nocontent, "field 'tv_nocontent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.onlive_layout_ll = null;
    target.onlive_cover = null;
    target.onlive_item_rl = null;
    target.onlive_title = null;
    target.onlive_ll = null;
    target.tv_nocontent = null;

    this.target = null;
  }
}
