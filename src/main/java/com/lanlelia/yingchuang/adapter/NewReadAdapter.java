/*
 * Fills the reading-meeting row layout for each member entry of the reading list. It always shows
 * the issue number as 第N期, loads the cover with Glide, and routes video, audio and row clicks to
 * one listener given by the caller. The item is stored as the tag of each clickable view so the
 * listener can recover which entry was tapped.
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
import com.lanlelia.yingchuang.bean.ReadListBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

public class NewReadAdapter extends BaseQuickAdapter<ReadListBean.DataBean.MemberBean, BaseViewHolder> {
    private Context context;
    private View.OnClickListener listener;

    public NewReadAdapter(Context context, List<ReadListBean.DataBean.MemberBean> data, View.OnClickListener listener) {
        super(R.layout.read_metting_list_item_view,data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadListBean.DataBean.MemberBean item) {
        // Any exception while binding is only printed. The row then stays as far as it was filled,
        // and its other views keep whatever a recycled holder last showed.
        try{
            TextView view = helper.getView(R.id.classnum);
            helper.setText(R.id.classnum, "第" + item.getBooknum() + "期");
            view.setVisibility(View.VISIBLE);
            ImageView iv = helper.getView(R.id.nv_course_store_item_pic_iv);
            Glide.with(context).load(MyUtils.getStr(item.getCover())).into(iv);
        /*
        视频播放，音频播放，详情
         */
            LinearLayout video = helper.getView(R.id.readmetting_video);
            LinearLayout audio = helper.getView(R.id.readmetting_audio);
            LinearLayout rl = helper.getView(R.id.item_rl);
            video.setOnClickListener(listener);
            audio.setOnClickListener(listener);
            rl.setOnClickListener(listener);
            video.setTag(item);
            audio.setTag(item);
            rl.setTag(item);
        }catch (Exception e){
           e.printStackTrace();
        }
    }


}
