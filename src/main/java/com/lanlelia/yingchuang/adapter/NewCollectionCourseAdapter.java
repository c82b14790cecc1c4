/*
 * Renders collected courses with an optional issue label and a cover image. All four tappable
 * areas (the whole row, video, audio and collection) go to one listener supplied by the caller.
 * Each area is tagged with the same item, so the listener tells the action apart by the clicked
 * view's id and finds the course through getTag.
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
import com.lanlelia.yingchuang.bean.NewCollectBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

public class NewCollectionCourseAdapter extends BaseQuickAdapter<NewCollectBean.DataBeanX.DataBean, BaseViewHolder> {

    private Context context;
    private View.OnClickListener listener;

    public NewCollectionCourseAdapter(Context context, List<NewCollectBean.DataBeanX.DataBean> list, View.OnClickListener listener) {
        super(R.layout.collection_course_view, list);

        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, NewCollectBean.DataBeanX.DataBean item) {

        try {
            TextView tv_help = helper.getView(R.id.classnum);

            String typeid = item.getTypeid();

            // type "2" has no issue number
            if ("2".equals(typeid)) {
                tv_help.setVisibility(View.GONE);
            } else {

                // Any other typeid, including null, shows the "第n期" label and turns it visible
                // again, because a recycled row may have hidden it for a type "2" entry.
                helper.setText(R.id.classnum, "第" + item.getBooknum() + "期");
                tv_help.setVisibility(View.VISIBLE);
            }


            ImageView imageView = helper.getView(R.id.nv_course_store_item_pic_iv);
            Glide.with(context).load(MyUtils.getStr(item.getCover())).into(imageView);


            LinearLayout readmetting_video = helper.getView(R.id.readmetting_video);
            LinearLayout readmetting_audio = helper.getView(R.id.readmetting_audio);
            LinearLayout readmetting_collection = helper.getView(R.id.readmetting_collection);

            LinearLayout item_rl = helper.getView(R.id.item_rl);

            readmetting_video.setOnClickListener(listener);
            readmetting_audio.setOnClickListener(listener);
            item_rl.setOnClickListener(listener);
            readmetting_collection.setOnClickListener(listener);

            readmetting_collection.setTag(item);
            readmetting_video.setTag(item);
            readmetting_audio.setTag(item);
            item_rl.setTag(item);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }


}
