/*
 * Fills a NewAudioActivity's view fields by looking each one up by its resource id in a layout
 * source, and later clears them all. The constructor calls the Finder once per field; the Finder
 * checks that the view exists and has the stated class. unbind sets every one of those fields to
 * null and then drops the stored target. Construction has to come first, and unbind can run only
 * once: a second call throws.
 */
package com.lanlelia.nvchuang.lactivity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.yingchuang.R;

/**
 * Binds NewAudioActivity's @BindView fields from the source NewAudioActivity_ViewBinder was given; unbind clears them.
 */
public class NewAudioActivity_Binder<T extends NewAudioActivity> implements Unbinder {

    /**
     * Set by the constructor and nulled at the end of unbind; a null value is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Lookups run in field order. If a required id is missing from source, or its view is not of
     * the given class, findRequiredViewAsType throws and the fields after it stay unassigned. The
     * quoted text names the field in that error.
     */
    public NewAudioActivity_Binder(T target, Finder finder, Object source) {
        this.target = target;
        // Several ids here carry an item_ prefix (item_whole_bg_ll, item_whole_title,
        // item_whole_time, item_small_title, item_whole_flag), so the layout behind source must
        // define those exact ids.
        target.whole_bg_ll = finder.findRequiredViewAsType(source, R.id.item_whole_bg_ll, "field 'whole_bg_ll'", LinearLayout.class);
        target.whole_title = finder.findRequiredViewAsType(source, R.id.item_whole_title, "field 'whole_title'", TextView.class);
        target.whole_time = finder.findRequiredViewAsType(source, R.id.item_whole_time, "field 'whole_time'", TextView.class);
        // The bugCourse field is bound to the tobuycourse id. If either name changes, this line
        // has to change with it.
        target.bugCourse = finder.findRequiredViewAsType(source, R.id.tobuycourse, "field 'bugCourse'", Button.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // title1, content1 and content2 take the sound_name, sound_time and sound_keywords views,
        // so field names and id names differ here.
        target.title1 = finder.findRequiredViewAsType(source, R.id.sound_name, "field 'title1'", TextView.class);
        target.content1 = finder.findRequiredViewAsType(source, R.id.sound_time, "field 'content1'", TextView.class);
        target.content2 = finder.findRequiredViewAsType(source, R.id.sound_keywords, "field 'content2'", TextView.class);
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.seekBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnplay = finder.findRequiredViewAsType(source, R.id.play, "field 'btnplay'", Button.class);
        target.btnpause = finder.findRequiredViewAsType(source, R.id.pause, "field 'btnpause'", Button.class);
        // left and right are RelativeLayouts in this binder, while NewEMBAAudioActivity_Binder
        // binds fields of the same names as Buttons. Each activity must declare the type its own
        // binder casts to.
        target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", RelativeLayout.class);
        target.tv_currentTime = finder.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'tv_currentTime'", TextView.class);
        target.tv_totalTime = finder.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tv_totalTime'", TextView.class);
        target.back_rl = finder.findRequiredViewAsType(source, R.id.id_back_rl, "field 'back_rl'", RelativeLayout.class);
        target.nvMediaToolbarPraiseIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        target.nvMediaToolbarCollectIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        target.readmetting_audio_discussnewest = finder.findRequiredViewAsType(source, R.id.readmetting_audio_discussnewest, "field 'readmetting_audio_discussnewest'", LinearLayout.class);
        target.beisu_rl = finder.findRequiredViewAsType(source, R.id.beisu_rl, "field 'beisu_rl'", RelativeLayout.class);
        target.tv_small_title = finder.findRequiredViewAsType(source, R.id.item_small_title, "field 'tv_small_title'", TextView.class);
        target.whole_flag = finder.findRequiredViewAsType(source, R.id.item_whole_flag, "field 'whole_flag'", LinearLayout.class);
        target.iv_whole_play = finder.findRequiredViewAsType(source, R.id.iv_whole_play, "field 'iv_whole_play'", ImageView.class);
    }

    /**
     * Clears every field the constructor set, so the activity stops holding its views. It must not
     * be called twice.
     */
    @Override
    public void unbind() {
        // Copied into a local so the null check and all the clearing act on the same reference.
        T target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first one left target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.whole_bg_ll = null;
        target.whole_title = null;
        target.whole_time = null;
        target.bugCourse = null;
        target.tv_title = null;
        target.title1 = null;
        target.content1 = null;
        target.content2 = null;
        target.iv_head = null;
        target.seekBar = null;
        target.recyclerView = null;
        target.btnplay = null;
        target.btnpause = null;
        target.left = null;
        target.right = null;
        target.tv_currentTime = null;
        target.tv_totalTime = null;
        target.back_rl = null;
        target.nvMediaToolbarPraiseIv = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvMediaToolbarCollectIv = null;
        target.nvMediaToolbarCollectRl = null;
        target.readmetting_audio_discussnewest = null;
        target.beisu_rl = null;
        target.tv_small_title = null;
        target.whole_flag = null;
        target.iv_whole_play = null;
        // Dropping the target last is what marks these bindings as cleared.
        this.target = null;
    }
}
