/*
 * Lists playback entries for the current user. On start and on each swipe-to-refresh, initData
 * posts a "playBack" request. It parses the reply into LivePlaybacklistBean and rebuilds the
 * RecyclerView adapter over the shared list field, or shows an empty-view message when the reply
 * has no list. Tapping the on-live item or the no-content text asks MainActivity to remove its
 * playing fragment and then opens OnLiveActivity. initOnliveData is called alongside initData but
 * has an empty body.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.LivePlaybackListAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LivePlaybackListActivity extends BaseActivity {


    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private LivePlaybackListAdapter myAdaper;
    LinearLayout onlive_layout_ll;
    ImageView onlive_cover;
    RelativeLayout onlive_item_rl;
    TextView onlive_title;
    LinearLayout onlive_ll;
    TextView tv_nocontent;

    /**
     * Holds the flag from the latest successful reply; it is overwritten on each load.
     */
    private int limitFlag;
    /**
     * A single backing list handed to every adapter; it is cleared and refilled rather than
     * replaced, so the adapter always reads the same instance.
     */
    List<LivePlaybacklistBean.ListBean> list=new ArrayList<>();
    @Override
    protected void init() {
        swipeRefreshLayout.setColorSchemeResources(R.color.appRed);
        // The spinner is shown before the first load and turned off in both onSuccess and onError.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                initOnliveData();
            }
        });
        initData();
        initOnliveData();


        onlive_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // A null static MainActivity reference is skipped. Any exception from
                    // removePlayingFragment is printed and OnLiveActivity is not started.
                    try {
                        if (MainActivity.mainActivity != null) {
                            MainActivity.mainActivity.removePlayingFragment();
                        }
                        startActivity(new Intent(LivePlaybackListActivity.this, OnLiveActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });

        // Same action as the on-live item: a null MainActivity reference is skipped and any
        // exception is printed instead of starting OnLiveActivity.
        tv_nocontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    try {
                        if (MainActivity.mainActivity != null) {
                            MainActivity.mainActivity.removePlayingFragment();
                        }
                        startActivity(new Intent(LivePlaybackListActivity.this, OnLiveActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });

    }

    /**
     * Puts the request fields into a map, serializes it as JSON, passes it through
     * MyUtils.getParamStr and posts it as the "para" form field. The reply goes through
     * MyUtils.getResultStr before it is parsed.
     */
    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "playBack");
        map.put("back_id", "0");
        map.put("type", "1");
        map.put("is_live", "0");
        map.put("user_id", AppSetting.getUserId());
        String param = new JSONObject(map).toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LivePlaybacklistBean bean = JSON.parseObject(MyUtils.getResultStr(s), LivePlaybacklistBean.class);
                        // "0" is treated as success; any other result shows the bean's message in
                        // a toast and keeps the current list and adapter.
                        if ("0".equals(bean.getResult())) {
                            List<LivePlaybacklistBean.ListBean> temp = bean.getList();
                            limitFlag=bean.getFlag();
                            list.clear();
                            // A fresh adapter is built over the cleared list on every successful
                            // load, so an empty view set by an earlier load does not carry over.
                            initAdapter();
                            // A non-null but empty list takes this branch, adds nothing and sets
                            // no empty view here.
                            if (temp!=null) {
                                list.addAll(temp);
                                myAdaper.notifyDataSetChanged();
                            }
                            else {
                                View empty_view= LayoutInflater.from(LivePlaybackListActivity.this).inflate(R.layout.empty_view,null);
                                TextView content= (TextView) empty_view.findViewById(R.id.content);
                                content.setText("暂无回放信息~");
                                myAdaper.setEmptyView(empty_view);
                            }

                        } else {
                            Toast.makeText(LivePlaybackListActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // The spinner stops after either result branch.
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stopping the spinner on error lets the user pull to refresh again.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Creates a LivePlaybackListAdapter over list and installs it with a new LinearLayoutManager
     * on every call, with nested scrolling turned off on the RecyclerView.
     */
    private void initAdapter() {
        myAdaper=new LivePlaybackListAdapter(this,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAdaper);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Empty body: both calls to it have no effect.
     */
    private void initOnliveData() {
    }


    @Override
    public int initLayout() {
        return R.layout.activity_live_playback_list;
    }




}
