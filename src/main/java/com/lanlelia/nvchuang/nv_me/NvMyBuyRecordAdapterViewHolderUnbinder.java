/*
 * Looks up the two text views of a purchase-record row in the source view and stores them in the
 * holder's fields at construction. unbind nulls those fields and drops the holder, so each binding
 * can be cleared only once.
 */
package com.lanlelia.nvchuang.nv_me;

import android.widget.TextView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds the @BindView fields of NvMyBuyRecordAdapter.ViewHolder; unbind clears them. */
class NvMyBuyRecordAdapterViewHolderUnbinder<T extends NvMyBuyRecordAdapter.ViewHolder> implements Unbinder {
    private T target;

    /**
     * findRequiredViewAsType throws when an id is absent or its view is not a TextView, so
     * construction either fills both fields or fails.
     */
    NvMyBuyRecordAdapterViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.nvMyBuyRecordItemContentTv = finder.findRequiredViewAsType(source, R.id.nv_my_buy_record_item_content_tv, "field 'nvMyBuyRecordItemContentTv'", TextView.class);
        target.nvMyBuyRecordItemTimeTv = finder.findRequiredViewAsType(source, R.id.nv_my_buy_record_item_time_tv, "field 'nvMyBuyRecordItemTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.nvMyBuyRecordItemContentTv = null;
        t.nvMyBuyRecordItemTimeTv = null;
        // Clearing target is what makes a repeat unbind hit the check above and throw.
        this.target = null;
    }
}
