/*
 * Lists a live playback's PPT slides in a RecyclerView that loads more pages when pulled up. A tip
 * overlay hides the slides when the user is not logged in or has no viewing right. The first page
 * comes from the JSON string in the fragment arguments. onLoadMore raises the page and calls
 * initData, which posts a request and appends the result to the list shared with CoursePPTAdapter.
 * Viewing rights arrive through setVipLimit, because init registers this fragment as the limit
 * callback of the host LivePlayback2Activity.
 */
package com.lanlelia.yingchuang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.LivePlayback2Activity;
import com.lanlelia.yingchuang.adapter.CoursePPTAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.inner.IsHaveVipLimitCallback;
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

import org.json.JSONObject;

public class CoursePPTFragment extends BaseFragment implements IsHaveVipLimitCallback, OnLoadMoreListener {
    /**
     * The adapter receives this same list object, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<LivePlaybacklistBean.PptBean> lists = new ArrayList<>();
    private CoursePPTAdapter adapter;//主要更新数据
    private String playbackid;//刷新使用
    RecyclerView recyclerView;
    RelativeLayout no_limit_rl;
    TextView tv_tips;
    SwipeToLoadLayout swipeToLoadLayout;
    private LivePlayback2Activity activity;
    /**
     * One-based number of the last page requested; setPage keeps the adapter in step.
     */
    private int page = 1;//刷新使用
    /**
     * Page size, sent as a string both in requests and to the adapter.
     */
    private String row = "20";//刷新使用

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_livebackcourse_ppt, container, false);
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        String jsonStr = bundle.getString("PageBeanJson");
        playbackid = bundle.getString("playbackid");
        // The adapter is built before initPageJson, which writes the total count and the first
        // page into it.
        adapter = new CoursePPTAdapter(getActivity(), lists, playbackid, row);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initPageJson(jsonStr);
        // The host must be a LivePlayback2Activity, or this cast throws ClassCastException.
        activity = (LivePlayback2Activity) getActivity();
        activity.setLimitCallback(this);


    }

    private void initPageJson(String jsonStr) {
        LivePlaybacklistBean livePlaybacklistBean = JSON.parseObject(jsonStr, LivePlaybacklistBean.class);
        List<LivePlaybacklistBean.PptBean> list = livePlaybacklistBean.getPpt();
        // The total is passed on even when the page is empty; a missing or empty ppt list leaves
        // the list and view visibility as they were.
        adapter.setTotal(livePlaybacklistBean.getCount());
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            no_limit_rl.setVisibility(View.GONE);
            lists.clear();
            lists.addAll(list);
            adapter.setNewData(lists);
        }
    }

    //根据playbackid等条件请求数据
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "playBack");
        map.put("back_id", playbackid);
        map.put("type", "0");
        map.put("is_live", "0");
        map.put("p", String.valueOf(page));
        map.put("row", row);
        map.put("user_id", AppSetting.getUserId());
        // The parameter map becomes one JSON object, which MyUtils.getParamStr turns into the
        // single "para" form field.
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonStr))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // The response body is unwrapped by MyUtils.getResultStr before parsing.
                        LivePlaybacklistBean livePlaybacklistBean = JSON.parseObject((MyUtils.getResultStr(data)), LivePlaybacklistBean.class);
                        List<LivePlaybacklistBean.PptBean> list = livePlaybacklistBean.getPpt();
                        if (list != null && list.size() > 0) {
                            // Page 1 replaces the list and later pages append to it. With 20 rows,
                            // loading page 3 grows 40 items to 60. An empty page changes nothing,
                            // yet page keeps its raised value.
                            if (page == 1) {
                                lists.clear();
                                lists.addAll(list);
                                adapter.notifyDataSetChanged();//更新数据
                            } else if (page > 1) {
                                lists.addAll(list);
                                adapter.notifyDataSetChanged();//更新数据
                            }
                        }
                        // Stops the load-more spinner in every success case, including an empty
                        // page.
                        swipeToLoadLayout.setLoadingMore(false);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showShortToast("请求失败，请重试");
                        // If page 3 failed, page drops back to 2 and the adapter is told 2 again.
                        page--;
                        adapter.setPage(page);
                        dismissLoading();
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });

    }


    /**
     * There are three states. A logged-out user gets the login tip. A logged-in user with isLimit
     * true sees the slides. A logged-in user with isLimit false gets the member tip.
     */
    @Override
    public void setVipLimit(boolean isLimit) {
        //根据观看权限切换显示
        if (isLogin()) {
            if (isLimit) {//是vip用户
                recyclerView.setVisibility(View.VISIBLE);
                no_limit_rl.setVisibility(View.GONE);
            } else {
                tv_tips.setText("您不是EMBA会员,无法查看课程PPT");
                recyclerView.setVisibility(View.GONE);
                no_limit_rl.setVisibility(View.VISIBLE);
            }
        } else {
            tv_tips.setText("登录享受更多功能");
            recyclerView.setVisibility(View.GONE);
            no_limit_rl.setVisibility(View.VISIBLE);
        }

        // The tip's listener is replaced on every call and keeps this call's isLimit, while login
        // is checked again at tap time; a tap by a logged-in member does nothing.
        tv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isLogin()) {//未登录
                    activity.showLogTipDialog();
                } else {
                    if (!isLimit) {//不是vip用户
                        activity.showisVipAlert();
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {

        // page is raised before the request and lowered again on error, so the next pull asks for
        // the same page.
        page++;
        initData();
        // OkGo's execute only starts the request, so the adapter gets the new page number before
        // the response arrives.
        adapter.setPage(page);

    }
}
