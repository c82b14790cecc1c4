/*
 * Connects FeedbackActivity's input field, counter text and title bar to their layout IDs, and
 * clears them again when unbinding.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.widget.BaseTitle;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view has a different class.
    target.content_et = Utils.findRequiredViewAsType(source, R.id.modify_info, "field 'content_et'", EditText.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.modify_info_count, "field 'tip_tv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.basetitle, "field 'title'", BaseTitle.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content_et = null;
    target.tip_tv = null;
    target.title = null;

    this.target = null;
  }
}
