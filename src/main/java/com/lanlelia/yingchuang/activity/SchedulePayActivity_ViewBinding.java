/*
 * Butter Knife binder for SchedulePayActivity. The constructor finds each bound view under source
 * by id and assigns it to the matching field, and unbind nulls those fields again.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class SchedulePayActivity_ViewBinding<T extends SchedulePayActivity> implements Unbinder {
  protected T target;

  public SchedulePayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.id_username, "field 'tv_username'", TextView.class);
    target.tv_viptitle = Utils.findRequiredViewAsType(source, R.id.id_vip_title, "field 'tv_viptitle'", TextView.class);
    target.tv_joinus = Utils.findRequiredViewAsType(source, R.id.id_join_us, "field 'tv_joinus'", TextView.class);
    target.tv_vipdetails = Utils.findRequiredViewAsType(source, R.id.id_vip_details, "field 'tv_vipdetails'", TextView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.id_time_text, "field 'tv_time_text'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.my_info_header_iv, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_username = null;
    target.tv_viptitle = null;
    target.tv_joinus = null;
    target.tv_vipdetails = null;
    target.tv_time_text = null;
    target.imageView = null;

    this.target = null;
  }
}
