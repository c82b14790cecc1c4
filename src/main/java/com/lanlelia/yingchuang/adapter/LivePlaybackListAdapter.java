/*
 * Lists live-playback entries with a title and banner, and on a tap decides which playback screen
 * to open. A tap removes any playing fragment from the static MainActivity instance and checks
 * connectivity; then initData posts a "playBack" query for the entry's id. A reply count of "0"
 * opens LivePlaybackActivity, any other count opens LivePlayback2Activity, and a failed request
 * also opens LivePlaybackActivity. In every case the entry id and banner URL are sent as the
 * "playbackid" and "imageUrl" extras.
 */
package com.lanlelia.yingchuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.LivePlayback2Activity;
import com.lanlelia.yingchuang.activity.LivePlaybackActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LivePlaybackListAdapter extends BaseQuickAdapter<LivePlaybacklistBean.ListBean, BaseViewHolder> {
    Context context;
    List<LivePlaybacklistBean.ListBean> list;


    public LivePlaybackListAdapter(Context context, List<LivePlaybacklistBean.ListBean> list) {
        super(R.layout.item_liveplayback, list);

        this.context = context;
        this.list = list;


    }

    @Override
    protected void convert(BaseViewHolder helper, final LivePlaybacklistBean.ListBean item) {
        try {

            helper.setText(R.id.id_title, item.getTitle());


            LinearLayout id_item_event = helper.getView(R.id.id_item_event);


            ImageView item_iv = helper.getView(R.id.item_iv);

            // Final so that both the click listener and, later, the network callbacks can capture
            // the same banner URL, which is passed on as imageUrl.
            final String imageUrl = MyUtils.getStr(item.getBanner());
            Glide.with(context).load(imageUrl).into(item_iv);


            id_item_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Reads the static MainActivity.mainActivity field; a null one is skipped.
                        if (MainActivity.mainActivity != null) {
                            MainActivity.mainActivity.removePlayingFragment();
                        }

                        // Without a connection only a toast is shown and no request is sent.
                        if (MyUtils.isConnected(context)) {

                            initData(imageUrl, item.getId());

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

            e.printStackTrace();
        }


    }

    /**
     * Builds the request as a JSON object and wraps it with MyUtils.getParamStr into the single
     * "para" form field. Both callbacks use the captured id and imgurl to fill the next screen's
     * extras.
     */
    private void initData(final String imgurl, final String id) {
        Map<String, Object> map = new HashMap<>();

        map.put("action", "playBack");

        map.put("back_id", id);
        map.put("type", "0");

        map.put("is_live", "0");

        // Asks for page 1 with two rows, but the success path reads only the reply's count.
        map.put("p", "1");
        map.put("row", "2");

        map.put("user_id", AppSetting.getUserId());

        JSONObject jsonObject = new JSONObject(map);

        String json = jsonObject.toString();

        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Intent intent;
                        // The raw reply goes through MyUtils.getResultStr before fastjson maps it
                        // onto LivePlaybacklistBean.
                        LivePlaybacklistBean livePlaybacklistbean = JSON.parseObject(MyUtils.getResultStr(s), LivePlaybacklistBean.class);

                        // Count is compared as the string "0": a count of "0" opens
                        // LivePlaybackActivity, while "3", or a null count, opens
                        // LivePlayback2Activity.
                        if ("0".equals(livePlaybacklistbean.getCount())) {

                            intent = new Intent(context, LivePlaybackActivity.class);

                        } else {
                            intent = new Intent(context, LivePlayback2Activity.class);

                        }

                        intent.putExtra("playbackid", id);
                        intent.putExtra("imageUrl", imgurl);

                        context.startActivity(intent);


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        super.onError(call, response, e);
                        ToastUtil.showShortToast("请求错误");
                        // Even when the request fails, the user still reaches the first playback
                        // screen, with the same extras as the success path.
                        Intent intent = new Intent(context, LivePlaybackActivity.class);

                        intent.putExtra("playbackid", id);
                        intent.putExtra("imageUrl", imgurl);

                        context.startActivity(intent);


                    }
                });
    }
}
