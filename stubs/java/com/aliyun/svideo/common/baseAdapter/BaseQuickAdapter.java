// Stand-in for the Aliyun svideo demo's copy of BaseQuickAdapter (not served): BaseRecyclerViewAdapterHelper's
// adapter with the demo's holder and click listener type.
package com.aliyun.svideo.common.baseAdapter;

import android.view.View;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder>
        extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(BaseQuickAdapter.this, view, position);
            }
        });
    }

    /**
     * Always gives a plain BaseViewHolder, unlike BaseRecyclerViewAdapterHelper, which first tries
     * to build the holder subclass given as K by reflection.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
