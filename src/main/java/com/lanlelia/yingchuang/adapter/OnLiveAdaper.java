/*
 * Lists live playback entries, each showing its name and all of its positions.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.OnliveBean;

import java.util.List;

public class OnLiveAdaper extends BaseQuickAdapter<OnliveBean.AllbackBean, BaseViewHolder> {
    private Context context;
    private List<OnliveBean.AllbackBean> list;
    public OnLiveAdaper(Context context, List<OnliveBean.AllbackBean> data) {
        super(R.layout.item_playback,data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnliveBean.AllbackBean item) {
        // A fresh builder per row, so positions from another item never leak in.
        StringBuilder builder = new StringBuilder();
        helper.setText(R.id.id_name,item.getName());
        List<OnliveBean.AllbackBean.PositionBean> allbacklists = item.getPosition();
        for (int i = 0; i < allbacklists.size(); i++) {
            OnliveBean.AllbackBean.PositionBean bean = allbacklists.get(i);
            // Each position ends with a newline, so two positions A and B give A\nB\n, trailing
            // line break included; an empty list shows empty text.
            String position = bean.getPosition()+"\n";
            builder.append(position);
        }
        helper.setText(R.id.id_position,builder.toString());
    }
}
