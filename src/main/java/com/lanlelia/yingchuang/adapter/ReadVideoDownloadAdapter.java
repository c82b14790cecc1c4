/*
 * Lists course videos with their title and duration, and shows a download icon in place of the
 * duration when an item is downloading or downloaded. Every row shares the one click listener
 * passed in. The listener gets the bound bean from the row's tag, and during binding that bean is
 * given its adapter position and a page type of 0.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;

import java.util.List;

public class ReadVideoDownloadAdapter extends BaseQuickAdapter<PlayVideoPageBean.CourselistBean, BaseViewHolder> {
    List<PlayVideoPageBean.CourselistBean> data;
    View.OnClickListener clickListener;
    Context context;
    /**
     * Starts at -1 and changes only through setSelectedPosition.
     */
    int selectedPosition = -1;
    public ReadVideoDownloadAdapter(List<PlayVideoPageBean.CourselistBean> list, View.OnClickListener clickListener,Context context) {
        super(R.layout.item_playvideo, list);
        this.clickListener = clickListener;
        this.data = list;
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayVideoPageBean.CourselistBean item) {
        helper.setText(R.id.id_title,item.getTitle());
        helper.setText(R.id.id_time,item.getTime());
        LinearLayout linearLayout = helper.getView(R.id.item_bg_ll);
        // This is the same view as id_time set just above, so hiding it hides the duration text.
        TextView tv_item_duration = helper.getView(R.id.id_time);
        ImageView iv_download = helper.getView(R.id.iv_play);

        linearLayout.setOnClickListener(clickListener);
        // The tag lets the one shared listener tell which bean's row was tapped.
        linearLayout.setTag(item);
        // The position is written into the bean on each bind, so itemid holds where the row was
        // most recently bound.
        item.setItemid(helper.getAdapterPosition());
        item.setPagetype(0);

        // Status 0 shows the duration, 1 and 2 swap in the downloading or completed icon, and any
        // other value leaves visibility as the recycled view had it.
        switch (item.getDownloadstatus()){
            //未下载，显示时间
            case 0:
                iv_download.setVisibility(View.GONE);
                tv_item_duration.setVisibility(View.VISIBLE);
                break;
            //正在下载,显示下载中图标
            case 1:
                tv_item_duration.setVisibility(View.GONE);
                iv_download.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.icon_small_download).into(iv_download);
                break;
            //下载完成，显示下载完成图标
            case 2:
                tv_item_duration.setVisibility(View.GONE);
                iv_download.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.icon_download_complete).into(iv_download);
                break;
        }
    }




}
