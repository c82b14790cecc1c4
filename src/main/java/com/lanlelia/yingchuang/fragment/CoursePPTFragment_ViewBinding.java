/*
 * Connects CoursePPTFragment's list, overlay, tip text and refresh layout fields to views in its
 * inflated layout by id, and clears them on unbind. The constructor throws if a required view is
 * missing or has another type. unbind works once; a second call throws IllegalStateException
 * because the target is already cleared.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;

public class CoursePPTFragment_ViewBinding<T extends CoursePPTFragment> implements Unbinder {
  protected T target;

  public CoursePPTFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.no_limit_rl = Utils.findRequiredViewAsType(source, R.id.id_nolimit_rl, "field 'no_limit_rl'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.recyclerView = null;
    target.no_limit_rl = null;
    target.tv_tips = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
