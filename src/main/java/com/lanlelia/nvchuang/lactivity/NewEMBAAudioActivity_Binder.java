/*
 * Fills a NewEMBAAudioActivity's view fields from a layout source, looking each one up by its
 * resource id, and clears them all in unbind. Each lookup goes through the Finder, which throws if
 * the id is absent or the view is not of the stated class, so a layout lacking any of these ids
 * fails at bind time. unbind must follow construction and may run only once; a second call throws.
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
 * Binds NewEMBAAudioActivity's @BindView fields from the source NewEMBAAudioActivity_ViewBinder was given; unbind clears them.
 */
public class NewEMBAAudioActivity_Binder<T extends NewEMBAAudioActivity> implements Unbinder {

    /**
     * Set in the constructor and nulled at the end of unbind; a null value marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * Fields are looked up in the order written. If one lookup throws, the fields below it stay
     * unassigned, and the quoted field name appears in the exception message.
     */
    public NewEMBAAudioActivity_Binder(T target, Finder finder, Object source) {
        this.target = target;
        target.back_rl = finder.findRequiredViewAsType(source, R.id.id_back_rl, "field 'back_rl'", RelativeLayout.class);
        target.btnplay = finder.findRequiredViewAsType(source, R.id.play, "field 'btnplay'", Button.class);
        target.btnpause = finder.findRequiredViewAsType(source, R.id.pause, "field 'btnpause'", Button.class);
        // right and left are bound as Buttons here, while NewAudioActivity_Binder binds fields of
        // the same names as RelativeLayouts. The activity's field types must match these casts.
        target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", Button.class);
        target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", Button.class);
        // The id is the lowercase seekbar, not the seekBar id that NewAudioActivity_Binder uses,
        // so this screen's layout must define that lowercase id.
        target.seekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.tv_currentTime = finder.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'tv_currentTime'", TextView.class);
        target.tv_totalTime = finder.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tv_totalTime'", TextView.class);
        target.beisu_rl = finder.findRequiredViewAsType(source, R.id.beisu_rl, "field 'beisu_rl'", RelativeLayout.class);
        target.readmetting_audio_discussnewest = finder.findRequiredViewAsType(source, R.id.readmetting_audio_discussnewest, "field 'readmetting_audio_discussnewest'", LinearLayout.class);
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        // The bugCourse field takes the tobuycourse view; field name and id do not match.
        target.bugCourse = finder.findRequiredViewAsType(source, R.id.tobuycourse, "field 'bugCourse'", Button.class);
        // tv_title is bound to the plain title id, and the whole_* and tv_small_title fields below
        // use unprefixed ids, unlike the item_-prefixed ids in NewAudioActivity_Binder.
        target.tv_title = finder.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.title1 = finder.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.tv_small_title = finder.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tv_small_title'", TextView.class);
        target.content1 = finder.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
        target.content2 = finder.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.whole_bg_ll = finder.findRequiredViewAsType(source, R.id.whole_bg_ll, "field 'whole_bg_ll'", LinearLayout.class);
        target.whole_title = finder.findRequiredViewAsType(source, R.id.whole_title, "field 'whole_title'", TextView.class);
        target.whole_time = finder.findRequiredViewAsType(source, R.id.whole_time, "field 'whole_time'", TextView.class);
        target.whole_flag = finder.findRequiredViewAsType(source, R.id.whole_flag, "field 'whole_flag'", LinearLayout.class);
        target.iv_whole_play = finder.findRequiredViewAsType(source, R.id.iv_whole_play, "field 'iv_whole_play'", ImageView.class);
        target.nvMediaToolbarCollectIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
    }

    /**
     * Releases every view reference the constructor stored. Once it returns, the binder holds no
     * activity.
     */
    @Override
    public void unbind() {
        // Read into a local so the check and the clearing all use one reference.
        T target = this.target;
        if (target == null) {
            // Thrown when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.back_rl = null;
        target.btnplay = null;
        target.btnpause = null;
        target.right = null;
        target.left = null;
        target.seekBar = null;
        target.tv_currentTime = null;
        target.tv_totalTime = null;
        target.beisu_rl = null;
        target.readmetting_audio_discussnewest = null;
        target.iv_head = null;
        target.bugCourse = null;
        target.tv_title = null;
        target.title1 = null;
        target.tv_small_title = null;
        target.content1 = null;
        target.content2 = null;
        target.recyclerView = null;
        target.whole_bg_ll = null;
        target.whole_title = null;
        target.whole_time = null;
        target.whole_flag = null;
        target.iv_whole_play = null;
        target.nvMediaToolbarCollectIv = null;
        target.nvMediaToolbarCollectRl = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvMediaToolbarPraiseIv = null;
        // Clearing the target last is what makes a later unbind throw.
        this.target = null;
    }
}
