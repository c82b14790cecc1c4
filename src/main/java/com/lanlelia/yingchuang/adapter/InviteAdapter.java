/*
 * Fills each invite row with the item's title background image, loaded by Glide through the
 * ImageView's own context. It builds on the svideo common BaseQuickAdapter rather than the chad
 * library one. Using the view's context means the constructor needs only the data list.
 */
package com.lanlelia.yingchuang.adapter;

import android.widget.ImageView;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.InviteBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

public class InviteAdapter
        extends BaseQuickAdapter<InviteBean.DataBean, BaseViewHolder> {
    public InviteAdapter(List<InviteBean.DataBean> data) {
        super(R.layout.item_invite, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, InviteBean.DataBean item) {
        ImageView imageview = helper.getView(R.id.imageview);
        Glide.with(imageview.getContext()).load(MyUtils.getStr(item.getTitle_bg())).into(imageview);

    }
}
