/*
 * Binds the title text and the two image views of one course store list row into its ViewHolder.
 * unbind nulls the same three fields and can run only once.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvCourseStoreListAdapter.ViewHolder from the finder's source; unbind() clears them. */
public class NvCourseStoreListAdapter$ViewHolder_ViewBinding<T extends NvCourseStoreListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if its id is missing from source or the view has another type; the string
     * names the field in that error.
     */
    public NvCourseStoreListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseStoreItemTitleTv = finder.findRequiredViewAsType(source, R.id.nv_course_store_list_item_title_tv, "field 'nvCourseStoreItemTitleTv'", TextView.class);
        // The ids ending in _im and _im1 fill imvideo and immusic, both plain ImageView.
        target.imvideo = finder.findRequiredViewAsType(source, R.id.nv_course_store_list_item_im, "field 'imvideo'", ImageView.class);
        target.immusic = finder.findRequiredViewAsType(source, R.id.nv_course_store_list_item_im1, "field 'immusic'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseStoreItemTitleTv = null;
        target.imvideo = null;
        target.immusic = null;
        // Cleared so that a second unbind throws instead of silently succeeding.
        this.target = null;
    }
}
