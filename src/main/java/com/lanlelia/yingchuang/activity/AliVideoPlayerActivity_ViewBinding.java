/*
 * Looks up each of the video player screen's views in a source view tree and stores it in the
 * matching field of the target activity, then clears those fields again on unbind. The constructor
 * does every lookup at once, so the target's view fields are usable only after construction and
 * until unbind() runs. The target field is the single piece of shared state, and unbind() nulls it
 * so a second call is rejected. Each resource ID must exist in the inflated layout with the stated
 * widget type, or construction fails before the activity can use any field.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

/**
 * The type parameter lets one binding serve AliVideoPlayerActivity or any subclass, since it
 * writes only fields declared on that class; those fields must stay non-private for the direct
 * assignments below to compile.
 */
public class AliVideoPlayerActivity_ViewBinding<T extends AliVideoPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which fails with an exception
   * carrying the quoted field description when the ID is absent from source or the view is not of
   * the given class, so a layout edit that removes or retypes a view breaks construction instead
   * of leaving a null field.
   */
  public AliVideoPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.download_ll = Utils.findRequiredViewAsType(source, R.id.nv_download_ll, "field 'download_ll'", LinearLayout.class);
    target.bottom_control_ll = Utils.findRequiredViewAsType(source, R.id.id_bottom_control_ll, "field 'bottom_control_ll'", LinearLayout.class);
    target.device_rl = Utils.findRequiredViewAsType(source, R.id.device_rl, "field 'device_rl'", RelativeLayout.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'back_rl'", RelativeLayout.class);
    target.device_state_tv = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'device_state_tv'", TextView.class);
    target.device_name_tv = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name_tv'", TextView.class);
    target.change_tv = Utils.findRequiredViewAsType(source, R.id.id_change_tv, "field 'change_tv'", TextView.class);
    target.quit_tv = Utils.findRequiredViewAsType(source, R.id.id_quit, "field 'quit_tv'", TextView.class);
    target.iv_playState = Utils.findRequiredViewAsType(source, R.id.player_state, "field 'iv_playState'", ImageView.class);
    target.iv_screenMode = Utils.findRequiredViewAsType(source, R.id.screen_mode, "field 'iv_screenMode'", ImageView.class);
    // This is the support-library RecyclerView, so the layout must declare that same widget class
    // for the type check to pass.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.like_num = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
    target.watch_num = Utils.findRequiredViewAsType(source, R.id.watch_num, "field 'watch_num'", TextView.class);
    target.like_rl = Utils.findRequiredViewAsType(source, R.id.like_rl, "field 'like_rl'", RelativeLayout.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.id_content2, "field 'content2'", TextView.class);
    target.like_iv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'like_iv'", ImageView.class);
    target.collection_rl = Utils.findRequiredViewAsType(source, R.id.collection_rl, "field 'collection_rl'", RelativeLayout.class);
    target.collection_iv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'collection_iv'", ImageView.class);
    target.comment_rl = Utils.findRequiredViewAsType(source, R.id.comment_rl, "field 'comment_rl'", RelativeLayout.class);
    target.up_rl = Utils.findRequiredViewAsType(source, R.id.up_rl, "field 'up_rl'", RelativeLayout.class);
    target.up_back = Utils.findRequiredViewAsType(source, R.id.up_back, "field 'up_back'", RelativeLayout.class);
    target.up_title = Utils.findRequiredViewAsType(source, R.id.up_title, "field 'up_title'", TextView.class);
    target.up_play = Utils.findRequiredViewAsType(source, R.id.up_play, "field 'up_play'", TextView.class);
    target.video_cover_iv = Utils.findRequiredViewAsType(source, R.id.video_cover_iv, "field 'video_cover_iv'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'title1'", TextView.class);
    target.tip_ll = Utils.findRequiredViewAsType(source, R.id.id_tip_ll, "field 'tip_ll'", LinearLayout.class);
    target.close_tip = Utils.findRequiredViewAsType(source, R.id.id_close_tip, "field 'close_tip'", RelativeLayout.class);
    target.tip_content = Utils.findRequiredViewAsType(source, R.id.id_tip_content, "field 'tip_content'", TextView.class);
    target.tip_jump = Utils.findRequiredViewAsType(source, R.id.id_tip_jump, "field 'tip_jump'", TextView.class);
    target.base_ll = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'base_ll'", LinearLayout.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.nv_share_ll, "field 'share_ll'", LinearLayout.class);
  }

  /**
   * Releases the activity's references to its views; target is read once into a local, checked,
   * and reset only after every field is cleared, so calling unbind twice throws
   * IllegalStateException instead of passing silently.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.download_ll = null;
    target.bottom_control_ll = null;
    target.device_rl = null;
    target.back_rl = null;
    target.device_state_tv = null;
    target.device_name_tv = null;
    target.change_tv = null;
    target.quit_tv = null;
    target.iv_playState = null;
    target.iv_screenMode = null;
    target.recyclerView = null;
    target.like_num = null;
    target.watch_num = null;
    target.like_rl = null;
    target.content1 = null;
    target.content2 = null;
    target.like_iv = null;
    target.collection_rl = null;
    target.collection_iv = null;
    target.comment_rl = null;
    target.up_rl = null;
    target.up_back = null;
    target.up_title = null;
    target.up_play = null;
    target.video_cover_iv = null;
    target.title1 = null;
    target.tip_ll = null;
    target.close_tip = null;
    target.tip_content = null;
    target.tip_jump = null;
    target.base_ll = null;
    target.share_ll = null;

    // Clearing target is what makes the null check above fire on any later unbind call.
    this.target = null;
  }
}
