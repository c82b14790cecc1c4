/*
 * Butter Knife style binding for the category list fragment. The constructor finds seven required
 * views and assigns them to the fragment's fields; a missing id or a wrong type throws. unbind
 * sets each field back to null. The names cross over: field tv_title is bound to R.id.id_title,
 * while playing_title is bound to R.id.tv_title. Check the ids, not the field names, when editing
 * the layout.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class ReadCourseTypeFragment_ViewBinding<T extends ReadCourseTypeFragment> implements Unbinder {
  protected T target;

  public ReadCourseTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'tv_title'", TextView.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back_rl, "field 'back_rl'", RelativeLayout.class);
    target.playing_ll = Utils.findRequiredViewAsType(source, R.id.playing_ll, "field 'playing_ll'", CardView.class);
    target.playing_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'playing_title'", TextView.class);
    target.playing_iv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playing_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: target is set to null first, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls mirror the constructor's assignments field for field; a new binding needs a
    // matching line here.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tv_title = null;
    target.back_rl = null;
    target.playing_ll = null;
    target.playing_title = null;
    target.playing_iv = null;
  }
}
