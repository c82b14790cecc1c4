/*
 * Shows two collapsible lists of the user's course history: initData fills list2 and recyclerView2
 * from the CourseHistory action, and initEMBAData fills list and recyclerView from
 * NewCourseHistory. Each request posts a JSON map, wrapped by MyUtils.getParamStr, as the "para"
 * parameter. Each response is unwrapped with MyUtils.getResultStr, parsed into HistoryRecordsBean
 * and copied into the list its adapter already holds. init builds both adapters before starting
 * both requests, and pull-to-refresh reruns both. Tapping a title collapses or expands its list,
 * and tapping an item opens a player or a course outline screen.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.adapter.HistoryRecordsAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.HistoryRecordsBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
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

public class VideoHistoryRecordsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Model number of the last typeid "2" item tapped, set just before it is passed to
     * CourseOutlineActivity.
     */
    private String model;
    /**
     * Backing list of adapter2, filled by initData; it is cleared and refilled in place, never
     * reassigned, because adapter2 keeps this same reference.
     */
    private List<HistoryRecordsBean.DataBean> list2 = new ArrayList<>();
    /**
     * Backing list of adapter, filled by initEMBAData, with the same in-place rule as list2.
     */
    private List<HistoryRecordsBean.DataBean> list = new ArrayList<>();
    HistoryRecordsAdapter adapter2;
    HistoryRecordsAdapter adapter;
    /**
     * This and the view fields below are assigned by VideoHistoryRecordsFragment_ViewBinding from
     * the inflated layout and set to null again by its unbind.
     */
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout ll_title1;
    LinearLayout ll_title2;
    TextView tv_arrow1;
    TextView tv_arrow2;
    TextView tv_nocontent1;
    TextView tv_nocontent2;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_history_records, container, false);
    }

    @Override
    public void init() {
        swipeRefreshLayout.setColorSchemeResources(R.color.appRed);
        // A pull reruns both requests; initData turns the spinner on, and the callbacks turn it
        // off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                initEMBAData();
            }
        });
        // Both adapters are created before the first requests, so the response callbacks find them
        // ready to be notified.
        initAdapter2();
        initAdapter();
        initData();
        initEMBAData();
        setListeners();
    }
    //初始化EMBA适配器
    private void initAdapter() {
        // Nested scrolling is turned off, so this list does not take nested scroll gestures for
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryRecordsAdapter(list, this,  "video");
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Same request shape as initData, but with action NewCourseHistory and no device_num; it never
     * turns the spinner on, and only its success callback turns it off.
     */
    private void initEMBAData() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "NewCourseHistory");
        map.put("user_id", AppSetting.getUserId());
        map.put("type_id", "0");
        map.put("type", "1");
        map.put("child_id", "");
        JSONObject jsonObject = new JSONObject(map);
        String request = jsonObject.toString();
        // The JSON string goes through MyUtils.getParamStr before sending; the body passed to
        // onSuccess goes through MyUtils.getResultStr before either parse.
        OkGo.post("http://api.example").params("para", MyUtils.getParamStr(request)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(MyUtils.getResultStr(s));
                    String result = json.getString("result");
                    String msg = "";
                    // msg comes from "msg", else "message", else stays empty; only the result "6"
                    // branch uses it.
                    if (json.has("msg")) {
                        msg = json.getString("msg");
                    } else if (json.has("message")) {
                        msg = json.getString("message");
                    }
                    // Only result "0" rebuilds the list; for "6" the msg goes to SingleLogin; any
                    // other result leaves the list and its views unchanged.
                    if ("0".equals(result)) {
                        HistoryRecordsBean msgBean = JSON.parseObject(MyUtils.getResultStr(s), HistoryRecordsBean.class);
                        List<HistoryRecordsBean.DataBean> msgBeanList = msgBean.getData();
                        list.clear();
                        // The list is cleared first, so a null or empty data array leaves it empty
                        // and shows tv_nocontent1 in place of recyclerView; data with entries
                        // shows the list expanded with the down arrow.
                        if (msgBeanList == null || msgBeanList.size() <= 0) {
                            tv_nocontent1.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            tv_nocontent1.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            tv_arrow1.setBackgroundResource(R.mipmap.icon_arrow_b);
                            list.addAll(msgBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else if ("6".equals(result)) {
                        AppSetting.getInstance().SingleLogin(getActivity(), msg);
                    }
                    // Reached for every result that parsed, zero or not.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //监听
    private void setListeners() {
        ll_title1.setOnClickListener(this);
        ll_title2.setOnClickListener(this);
    }

    private void initAdapter2() {
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter2 = new HistoryRecordsAdapter(list2, this,  "video");
        recyclerView2.setAdapter(adapter2);
        adapter2.openLoadAnimation();
        recyclerView2.setNestedScrollingEnabled(false);
    }

    //获取数据
    private void initData() {
        // This spinner is cleared by the success, parse-failure or error callback below.
        swipeRefreshLayout.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("action", "CourseHistory");
        map.put("user_id", AppSetting.getUserId());
        map.put("type_id", "0");
        map.put("type", "1");
        map.put("child_id", "");
        // Only this request sends the device number.
        map.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
        JSONObject jsonObject = new JSONObject(map);
        String request = jsonObject.toString();
        OkGo.post("http://api.example").params("para", MyUtils.getParamStr(request)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(MyUtils.getResultStr(s));
                    String result = json.getString("result");
                    String msg = "";
                    if (json.has("msg")) {
                        msg = json.getString("msg");
                    } else if (json.has("message")) {
                        msg = json.getString("message");
                    }
                    if ("0".equals(result)) {
                        HistoryRecordsBean msgBean = JSON.parseObject(MyUtils.getResultStr(s), HistoryRecordsBean.class);
                        List<HistoryRecordsBean.DataBean> msgBeanList = msgBean.getData();
                        list2.clear();
                        // With no entries, tv_nocontent2 replaces recyclerView2; onClick relies on
                        // that text being visible to keep the list closed.
                        if (msgBeanList == null || msgBeanList.size() <= 0) {
                            tv_nocontent2.setVisibility(View.VISIBLE);
                            recyclerView2.setVisibility(View.GONE);
                        } else {
                            tv_nocontent2.setVisibility(View.GONE);
                            recyclerView2.setVisibility(View.VISIBLE);
                            tv_arrow2.setBackgroundResource(R.mipmap.icon_arrow_b);
                            list2.addAll(msgBeanList);
                            adapter2.notifyDataSetChanged();
                        }
                    } else if ("6".equals(result)) {
                        AppSetting.getInstance().SingleLogin(getActivity(), msg);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * The adapters are built with this fragment as their second argument, and item taps on
     * R.id.item_ll arrive here along with title taps.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_title1:
                // A visible list collapses and shows the right arrow; a hidden one re-expands only
                // while its empty-state text is GONE, so an empty list stays closed.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                    tv_arrow1.setBackgroundResource(R.mipmap.icon_arrow_r);
                } else {
                    if (tv_nocontent1.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tv_arrow1.setBackgroundResource(R.mipmap.icon_arrow_b);
                    }
                }
                break;
            case R.id.id_title2:
                if (recyclerView2.getVisibility() == View.VISIBLE) {
                    recyclerView2.setVisibility(View.GONE);
                    tv_arrow2.setBackgroundResource(R.mipmap.icon_arrow_r);
                } else {
                    if (tv_nocontent2.getVisibility() == View.GONE) {
                        recyclerView2.setVisibility(View.VISIBLE);
                        tv_arrow2.setBackgroundResource(R.mipmap.icon_arrow_b);
                    }
                }
                break;
            case R.id.item_ll:
                // The clicked item view is expected to carry its DataBean as the tag;
                // removePlayingFragment runs before the typeid check, so it runs for every item
                // tap.
                HistoryRecordsBean.DataBean pb = (HistoryRecordsBean.DataBean) view.getTag();
                MainActivity.mainActivity.removePlayingFragment();//移除播放
                String mType = pb.getTypeid();
                // typeid "1" opens AliVideoPlayerActivity with the course id; "2" opens
                // CourseOutlineActivity with course id and model number only when
                // MyUtils.isConnected is true, else shows a long toast; any other typeid opens
                // nothing.
                if (mType.equals("1")) {
                    Intent intent2 = new Intent(getActivity(), AliVideoPlayerActivity.class);
                    intent2.putExtra(Constants.EXTRA_COURSE_ID, pb.getCourse_id());
                    getActivity().startActivity(intent2);
                } else if (mType.equals("2")) {
                    if (MyUtils.isConnected(getActivity())) {
                        model = pb.getModel_num();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, pb.getCourse_id());
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL, model);
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                }
                break;
            default:
                break;
        }
    }
}
