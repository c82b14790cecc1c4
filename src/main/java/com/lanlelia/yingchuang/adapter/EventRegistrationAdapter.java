/*
 * Renders each event with its title and banner image, and makes the whole row open
 * EventDetailActivity with the event id under activeid. The click listener captures item at each
 * bind, so a recycled row opens the event it currently shows.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.EventDetailActivity;
import com.lanlelia.yingchuang.bean.EventListBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

/**
 * 正在报名的活动，点击打开活动详情
 */
public class EventRegistrationAdapter extends BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> {
    /**
     * Supplied by the caller and used both for Glide loading and for starting the detail screen.
     */
    private Context context;

    public EventRegistrationAdapter(Context context, List<EventListBean.ListBean> list) {
        super(R.layout.item_event_registration, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EventListBean.ListBean item) {
        LinearLayout linearLayout = helper.getView(R.id.id_item_event);
        helper.setText(R.id.id_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.item_iv);
        // The banner value passes through MyUtils.getStr before loading, so Glide receives
        // whatever that helper returns for the raw value.
        Glide.with(context).load(MyUtils.getStr(item.getBanner())).into(imageView);
        // A new listener is set on every bind and replaces the one from the row's previous item.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EventDetailActivity.class);
                intent.putExtra("activeid", item.getId());
                context.startActivity(intent);
            }
        });
    }
}
