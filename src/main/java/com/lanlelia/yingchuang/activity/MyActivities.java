/*
 * Lists the user's activity records in a pull-to-refresh RecyclerView. init starts the spinner,
 * makes a pull call getData, builds the adapter over lists and loads once. getData posts action
 * "MyActive". Result "0" replaces the list from the parsed MyActivityBean, "1" empties it and sets
 * a "no records" empty view, and "6" calls SingleLogin. The spinner is stopped after each handled
 * reply, JSON parse failure or network error.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.MyActivityAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.MyActivityBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//我的活动
public class MyActivities extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    MyActivityAdapter adapter;
    /**
     * Passed to the adapter; the callbacks change it and then call notifyDataSetChanged.
     */
    List<MyActivityBean.ApplyBean> lists = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_my_activities;
    }

    @Override
    protected void init() {
        // Started by hand because the first load at the end of init is not triggered by a pull.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.nv_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The adapter is created before the first load so the callback has one to notify.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter = new MyActivityAdapter(lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "MyActive");
        params.put("user_id", AppSetting.getUserId());
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        String paramsStr = new JSONObject(params).toString();
        OkGo.<String>post("http://api.example")
                .params("para", MyUtils.getParamStr(paramsStr))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            // A body containing '<' is taken as a failed connection and reported
                            // without parsing.
                            if (result.contains("<")) {
                                ToastUtil.showLongToast("连接不到服务器,请检查网络");
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                JSONObject o = new JSONObject(MyUtils.getResultStr(result));
                                String status = o.getString("result");
                                // Stays null when the reply has neither "msg" nor "message"; it is
                                // only used for status "6".
                                String message = null;
                                if (o.has("msg")) {
                                    message = o.getString("msg");
                                } else if (o.has("message")) {
                                    message = o.getString("message");
                                }
                                if ("0".equals(status)) {
                                    // The unwrapped reply is parsed twice: first with org.json to
                                    // read the status, then with fastjson into the bean.
                                    MyActivityBean resultBean = JSON.parseObject(MyUtils.getResultStr(result), MyActivityBean.class);
                                    // Clearing before addAll makes each refresh replace the list
                                    // rather than append duplicates.
                                    lists.clear();
                                    lists.addAll(resultBean.getApply());
                                    adapter.notifyDataSetChanged();
                                } else if ("1".equals(status)) {
                                    lists.clear();
                                    adapter.notifyDataSetChanged();
                                    // A fresh empty view is inflated and set on every "1" reply.
                                    View view = LayoutInflater.from(MyActivities.this).inflate(R.layout.empty_view, null);
                                    TextView content = (TextView) view.findViewById(R.id.content);
                                    content.setText("暂无活动记录");
                                    adapter.setEmptyView(view);
                                } else if ("6".equals(status)) {
                                    AppSetting.getInstance().SingleLogin(MyActivities.this, message);
                                }
                                // Any status other than 0, 1 or 6 only stops the spinner, with no
                                // message.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            ToastUtil.showShortToast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtil.showShortToast("加载失败");
                    }
                });
    }

}
