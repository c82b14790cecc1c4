/*
 * Steers IntegrateMarketActivity from messages, reading and writing its goodsList, goodsIds,
 * gridView, gridAdapter, progressDialog and isExchanging fields. On 10 the goods go into the grid,
 * and a tap opens a confirm dialog whose OK marks an exchange in flight and calls exchangeGoods.
 * The result message, 20 or 30, clears the flag and calls onRefresh.
 */
package com.lanlelia.nvchuang.nv_me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.lanlelia.nvchuang.nv_me.me_adapter.GridAdapter;
import com.lanlelia.yingchuang.R;

/**
 * 10 goods parsed: show them, a tap asks to exchange. 20 exchanged, 30 exchange refused: close the
 * progress and reload. 40 no data: close the loading view.
 */
class IntegrateMarketHandler extends Handler {
    private final IntegrateMarketActivity activity;

    IntegrateMarketHandler(IntegrateMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                activity.dismissLoading();
                // The grid is looked up on the first 10 and reused by later ones.
                if (activity.gridView == null) activity.gridView = (GridView) activity.findViewById(R.id.gridview);
                // A fresh adapter over goodsList replaces the old one on every 10.
                activity.gridAdapter = new GridAdapter(activity.goodsList, activity);
                activity.gridView.setAdapter(activity.gridAdapter);
                activity.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // position indexes goodsList here and goodsIds below, so both lists must
                        // share length and order; both are read when tapped, not when the listener
                        // is set.
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("确定兑换 " + activity.goodsList.get(position).getGoodsName() + "？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // isExchanging is raised before the request; only 20 or 30
                                        // lowers it again.
                                        activity.isExchanging = true;
                                        activity.exchangeGoods(String.valueOf(activity.goodsIds.get(position)));
                                    }
                                }).show();
                    }
                });
                break;
            case 20:
            case 30:
                // A null progressDialog is skipped; the toast and the reload still run.
                if (activity.progressDialog != null) activity.progressDialog.dismiss();
                Toast.makeText(activity, msg.what == 20 ? "兑换成功" : "兑换失败", Toast.LENGTH_SHORT).show();
                activity.isExchanging = false;
                activity.onRefresh();
                break;
            case 40:
                activity.dismissLoading();
                break;
            default:
                break;
        }
    }
}
