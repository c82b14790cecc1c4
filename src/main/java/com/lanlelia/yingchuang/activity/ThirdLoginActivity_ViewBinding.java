/*
 * Binds the phone-binding screen's two input fields, its get-code and submit buttons and two
 * clear-field layouts into a ThirdLoginActivity, and releases them again. The constructor must run
 * against the inflated layout before the activity touches those fields. unbind() nulls them so the
 * activity no longer holds the views, and it may be called only once.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

/**
 * 第三方登录，手机号绑定Activity的信息
 */
public class ThirdLoginActivity_ViewBinding<T extends ThirdLoginActivity> implements Unbinder {
  protected T target;

  public ThirdLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. So the layout must contain all six ids with matching view types.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.bind_phone_username_et, "field 'phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.bind_phone_code_et, "field 'code_et'", EditText.class);
    target.getCode_btn = Utils.findRequiredViewAsType(source, R.id.bind_phone_get_code_btn, "field 'getCode_btn'", Button.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.bind_phone_submit_btn, "field 'submit_btn'", Button.class);
    target.delete_num = Utils.findRequiredViewAsType(source, R.id.id_delete_num, "field 'delete_num'", RelativeLayout.class);
    target.delete_code = Utils.findRequiredViewAsType(source, R.id.id_delete_code, "field 'delete_code'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.phone_et = null;
    target.code_et = null;
    target.getCode_btn = null;
    target.submit_btn = null;
    target.delete_num = null;
    target.delete_code = null;

    this.target = null;
  }
}
