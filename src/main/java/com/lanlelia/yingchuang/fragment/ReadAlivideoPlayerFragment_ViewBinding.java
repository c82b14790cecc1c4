/*
 * Butter Knife style binding for the video player fragment. The constructor looks up four required
 * views under source and stores them in the fragment's package-visible fields. A missing id, or a
 * view of the wrong type, makes findRequiredViewAsType throw. unbind clears the fields again.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class ReadAlivideoPlayerFragment_ViewBinding<T extends ReadAlivideoPlayerFragment> implements Unbinder {
  protected T target;

  public ReadAlivideoPlayerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.id_content2, "field 'content2'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'title1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: target is set to null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.content1 = null;
    target.content2 = null;
    target.title1 = null;
  }
}
