/*
 * Butter Knife binder for SetActivity. The constructor looks up each bound view under source by
 * its id, checks its type and writes it into the activity's field. unbind nulls every one of those
 * fields and then drops the target, so the activity no longer holds the view tree through this
 * binder. The field names in quotes are used only in the error message raised when a view is
 * absent or has the wrong type.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a layout without one of these ids, or with a view of another class,
    // makes the constructor throw before the activity's init can use the field.
    target.modify_pwd = Utils.findRequiredViewAsType(source, R.id.id_modify_pwd_ll, "field 'modify_pwd'", LinearLayout.class);
    target.bind_mun = Utils.findRequiredViewAsType(source, R.id.id_bind_num_ll, "field 'bind_mun'", LinearLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.id_feedback_ll, "field 'feedback'", LinearLayout.class);
    target.about_us = Utils.findRequiredViewAsType(source, R.id.id_aboutus_ll, "field 'about_us'", LinearLayout.class);
    target.clearCache = Utils.findRequiredViewAsType(source, R.id.id_clear_cache_ll, "field 'clearCache'", LinearLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.id_logout, "field 'logout'", TextView.class);
    target.cache_size_tv = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size_tv'", TextView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.checkVersion_ll = Utils.findRequiredViewAsType(source, R.id.id_check_version_ll, "field 'checkVersion_ll'", LinearLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    // The logout card is bound as the support library CardView, matching the field's declared type
    // in SetActivity.
    target.logout_cardview = Utils.findRequiredViewAsType(source, R.id.logout_cardview, "field 'logout_cardview'", CardView.class);
    target.custom_service_ll = Utils.findRequiredViewAsType(source, R.id.id_custom_service_ll, "field 'custom_service_ll'", LinearLayout.class);
    target.push_ll = Utils.findRequiredViewAsType(source, R.id.id_push_ll, "field 'push_ll'", LinearLayout.class);
    target.swichBtn = Utils.findRequiredViewAsType(source, R.id.id_switchbtn, "field 'swichBtn'", Button.class);
    target.switch_rl = Utils.findRequiredViewAsType(source, R.id.id_switch_rl, "field 'switch_rl'", RelativeLayout.class);
    target.delete_account_ll = Utils.findRequiredViewAsType(source, R.id.id_delete_account_info, "field 'delete_account_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first call, so calling unbind twice throws here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.modify_pwd = null;
    target.bind_mun = null;
    target.feedback = null;
    target.about_us = null;
    target.clearCache = null;
    target.logout = null;
    target.cache_size_tv = null;
    target.avi = null;
    target.checkVersion_ll = null;
    target.versionName = null;
    target.logout_cardview = null;
    target.custom_service_ll = null;
    target.push_ll = null;
    target.swichBtn = null;
    target.switch_rl = null;
    target.delete_account_ll = null;

    // Dropping the target last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
