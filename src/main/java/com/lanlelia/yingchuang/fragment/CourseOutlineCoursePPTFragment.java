/*
 * Shows a course's PPT list, loaded 20 rows per page with an OkGo POST of the "NewPpt" action, and
 * appends each later page when the user loads more. The page counter is 1-based and is shared with
 * the adapter. onLoadMore increments it before the request, and a failed request rolls it back.
 * Whether the list or a tip is visible depends on the order of two paths: setVipLimit, called back
 * by CourseOutlineActivity, and the empty-first-page branch of the response. Both set tv_tips and
 * the two visibilities, so whichever runs last decides what the user sees.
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
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.adapter.OutlineCoursePPTAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.PPtBean;
import com.lanlelia.yingchuang.inner.IsHaveVipLimitCallback;
import com.lanlelia.yingchuang.utils.MyUtils;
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

public class CourseOutlineCoursePPTFragment extends BaseFragment implements IsHaveVipLimitCallback, OnLoadMoreListener {


    RecyclerView recyclerView;
    RelativeLayout no_limit_rl;
    TextView tv_tips;
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The adapter holds this same list object, so pages are added to it in place and then
     * notifyDataSetChanged is called.
     */
    private List<PPtBean.PptlistBean> lists = new ArrayList<>();
    private OutlineCoursePPTAdapter adapter;
    private String courseid;
    /**
     * Starts at 1, and each change is also passed to the adapter through setPage.
     */
    private int page = 1;
    /**
     * Passed to the adapter as the page size; the request itself hardcodes "20".
     */
    private String row = "20";
    private CourseOutlineActivity activity;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_livebackcourse_ppt, container, false);
    }

    @Override
    public void init() {
        // Requires a "courseid" string in the fragment arguments.
        courseid = getArguments().getString("courseid");

        swipeToLoadLayout.setOnLoadMoreListener(this);
        initAdapter();
        initPage();
        activity = (CourseOutlineActivity) getActivity();
        // The activity calls setVipLimit through this callback, which decides whether the list or
        // the tips panel is shown.
        activity.setLimitCallback(this);
    }

    private void initAdapter() {
        adapter = new OutlineCoursePPTAdapter(getActivity(), lists, courseid, row);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void initPage() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "NewPpt");
        params.put("course_id", courseid);
        params.put("p", String.valueOf(page));
        params.put("row", "20");
        JSONObject jsonObject = new JSONObject(params);
        String json = jsonObject.toString();
        // The JSON parameters are sent as one "para" field built by MyUtils.getParamStr, and the
        // response is decoded with MyUtils.getResultStr before parsing.
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(s));
                            // Any result other than "0" goes to onLoadFailed, which rolls back the
                            // page number.
                            String result = jsonObject1.getString("result");
                            if ("0".equals(result)) {
                                PPtBean pPtBean = JSON.parseObject(MyUtils.getResultStr(s), PPtBean.class);
                                List<PPtBean.PptlistBean> list = pPtBean.getPptlist();
                                // The adapter receives the server's total count on every
                                // successful page, including empty ones.
                                adapter.setTotal(pPtBean.getCount());
                                if (list != null && list.size() > 0) {
                                    // Page 1 replaces the list, as on the first load, and later
                                    // pages are appended.
                                    if (page == 1) {
                                        lists.clear();
                                        lists.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    } else if (page > 1) {
                                        lists.addAll(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty first page hides the list and shows the "no PPT"
                                    // tip. An empty later page changes nothing except stopping the
                                    // load-more spinner.
                                    if (page == 1) {
                                        tv_tips.setText("当前课程暂无PPT");
                                        recyclerView.setVisibility(View.GONE);
                                        no_limit_rl.setVisibility(View.VISIBLE);
                                    }
                                }
                                swipeToLoadLayout.setLoadingMore(false);
                            } else {
                                onLoadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        onLoadFailed();
                    }
                });
    }

    /**
     * Undoes the increment from onLoadMore. For example, if loading page 3 fails, page goes back
     * to 2, so the next load-more requests page 3 again. Page 1 is never decremented.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
            adapter.setPage(page);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Shows one of three states: logged in with access shows the list, logged in without access
     * shows the membership tip, and logged out shows the login tip.
     */
    @Override
    public void setVipLimit(final boolean islimit) {
        if (isLogin()) {
            if (islimit) {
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
        // The tip's click listener is replaced on each call, so it always uses the latest islimit:
        // it asks the user to log in, or shows the membership dialog when access is missing.
        tv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    activity.showLogTipDialog();
                } else {
                    if (!islimit) {
                        activity.showisVipAlert();
                    }
                }
            }
        });
    }



    /**
     * Increments page before initPage so the request asks for the next page.
     */
    @Override
    public void onLoadMore() {
        page++;
        initPage();
        adapter.setPage(page);
    }
}
