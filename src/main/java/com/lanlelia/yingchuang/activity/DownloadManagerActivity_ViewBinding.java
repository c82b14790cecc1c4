/*
 * Finds five views inside a source view and assigns them to fields of the target activity, then
 * nulls those fields on unbind so the activity no longer holds them. The constructor fills the
 * fields, and unbind clears them and drops the target reference.
 */
package com.lanlelia.yingchuang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.widget.CustomExpandableListView;

public class DownloadManagerActivity_ViewBinding<T extends DownloadManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type, and
    // the quoted string names the field in that message.
    target.courselist_ll = Utils.findRequiredViewAsType(source, R.id.id_courselist_ll, "field 'courselist_ll'", LinearLayout.class);
    target.tv_downloadAll = Utils.findRequiredViewAsType(source, R.id.id_downloadall, "field 'tv_downloadAll'", TextView.class);
    target.rl_downloadManager = Utils.findRequiredViewAsType(source, R.id.id_download_manager, "field 'rl_downloadManager'", RelativeLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.emba_expend_list, "field 'expandableListView'", CustomExpandableListView.class);
    target.readRecyclerView = Utils.findRequiredViewAsType(source, R.id.readrecyclerView, "field 'readRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since the last step nulls it, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courselist_ll = null;
    target.tv_downloadAll = null;
    target.rl_downloadManager = null;
    target.expandableListView = null;
    target.readRecyclerView = null;

    this.target = null;
  }
}
