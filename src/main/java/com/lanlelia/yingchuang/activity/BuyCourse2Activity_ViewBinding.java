/*
 * Looks up the six views of BuyCourse2Activity by resource id and assigns them to its fields, then
 * sets them back to null on unbind.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class BuyCourse2Activity_ViewBinding<T extends BuyCourse2Activity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if an id is missing or its view has another type; the quoted
   * field name appears in that error.
   */
  public BuyCourse2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.check_ll = Utils.findRequiredViewAsType(source, R.id.id_check_ll1, "field 'check_ll'", LinearLayout.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'check1'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'title1'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'content1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.id_buy, "field 'buy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by clearing target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.check_ll = null;
    target.check1 = null;
    target.title1 = null;
    target.content1 = null;
    target.recyclerView = null;
    target.buy = null;

    this.target = null;
  }
}
