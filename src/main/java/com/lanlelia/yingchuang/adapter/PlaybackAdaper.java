/*
 * Shows each playback entry's name and, under it, every position from its position list, one per
 * line.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;

import java.util.List;

public class PlaybackAdaper extends BaseQuickAdapter<LivePlaybacklistBean.AllbackBean, BaseViewHolder> {


    private Context context;
    private List<LivePlaybacklistBean.AllbackBean> list;

    public PlaybackAdaper(Context context, List<LivePlaybacklistBean.AllbackBean> data) {
        super(R.layout.item_playback, data);
        this.context = context;
        this.list = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, LivePlaybacklistBean.AllbackBean item) {
        // A new builder is made on every bind, so text from a recycled row is not carried over.
        StringBuilder stringBuilder = new StringBuilder();
        helper.setText(R.id.id_name, item.getName());

        List<LivePlaybacklistBean.AllbackBean.PositionBean> positionBeans=item.getPosition();
        for (int i = 0; i < positionBeans.size(); i++) {
            // Every position is followed by a newline, including the last one; positions "A" and
            // "B" give "A\nB\n".
            stringBuilder.append(positionBeans.get(i).getPosition()+"\n");
        }
        helper.setText(R.id.id_position,stringBuilder.toString());


    }
}
