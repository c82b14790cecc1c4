/*
 * Binds seventeen view fields of LivePlayback2Activity to views found by id in a source hierarchy,
 * and unbind sets every one of them back to null. No click listeners are installed here, so unbind
 * only clears fields. Several field names differ from their ids: back_rl is bound to id_back,
 * iv_playState to player_state, iv_screenMode to screen_mode and quit_tv to id_quit. Unlike
 * LivePlaybackActivity_ViewBinding, this set includes a ViewPager and has no RecyclerView, share
 * layout or content text.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class LivePlayback2Activity_ViewBinding<T extends LivePlayback2Activity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: if an id is missing from source, or the view there has a different
   * type, the call fails and names the field in its message.
   */
  public LivePlayback2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // The assignment order follows no dependency; each field is resolved independently from
    // source.
    target.bottom_control_ll = Utils.findRequiredViewAsType(source, R.id.id_bottom_control_ll, "field 'bottom_control_ll'", LinearLayout.class);
    target.device_rl = Utils.findRequiredViewAsType(source, R.id.device_rl, "field 'device_rl'", RelativeLayout.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'back_rl'", RelativeLayout.class);
    target.device_state_tv = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'device_state_tv'", TextView.class);
    target.device_name_tv = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name_tv'", TextView.class);
    target.change_tv = Utils.findRequiredViewAsType(source, R.id.id_change_tv, "field 'change_tv'", TextView.class);
    target.quit_tv = Utils.findRequiredViewAsType(source, R.id.id_quit, "field 'quit_tv'", TextView.class);
    target.iv_playState = Utils.findRequiredViewAsType(source, R.id.player_state, "field 'iv_playState'", ImageView.class);
    target.iv_screenMode = Utils.findRequiredViewAsType(source, R.id.screen_mode, "field 'iv_screenMode'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.up_rl = Utils.findRequiredViewAsType(source, R.id.up_rl, "field 'up_rl'", RelativeLayout.class);
    target.video_cover_iv = Utils.findRequiredViewAsType(source, R.id.video_cover_iv, "field 'video_cover_iv'", ImageView.class);
    target.up_back = Utils.findRequiredViewAsType(source, R.id.up_back, "field 'up_back'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.onlive_ll = Utils.findRequiredViewAsType(source, R.id.id_onlive_ll, "field 'onlive_ll'", LinearLayout.class);
    target.tv_original_sound = Utils.findRequiredViewAsType(source, R.id.id_original_sound, "field 'tv_original_sound'", TextView.class);
    target.tv_tongchuan = Utils.findRequiredViewAsType(source, R.id.id_tongchuan, "field 'tv_tongchuan'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the null check and the clearing read one value.
    T target = this.target;
    // A binding can be cleared once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottom_control_ll = null;
    target.device_rl = null;
    target.back_rl = null;
    target.device_state_tv = null;
    target.device_name_tv = null;
    target.change_tv = null;
    target.quit_tv = null;
    target.iv_playState = null;
    target.iv_screenMode = null;
    target.viewPager = null;
    target.up_rl = null;
    target.video_cover_iv = null;
    target.up_back = null;
    target.progressBar = null;
    target.onlive_ll = null;
    target.tv_original_sound = null;
    target.tv_tongchuan = null;

    // Dropping the target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
