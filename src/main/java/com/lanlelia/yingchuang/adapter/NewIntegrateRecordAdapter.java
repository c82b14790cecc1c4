/*
 * Shows the points redemption history as one row per record, with the goods name, the record time
 * and the points spent. Nothing in a row is clickable, and the list field only mirrors the list
 * given to the base adapter.
 */
package com.lanlelia.yingchuang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.NewIntegrateMarketRecordBean;

import java.util.List;

public class NewIntegrateRecordAdapter
        extends BaseQuickAdapter<NewIntegrateMarketRecordBean.DataBean, BaseViewHolder> {
    List<NewIntegrateMarketRecordBean.DataBean> data;

    public NewIntegrateRecordAdapter(List<NewIntegrateMarketRecordBean.DataBean> data) {
        super(R.layout.new_integrate_record, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewIntegrateMarketRecordBean.DataBean item) {

        helper.setText(R.id.id_goods_title, item.getGoods_name());
        helper.setText(R.id.id_record_time, item.getCreate_time());

        // The minus sign is added as text, so a stored integral_num of 200 shows "-200".
        helper.setText(R.id.id_integrate, "-" + item.getIntegral_num());


    }


}
