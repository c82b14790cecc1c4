/*
 * Shows a points mall: the user's point balance and a two-column grid of goods, loaded by posting
 * the "integralMall" action and reloaded on pull-down. init wires the listeners, builds the
 * adapter over the lists field, then loads with the full-screen loading indicator. An exchange tap
 * reaches onClick with the goods id in the view's tag and opens a confirmation dialog. Confirming
 * posts "integralExchange"; on success the list is reloaded with the pull-down spinner, so balance
 * and goods update. Both requests treat result "0" as success and hand result "6" to AppSetting's
 * SingleLogin.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.NewIntegrateMarketAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.NewIntegrateBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewIntegrateMarketActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{

    /**
     * These four views are assigned by NewIntegrateMarketActivity_ViewBinding and set back to null
     * by its unbind.
     */
    TextView tv_jifen;//积分
    LinearLayout jifen_record_ll;//积分兑换记录
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * The adapter is built over this list object; getData refills it in place with clear and
     * addAll, then notifies the adapter, rather than replacing the reference.
     */
    List<NewIntegrateBean.GoodsBean> lists = new ArrayList<NewIntegrateBean.GoodsBean>();
    NewIntegrateMarketAdapter adapter;





    /**
     * initAdapter runs before getData, so the adapter exists before any response callback calls
     * notifyDataSetChanged on it.
     */
    @Override
    protected void init() {

        swipeRefreshLayout.setColorSchemeResources(R.color.nv_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        jifen_record_ll.setOnClickListener(this);
        initAdapter();
        getData(true);
    }


    /**
     * The activity itself is passed to the adapter as its third argument, and onClick handles the
     * exchange-button id.
     */
    private void initAdapter() {
        adapter = new NewIntegrateMarketAdapter(this,lists,NewIntegrateMarketActivity.this);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * isShowLoading picks the indicator: true shows the loading dialog (first load), false shows
     * the pull-down spinner (refresh and after an exchange). The success, JSONException and error
     * paths each clear both indicators, whichever was shown.
     */
    private void getData(boolean isShowLoading) {
        if(isShowLoading){
            showLoading();
        }else {
            swipeRefreshLayout.setRefreshing(true);
        }
        Map<String,Object> params = new HashMap<>();
        params.put("action","integralMall");
        params.put("user_id", AppSetting.getUserId());
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        // The parameters become one JSON string, which MyUtils.getParamStr wraps into the single
        // "para" form field.
        String json = new JSONObject(params).toString();
        OkGo.post("https://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The raw body goes through MyUtils.getResultStr before parsing; the
                            // same transformed text is parsed a second time into the bean below.
                            JSONObject object = new JSONObject(MyUtils.getResultStr(s));
                            String result = object.getString("result");
                            // The message comes from "msg", else from "message", else stays empty;
                            // here it is used only for the result-"6" hand-off.
                            String msg = "";
                            if(object.has("msg")){
                                msg = object.getString("msg");
                            }else if(object.has("message")){
                                msg = object.getString("message");
                            }
                            if("0".equals(result)){
                                //获取积分
                                String jifen = object.getString("integral");
                                // "integral" is read with getString, so a success response without
                                // it throws JSONException and ends in the failure toast without
                                // updating the list.
                                tv_jifen.setText(jifen);
                                //获取数据
                                NewIntegrateBean bean = JSON.parseObject(MyUtils.getResultStr(s),NewIntegrateBean.class);
                                List<NewIntegrateBean.GoodsBean> lists = bean.getGoods();

                                // The local lists shadows the field, so the field is reached
                                // through the qualified this.
                                NewIntegrateMarketActivity.this.lists.clear();
                                NewIntegrateMarketActivity.this.lists.addAll(lists);
                                adapter.notifyDataSetChanged();


                            }else if("6".equals(result)){//退出登录
                                AppSetting.getInstance().SingleLogin(NewIntegrateMarketActivity.this,msg);
                            }else{
                                Toast.makeText(NewIntegrateMarketActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                            }

                            dismissLoading();
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("请求失败");
                            dismissLoading();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showShortToast("请求失败");
                        dismissLoading();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }



    @Override
    public int initLayout() {
        return R.layout.activity_new_integrate_market;
    }



    @Override
    public void onClick(View v) {
        // Two view ids are handled: the record row opens the history screen, and an exchange
        // button starts an exchange for the goods id stored in its tag.
        switch (v.getId()){
            case R.id.id_jifen_record_ll:
                startActivity(new Intent(NewIntegrateMarketActivity.this,NewIntegrateMarketRecordActivity.class));
                break;
            case R.id.id_goods_exchange_ll:
                String goods_id = (String) v.getTag();
                //提示兑换，消耗积分
                exchange(goods_id);
                break;
            default:
                break;
        }
    }


    private void exchange(final String goods_id) {
        // The dialog cannot be cancelled by back or outside touch, so it only closes through one
        // of its two buttons.
        final UIAlertView dialog = new UIAlertView(this,"提示","是否使用积分兑换会员", "取消","确定");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();

        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            // Only the right button leads on: the dialog is closed first, then the exchange
            // request is sent.
            @Override
            public void doRight() {
                dialog.dismiss();
                changeJF(goods_id);
            }
        });

    }

    //兑换
    private void changeJF(String goodId) {
        // showLoading here is cleared by dismissLoading in each callback, while the reload after
        // success uses the separate pull-down spinner.
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("action","integralExchange");
        params.put("user_id", AppSetting.getUserId());
        params.put("goods_id",goodId);
        params.put("device_num",AppSetting.getInstance().getDeviceNum(this));
        String json = new JSONObject(params).toString();
        OkGo.post("https://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(MyUtils.getResultStr(s));
                            String result = object.getString("result");
                            // Unlike getData, "msg" is required here. A response without it throws
                            // JSONException, and only a generic failure toast is shown.
                            String msg = object.getString("msg");
                            if("0".equals(result)){
                                Toast.makeText(NewIntegrateMarketActivity.this,msg,Toast.LENGTH_SHORT).show();
                                // The reload uses false so the spinner shows instead of a second
                                // loading dialog; it refreshes both the point balance and the
                                // goods grid.
                                getData(false);
                            }else if("6".equals(result)){//退出登录
                                AppSetting.getInstance().SingleLogin(NewIntegrateMarketActivity.this,msg);
                            }else{
                                Toast.makeText(NewIntegrateMarketActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }

                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                            Toast.makeText(NewIntegrateMarketActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        Toast.makeText(NewIntegrateMarketActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Pull-down reloads with the spinner; getData setting refreshing to true again has no further
     * effect.
     */
    @Override
    public void onRefresh() {
        getData(false);
    }
}
