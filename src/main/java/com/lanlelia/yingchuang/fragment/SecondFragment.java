/*
 * Shows a paged list of courses of type "2" fetched from the server, with pull-to-refresh and
 * load-more, and sends taps on its rows to a course outline, audio playback, the exam flow or a
 * certificate. init registers the swipe listeners, builds the adapter over the shared lists field
 * and starts the first load. initData posts the page held in the page field, and its callback
 * either replaces or extends lists and then notifies the adapter. onRefresh and onLoadMore only
 * change page before calling initData, and a failed request moves page back. The exam path checks
 * login and limits, then may ask the server through getData before it opens the test.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.CertificateActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.NewToBeVIPActivity;
import com.lanlelia.yingchuang.activity.OnlineTestActivity;
import com.lanlelia.yingchuang.adapter.NewembaAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.OnlineTestBean;
import com.lanlelia.yingchuang.bean.ReadListBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter gets this instance as its click listener, so onClick handles taps on its row views
 * as well as the check button, and SwipeToLoadLayout calls onRefresh and onLoadMore.
 */
public class SecondFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * These three views are set by SecondFragment_ViewBinding and set back to null by its unbind,
     * so they must be bound before init runs.
     */
    RecyclerView recyclerView;
    NestedScrollView scrollView;
    SwipeToLoadLayout swipeToLoadLayout;
    NewembaAdapter mAdapter;
    private MainActivity mainActivity;
    /**
     * The adapter holds this same list object, so every change here must be followed by
     * notifyDataSetChanged to show up on screen.
     */
    private List<ReadListBean.DataBean.MemberBean> lists = new ArrayList<>();
    /**
     * The page number starts at 1. onLoadMore raises it before a request, onRefresh resets it to
     * 1, and failure paths lower it again when it is above 1.
     */
    int page = 1;
    /**
     * Replaced on each successful load; here it only decides whether the extra exam row is marked
     * as passed.
     */
    private ReadListBean.DataBean.Dip1Bean dip2Bean;
    private int row = 20;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_emba, container, false);
    }

    @Override
    public void init() {
        // The cast throws ClassCastException if the host is not a MainActivity. onClick relies on
        // this reference for removePlayingFragment and showAudioFragment.
        mainActivity = (MainActivity) getActivity();
        // Listeners and the adapter are set up before the first request, so mAdapter already
        // exists when the response callback calls notifyDataSetChanged.
        setListener();
        initAdapter();
        initData(false);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row view carries its MemberBean as its tag, and onClick reads it back with
        // v.getTag.
        mAdapter = new NewembaAdapter(getActivity(), lists, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
    }

    /**
     * The request fields go into a map, become a JSON string, pass through MyUtils.getParamStr and
     * are posted as the single "para" field. The reply is decoded with MyUtils.getResultStr before
     * it is parsed. showDialog decides whether the loading dialog appears; the swipe indicators
     * are cleared either way.
     */
    private void initData(boolean showDialog) {
        if (showDialog){
            showLoading();
        }
        Map<String,String> map = new HashMap<>();
        map.put("action","NewCourseListV3");
        map.put("typeid","2");
        map.put("p",String.valueOf(page));
        map.put("row","15");
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num",AppSetting.getInstance().getDeviceNum(getContext()));
        //new一个JSONObject,并将map集合作为参数传递进去
        JSONObject jsonObject = new JSONObject(map);
        String para = jsonObject.toString();
        OkGo.post("http://api.example").params("para",MyUtils.getParamStr(para)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A reply that contains '<' is taken to mean the server was not reached, and
                    // only a toast is shown with the indicators reset; nothing is parsed.
                    if (s.contains("<")){
                        ToastUtil.showLongToast("连接不到服务器,请检查网络");
                        dismissLoading();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }else{
                        JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(s));
                        // getString throws JSONException when "result" is absent, which lands in
                        // the catch below.
                        String result = jsonObject1.getString("result");
                        // The text is read from "msg" if present, otherwise from "message". It is
                        // used only for the result "6" case.
                        String message = "";
                        if (jsonObject1.has("msg")){
                            message = jsonObject1.getString("msg");
                        }else if (jsonObject1.has("message")){
                            message = jsonObject1.getString("message");
                        }
                        if ("0".equals(result)) {
                            ReadListBean readListBean = com.alibaba.fastjson.JSONObject.parseObject(MyUtils.getResultStr(s), ReadListBean.class);
                            List<ReadListBean.DataBean.MemberBean> list2 = readListBean.getData().getList2();
                            // An extra row that is not a course. It is added only on page 1 and
                            // only when A2 is non-empty, and its istest flag sends taps on it into
                            // the exam flow.
                            ReadListBean.DataBean.MemberBean testBean = new ReadListBean.DataBean.MemberBean();
                            String test = readListBean.getData().getA2();
                            dip2Bean = readListBean.getData().getDip2();
                            if (dip2Bean != null) {
                                testBean.setPass(true);
                            }
                            // On page 1 the list is replaced. For example, 15 courses plus a
                            // non-empty A2 give 16 rows, with the exam row last. Later pages
                            // append only their list2 entries, with no new exam row.
                            if (page == 1){
                                lists.clear();
                                lists.addAll(list2);

                                if (!TextUtils.isEmpty(test)){
                                    testBean.setIstest(true);
                                    testBean.setTestbg(test);
                                    lists.add(testBean);
                                }

                                mAdapter.notifyDataSetChanged();
                            }else if (page > 1){
                                lists.addAll(list2);
                                mAdapter.notifyDataSetChanged();
                            }
                        }else if ("6".equals(result)) {
                            //您的账号已在其他手机登陆,本机已下线!
                            AppSetting.getInstance().SingleLogin(getActivity(), message);
                        }
                        // As after onError, the next load-more asks for this page again.
                        if (!"0".equals(result) && page > 1) {
                            page--;
                        }
                        // Both swipe indicators are stopped on every path so the refresh or
                        // load-more animation does not keep running.
                        dismissLoading();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // For example, a load-more raises page from 1 to 2; if that request fails, page
                // goes back to 1 and the next load-more asks for page 2 again.
                if (page > 1) {
                    page--;
                }
                dismissLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Posts a SaveCard request for courseId. On result "0", the "msg" field, decoded by
     * MyUtils.getStr, is passed to CertificateActivity as imgUrl together with the course id. Any
     * other result shows msg as a toast.
     */
    private void getCertificate(final String courseId) {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("action", "SaveCard");
        map.put("course_id", courseId);
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num",AppSetting.getInstance().getDeviceNum(getContext()));
        //new一个JSONObject,并将map集合作为参数传递进去
        JSONObject jsonObject = new JSONObject(map);
        String para = jsonObject.toString();
        OkGo.post("http://api.example").params("para",MyUtils.getParamStr(para)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (getActivity() == null) {
                    return; // the user has left before the reply: nothing to open
                }
                try {
                    JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                    String result = jsonObject.getString("result");
                    // msg is required here: a reply without "msg" throws JSONException and nothing
                    // is opened.
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(result)) {
                        String imgUrl = MyUtils.getStr(jsonObject.getString("msg"));
                        Intent intent = new Intent(getActivity(), CertificateActivity.class);
                        intent.putExtra("imgUrl", imgUrl);
                        intent.putExtra("courseid", courseId);
                        startActivity(intent);
                        // Passing 0 and 0 turns off the enter and exit animations when the
                        // certificate screen opens.
                        getActivity().overridePendingTransition(0, 0);
                    } else {
                        ToastUtil.showShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both success and a JSON error, so the dialog opened at the start
                // is closed in both cases.
                dismissLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The ids come from the adapter's row layouts and the exam and check buttons. Each branch
        // casts the view's tag to MemberBean where it needs course data.
        switch (v.getId()) {
            case R.id.item_rl:
                try {
                    if (MyUtils.isConnected(getActivity())) {
                        // Called before each navigation in this method except the audio branch.
                        mainActivity.removePlayingFragment();

                        ReadListBean.DataBean.MemberBean bean = (ReadListBean.DataBean.MemberBean) v.getTag();
                        if (bean.isIstest()) {
                            // The exam gate runs in this order: login first; if testLimit returns
                            // true the test opens directly; if overdueLimit is false a membership
                            // dialog opens NewToBeVIPActivity; otherwise getData asks the server
                            // how many attempts have been made.
                            if (isLogin()) {
                                if (!AppSetting.getInstance().testLimit(getActivity(), "2")) {
                                    if (!AppSetting.getInstance().overdueLimit(getActivity(), "2")){
                                        // 需要付费---测试该用户是否支付
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle("提示");
                                        builder.setMessage("成为会员即可参加考试");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(getActivity(), NewToBeVIPActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                        builder.show();
                                    }else {
                                        getData();
                                    }
                                } else {
                                    Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
                                    intent.putExtra("courseid", "2");
                                    startActivity(intent);
                                }
                            }else {
                                showLoginTipDialog();
                            }

                        } else {
                            Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                            intent.putExtra(Constants.EXTRA_COURSE_ID, bean.getId());
                            intent.putExtra(Constants.EXTRA_COURSE_MODEL, bean.getModel_num());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens the same course outline that a tap on a normal row opens.
            case R.id.readmetting_video:
                try {
                    if (MyUtils.isConnected(getActivity())) {
                        mainActivity.removePlayingFragment();
                        ReadListBean.DataBean.MemberBean bean = (ReadListBean.DataBean.MemberBean) v.getTag();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, bean.getId());
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL, bean.getModel_num());
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // No connectivity check and no removePlayingFragment here. The teacher_header value is
            // passed as the argument held in time, and isFastDoubleClick stops a quick second tap
            // from starting playback twice.
            case R.id.readmetting_audio:
                try {
                    ReadListBean.DataBean.MemberBean bean = (ReadListBean.DataBean.MemberBean) v.getTag();
                    String id = bean.getId();
                    String name = bean.getTitle();
                    String model_num = bean.getModel_num();
                    String time = bean.getTeacher_header();
                    if (!AppSetting.getInstance().isFastDoubleClick()) {
                        mainActivity.showAudioFragment(name, id, time, "1","emba", model_num);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Runs the same exam gate as the exam row in the item_rl branch, with the fixed course
            // id "2", but without a try/catch around it.
            case R.id.id_take_a_test:
                if (MyUtils.isConnected(getActivity())) {
                    mainActivity.removePlayingFragment();
                    if (isLogin()) {
                        if (!AppSetting.getInstance().testLimit(getActivity(), "2")) {
                            if (!AppSetting.getInstance().overdueLimit(getActivity(), "2")){
                                // 需要付费---测试该用户是否支付
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("提示");
                                builder.setMessage("成为会员即可参加考试");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(getActivity(), NewToBeVIPActivity.class);
                                        startActivity(intent);
                                    }
                                });
                                builder.show();
                            }else {
                                getData();
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
                            intent.putExtra("courseid", "2");
                            startActivity(intent);
                        }
                    }else {
                        showLoginTipDialog();
                    }
                } else {
                    ToastUtil.showLongToast("请检查网络是否连接");
                }
                break;
            case R.id.id_check:
                // Asks for the certificate of the same fixed course id "2" that the exam requests
                // use.
                getCertificate("2");
                break;
            default:
                break;
        }
    }

    /**
     * Posts a Judge request of type "0" for course "2" and reads num from the reply as the number
     * of attempts made. For example, num "1" opens OnlineTestActivity with isoverdue true and
     * testnum "1". A num of "2" or more shows the renewal dialog, and an empty num does nothing.
     */
    private void getData() {
        Map<String,String> map = new HashMap<>();
        map.put("action","Judge");
        map.put("course_id","2");
        map.put("user_id", AppSetting.getUserId());
        map.put("type","0");
        map.put("device_num",AppSetting.getInstance().getDeviceNum(getContext()));
        //new一个JSONObject,并将map集合作为参数传递进去
        JSONObject jsonObject = new JSONObject(map);
        String para = jsonObject.toString();
        OkGo.post("http://api.example").params("para",MyUtils.getParamStr(para)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                    String result = jsonObject.getString("result");
                    String message = "";
                    if (jsonObject.has("msg")){
                        message = jsonObject.getString("msg");
                    }
                    if ("0".equals(result)) {
                        String result1 = MyUtils.getResultStr(s);
                        OnlineTestBean testBean = JSON.parseObject(result1, OnlineTestBean.class);
                        String testnum = testBean.getNum();

                        if (!TextUtils.isEmpty(testnum) && Integer.parseInt(testnum) >= 2){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("提示");
                            builder.setMessage("您已经参加过两次考试，无法再次考试，成为会员即可参加");
                            builder.setPositiveButton("立即续费", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getActivity(), NewToBeVIPActivity.class);
                                    startActivity(intent);
                                }
                            });
                            builder.show();
                        }else if (!TextUtils.isEmpty(testnum) && Integer.parseInt(testnum) < 2){
                            Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
                            intent.putExtra("courseid", "2");
                            intent.putExtra("isoverdue", true);
                            intent.putExtra("testnum", testnum);
                            startActivity(intent);
                        }
                    }
                    dismissLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        initData(false);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response callback replace the whole list rather than append to
        // it.
        page = 1;
        initData(false);
    }
}
