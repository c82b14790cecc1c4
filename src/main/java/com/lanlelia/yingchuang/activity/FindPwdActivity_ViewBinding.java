/*
 * Connects FindPwdActivity's four input fields, the get-code button, four clear buttons and the
 * submit text to their layout IDs, and clears every one of those fields again when unbinding.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The constructor assigns straight into the activity's package-visible fields. Those fields
   * therefore cannot be private, and renaming one means changing the matching line here.
   */
  public FindPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the found view is not the expected
    // class. The quoted name identifies the field in that error.
    target.regist_username_et = Utils.findRequiredViewAsType(source, R.id.register_username_et, "field 'regist_username_et'", EditText.class);
    target.regist_code_et = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'regist_code_et'", EditText.class);
    target.regist_new_pwd_et = Utils.findRequiredViewAsType(source, R.id.register_new_pwd_et, "field 'regist_new_pwd_et'", EditText.class);
    target.regist_pwd_check_et = Utils.findRequiredViewAsType(source, R.id.register_commit_pwd_et, "field 'regist_pwd_check_et'", EditText.class);
    target.get_code_btn = Utils.findRequiredViewAsType(source, R.id.register_get_code_btn, "field 'get_code_btn'", Button.class);
    target.delete_username = Utils.findRequiredViewAsType(source, R.id.id_delete_num, "field 'delete_username'", RelativeLayout.class);
    target.delete_pwd = Utils.findRequiredViewAsType(source, R.id.id_delete_password, "field 'delete_pwd'", RelativeLayout.class);
    target.delete_pwd2 = Utils.findRequiredViewAsType(source, R.id.id_delete_pwd2, "field 'delete_pwd2'", RelativeLayout.class);
    target.regist = Utils.findRequiredViewAsType(source, R.id.register, "field 'regist'", TextView.class);
    target.delete_code = Utils.findRequiredViewAsType(source, R.id.id_delete_code, "field 'delete_code'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Unbinding a second time throws IllegalStateException, because the first call set target to
    // null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.regist_username_et = null;
    target.regist_code_et = null;
    target.regist_new_pwd_et = null;
    target.regist_pwd_check_et = null;
    target.get_code_btn = null;
    target.delete_username = null;
    target.delete_pwd = null;
    target.delete_pwd2 = null;
    target.regist = null;
    target.delete_code = null;

    // Dropping target after the fields are cleared means this binding no longer holds a reference
    // to the activity.
    this.target = null;
  }
}
