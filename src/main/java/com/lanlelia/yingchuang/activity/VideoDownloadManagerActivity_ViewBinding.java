/*
 * Wires the download-manager screen's views into a VideoDownloadManagerActivity. The constructor
 * looks up twenty-four views by id in the inflated source and stores each in a field of the
 * target. unbind() clears the same fields and then the target reference. Lookups run once, when
 * the binding is made, so every field stays non-null from then until unbind(). A second unbind()
 * throws because the target reference is already null.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.widget.CustomExpandableListView;
import com.wang.avi.AVLoadingIndicatorView;

public class VideoDownloadManagerActivity_ViewBinding<T extends VideoDownloadManagerActivity> implements Unbinder {
  /**
   * Held from construction until unbind(); a null value is what marks the binding as released.
   */
  protected T target;

  /**
   * source must be the view tree that contains every id below. Only target's fields are written
   * here; no method on target is called.
   */
  public VideoDownloadManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched class stops the constructor with an exception and leaves the
    // later fields unassigned. So the layout and the field types must agree on all twenty-four
    // entries.
    target.courselist_ll = Utils.findRequiredViewAsType(source, R.id.id_courselist_ll, "field 'courselist_ll'", LinearLayout.class);
    target.rvdownloading = Utils.findRequiredViewAsType(source, R.id.downloading_rv, "field 'rvdownloading'", RecyclerView.class);
    target.rvComplete = Utils.findRequiredViewAsType(source, R.id.complete_rv, "field 'rvComplete'", RecyclerView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.id_bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.tv_allcheck = Utils.findRequiredViewAsType(source, R.id.tv_allcheck, "field 'tv_allcheck'", TextView.class);
    target.cb_allcheck = Utils.findRequiredViewAsType(source, R.id.cb_allcheck, "field 'cb_allcheck'", CheckBox.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_spacesize = Utils.findRequiredViewAsType(source, R.id.id_spacesize, "field 'tv_spacesize'", TextView.class);
    target.readRecyclerView = Utils.findRequiredViewAsType(source, R.id.readrecyclerView, "field 'readRecyclerView'", RecyclerView.class);
    // Requested as the app's CustomExpandableListView, so the layout element with this id must be
    // that class or a subclass of it.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.emba_expend_list, "field 'expandableListView'", CustomExpandableListView.class);
    target.redTv = Utils.findRequiredViewAsType(source, R.id.id_redpoint, "field 'redTv'", TextView.class);
    target.tv_downloadAll = Utils.findRequiredViewAsType(source, R.id.id_downloadall, "field 'tv_downloadAll'", TextView.class);
    target.rl_downloadManager = Utils.findRequiredViewAsType(source, R.id.id_download_manager, "field 'rl_downloadManager'", RelativeLayout.class);
    target.downloadmanager_ll = Utils.findRequiredViewAsType(source, R.id.id_manager_ll, "field 'downloadmanager_ll'", LinearLayout.class);
    target.tv_status_control = Utils.findRequiredViewAsType(source, R.id.id_status_control, "field 'tv_status_control'", TextView.class);
    target.downloading_ll = Utils.findRequiredViewAsType(source, R.id.id_downloading_ll, "field 'downloading_ll'", LinearLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.space_ll = Utils.findRequiredViewAsType(source, R.id.space_ll, "field 'space_ll'", LinearLayout.class);
    target.loading_rl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'loading_rl'", RelativeLayout.class);
    target.downloaded_empty_view = Utils.findRequiredViewAsType(source, R.id.downloaded_empty_view, "field 'downloaded_empty_view'", LinearLayout.class);
    // The layout element with id avi must be an AVLoadingIndicatorView from the com.wang.avi
    // library.
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind() single-use: once target is null, a second call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling each field drops the activity's references into the view tree, so a retained
    // activity object does not keep the old layout alive.
    target.courselist_ll = null;
    target.rvdownloading = null;
    target.rvComplete = null;
    target.bottom_ll = null;
    target.tv_allcheck = null;
    target.cb_allcheck = null;
    target.tv_delete = null;
    target.tv_spacesize = null;
    target.readRecyclerView = null;
    target.expandableListView = null;
    target.redTv = null;
    target.tv_downloadAll = null;
    target.rl_downloadManager = null;
    target.downloadmanager_ll = null;
    target.tv_status_control = null;
    target.downloading_ll = null;
    target.text1 = null;
    target.text2 = null;
    target.line1 = null;
    target.line2 = null;
    target.space_ll = null;
    target.loading_rl = null;
    target.downloaded_empty_view = null;
    target.avi = null;

    // Cleared last, after the fields, so the guard above catches any later unbind() call.
    this.target = null;
  }
}
