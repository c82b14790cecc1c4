/*
 * Looks up the views of a fragment's playback layout, stores them in the fragment's fields, and
 * clears them again later. The constructor searches the given source view by resource id for each
 * field and assigns the result as the expected widget class. unbind later sets every one of those
 * fields to null and drops the reference to the fragment. The two must be called in that order,
 * and unbind only once, because a second call finds target null and throws.
 */
package com.lanlelia.yingchuang.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class EMBAReadPlayMusicFragment_ViewBinding<T extends EMBAReadPlayMusicFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value here marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * source must be the root of a layout that contains every id below. Each lookup is required, so
   * a missing id or a view of another class stops construction with an exception whose message
   * names the field in quotes.
   */
  public EMBAReadPlayMusicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error text, so renaming a fragment field means
    // changing both the assignment and this string.
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back_rl, "field 'back_rl'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'tv_title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.id_head, "field 'iv_head'", ImageView.class);
    target.tv_small_title = Utils.findRequiredViewAsType(source, R.id.id_small_title, "field 'tv_small_title'", TextView.class);
    target.bg_ll = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bg_ll'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tv_currentTime = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'tv_currentTime'", TextView.class);
    target.tv_totalTime = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'tv_totalTime'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    // btnplay and btnpause are bound to the separate ids play and pause, so they are two distinct
    // buttons.
    target.btnplay = Utils.findRequiredViewAsType(source, R.id.play, "field 'btnplay'", Button.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", RelativeLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expandableListView'", ExpandableListView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.id_content2, "field 'content2'", TextView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.id_bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", Button.class);
    target.btn_bottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btn_bottom'", Button.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'title1'", TextView.class);
    target.btnpause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'btnpause'", Button.class);
    target.TVlike = Utils.findRequiredViewAsType(source, R.id.audiolike, "field 'TVlike'", TextView.class);
    target.TVplaynum = Utils.findRequiredViewAsType(source, R.id.audioplaynum, "field 'TVplaynum'", TextView.class);
    // Although the field name ends in Rl, this view is bound as a LinearLayout; the class given
    // here has to match both the fragment field's type and the view in the layout.
    target.nvMediaToolbarPraiseRl = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
    target.nvMediaToolbarPraiseIv = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
    target.nvMediaToolbarCollectRl = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
    target.nvMediaToolbarCollectIv = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
    target.readmetting_audio_discussnewest = Utils.findRequiredViewAsType(source, R.id.readmetting_audio_discussnewest, "field 'readmetting_audio_discussnewest'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.nv_share_ll, "field 'share_ll'", LinearLayout.class);
    target.beisu_rl = Utils.findRequiredViewAsType(source, R.id.beisu_rl, "field 'beisu_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so that the null check and all the clearing below work on one
    // reference.
    T target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the fragment no longer keeps the views reachable, and any fragment
    // code that reads these fields afterwards gets null.
    target.back_rl = null;
    target.tv_title = null;
    target.iv_head = null;
    target.tv_small_title = null;
    target.bg_ll = null;
    target.seekBar = null;
    target.tv_currentTime = null;
    target.tv_totalTime = null;
    target.left = null;
    target.btnplay = null;
    target.right = null;
    target.expandableListView = null;
    target.content1 = null;
    target.content2 = null;
    target.bottom_ll = null;
    target.btn_test = null;
    target.btn_bottom = null;
    target.title1 = null;
    target.btnpause = null;
    target.TVlike = null;
    target.TVplaynum = null;
    target.nvMediaToolbarPraiseRl = null;
    target.nvMediaToolbarPraiseIv = null;
    target.nvMediaToolbarCollectRl = null;
    target.nvMediaToolbarCollectIv = null;
    target.readmetting_audio_discussnewest = null;
    target.progressBar = null;
    target.share_ll = null;
    target.beisu_rl = null;

    // Clearing the target is what makes the check above throw on a second call.
    this.target = null;
  }
}
