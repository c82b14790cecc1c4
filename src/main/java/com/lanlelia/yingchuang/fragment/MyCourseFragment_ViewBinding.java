/*
 * Binds the seven views MyCourseFragment uses (refresh layout, course list, page title, back
 * button and the three playing-bar views), each found by id under the given root and required to
 * exist with the given type. unbind clears them once; a second call throws because target is
 * already null.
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

public class MyCourseFragment_ViewBinding<T extends MyCourseFragment> implements Unbinder {
  protected T target;

  public MyCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_title comes from R.id.id_title, while playing_title below comes from R.id.tv_title, the
    // playing bar's own title view; the names cross over.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'tv_title'", TextView.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back_rl, "field 'back_rl'", RelativeLayout.class);
    target.playing_ll = Utils.findRequiredViewAsType(source, R.id.playing_ll, "field 'playing_ll'", CardView.class);
    target.playing_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'playing_title'", TextView.class);
    target.playing_iv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playing_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tv_title = null;
    target.back_rl = null;
    target.playing_ll = null;
    target.playing_title = null;
    target.playing_iv = null;
    // Clearing target marks the binding as used, which is what the null check above tests.
    this.target = null;
  }
}
