/*
 * Shows each VIP membership card. It uses a background image from the server when one is given,
 * otherwise a bundled image picked by type id 5, 6 or 7, and adds an expiry line built from the
 * end date.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.VIPDetailBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

public class NewVIPDetailAdapter extends BaseQuickAdapter<VIPDetailBean.DataBean, BaseViewHolder> {
    Context context;
    public NewVIPDetailAdapter(Context context, List<VIPDetailBean.DataBean> datas) {
        super(R.layout.item_vip_detail,datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPDetailBean.DataBean item) {
        ImageView iv_logo = helper.getView(R.id.iv_card);
        TextView deadline = helper.getView(R.id.id_deadline);
        String url = item.getDetail_bg();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(MyUtils.getStr(url)).into(iv_logo);
        } else {
            // Constant-first equals keeps a null type id from throwing; an id other than these
            // three loads nothing.
            if("5".equals(item.getType_id())){
                Glide.with(context).load(R.mipmap.up1).into(iv_logo);
            }
            if("6".equals(item.getType_id())){
                Glide.with(context).load(R.mipmap.up2).into(iv_logo);
            }
            if("7".equals(item.getType_id())){
                Glide.with(context).load(R.mipmap.up3).into(iv_logo);
            }
        }
        // Keeps the first ten characters, so a value like yyyy-MM-dd HH:mm:ss shows only its
        // yyyy-MM-dd part. The end date must be non-null and at least ten characters long.
        deadline.setText("有效期至：" + item.getEnd_date().substring(0, 10));
    }
}
