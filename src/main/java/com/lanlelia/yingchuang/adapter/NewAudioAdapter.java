/*
 * Shows an audio course playlist in which one row can be marked as playing. setSelectedPosition
 * records that row's position, and convert compares each row's layout position with it. The
 * matching row gets a grey background and an animated playing GIF in place of its time; every
 * other row is white and shows its time. All rows share the caller's click listener and are tagged
 * with their course item.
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
import com.lanlelia.yingchuang.bean.NewAudioBean;

import java.util.List;

public class NewAudioAdapter extends BaseQuickAdapter<NewAudioBean.CourselistBean, BaseViewHolder> {
    View.OnClickListener clickListener;
    List<NewAudioBean.CourselistBean> data;
    Context context;
    /**
     * -1 matches no layout position, so no row is highlighted until setSelectedPosition is called.
     */
    int selectedPosition = -1;

    public NewAudioAdapter(List<NewAudioBean.CourselistBean> data, View.OnClickListener clickListener, Context context) {
        super(R.layout.item_playvideo, data);
        this.clickListener = clickListener;
        this.data = data;
        this.context = context;
    }

    /**
     * This only stores the index; rows already on screen redraw their highlight only after the
     * adapter is notified of a change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAudioBean.CourselistBean item) {
        helper.setText(R.id.id_title, item.getTitle());
        helper.setText(R.id.id_time, item.getTime());
        LinearLayout item_bg_ll = helper.getView(R.id.item_bg_ll);
        TextView id_time = helper.getView(R.id.id_time);
        ImageView iv_play = helper.getView(R.id.iv_play);
        item_bg_ll.setOnClickListener(clickListener);
        item_bg_ll.setTag(item);

        // The stored value is compared with layout positions, not data indexes, so the caller must
        // pass the position in the same terms.
        if (selectedPosition == helper.getLayoutPosition()) {// 选中的更改颜色和显示icon
            item_bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
            id_time.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(R.mipmap.playing).into(iv_play);
        } else {
            // Resetting the background and both visibilities here removes a highlight that a
            // recycled view may still carry.
            item_bg_ll.setBackgroundColor(Color.parseColor("#ffffff"));
            id_time.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);
        }
    }


}
