/*
 * Lists membership plans, each with a price title, a description, and a box drawn as checked or
 * round according to the bean's checked flag. Tapping the box row calls the listener passed in,
 * with the bean as the tag. convert only reads isChecked, so changing the selection means updating
 * the beans and rebinding the rows.
 */
package com.lanlelia.yingchuang.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.ToBeVIPBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

/**
 * 成为会员适配器
 */
public class ToBeVIPAdapter extends BaseQuickAdapter<ToBeVIPBean.DataBean,BaseViewHolder>{
    Activity activity;
    View.OnClickListener checkedChangeListener;
    public ToBeVIPAdapter(Activity activity,List<ToBeVIPBean.DataBean> list, View.OnClickListener checkedChangeListener) {
        super(R.layout.item_tobevip, list);
        this.activity = activity;
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * 使选中的checkBox显示为打勾状态
     */
    @Override
    protected void convert(BaseViewHolder helper, ToBeVIPBean.DataBean item) {
        // Before display, the description has each literal backslash-n pair replaced with a real
        // line break.
        TextView contentTv = helper.getView(R.id.tv_item_one_content);
        // Although named checkBox, this is a TextView, and its checked look comes only from the
        // background drawable.
        TextView checkBox = helper.getView(R.id.checkbox1);
        LinearLayout checkBoxll = helper.getView(R.id.id_check_ll);

        //设置标题
        helper.setText(R.id.tv_item_one_title,MyUtils.getStr(item.getTitle_price()));
        //设置内容
        helper.setText(R.id.tv_item_one_content,item.getDescription().replace("\\n","\n"));
        //设置是否选中
        if (item.isChecked()){
            // Both branches set a background, so a recycled row always matches its current bean's
            // flag.
            checkBox.setBackground(activity.getResources().getDrawable(R.drawable.checkbox));
        }else {
            checkBox.setBackground(activity.getResources().getDrawable(R.drawable.checkbox_round));
        }

        checkBoxll.setOnClickListener(this.checkedChangeListener);
        // The tag tells the shared listener which plan was tapped.
        checkBoxll.setTag(item);

    }
}
