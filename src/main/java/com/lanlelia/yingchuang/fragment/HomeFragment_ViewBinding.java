/*
 * Connects each view field of a HomeFragment to the view with the matching id inside a given root
 * view, and later clears those fields again. The constructor does all the lookups at once and
 * keeps the target, so that unbind can null the same set of fields. The two methods must stay in
 * step: a field added to one needs adding to the other. The generic parameter lets the same
 * binding serve a HomeFragment subclass.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.widget.AutoSlideView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It becomes null after unbind, which is what marks
   * the binding as spent.
   */
  protected T target;

  /**
   * Each lookup is done under source, the root of the fragment layout. findRequiredViewAsType
   * fails with an exception if the id is absent or the view is not of the given class, and the
   * quoted text names the field in that error. A layout that lacks any of these ids therefore
   * cannot be bound at all.
   */
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.home_grid = Utils.findRequiredViewAsType(source, R.id.id_home_grid, "field 'home_grid'", LinearLayout.class);
    target.schedule_rl = Utils.findRequiredViewAsType(source, R.id.id_schedule_rl, "field 'schedule_rl'", RelativeLayout.class);
    target.active_rl = Utils.findRequiredViewAsType(source, R.id.id_active_rl, "field 'active_rl'", RelativeLayout.class);
    target.sz_rl = Utils.findRequiredViewAsType(source, R.id.id_sz_rl, "field 'sz_rl'", RelativeLayout.class);
    // The scroll view is found by swipe_target, the id SwipeToLoadLayout looks for on its content
    // child, rather than by an id of its own.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView0, "field 'recyclerView0'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.service_rl = Utils.findRequiredViewAsType(source, R.id.id_service_rl, "field 'service_rl'", RelativeLayout.class);
    target.message_rl = Utils.findRequiredViewAsType(source, R.id.id_message_rl, "field 'message_rl'", RelativeLayout.class);
    target.home_tip_ll = Utils.findRequiredViewAsType(source, R.id.id_home_tip_ll, "field 'home_tip_ll'", LinearLayout.class);
    target.search_rl = Utils.findRequiredViewAsType(source, R.id.id_search_rl, "field 'search_rl'", RelativeLayout.class);
    target.tv_tipcontent = Utils.findRequiredViewAsType(source, R.id.id_tip_content, "field 'tv_tipcontent'", TextView.class);
    target.tv_tipbtn = Utils.findRequiredViewAsType(source, R.id.id_tip_btn, "field 'tv_tipbtn'", TextView.class);
    target.tip_rl = Utils.findRequiredViewAsType(source, R.id.id_tip_rl, "field 'tip_rl'", RelativeLayout.class);
    target.ftitle = Utils.findRequiredViewAsType(source, R.id.id_ftitle, "field 'ftitle'", TextView.class);
    target.stitle = Utils.findRequiredViewAsType(source, R.id.id_stitle, "field 'stitle'", TextView.class);
    target.tv_redpoint = Utils.findRequiredViewAsType(source, R.id.id_redpoint, "field 'tv_redpoint'", TextView.class);
    target.autoSlideView = Utils.findRequiredViewAsType(source, R.id.homebanner, "field 'autoSlideView'", AutoSlideView.class);
    target.tv_ntitle = Utils.findRequiredViewAsType(source, R.id.id_ntitle, "field 'tv_ntitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind is rejected here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the fragment drop its view references once its view is gone, so the
    // views can be freed while the fragment itself lives on.
    target.home_grid = null;
    target.schedule_rl = null;
    target.active_rl = null;
    target.sz_rl = null;
    target.scrollView = null;
    target.swipeToLoadLayout = null;
    target.recyclerView0 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.service_rl = null;
    target.message_rl = null;
    target.home_tip_ll = null;
    target.search_rl = null;
    target.tv_tipcontent = null;
    target.tv_tipbtn = null;
    target.tip_rl = null;
    target.ftitle = null;
    target.stitle = null;
    target.tv_redpoint = null;
    target.autoSlideView = null;
    target.tv_ntitle = null;

    // This is cleared last, after the fields, so the guard above catches any later call.
    this.target = null;
  }
}
