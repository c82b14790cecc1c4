/*
 * ButterKnife view binding for NewReadFragment. The constructor looks up the scroll view, the
 * swipe layout, the RecyclerView and the eight tile layouts in the inflated view and stores them
 * in the fragment's fields. unbind sets those fields back to null. findRequiredViewAsType throws
 * if an id is missing or the view has the wrong type, so the layout must contain every bound id.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;

/**
 * Keeps the fragment until unbind, which then clears this reference.
 */
public class NewReadFragment_ViewBinding<T extends NewReadFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, once the fragment's layout has been inflated into source.
   */
  @UiThread
  public NewReadFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.coursell1 = Utils.findRequiredViewAsType(source, R.id.courseid1, "field 'coursell1'", LinearLayout.class);
    target.coursell2 = Utils.findRequiredViewAsType(source, R.id.courseid2, "field 'coursell2'", LinearLayout.class);
    target.coursell3 = Utils.findRequiredViewAsType(source, R.id.courseid3, "field 'coursell3'", LinearLayout.class);
    target.coursell4 = Utils.findRequiredViewAsType(source, R.id.courseid4, "field 'coursell4'", LinearLayout.class);
    target.coursell5 = Utils.findRequiredViewAsType(source, R.id.courseid5, "field 'coursell5'", LinearLayout.class);
    target.coursell6 = Utils.findRequiredViewAsType(source, R.id.courseid6, "field 'coursell6'", LinearLayout.class);
    target.coursell7 = Utils.findRequiredViewAsType(source, R.id.courseid7, "field 'coursell7'", LinearLayout.class);
    target.coursell8 = Utils.findRequiredViewAsType(source, R.id.courseid8, "field 'coursell8'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.coursell1 = null;
    target.coursell2 = null;
    target.coursell3 = null;
    target.coursell4 = null;
    target.coursell5 = null;
    target.coursell6 = null;
    target.coursell7 = null;
    target.coursell8 = null;

    // After this, the binding holds no reference to the fragment.
    this.target = null;
  }
}
