/*
 * Lists a lesson's slide pages, each with a "page N" label and an image loaded by Glide. Tapping
 * an image opens ImageScaleActivity with the tapped page's index and the whole list.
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
import com.lanlelia.yingchuang.activity.ImageScaleActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :视频详情ppt列表适配器
 */

public class EMBACoursePPTAdapter extends BaseQuickAdapter<PlayVideoPageBean.PptBean, BaseViewHolder> {
    Context context;

    public EMBACoursePPTAdapter(Context context, List<PlayVideoPageBean.PptBean> lists) {
        super(R.layout.item_ppt, lists);
        // Kept so the click handler can send the whole list and find the tapped page in it.
        this.lists = lists;
        this.context = context;
    }

    List<PlayVideoPageBean.PptBean> lists;

    @Override
    protected void convert(final BaseViewHolder holder, final PlayVideoPageBean.PptBean item) {
        holder.setText(R.id.tv_page, "第" + item.getPage() + "页");
        ImageView imageView = holder.getView(R.id.id_image);
        Glide.with(context).load(MyUtils.getStr(item.getImg_url())).into(imageView);

        try {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexOf compares with equals, so among equal entries the first one's index
                    // is sent.
                    int pos = lists.indexOf(item);//点击的位置
                    Intent intent = new Intent(context, ImageScaleActivity.class);
                    intent.putExtra("pos", pos);
                    // The cast needs the list to be Serializable at runtime, and its PptBean
                    // elements must be too for the extra to be stored.
                    intent.putExtra("data", (Serializable) lists);
                    context.startActivity(intent);
                    //需要在activity(content参数中)启动时启动动画
                    MainActivity.mainActivity.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
