/*
 * Binds PhoneLoginActivity's nine view fields by looking up each id in the given root view and
 * casting the view to the field's type; unbind clears them all again. Utils.findRequiredViewAsType
 * fails with an error naming the field when an id is missing or the view has another type, so the
 * layout must contain every id listed here.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  protected T target;

  public PhoneLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.login_username_et = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'login_username_et'", EditText.class);
    target.login_password_et = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'login_password_et'", EditText.class);
    target.find_pwd_ll = Utils.findRequiredViewAsType(source, R.id.id_find_pwd_ll, "field 'find_pwd_ll'", LinearLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.login_user_name_clear_ib = Utils.findRequiredViewAsType(source, R.id.login_user_name_clear_ib, "field 'login_user_name_clear_ib'", RelativeLayout.class);
    target.login_password_clear_ib = Utils.findRequiredViewAsType(source, R.id.login_password_clear_ib, "field 'login_password_clear_ib'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tv_fuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
    target.tv_yinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so unbind works once and a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    // Nulling each field drops the activity's references to the views it was given, so they are
    // not reached through it after unbinding.
    target.login_username_et = null;
    target.login_password_et = null;
    target.find_pwd_ll = null;
    target.login = null;
    target.login_user_name_clear_ib = null;
    target.login_password_clear_ib = null;
    target.checkBox = null;
    target.tv_fuwu = null;
    target.tv_yinsi = null;

    this.target = null;
  }
}
