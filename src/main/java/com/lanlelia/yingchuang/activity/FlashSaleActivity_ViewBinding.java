/*
 * Generated view binding for FlashSaleActivity: the constructor looks up the four views by id
 * under source and writes them into the activity's fields, and unbind clears them.
 * findRequiredViewAsType throws when an id is missing or the view has the wrong class, naming the
 * field in the message.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class FlashSaleActivity_ViewBinding<T extends FlashSaleActivity> implements Unbinder {
  protected T target;

  public FlashSaleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.id_pay, "field 'iv_pay'", ImageView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'imageView2'", ImageView.class);
    target.close_rl = Utils.findRequiredViewAsType(source, R.id.id_close_page, "field 'close_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_pay = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.close_rl = null;

    this.target = null;
  }
}
