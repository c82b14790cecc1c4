/*
 * Lists the user's points-exchange records vertically, fetched by posting "integralList" on start
 * and on each pull-down. init sets up the refresh listener and the adapter over the lists field,
 * then loads. getData shows the spinner itself. A response either replaces the list in place,
 * hands result "6" to AppSetting's SingleLogin, or for any other result attaches an empty view
 * that says there are no exchange records.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.NewIntegrateRecordAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.NewIntegrateMarketRecordBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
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

public class NewIntegrateMarketRecordActivity extends BaseActivity{
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    NewIntegrateRecordAdapter adapter;
    List<NewIntegrateMarketRecordBean.DataBean> lists = new ArrayList<>();
    @Override
    protected void init() {
        initRefresh();
        initAdapter();

        getData();

    }

    private void initAdapter() {
        // getData refills this same list object and notifies the adapter, so the reference must
        // stay unchanged.
        adapter = new NewIntegrateRecordAdapter(lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {

        swipeRefreshLayout.setColorSchemeResources(R.color.nv_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // The spinner is turned on here so the first load, which starts without a pull-down
        // gesture, shows it too; every callback path below turns it off.
        swipeRefreshLayout.setRefreshing(true);
        Map<String,Object> params = new HashMap<>();
        params.put("action","integralList");
        params.put("user_id", AppSetting.getUserId());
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
                            String msg = "";
                            if(object.has("msg")){
                                msg = object.getString("msg");
                            }else if(object.has("message")){
                                msg = object.getString("message");
                            }
                            if("0".equals(result)){
                                // The same text returned by MyUtils.getResultStr is parsed twice,
                                // once for the result code and once into the bean.
                                NewIntegrateMarketRecordBean bean = JSON.parseObject(MyUtils.getResultStr(s),NewIntegrateMarketRecordBean.class);
                                List<NewIntegrateMarketRecordBean.DataBean> lists = bean.getData();

                                // The local lists shadows the field, hence the qualified this.
                                NewIntegrateMarketRecordActivity.this.lists.clear();
                                NewIntegrateMarketRecordActivity.this.lists.addAll(lists);
                                adapter.notifyDataSetChanged();
                            }else if("6".equals(result)){
                                AppSetting.getInstance().SingleLogin(NewIntegrateMarketRecordActivity.this,msg);
                            }else{
                                // Any result other than "0" or "6" is shown as "no records": an
                                // empty view with that text is given to the adapter, and lists is
                                // left as it was.
                                View emptyView = LayoutInflater.from(NewIntegrateMarketRecordActivity.this).inflate(R.layout.empty_view,null);
                                TextView tv = (TextView) emptyView.findViewById(R.id.content);
                                tv.setText("您还没有积分兑换记录");
                                adapter.setEmptyView(emptyView);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            ToastUtil.showShortToast("请求失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtil.showShortToast("请求失败");
                    }
                });

    }



    @Override
    public int initLayout() {
        return R.layout.activity_new_integrate_market_record;
    }
}
