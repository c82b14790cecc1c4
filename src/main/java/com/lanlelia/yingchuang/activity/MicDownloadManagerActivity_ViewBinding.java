/*
 * Binds the five MicDownloadManagerActivity TextView fields to the views with matching ids in the
 * given root view and clears them in unbind. A lookup fails when a view is missing from the layout
 * or does not match the TextView class.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class MicDownloadManagerActivity_ViewBinding<T extends MicDownloadManagerActivity> implements Unbinder {
  protected T target;

  public MicDownloadManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.tv_spacesize = Utils.findRequiredViewAsType(source, R.id.id_spacesize, "field 'tv_spacesize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text1 = null;
    target.text2 = null;
    target.line1 = null;
    target.line2 = null;
    target.tv_spacesize = null;

    this.target = null;
  }
}
