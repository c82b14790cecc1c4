/*
 * Binds course search results, loading each cover with Glide. The card, the video area and the
 * audio area all share one listener. Each of the three views carries the course bean as its tag,
 * so the listener gets both the tapped view and its course.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.bean.HotSearchBean;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<HotSearchBean.CourseBean, BaseViewHolder> {

    Context context;
    MainActivity mainActivity;
    List<HotSearchBean.CourseBean> list;
    View.OnClickListener listener;

    public SearchResultAdapter(Context context, List<HotSearchBean.CourseBean> list, View.OnClickListener listener) {
        super(R.layout.read_metting_list_item_view, list);
        this.context = context;
        this.list = list;
        this.listener = listener;
        // The context must be a MainActivity; any other Context makes this cast throw
        // ClassCastException when the adapter is created.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean.CourseBean item) {

        ImageView pic = helper.getView(R.id.nv_course_store_item_pic_iv);
        Glide.with(context).load(item.getCover()).into(pic);

        LinearLayout readMettingVideo = helper.getView(R.id.readmetting_video);
        LinearLayout readMettingAudio = helper.getView(R.id.readmetting_audio);
        CardView cardView = helper.getView(R.id.id_cardview);

        item.getTypeid();
        // All three targets get the same listener, so that listener must tell them apart by the
        // view it receives.
        cardView.setOnClickListener(listener);
        readMettingVideo.setOnClickListener(listener);
        readMettingAudio.setOnClickListener(listener);
        // Tags are set on every bind, so a recycled view always points to the course it currently
        // shows.
        readMettingVideo.setTag(item);
        readMettingAudio.setTag(item);
        cardView.setTag(item);
    }
}
