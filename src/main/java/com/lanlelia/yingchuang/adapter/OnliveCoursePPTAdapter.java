/*
 * Shows the slides of a live playback as page-labelled images. Tapping one opens
 * ImageScale2Activity with the slide list, the tapped index and the paging state. The page number
 * and total are kept here and set by the caller, while playbackid and row come from the
 * constructor, so the viewer receives them alongside the list.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.ImageScale2Activity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;

import java.io.Serializable;
import java.util.List;

public class OnliveCoursePPTAdapter extends BaseQuickAdapter<LivePlaybacklistBean.PptBean, BaseViewHolder> {
    /**
     * Starts at 1, changes only through setPage, and is passed to the viewer as page on each tap.
     */
    private int page = 1;//列表加载的页数
    Context context;
    List<LivePlaybacklistBean.PptBean> lists;
    String total,row,playbackid;
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
    public OnliveCoursePPTAdapter(Context context, List<LivePlaybacklistBean.PptBean> data, String playbackid, String row) {
        super(R.layout.item_ppt, data);
        this.lists = data;
        this.context = context;
        this.row = row;
        this.playbackid = playbackid;

    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LivePlaybacklistBean.PptBean item) {
        helper.setText(R.id.tv_page,"第"+item.getPage()+"页");
        ImageView iv_image = helper.getView(R.id.id_image);
        Glide.with(context).load(item.getImg_url()).into(iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Position of the tapped slide within the list given to the constructor, or -1 if
                // it is no longer in it.
                int index = lists.indexOf(item);
                intent = new Intent(context, ImageScale2Activity.class);
                intent.putExtra("pos",index);
                // The list is sent whole as a Serializable extra, so its implementation and its
                // slide beans must be serializable.
                intent.putExtra("data", (Serializable) lists);
                intent.putExtra("page",getPage());
                intent.putExtra("rows",row);
                intent.putExtra("total", getTotal());
                intent.putExtra("playbackid", playbackid);
                context.startActivity(intent);
                // The fade transition is applied through the main activity's static instance, not
                // through the context that started the viewer.
                MainActivity.mainActivity.overridePendingTransition(R.anim.fade_out,
                        R.anim.fade_in);
            }
        });
    }
}
