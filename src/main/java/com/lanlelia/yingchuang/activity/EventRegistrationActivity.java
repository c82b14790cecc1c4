/*
 * Shows the lists of current and past events and lets the user pull down to reload them. init
 * wires the refresh listener, sends the first POST, and then builds both adapters. The response
 * arrives later through OkGo's asynchronous callback, so both adapters exist by the time it lands.
 * On success the callback refills the lists the adapters already hold and notifies them, or gives
 * an adapter an empty view. On a failure it shows a toast. Every path turns off the refresh
 * spinner, and a pull-to-refresh runs the same request again.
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
import com.lanlelia.yingchuang.adapter.EventRegistrationAdapter;
import com.lanlelia.yingchuang.adapter.OverdueActivitiesAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.EventListBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRegistrationActivity extends BaseActivity {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both adapters are built over lists and oldlists, so data must be changed inside those same
     * list objects and then announced with notify. Assigning new lists to the fields would leave
     * the adapters showing the old ones.
     */
    EventRegistrationAdapter adapter;
    OverdueActivitiesAdapter overdueActivitiesAdapter;
    //活动列表
    List<EventListBean.ListBean> lists = new ArrayList<>();
    //过期活动列表
    List<EventListBean.OldListBean> oldlists = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_event_registration;
    }

    @Override
    protected void init() {
        // The request is only started here. Its callback runs after this method returns, so
        // iniAdapter has already set adapter and overdueActivitiesAdapter before onSuccess uses
        // them.
        initView();
        initData();
        iniAdapter();
    }

    /**
     * Builds the request parameters as a JSON object and encodes it with MyUtils.getParamStr into
     * a single "para" form field. The response goes through MyUtils.getResultStr before it is
     * parsed.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "active");
        params.put("list", "1");
        params.put("act_id", "");
        params.put("user_id", AppSetting.getUserId());
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        String url = "http://server.example";
        String json = new JSONObject(params).toString();
        PostRequest request = OkGo.post(url)
                .params("para", MyUtils.getParamStr(json));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject obj =
                            new JSONObject(MyUtils.getResultStr(s));
                    String result = obj.getString("result");
                    // errorMessage stays null when the response has neither "msg" nor "message",
                    // and that null is what gets passed on to the toast or to SingleLogin.
                    String errorMessage = null;
                    if (obj.has("msg")) {
                        errorMessage = obj.getString("msg");
                    } else if (obj.has("message")) {
                        errorMessage = obj.getString("message");
                    }
                    // Result "0" means data arrived, "6" goes to AppSetting's SingleLogin handling
                    // with the server message, and any other code shows the message as a toast.
                    if ("0".equals(result)) {
                        EventListBean bean = JSON.parseObject(MyUtils.getResultStr(s), EventListBean.class);
                        List<EventListBean.ListBean> list = bean.getList();
                        List<EventListBean.OldListBean> oldList = bean.getOldList();
                        if (list != null && list.size() > 0) {
                            // Clearing and refilling keeps the adapter's list the same object. A
                            // refresh therefore replaces the rows instead of adding to them.
                            lists.clear();
                            lists.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // When the current list is null or empty, lists is left as it was and
                            // the adapter is given an inflated placeholder view instead.
                            View view = LayoutInflater.from(EventRegistrationActivity.this).inflate(R.layout.event_empty_view, null);
                            TextView content = (TextView) view.findViewById(R.id.content);
                            content.setText("暂无活动,敬请期待");
                            adapter.setEmptyView(view);
                        }

                        if (oldList != null && oldList.size() > 0) {
                            oldlists.clear();
                            // Collections.reverse changes the parsed bean's list in place before
                            // it is copied, so past events show in the reverse of the server's
                            // order.
                            Collections.reverse(oldList);
                            oldlists.addAll(oldList);
                            overdueActivitiesAdapter.notifyDataSetChanged();
                        } else {
                            View view = LayoutInflater.from(EventRegistrationActivity.this).inflate(R.layout.empty_view, null);
                            TextView content = (TextView) view.findViewById(R.id.content);
                            content.setText("暂无活动,敬请期待");
                            overdueActivitiesAdapter.setEmptyView(view);
                        }
                    } else if ("6".equals(result)) {
                        AppSetting.getInstance().SingleLogin(EventRegistrationActivity.this, errorMessage);
                    } else {
                        ToastUtil.showShortToast(errorMessage);
                    }
                    // Turns off the spinner after every result code. The catch block and onError
                    // do the same, so a pull-to-refresh never stays stuck spinning.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("请求失败，请重试");
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showShortToast("请求失败，请重试");
            }
        });
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.appRed);
        // A pull gesture calls initData again, sending the same request and updating the same
        // lists.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }


    private void iniAdapter() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EventRegistrationAdapter(this, lists);
        recyclerView1.setAdapter(adapter);
        // Turns off nested scrolling for each list, as is also done for recyclerView2 below.
        recyclerView1.setNestedScrollingEnabled(false);

        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        overdueActivitiesAdapter = new OverdueActivitiesAdapter(this, oldlists);
        recyclerView2.setAdapter(overdueActivitiesAdapter);
        recyclerView2.setNestedScrollingEnabled(false);
    }
}
