/*
 * Shows each membership type's title in an item_viptype row. The list is kept in data as well as
 * passed to the base adapter.
 */
package com.lanlelia.yingchuang.adapter;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.ToBeVIPBean;

import java.util.List;

/**
 * 会员类型适配器
 */
public class VipTypeAdapter extends BaseQuickAdapter<ToBeVIPBean.DataBean,BaseViewHolder>{
    private List<ToBeVIPBean.DataBean> data;
    public VipTypeAdapter(List<ToBeVIPBean.DataBean> data) {
        super(R.layout.item_viptype, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ToBeVIPBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
