/*
 * Ties a LatestAdapter row holder to its four row views. The constructor fetches each from source
 * by id and stores it in the holder's field, and unbind() sets those fields back to null. Use one
 * instance per holder and unbind it at most once.
 */
package com.lanlelia.nvchuang.nv_find.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of LatestAdapter.ViewHolder from the finder's source; unbind() clears them. */
public class LatestAdapter$ViewHolder_ViewBinding<T extends LatestAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public LatestAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required and typed; a missing id or a view of another class makes it
        // throw, leaving earlier fields already filled.
        target.nvCourseStoreItemPicIv = finder.findRequiredViewAsType(source, R.id.nv_course_store_item_pic_iv, "field 'nvCourseStoreItemPicIv'", ImageView.class);
        target.nvCourseStoreItemTitleTv = finder.findRequiredViewAsType(source, R.id.nv_course_store_item_title_tv, "field 'nvCourseStoreItemTitleTv'", TextView.class);
        target.nvCourseStoreItemViewTimesTv = finder.findRequiredViewAsType(source, R.id.nv_course_store_item_view_times_tv, "field 'nvCourseStoreItemViewTimesTv'", TextView.class);
        target.nvCourseStoreItemPriceTv = finder.findRequiredViewAsType(source, R.id.nv_course_store_item_price_tv, "field 'nvCourseStoreItemPriceTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseStoreItemPicIv = null;
        target.nvCourseStoreItemTitleTv = null;
        target.nvCourseStoreItemViewTimesTv = null;
        target.nvCourseStoreItemPriceTv = null;
        // Dropping target makes any later unbind() hit the check above and throw.
        this.target = null;
    }
}
