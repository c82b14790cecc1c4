/*
 * Connects the fragment's package-visible view fields to views in its inflated layout by id, and
 * releases them again. The constructor looks up each field by id and type, failing with the quoted
 * field name if the view is missing or has another type. unbind nulls every field and then the
 * stored target, so a second call throws.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

/**
 * Generic over T, so a subclass of the fragment is bound through the same code.
 */
public class AudioHistoryRecordsFragment_ViewBinding<T extends AudioHistoryRecordsFragment> implements Unbinder {
  protected T target;

  public AudioHistoryRecordsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup must succeed before the fragment's init runs, since init and the callbacks use
    // all of these views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title2 = Utils.findRequiredViewAsType(source, R.id.id_title2, "field 'll_title2'", LinearLayout.class);
    target.tv_arrow1 = Utils.findRequiredViewAsType(source, R.id.id_arrow1, "field 'tv_arrow1'", TextView.class);
    target.tv_arrow2 = Utils.findRequiredViewAsType(source, R.id.id_arrow2, "field 'tv_arrow2'", TextView.class);
    target.tv_nocontent1 = Utils.findRequiredViewAsType(source, R.id.id_nocontent1, "field 'tv_nocontent1'", TextView.class);
    target.tv_nocontent2 = Utils.findRequiredViewAsType(source, R.id.id_nocontent2, "field 'tv_nocontent2'", TextView.class);
    target.playing_ll = Utils.findRequiredViewAsType(source, R.id.playing_ll, "field 'playing_ll'", CardView.class);
    // playing_title maps to R.id.tv_title and playing_iv to R.id.iv_play, whose ids differ from
    // the field names.
    target.playing_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'playing_title'", TextView.class);
    target.playing_iv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playing_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already released.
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
    target.playing_ll = null;
    target.playing_title = null;
    target.playing_iv = null;

    this.target = null;
  }
}
