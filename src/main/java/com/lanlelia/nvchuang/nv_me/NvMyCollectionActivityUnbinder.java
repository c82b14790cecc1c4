/*
 * Wires the collection screen's twelve views into the activity's fields at construction and clears
 * them again on unbind. These are the title-bar buttons and text, the course list, and the loading
 * and load-failure panels with their texts. Construction and unbind form a one-shot pair: after
 * unbind the target reference is null and a further unbind throws IllegalStateException.
 */
package com.lanlelia.nvchuang.nv_me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.XListView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds the @BindView fields of NvMyCollectionActivity; unbind clears them. */
class NvMyCollectionActivityUnbinder<T extends NvMyCollectionActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what makes unbind refuse a second
     * call.
     */
    private T target;

    /**
     * Each lookup requires its id to exist in source with the stated type, so a layout lacking any
     * of the twelve ids fails here, before the activity touches its fields.
     */
    NvMyCollectionActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.leftTextBtn, "field 'leftTextBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.rightTextBtn, "field 'rightTextBtn'", Button.class);
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.statusViewDisable, "field 'statusViewDisable'", View.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.titleLayout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", Button.class);
        // Bound as the project's XListView, so the view with this id must be that class or a
        // subclass of it.
        target.nvMyCollectionLv = finder.findRequiredViewAsType(source, R.id.nv_my_collection_lv, "field 'nvMyCollectionLv'", XListView.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.leftTextBtn = null;
        t.middleTv = null;
        t.rightTextBtn = null;
        t.statusViewDisable = null;
        t.titleLayoutLl = null;
        t.leftBtn = null;
        t.rightBtn = null;
        t.nvMyCollectionLv = null;
        t.loadingLayout = null;
        t.loadingFailLayout = null;
        t.failTxt = null;
        t.reloadTxt = null;
        // Dropped after the fields, so this binder no longer holds the activity.
        this.target = null;
    }
}
