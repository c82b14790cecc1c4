/*
 * Binds MyCertificatedBean items to rows without attaching any click listener or tag. The list
 * goes straight to the base adapter, so no reference is kept here; changes to the data go through
 * the base adapter's own methods.
 */
package com.lanlelia.yingchuang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.MyCertificatedBean;

import java.util.List;

/**
 * Inflates layout_item_certification for each item and shows the certificate's title.
 */
public class MyCertificatesAdapter
        extends BaseQuickAdapter<MyCertificatedBean, BaseViewHolder> {

    public MyCertificatesAdapter(List<MyCertificatedBean> data) {
        super(R.layout.layout_item_certification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCertificatedBean item) {
        helper.setText(R.id.id_title, item.getTitle());
    }
}
