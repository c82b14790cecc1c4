/*
 * Binds QuestionActivity's close layout, commit text and recycler view from the given view by id,
 * casting each to its field type, and nulls them on unbind. A missing id makes the constructor
 * fail with an error naming the field; unbind works once, then throws IllegalStateException
 * because target has been cleared.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  public QuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.close_rl = Utils.findRequiredViewAsType(source, R.id.id_close_page, "field 'close_rl'", RelativeLayout.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.close_rl = null;
    target.tv_commit = null;
    target.recyclerView = null;

    this.target = null;
  }
}
