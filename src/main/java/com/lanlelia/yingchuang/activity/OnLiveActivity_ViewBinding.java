/*
 * Assigns thirteen view fields of an OnLiveActivity from views found by id in source and, in
 * unbind, sets the same thirteen fields back to null. Each lookup goes through
 * findRequiredViewAsType, which throws if the id is missing or the view has the wrong class. The
 * quoted field names appear in those error messages. Construction must therefore happen after the
 * layout holding all thirteen ids is in place.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class OnLiveActivity_ViewBinding<T extends OnLiveActivity> implements Unbinder {
  protected T target;

  public OnLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Some field names differ from their ids, for example title2 comes from id_title2 and
    // progressBar from progressbar, so renaming either side requires editing this line.
    target.up_rl = Utils.findRequiredViewAsType(source, R.id.up_rl, "field 'up_rl'", RelativeLayout.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.id_title2, "field 'title2'", TextView.class);
    target.video_cover_iv = Utils.findRequiredViewAsType(source, R.id.video_cover_iv, "field 'video_cover_iv'", ImageView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'tv_content1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.id_time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.id_time2, "field 'time2'", TextView.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.id_share_ll, "field 'share_ll'", LinearLayout.class);
    target.onlive_ll = Utils.findRequiredViewAsType(source, R.id.id_onlive_ll, "field 'onlive_ll'", LinearLayout.class);
    target.tv_original_sound = Utils.findRequiredViewAsType(source, R.id.id_original_sound, "field 'tv_original_sound'", TextView.class);
    target.tv_tongchuan = Utils.findRequiredViewAsType(source, R.id.id_tongchuan, "field 'tv_tongchuan'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.up_back = Utils.findRequiredViewAsType(source, R.id.up_back, "field 'up_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local variable and then cleared, so the fields can still be nulled
    // while any later unbind call fails the null check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound; this list and the one in the
    // constructor must stay in step when a view is added or removed.
    target.up_rl = null;
    target.title2 = null;
    target.video_cover_iv = null;
    target.tv_content1 = null;
    target.recyclerView = null;
    target.time1 = null;
    target.time2 = null;
    target.share_ll = null;
    target.onlive_ll = null;
    target.tv_original_sound = null;
    target.tv_tongchuan = null;
    target.progressBar = null;
    target.up_back = null;
  }
}
