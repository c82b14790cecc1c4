/*
 * Binds the four MessageActivity view fields to the views with matching ids in the given root
 * view, and clears them again in unbind. The fields must exist and keep these types, since each
 * lookup casts to the stated class.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.allread_rl = Utils.findRequiredViewAsType(source, R.id.id_allread_rl, "field 'allread_rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyview_ll = Utils.findRequiredViewAsType(source, R.id.id_emptyview, "field 'emptyview_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allread_rl = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyview_ll = null;

    this.target = null;
  }
}
