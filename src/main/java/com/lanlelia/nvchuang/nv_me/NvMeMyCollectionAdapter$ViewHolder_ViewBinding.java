/*
 * Ties one NvMeMyCollectionAdapter row holder to its six views, an image view, two text views and
 * three buttons. The constructor looks each up in source by id and stores it, and unbind() nulls
 * all six and drops the holder. Use one instance per holder and unbind it at most once.
 */
package com.lanlelia.nvchuang.nv_me;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds the @BindView fields of NvMeMyCollectionAdapter.ViewHolder; unbind clears them. */
class NvMeMyCollectionAdapter$ViewHolder_ViewBinding<T extends NvMeMyCollectionAdapter.ViewHolder> implements Unbinder {
    private T target;

    NvMeMyCollectionAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // All six lookups are required; a missing id or a wrong view class throws, and fields
        // filled before it stay set, e.g. a missing nvMeMyCollectionItemCancelBtn leaves the three
        // fields before it filled.
        target.nvMeMyCollectionItemPicIv = finder.findRequiredViewAsType(source, R.id.nv_me_my_collection_item_pic_iv, "field 'nvMeMyCollectionItemPicIv'", ImageView.class);
        target.nvMeMyCollectionItemTitleTv = finder.findRequiredViewAsType(source, R.id.nv_me_my_collection_item_title_tv, "field 'nvMeMyCollectionItemTitleTv'", TextView.class);
        target.nvMeMyCollectionItemNameTv = finder.findRequiredViewAsType(source, R.id.nv_me_my_collection_item_name_tv, "field 'nvMeMyCollectionItemNameTv'", TextView.class);
        target.nvMeMyCollectionItemCancelBtn = finder.findRequiredViewAsType(source, R.id.nv_me_my_collection_item_cancel_btn, "field 'nvMeMyCollectionItemCancelBtn'", Button.class);
        target.nvMeMyCollectionItemCourseBtn = finder.findRequiredViewAsType(source, R.id.nv_me_my_collection_item_course_btn, "field 'nvMeMyCollectionItemCourseBtn'", Button.class);
        target.nvMeMyCollectionItemDynamicBtn = finder.findRequiredViewAsType(source, R.id.nv_me_my_collection_item_dynamic_btn, "field 'nvMeMyCollectionItemDynamicBtn'", Button.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind() already ran, so a repeat throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.nvMeMyCollectionItemPicIv = null;
        t.nvMeMyCollectionItemTitleTv = null;
        t.nvMeMyCollectionItemNameTv = null;
        t.nvMeMyCollectionItemCancelBtn = null;
        t.nvMeMyCollectionItemCourseBtn = null;
        t.nvMeMyCollectionItemDynamicBtn = null;
        // Dropping target last arms the check above.
        this.target = null;
    }
}
