/*
 * Picks the background image for each membership option, using four ownership flags that are fixed
 * when the adapter is built. For type "2", a user who is not VIP but holds any of the other three
 * flags gets a fixed upgrade background, and the item is marked as an upgrade. In every other type
 * "2" case the item's own become_bg is shown. Other types load become_bg only when it is not
 * empty.
 */
package com.lanlelia.yingchuang.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.ToBeVIPBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

/**
 * 会员购买页面适配器
 */
public class PayVipAdapter extends BaseQuickAdapter<ToBeVIPBean.DataBean,BaseViewHolder>{
    /**
     * All four flags come only from the constructor, so a change in membership needs a new
     * adapter.
     */
    boolean isVip;
    boolean isFirst;
    boolean isSecond;
    boolean isThird;
    public PayVipAdapter(List<ToBeVIPBean.DataBean> list, boolean isVip, boolean isFirst, boolean isSecond, boolean isThird) {
        super(R.layout.item_vip, list);
        this.isVip = isVip;
        this.isFirst = isFirst;
        this.isSecond = isSecond;
        this.isThird = isThird;
    }

    @Override
    protected void convert(BaseViewHolder helper, ToBeVIPBean.DataBean item) {
        String typeid = item.getType_id();
        String become_bg = item.getBecome_bg();
        ImageView imageView = helper.getView(R.id.vip_img);
        // Calling equals on the literal means a null type_id simply falls to the other branch.
        if ("2".equals(typeid)){
            if (!isVip){
                if (!isFirst&&!isSecond&&!isThird){
                    //未拥有任何会员，显示正常图片
                    Glide.with(mContext).load(MyUtils.getStr(become_bg)).into(imageView);
                }else {
                    //拥有了某些会员，标记为升级并显示升级背景
                    item.setIsupdate(true);
                    // This branch also sets isupdate to true on the bean itself, so any later code
                    // that reads the item sees it flagged as an upgrade.
                    Glide.with(mContext).load(MyUtils.getStr("https://oss.example/%E4%BC%9A%E5%91%98%E7%B1%BB%E5%9E%8B%E8%83%8C%E6%99%AF/ux.png")).into(imageView);
                }
            }else {
                Glide.with(mContext).load(MyUtils.getStr(become_bg)).into(imageView);
            }
        }else {
            // When become_bg is null or empty, nothing is loaded, and the ImageView keeps whatever
            // it last showed.
            if (!TextUtils.isEmpty(become_bg))
            Glide.with(mContext).load(MyUtils.getStr(become_bg)).into(imageView);
        }


    }
}
