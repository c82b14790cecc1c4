/*
 * Renders past events as rows, each with a title and a banner image. Tapping a row never navigates
 * anywhere; it only shows a short toast saying the event has ended.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.EventListBean;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;

import java.util.List;

/**
 * 报名之前的活动
 */
public class OverdueActivitiesAdapter extends BaseQuickAdapter<EventListBean.OldListBean, BaseViewHolder> {
    private Context context;
    private List<EventListBean.OldListBean> lists;

    public OverdueActivitiesAdapter(Context context, List<EventListBean.OldListBean> list) {
        super(R.layout.item_event_registration, list);
        this.context = context;
        this.lists = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, EventListBean.OldListBean item) {
        // The whole row container is the click target, not just the image.
        LinearLayout linearLayout = helper.getView(R.id.id_item_event);

        helper.setText(R.id.id_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.item_iv);

        // The banner value goes through MyUtils.getStr before Glide loads it into the row's
        // ImageView.
        Glide.with(context).load(MyUtils.getStr(item.getBanner()))//封面
                .into(imageView);

        // setOnClickListener replaces any earlier handler, so a recycled row never keeps a
        // listener from an item it showed before.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShortToast("活动已结束");
            }
        });
    }
}
