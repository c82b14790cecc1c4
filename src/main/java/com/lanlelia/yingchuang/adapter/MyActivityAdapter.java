/*
 * Shows each activity application as three labelled lines: the title, the activity time and the
 * application status. Each line joins a fixed Chinese label with the value from the item's getter,
 * so a null value appears as the text "null".
 */
package com.lanlelia.yingchuang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.MyActivityBean;

import java.util.List;

public class MyActivityAdapter
        extends BaseQuickAdapter<MyActivityBean.ApplyBean, BaseViewHolder> {

    public MyActivityAdapter(List<MyActivityBean.ApplyBean> data) {
        super(R.layout.my_activities, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActivityBean.ApplyBean item) {

        helper.setText(R.id.id_active_name,"活动 ："+item.getTitle());
        helper.setText(R.id.id_active_time,"活动时间："+item.getTime());

        helper.setText(R.id.id_active_state,"报名状态："+item.getApply_status());
    }
}
