/*
 * Connects CourseOutlineFragment's view fields to views in its inflated layout by id, and clears
 * them again on unbind. The constructor throws if a required view is missing or has a different
 * type. The fields are assigned directly, so they must not be private in the fragment.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class CourseOutlineFragment_ViewBinding<T extends CourseOutlineFragment> implements Unbinder {
  protected T target;

  public CourseOutlineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expandableListView'", ExpandableListView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.id_content2, "field 'content2'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'title1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target shows unbinding already happened, so a second unbind throws
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.scrollView = null;
    target.expandableListView = null;
    target.content1 = null;
    target.content2 = null;
    target.title1 = null;

    this.target = null;
  }
}
