/*
 * Binds nineteen view fields of LivePlaybackActivity to views found by id in a source hierarchy,
 * and unbind nulls each of them. No listeners are attached, so clicks on these views must be wired
 * by the activity itself. Most ids match LivePlayback2Activity_ViewBinding. This set adds
 * tv_content1, recyclerView and share_ll and has no viewPager. Field and id names differ in
 * places, such as back_rl to id_back, tv_content1 to id_content1 and share_ll to id_share_ll.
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

public class LivePlaybackActivity_ViewBinding<T extends LivePlaybackActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a mismatched view class makes the call fail, with
   * the field name given in the error text.
   */
  public LivePlaybackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bottom_control_ll = Utils.findRequiredViewAsType(source, R.id.id_bottom_control_ll, "field 'bottom_control_ll'", LinearLayout.class);
    target.device_rl = Utils.findRequiredViewAsType(source, R.id.device_rl, "field 'device_rl'", RelativeLayout.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'back_rl'", RelativeLayout.class);
    target.device_state_tv = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'device_state_tv'", TextView.class);
    target.device_name_tv = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name_tv'", TextView.class);
    target.change_tv = Utils.findRequiredViewAsType(source, R.id.id_change_tv, "field 'change_tv'", TextView.class);
    target.quit_tv = Utils.findRequiredViewAsType(source, R.id.id_quit, "field 'quit_tv'", TextView.class);
    target.iv_playState = Utils.findRequiredViewAsType(source, R.id.player_state, "field 'iv_playState'", ImageView.class);
    target.iv_screenMode = Utils.findRequiredViewAsType(source, R.id.screen_mode, "field 'iv_screenMode'", ImageView.class);
    target.up_rl = Utils.findRequiredViewAsType(source, R.id.up_rl, "field 'up_rl'", RelativeLayout.class);
    target.video_cover_iv = Utils.findRequiredViewAsType(source, R.id.video_cover_iv, "field 'video_cover_iv'", ImageView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'tv_content1'", TextView.class);
    // The RecyclerView is bound here only as a view; no layout manager or adapter is set by this
    // class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.id_share_ll, "field 'share_ll'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.onlive_ll = Utils.findRequiredViewAsType(source, R.id.id_onlive_ll, "field 'onlive_ll'", LinearLayout.class);
    target.tv_original_sound = Utils.findRequiredViewAsType(source, R.id.id_original_sound, "field 'tv_original_sound'", TextView.class);
    target.tv_tongchuan = Utils.findRequiredViewAsType(source, R.id.id_tongchuan, "field 'tv_tongchuan'", TextView.class);
    target.up_back = Utils.findRequiredViewAsType(source, R.id.up_back, "field 'up_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target once so the check and the clearing below act on the same instance.
    T target = this.target;
    // unbind is allowed once per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.bottom_control_ll = null;
    target.device_rl = null;
    target.back_rl = null;
    target.device_state_tv = null;
    target.device_name_tv = null;
    target.change_tv = null;
    target.quit_tv = null;
    target.iv_playState = null;
    target.iv_screenMode = null;
    target.up_rl = null;
    target.video_cover_iv = null;
    target.tv_content1 = null;
    target.recyclerView = null;
    target.share_ll = null;
    target.progressBar = null;
    target.onlive_ll = null;
    target.tv_original_sound = null;
    target.tv_tongchuan = null;
    target.up_back = null;

    // Clearing target last arms the check above against a repeated unbind.
    this.target = null;
  }
}
