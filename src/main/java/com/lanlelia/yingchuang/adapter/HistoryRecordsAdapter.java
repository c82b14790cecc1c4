/*
 * Fills each play-history row with its title, progress, update time and cover. Row taps go to one
 * shared listener, which reads the tapped item from the row's tag.
 */
package com.lanlelia.yingchuang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.HistoryRecordsBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

/**
 * 播放历史：封面、标题、进度和时间；行点击(R.id.item_ll, tag = DataBean)交给listener
 */
public class HistoryRecordsAdapter extends BaseQuickAdapter<HistoryRecordsBean.DataBean, BaseViewHolder> {
    private View.OnClickListener listener;
    private String type;

    public HistoryRecordsAdapter(List<HistoryRecordsBean.DataBean> list, View.OnClickListener listener, String type) {
        super(R.layout.item_history_records, list);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryRecordsBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // type "audio" selects 已收听; any other value, null included, selects 已观看.
        String verb = "audio".equals(type) ? "已收听" : "已观看";
        // getSchedule is treated as a fraction of 1. For example, 0.375 becomes Math.round(37.5) =
        // 38 and is shown as 38%.
        helper.setText(R.id.tv_schedule, verb + Math.round(item.getSchedule() * 100) + "%");
        helper.setText(R.id.tv_time, item.getUpdate_time());
        ImageView cover = helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(MyUtils.getStr(item.getCover())).into(cover);
        LinearLayout item_ll = helper.getView(R.id.item_ll);
        // The tag is reset on every bind, so the listener gets the item now shown in the row, not
        // one from before recycling.
        item_ll.setTag(item);
        item_ll.setOnClickListener(listener);
    }
}
