/*
 * Fills a collection row holder with its cover image and three tappable areas (video, audio,
 * collection), all looked up in the row view, and nulls them on unbind. The holder's fields are
 * set only between construction and unbind. A second unbind throws IllegalStateException.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds the @BindView fields of CollectionCourseAdapter.ViewHolder; unbind clears them. */
class CollectionCourseAdapter$ViewHolder_ViewBinding<T extends CollectionCourseAdapter.ViewHolder> implements Unbinder {
    private T target;

    CollectionCourseAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseStoreItemPicIv = finder.findRequiredViewAsType(source, R.id.nv_course_store_item_pic_iv, "field 'nvCourseStoreItemPicIv'", ImageView.class);
        // These three are bound as LinearLayout, so the row layout must use that type for each id
        // or the lookup throws.
        target.readmetting_video = finder.findRequiredViewAsType(source, R.id.readmetting_video, "field 'readmetting_video'", LinearLayout.class);
        target.readmetting_audio = finder.findRequiredViewAsType(source, R.id.readmetting_audio, "field 'readmetting_audio'", LinearLayout.class);
        target.readmetting_collection = finder.findRequiredViewAsType(source, R.id.readmetting_collection, "field 'readmetting_collection'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.nvCourseStoreItemPicIv = null;
        t.readmetting_video = null;
        t.readmetting_audio = null;
        t.readmetting_collection = null;
        // Clearing target last makes any later unbind hit the null check and throw.
        this.target = null;
    }
}
