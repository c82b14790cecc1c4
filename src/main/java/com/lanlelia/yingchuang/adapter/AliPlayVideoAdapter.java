/*
 * Lists a course's videos as rows and marks the one at selectedPosition as playing. Each bind sets
 * the title and duration and attaches the shared click listener, with the row's item as tag. The
 * selected row is shaded grey and shows the animated playing GIF in place of the time. Every other
 * row gets a white background, shows the time and hides the icon.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class AliPlayVideoAdapter extends BaseQuickAdapter<PlayVideoPageBean.CourselistBean, BaseViewHolder> {

    View.OnClickListener clickListener;
    List<PlayVideoPageBean.CourselistBean> data;
    Context context;

    /**
     * -1 matches no layout position, so at first no row is marked as playing.
     */
    int selectedPosition = -1;

    /**
     * Only stores the index. Rows change their look only when they are bound again, so the caller
     * must trigger a refresh after setting it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public AliPlayVideoAdapter(List<PlayVideoPageBean.CourselistBean> data, View.OnClickListener clickListener, Context context) {
        super(R.layout.item_playvideo, data);
        this.clickListener = clickListener;
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayVideoPageBean.CourselistBean item) {
        helper.setText(R.id.id_title, item.getTitle());
        helper.setText(R.id.id_time, item.getTime());
        LinearLayout linearLayout = helper.getView(R.id.item_bg_ll);
        TextView tv_time = helper.getView(R.id.id_time);
        ImageView imageView = helper.getView(R.id.iv_play);
        linearLayout.setOnClickListener(clickListener);
        // One listener serves every row, and the tag is how it learns which course was tapped.
        linearLayout.setTag(item);
        //每次rebind数据的时候就在这里判断，设置不同的颜色
        if (selectedPosition == helper.getLayoutPosition()) {
            linearLayout.setBackgroundColor(Color.parseColor("#e2e2e2"));
            tv_time.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(R.mipmap.playing).into(imageView);
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            tv_time.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

}
