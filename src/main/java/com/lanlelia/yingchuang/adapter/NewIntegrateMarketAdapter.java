/*
 * Lists goods in the points market, showing the struck-through money price, the name, the points
 * cost and a product image with a placeholder. The exchange button of every row shares the
 * caller's listener and is tagged with the goods id rather than the whole item. The listener reads
 * that id with getTag.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.NewIntegrateBean;
import com.lanlelia.yingchuang.utils.MyUtils;

import java.util.List;

public class NewIntegrateMarketAdapter extends BaseQuickAdapter<NewIntegrateBean.GoodsBean, BaseViewHolder> {
    private Context context;
    private View.OnClickListener listener;

    public NewIntegrateMarketAdapter(Context context, List<NewIntegrateBean.GoodsBean> list, View.OnClickListener listener) {
        super(R.layout.item_new_integratemarket, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewIntegrateBean.GoodsBean item) {
        TextView tv = helper.getView(R.id.id_goods_price);
        // setFlags replaces all of the paint's flags with strike-through alone, instead of adding
        // to the flags the TextView paint already had.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Plain concatenation, e.g. a price of 99 shows "99元" and a null price shows "null元".
        tv.setText(item.getGoods_price() + "元");

        helper.setText(R.id.id_goods_name, item.getGoods_name());
        helper.setText(R.id.id_goods_integral, item.getGoods_integral() + "积分");

        ImageView id_goods_img = helper.getView(R.id.id_goods_img);

        // dontAnimate makes Glide swap the placeholder for the loaded image directly, with no
        // transition.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.mic_default_bg).dontAnimate();
        Glide.with(context)
                .load(MyUtils.getStr(item.getGoods_img())).apply(options)
                .into(id_goods_img);

        // exchange button click
        LinearLayout id_goods_exchange_ll = helper.getView(R.id.id_goods_exchange_ll);
        id_goods_exchange_ll.setOnClickListener(listener);
        id_goods_exchange_ll.setTag(item.getGoods_id());


    }
}
