/*
 * Supplies rows of layout_item_question for a list of QuestionBean. convert binds nothing, so each
 * row shows the layout exactly as inflated.
 */
package com.lanlelia.yingchuang.adapter;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.QuestionBean;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public QuestionAdapter(List<QuestionBean> data) {
        super(R.layout.layout_item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {

    }
}
