/*
 * Butter Knife binder for LocalSourcePlayActivity: the constructor looks up eight views by id,
 * casts each to its field type and stores it on the activity, and unbind nulls all eight and drops
 * the target.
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
import com.lanlelia.yingchuang.widget.BaseTitle;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalSourcePlayActivity_ViewBinding<T extends LocalSourcePlayActivity> implements Unbinder {
  protected T target;

  public LocalSourcePlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain every id listed here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_allcheck = Utils.findRequiredViewAsType(source, R.id.tv_allcheck, "field 'tv_allcheck'", TextView.class);
    target.cb_allcheck = Utils.findRequiredViewAsType(source, R.id.cb_allcheck, "field 'cb_allcheck'", CheckBox.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.loading_rl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'loading_rl'", RelativeLayout.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.id_basetitle, "field 'baseTitle'", BaseTitle.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_allcheck = null;
    target.cb_allcheck = null;
    target.tv_delete = null;
    target.avi = null;
    target.loading_rl = null;
    target.bottom_ll = null;
    target.baseTitle = null;

    // Dropping the target ends this binder's reference to the activity.
    this.target = null;
  }
}
