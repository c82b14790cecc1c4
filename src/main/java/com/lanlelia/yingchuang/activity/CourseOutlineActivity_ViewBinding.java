/*
 * Connects twenty-eight view fields of CourseOutlineActivity to views in its layout and clears
 * them when they are released. The constructor resolves each id under the source view and casts it
 * to the field's declared type, so the layout must contain every id listed. unbind nulls the same
 * fields in the same order and then the target, which makes the binding single-use. Adding or
 * removing a bound view means changing both the constructor and unbind.
 */
package com.lanlelia.yingchuang.activity;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class CourseOutlineActivity_ViewBinding<T extends CourseOutlineActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a mismatched view type makes findRequiredViewAsType throw here, with the
   * quoted field name in the message, so the activity fails at binding rather than later on use.
   */
  public CourseOutlineActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bottom_control_ll = Utils.findRequiredViewAsType(source, R.id.id_bottom_control_ll, "field 'bottom_control_ll'", LinearLayout.class);
    target.device_rl = Utils.findRequiredViewAsType(source, R.id.device_rl, "field 'device_rl'", RelativeLayout.class);
    // Several field names differ from their layout ids: back_rl uses id_back, iv_playState uses
    // player_state and iv_screenMode uses screen_mode. Renaming an id means changing the R.id
    // reference here while the field keeps its name.
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'back_rl'", RelativeLayout.class);
    target.device_state_tv = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'device_state_tv'", TextView.class);
    target.device_name_tv = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name_tv'", TextView.class);
    target.change_tv = Utils.findRequiredViewAsType(source, R.id.id_change_tv, "field 'change_tv'", TextView.class);
    target.quit_tv = Utils.findRequiredViewAsType(source, R.id.id_quit, "field 'quit_tv'", TextView.class);
    target.iv_playState = Utils.findRequiredViewAsType(source, R.id.player_state, "field 'iv_playState'", ImageView.class);
    target.iv_screenMode = Utils.findRequiredViewAsType(source, R.id.screen_mode, "field 'iv_screenMode'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // recyclerView and viewPager are bound as the support-library types, so the layout must use
    // those same classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.like_num = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
    target.watch_num = Utils.findRequiredViewAsType(source, R.id.watch_num, "field 'watch_num'", TextView.class);
    target.like_rl = Utils.findRequiredViewAsType(source, R.id.like_rl, "field 'like_rl'", RelativeLayout.class);
    target.like_iv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'like_iv'", ImageView.class);
    target.collection_rl = Utils.findRequiredViewAsType(source, R.id.collection_rl, "field 'collection_rl'", RelativeLayout.class);
    target.collection_iv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'collection_iv'", ImageView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.id_bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    // btn_test and btn_bottom are typed as Button; a different widget under those ids fails the
    // cast.
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", Button.class);
    target.btn_bottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btn_bottom'", Button.class);
    target.comment_rl = Utils.findRequiredViewAsType(source, R.id.comment_rl, "field 'comment_rl'", RelativeLayout.class);
    target.up_rl = Utils.findRequiredViewAsType(source, R.id.up_rl, "field 'up_rl'", RelativeLayout.class);
    target.up_back = Utils.findRequiredViewAsType(source, R.id.up_back, "field 'up_back'", RelativeLayout.class);
    target.up_title = Utils.findRequiredViewAsType(source, R.id.up_title, "field 'up_title'", TextView.class);
    target.up_play = Utils.findRequiredViewAsType(source, R.id.up_play, "field 'up_play'", TextView.class);
    target.video_cover_iv = Utils.findRequiredViewAsType(source, R.id.video_cover_iv, "field 'video_cover_iv'", ImageView.class);
    // download_ll and share_ll come from ids with the nv_ prefix, unlike their field names.
    target.download_ll = Utils.findRequiredViewAsType(source, R.id.nv_download_ll, "field 'download_ll'", LinearLayout.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.nv_share_ll, "field 'share_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before any field is touched, so a repeated call throws without side effects.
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
    target.recyclerView = null;
    target.like_num = null;
    target.watch_num = null;
    target.like_rl = null;
    target.like_iv = null;
    target.collection_rl = null;
    target.collection_iv = null;
    target.bottom_ll = null;
    target.btn_test = null;
    target.btn_bottom = null;
    target.comment_rl = null;
    target.up_rl = null;
    target.up_back = null;
    target.up_title = null;
    target.up_play = null;
    target.video_cover_iv = null;
    target.download_ll = null;
    target.share_ll = null;

    // Cleared last; this is what makes the next unbind throw.
    this.target = null;
  }
}
