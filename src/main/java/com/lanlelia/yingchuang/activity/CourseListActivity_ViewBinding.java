/*
 * Connects CourseListActivity's four view fields to the views in its layout and releases them
 * again. The constructor looks each view up by id under the source view and casts it to the
 * field's type. unbind clears the same four fields and then the target, so it can run only once.
 */
package com.lanlelia.yingchuang.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.widget.CustomExpandableListView;

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
  protected T target;

  public CourseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.readRecyclerView = Utils.findRequiredViewAsType(source, R.id.readrecyclerView, "field 'readRecyclerView'", RecyclerView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.emba_expend_list, "field 'expandableListView'", CustomExpandableListView.class);
    target.tv_downloadAll = Utils.findRequiredViewAsType(source, R.id.id_downloadall, "field 'tv_downloadAll'", TextView.class);
    target.tv_downloadManager = Utils.findRequiredViewAsType(source, R.id.id_download_manager, "field 'tv_downloadManager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.readRecyclerView = null;
    target.expandableListView = null;
    target.tv_downloadAll = null;
    target.tv_downloadManager = null;

    this.target = null;
  }
}
