/*
 * Shows live broadcast entries as a title and a Glide-loaded banner, and opens the live screen for
 * an entry when its row is tapped. A tap checks the network first. It then asks the main activity,
 * reached through its static instance, to remove its playing fragment, and starts OnLiveActivity
 * with the entry's id.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.OnLiveActivity;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;

import java.util.List;

public class OnliveAdapter extends BaseQuickAdapter<LivePlaybacklistBean.LiveBean, BaseViewHolder> {
    Context context;
    List<LivePlaybacklistBean.LiveBean> list;
    public OnliveAdapter(Context context, List<LivePlaybacklistBean.LiveBean> datas) {
        super(R.layout.item_liveplayback, datas);
        this.context = context;
        this.list = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LivePlaybacklistBean.LiveBean item) {
        try {
            helper.setText(R.id.id_title, item.getTitle());
            LinearLayout layout = helper.getView(R.id.id_item_event);
            ImageView pic_iv = helper.getView(R.id.item_iv);
            String img_url = MyUtils.getStr(item.getBanner());
            Glide.with(context).load(img_url).into(pic_iv);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without a connection, the user only gets a toast and nothing is started.
                        if (MyUtils.isConnected(context)) {
                            MainActivity.mainActivity.removePlayingFragment();
                            Intent intent = new Intent(context, OnLiveActivity.class);
                            // The entry id travels under the key live_id.
                            intent.putExtra("live_id", item.getId());
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showLongToast("请检查网络是否连接");
                        }
                    } catch (Exception e) {
                        ToastUtil.showLongToast("请求错误，请退出重试");
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            // Binding errors are only printed, so a row may be left without its image or click
            // handler.
            e.printStackTrace();
        }

    }
}
