/*
 * Butter Knife style binding for the audio player fragment. The constructor finds 27 required
 * views under source and stores each one in a field of the fragment. The string passed with each
 * lookup names the field in the error raised when an id is missing or its view has another type,
 * so the whole constructor fails on the first such view. unbind sets the same 27 fields back to
 * null, one for one. Many field names differ from their ids, so match them by the id argument.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class ReadPlayMusicFragment_ViewBinding<T extends ReadPlayMusicFragment> implements Unbinder {
  protected T target;

  public ReadPlayMusicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Header views: the back area and title, then the head image, a small title and a background
    // layout.
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.id_back_rl, "field 'back_rl'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'tv_title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.id_head, "field 'iv_head'", ImageView.class);
    target.tv_small_title = Utils.findRequiredViewAsType(source, R.id.id_small_title, "field 'tv_small_title'", TextView.class);
    target.bg_ll = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bg_ll'", LinearLayout.class);
    // The seek bar and the two time labels: tv_currentTime reads currentPosition and tv_totalTime
    // reads totalDuration.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tv_currentTime = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'tv_currentTime'", TextView.class);
    target.tv_totalTime = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'tv_totalTime'", TextView.class);
    // left and right are RelativeLayouts, not buttons. Play and pause are two separate Buttons,
    // btnplay here and btnpause further down.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.btnplay = Utils.findRequiredViewAsType(source, R.id.play, "field 'btnplay'", Button.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.id_content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.id_content2, "field 'content2'", TextView.class);
    // Field bugCourse is bound to the id tobuycourse.
    target.bugCourse = Utils.findRequiredViewAsType(source, R.id.tobuycourse, "field 'bugCourse'", Button.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.id_title1, "field 'title1'", TextView.class);
    target.btnpause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'btnpause'", Button.class);
    // TVlike reads audiolike and TVplaynum reads audioplaynum.
    target.TVlike = Utils.findRequiredViewAsType(source, R.id.audiolike, "field 'TVlike'", TextView.class);
    target.TVplaynum = Utils.findRequiredViewAsType(source, R.id.audioplaynum, "field 'TVplaynum'", TextView.class);
    // The fields ending in Rl are LinearLayouts, not RelativeLayouts; each is paired with its
    // ImageView just below.
    target.nvMediaToolbarPraiseRl = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
    target.nvMediaToolbarPraiseIv = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
    target.nvMediaToolbarCollectRl = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
    target.nvMediaToolbarCollectIv = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
    target.readmetting_audio_discussnewest = Utils.findRequiredViewAsType(source, R.id.readmetting_audio_discussnewest, "field 'readmetting_audio_discussnewest'", LinearLayout.class);
    // progressBar reads the id progressbar and share_ll reads nv_share_ll; a renamed id must be
    // changed in the lookup, not just in the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.share_ll = Utils.findRequiredViewAsType(source, R.id.nv_share_ll, "field 'share_ll'", LinearLayout.class);
    target.beisu_rl = Utils.findRequiredViewAsType(source, R.id.beisu_rl, "field 'beisu_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: target is set to null before the fields are cleared, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order; a new binding needs a
    // matching null here.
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
    target.recyclerView = null;
    target.content1 = null;
    target.content2 = null;
    target.bugCourse = null;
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
  }
}
