/*
 * Connects DownloadingFragment's list, bottom bar, select-all label, select-all checkbox and
 * delete text fields to views in its inflated layout by id, and clears them on unbind. A missing
 * or wrongly typed view makes the constructor throw. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class DownloadingFragment_ViewBinding<T extends DownloadingFragment> implements Unbinder {
  protected T target;

  public DownloadingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvdownloading = Utils.findRequiredViewAsType(source, R.id.downloading_rv, "field 'rvdownloading'", RecyclerView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.id_bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.tv_allcheck = Utils.findRequiredViewAsType(source, R.id.tv_allcheck, "field 'tv_allcheck'", TextView.class);
    target.cb_allcheck = Utils.findRequiredViewAsType(source, R.id.cb_allcheck, "field 'cb_allcheck'", CheckBox.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rvdownloading = null;
    target.bottom_ll = null;
    target.tv_allcheck = null;
    target.cb_allcheck = null;
    target.tv_delete = null;

    this.target = null;
  }
}
