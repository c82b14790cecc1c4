/*
 * Looks up the video screen's 22 views by id through the Butterknife Finder and assigns them to
 * the activity's fields, keeping the activity so unbind can null the same fields later.
 * Construction must come before any use of those fields; unbind works once, since a second call
 * finds no target and throws.
 */
package com.lanlelia.nvchuang.lactivity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.yingchuang.R;

/**
 * Binds EMBAAliVideoPlayerActivity's @BindView fields from the source EMBAAliVideoPlayerActivity_ViewBinder was given; unbind clears them.
 */
public class EMBAAliVideoPlayerActivity_Binder<T extends EMBAAliVideoPlayerActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind; its null state is how unbind detects a repeated
     * call.
     */
    protected T target;

    /**
     * source is what the Finder searches for the ids; the type parameter lets a subclass of the
     * activity reuse this binder.
     */
    public EMBAAliVideoPlayerActivity_Binder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so every view below must exist in the layout being searched.
        target.video_cover_iv = finder.findRequiredViewAsType(source, R.id.video_cover_iv, "field 'video_cover_iv'", ImageView.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.collection_rl = finder.findRequiredViewAsType(source, R.id.collection_rl, "field 'collection_rl'", RelativeLayout.class);
        target.comment_rl = finder.findRequiredViewAsType(source, R.id.comment_rl, "field 'comment_rl'", RelativeLayout.class);
        target.iv_whole_play = finder.findRequiredViewAsType(source, R.id.iv_whole_play, "field 'iv_whole_play'", ImageView.class);
        target.bugCourse = finder.findRequiredViewAsType(source, R.id.bugCourse, "field 'bugCourse'", Button.class);
        target.like_rl = finder.findRequiredViewAsType(source, R.id.like_rl, "field 'like_rl'", RelativeLayout.class);
        target.like_iv = finder.findRequiredViewAsType(source, R.id.like_iv, "field 'like_iv'", ImageView.class);
        target.like_num = finder.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
        target.collection_iv = finder.findRequiredViewAsType(source, R.id.collection_iv, "field 'collection_iv'", ImageView.class);
        // Field names differ from ids here: content1, content2 and title1 map to content_tv_1,
        // content_tv_2 and title_tv_1; keep both in step when renaming.
        target.content1 = finder.findRequiredViewAsType(source, R.id.content_tv_1, "field 'content1'", TextView.class);
        target.content2 = finder.findRequiredViewAsType(source, R.id.content_tv_2, "field 'content2'", TextView.class);
        target.whole_time = finder.findRequiredViewAsType(source, R.id.whole_time, "field 'whole_time'", TextView.class);
        target.whole_title = finder.findRequiredViewAsType(source, R.id.whole_title, "field 'whole_title'", TextView.class);
        target.up_rl = finder.findRequiredViewAsType(source, R.id.up_rl, "field 'up_rl'", RelativeLayout.class);
        target.up_back = finder.findRequiredViewAsType(source, R.id.up_back, "field 'up_back'", RelativeLayout.class);
        target.up_play = finder.findRequiredViewAsType(source, R.id.up_play, "field 'up_play'", TextView.class);
        target.up_title = finder.findRequiredViewAsType(source, R.id.up_title, "field 'up_title'", TextView.class);
        target.watch_num = finder.findRequiredViewAsType(source, R.id.watch_num, "field 'watch_num'", TextView.class);
        target.title1 = finder.findRequiredViewAsType(source, R.id.title_tv_1, "field 'title1'", TextView.class);
        target.whole_flag = finder.findRequiredViewAsType(source, R.id.whole_flag, "field 'whole_flag'", LinearLayout.class);
        target.whole_bg_ll = finder.findRequiredViewAsType(source, R.id.whole_bg_ll, "field 'whole_bg_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the check and the clears work on one value.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls the same 22 fields in the order they were bound, so the activity keeps no view
        // references after unbind.
        target.video_cover_iv = null;
        target.recyclerView = null;
        target.collection_rl = null;
        target.comment_rl = null;
        target.iv_whole_play = null;
        target.bugCourse = null;
        target.like_rl = null;
        target.like_iv = null;
        target.like_num = null;
        target.collection_iv = null;
        target.content1 = null;
        target.content2 = null;
        target.whole_time = null;
        target.whole_title = null;
        target.up_rl = null;
        target.up_back = null;
        target.up_play = null;
        target.up_title = null;
        target.watch_num = null;
        target.title1 = null;
        target.whole_flag = null;
        target.whole_bg_ll = null;
        // Clearing the target last marks the binder spent; a second unbind then hits the check
        // above and throws.
        this.target = null;
    }
}
