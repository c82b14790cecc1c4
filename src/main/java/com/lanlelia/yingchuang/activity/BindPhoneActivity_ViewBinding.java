/*
 * Binds the bind-phone screen's two text fields, two buttons, two clear buttons and title bar from
 * a source view into BindPhoneActivity's package-private fields in the constructor, and nulls them
 * again in unbind(). The target field is the only state; unbind() clears it last, so a second
 * unbind call throws IllegalStateException. A missing or wrongly typed view makes construction
 * fail with an exception naming the quoted field.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.widget.BaseTitle;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  public BindPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.phone_et = Utils.findRequiredViewAsType(source, R.id.bind_phone_username_et, "field 'phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.bind_phone_code_et, "field 'code_et'", EditText.class);
    target.getCode_btn = Utils.findRequiredViewAsType(source, R.id.bind_phone_get_code_btn, "field 'getCode_btn'", Button.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.bind_phone_submit_btn, "field 'submit_btn'", Button.class);
    target.delete_num = Utils.findRequiredViewAsType(source, R.id.id_delete_num, "field 'delete_num'", RelativeLayout.class);
    target.delete_code = Utils.findRequiredViewAsType(source, R.id.id_delete_code, "field 'delete_code'", RelativeLayout.class);
    // baseTitle uses the app's own BaseTitle widget, so the view with ID basetitle must be that
    // class or a subclass of it.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.basetitle, "field 'baseTitle'", BaseTitle.class);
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
    target.baseTitle = null;

    this.target = null;
  }
}
