/*
 * Generated view binding for GetUserInfoActivity: the constructor finds nine views by id under
 * source and assigns them to the activity's fields, and unbind sets them all back to null.
 * findRequiredViewAsType throws an exception naming the field when an id is absent from the layout
 * or the view is not of the expected class, so the layout must contain every id listed here. The
 * ids delete_name_rl and code_et are named in a different pattern from their fields rl_delete_name
 * and et_code.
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

public class GetUserInfoActivity_ViewBinding<T extends GetUserInfoActivity> implements Unbinder {
  protected T target;

  public GetUserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.rl_delete_name = Utils.findRequiredViewAsType(source, R.id.delete_name_rl, "field 'rl_delete_name'", RelativeLayout.class);
    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    target.rl_delete_num = Utils.findRequiredViewAsType(source, R.id.rl_delete_num, "field 'rl_delete_num'", RelativeLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'et_code'", EditText.class);
    target.rl_delete_code = Utils.findRequiredViewAsType(source, R.id.rl_delete_code, "field 'rl_delete_code'", RelativeLayout.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.get_code_btn, "field 'btn_getcode'", Button.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound marker: unbind nulls it last, so calling unbind a second time
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.et_name = null;
    target.rl_delete_name = null;
    target.et_phonenum = null;
    target.rl_delete_num = null;
    target.et_code = null;
    target.rl_delete_code = null;
    target.btn_getcode = null;
    target.tv_pay = null;

    this.target = null;
  }
}
