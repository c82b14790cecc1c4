/*
 * Butter Knife view binding for HistoryRecordsFragment. The constructor finds the pager, the back
 * row and the tab layout in source by id and assigns them to the target. unbind nulls the three
 * fields and drops the target.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class HistoryRecordsFragment_ViewBinding<T extends HistoryRecordsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryRecordsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back_rl, "field 'back_rl'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.back_rl = null;
    target.tabLayout = null;

    this.target = null;
  }
}
