/*
 * Loads a paged course list for one course type into a RecyclerView inside a SwipeToLoadLayout and
 * sends taps on its items to exam, course-outline, certificate and audio screens. Each request
 * turns a parameter map into JSON, wraps it with MyUtils.getParamStr as the single "para" field,
 * and unwraps the reply with MyUtils.getResultStr, where a "result" of "0" means success. init
 * binds the swipe listeners, builds the adapter and loads page 1. onRefresh and onLoadMore change
 * the shared page counter and reuse initData, whose reply replaces or appends rows. onClick reads
 * each tapped item's MemberBean from the view tag.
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

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, refresh and load-more listener, so every gesture on the list lands in a
 * method of this class.
 */
public class FirstEMBAFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    NewembaAdapter mAdapter;
    /**
     * Rows handed to mAdapter. The initData reply changes them only in place with clear and
     * addAll, and calls notifyDataSetChanged after each change.
     */
    private List<ReadListBean.DataBean.MemberBean> lists = new ArrayList<>();
    /**
     * Dip1 object from the latest successful reply. When it is non-null, the extra test row built
     * in initData is marked as passed.
     */
    private ReadListBean.DataBean.Dip1Bean dip1Bean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * One-based page number sent as "p". onRefresh sets it to 1, onLoadMore raises it before
     * requesting, and a failed page above 1 lowers it back, so it never drops below 1.
     */
    int page = 1;
    private int row = 20;
    /**
     * Set in init by casting the host activity, so the fragment only works inside MainActivity.
     * onClick uses it to call removePlayingFragment and showAudioFragment.
     */
    private MainActivity mainActivity;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_emba, container, false);
    }


    @Override
    public void init() {
        mainActivity = (MainActivity) getActivity();
        // initData comes last because its reply calls mAdapter.notifyDataSetChanged, so the
        // adapter from initAdapter must already exist.
        setListener();
        initAdapter();
        initData(true);

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewembaAdapter(getActivity(), lists, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();

    }

    /**
     * showdialog is true only for the first load from init. Refresh and load-more pass false and
     * rely on the swipe layout's indicators, which every reply path turns off.
     */
    private void initData(boolean showdialog) {
        if (showdialog){
            showLoading();
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "NewCourseListV3");
        // typeid is fixed at "2" and the page size at 15 items. p carries the current page.
        paramsMap.put("typeid", "2");
        paramsMap.put("p", String.valueOf(page));
        paramsMap.put("row", "15");
        paramsMap.put("user_id", AppSetting.getUserId());
        paramsMap.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
        // The JSON text is wrapped by MyUtils.getParamStr and sent as the single "para" form field
        // of the POST.
        String s = new JSONObject(paramsMap).toString();
        OkGo.<String>post("http://course-api.example")
                .params("para", MyUtils.getParamStr(s))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String resdata, Call call, Response response) {
                        try {
                            // A body containing '<', such as an HTML page, is not treated as the
                            // expected payload. A connection toast is shown, and the loading
                            // dialog and both swipe indicators are stopped.
                            if (resdata.contains("<")) {
                                ToastUtil.showLongToast("连接不到服务器,请检查网络");
                                dismissLoading();
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            } else {
                                // "result" must be present. getString throws JSONException when it
                                // is missing, which lands in the catch below and stops all
                                // indicators.
                                JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(resdata));
                                String result = jsonObject.getString("result");
                                // The message comes from "msg", else from "message", else stays
                                // empty. Only the "6" branch uses it.
                                String msg = "";
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                } else if (jsonObject.has("message")) {
                                    msg = jsonObject.getString("message");
                                }
                                if ("0".equals(result)) {
                                    // The same decoded text is parsed again with fastjson into the
                                    // typed ReadListBean that supplies the rows.
                                    ReadListBean readListBean = com.alibaba.fastjson.JSONObject.parseObject(MyUtils.getResultStr(resdata), ReadListBean.class);
                                    List<ReadListBean.DataBean.MemberBean> list1 = readListBean.getData().getList1();
                                    // bean is an extra row for the online test. It is added only
                                    // on page 1 and only when the reply carries a non-empty A1
                                    // background URL, and its pass flag follows whether Dip1 is
                                    // present.
                                    ReadListBean.DataBean.MemberBean bean = new ReadListBean.DataBean.MemberBean();
                                    String a1Url = readListBean.getData().getA1();
                                    dip1Bean = readListBean.getData().getDip1();
                                    if (dip1Bean != null) {
                                        bean.setPass(true);
                                    }
                                    // Example: a refresh that returns 15 courses and an A1 URL
                                    // leaves lists with 16 rows, the test row last. A following
                                    // page 2 with 15 courses appends them after it, giving 31.
                                    if (page == 1) {
                                        lists.clear();
                                        lists.addAll(list1);
                                        if (!TextUtils.isEmpty(a1Url)) {
                                            bean.setIstest(true);
                                            bean.setTestbg(a1Url);
                                            lists.add(bean);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else if (page > 1) {
                                        lists.addAll(list1);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else if ("6".equals(result)) {
                                    // Result "6" hands the server message to
                                    // AppSetting.SingleLogin, and the list is left unchanged.
                                    AppSetting.getInstance().SingleLogin(getActivity(), msg);
                                }
                                // As after onError, the next load-more asks for this page again.
                                if (!"0".equals(result) && page > 1) {
                                    page--;
                                }
                                // Every parsed reply, success or not, ends here, so neither the
                                // dialog nor a swipe indicator stays running after the request.
                                dismissLoading();
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                dismissLoading();
                            }
                        } catch (JSONException e) {
                            // Any missing key ends up here, including a missing "result". The list
                            // keeps its old rows.
                            e.printStackTrace();
                            dismissLoading();
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Example: load-more raises page from 2 to 3. If that request fails, page
                        // goes back to 2, so the next load-more asks for 3 again. Page 1 is left
                        // alone.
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
        // Both swipe gestures are delivered to onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids other than the five cases are ignored.
        switch (v.getId()) {
            case R.id.id_take_a_test:
                // Without a connection only a toast is shown. Otherwise removePlayingFragment runs
                // before the login check, so it happens even when the login dialog follows.
                if (MyUtils.isConnected(getActivity())) {
                    mainActivity.removePlayingFragment();
                    if (!isLogin()) {
                        showLoginTipDialog();
                        return;
                    }
                    // Exam gate for course "1". When testLimit allows, the test opens directly.
                    // Otherwise, when overdueLimit holds, getData asks the server for the attempt
                    // count. Failing both, a dialog offers NewToBeVIPActivity.
                    if (AppSetting.getInstance().testLimit(getActivity(), "1")) {
                        Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
                        intent.putExtra("courseid", "1");
                        startActivity(intent);

                    } else {
                        if (AppSetting.getInstance().overdueLimit(getActivity(), "1")) {
                            getData();
                        } else {//不是会员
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

                        }
                    }

                } else {
                    ToastUtil.showLongToast("请检查网络是否连接");
                }

                break;
            case R.id.id_check:
                // Requests the certificate for course "1". Unlike the other cases, no connectivity
                // or login check runs first.
                getCertificate("1");
                break;
            case R.id.item_rl:
                try {

                    if (MyUtils.isConnected(getActivity())) {
                        mainActivity.removePlayingFragment();
                        // The view tag must hold a MemberBean. A missing or different tag throws,
                        // and the catch below only prints the trace, so the tap does nothing.
                        ReadListBean.DataBean.MemberBean tag = (ReadListBean.DataBean.MemberBean) v.getTag();
                        // Rows flagged istest are the extra row added in initData, and they follow
                        // the same exam gate as id_take_a_test. Every other row opens its course
                        // outline.
                        if (tag.isIstest()) {
                            if (!isLogin()) {
                                showLoginTipDialog();
                                return;
                            }
                            if (AppSetting.getInstance().testLimit(getActivity(), "1")) {
                                Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
                                intent.putExtra("courseid", "1");
                                startActivity(intent);

                            } else {
                                if (AppSetting.getInstance().overdueLimit(getActivity(), "1")) {
                                    getData();

                                } else {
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

                                }
                            }

                        } else {
                            Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                            // The outline screen receives the row's id and model_num.
                            intent.putExtra(Constants.EXTRA_COURSE_ID, tag.getId());
                            intent.putExtra(Constants.EXTRA_COURSE_MODEL, tag.getModel_num());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Opens the outline straight from the video button. It checks connectivity but applies
            // no login check or exam gate.
            case R.id.readmetting_video:
                try {
                    if (MyUtils.isConnected(getActivity())) {
                        mainActivity.removePlayingFragment();
                        ReadListBean.DataBean.MemberBean tag = (ReadListBean.DataBean.MemberBean) v.getTag();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, tag.getId());
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL, tag.getModel_num());
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.readmetting_audio:
                try {

                    // This case runs no connection check and no removePlayingFragment call. The
                    // row's id, title, teacher header and model_num go to
                    // MainActivity.showAudioFragment along with the fixed values "1" and "emba".
                    ReadListBean.DataBean.MemberBean tag = (ReadListBean.DataBean.MemberBean) v.getTag();
                    String id = tag.getId();
                    String title = tag.getTitle();
                    String teacher_header = tag.getTeacher_header();
                    String model_num = tag.getModel_num();
                    // When AppSetting.isFastDoubleClick reports a repeat tap, showAudioFragment is
                    // skipped.
                    if (!AppSetting.getInstance().isFastDoubleClick()) {
                        mainActivity.showAudioFragment(title, id, teacher_header, "1", "emba", model_num);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Asks the server (action Judge, course "1", type "0") for the user's past attempt count num.
     * onClick calls this when testLimit fails but overdueLimit holds. Example: num "1" opens
     * OnlineTestActivity with isoverdue true and testnum "1". Num "2" or higher shows a dialog
     * leading to NewToBeVIPActivity. An empty num does nothing.
     */
    private void getData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "Judge");
        paramsMap.put("course_id", "1");
        paramsMap.put("user_id", AppSetting.getUserId());
        paramsMap.put("type", "0");
        paramsMap.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
        String s = new JSONObject(paramsMap).toString();
        OkGo.<String>post("http://course-api.example")
                .params("para", MyUtils.getParamStr(s))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String resdata, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(resdata));
                            String result = jsonObject.getString("result");
                            String msg = "";
                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");
                            }
                            if ("0".equals(result)) {
                                OnlineTestBean bean = JSON.parseObject(MyUtils.getResultStr(resdata), OnlineTestBean.class);
                                String num = bean.getNum();
                                if (!TextUtils.isEmpty(num) && Integer.parseInt(num) >= 2) {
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

                                } else if (!TextUtils.isEmpty(num) && Integer.parseInt(num) < 2) {
                                    Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
                                    intent.putExtra("courseid", "1");
                                    intent.putExtra("isoverdue", true);
                                    intent.putExtra("testnum", num);
                                    startActivity(intent);
                                }
                            }
                            // Runs after any reply that parses, whatever the result. getData does
                            // not call showLoading itself.
                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    //获取证书
    private void getCertificate(final String courseId) {
        // Shows the loading dialog, then posts action SaveCard for the given course. The matching
        // dismissLoading calls are in the callbacks below.
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "SaveCard");
        paramsMap.put("course_id", courseId);
        paramsMap.put("user_id", AppSetting.getUserId());
        paramsMap.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
        String s = new JSONObject(paramsMap).toString();
        OkGo.<String>post("http://course-api.example")
                .params("para", MyUtils.getParamStr(s))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String resdata, Call call, Response response) {
                        if (getActivity() == null) {
                            return; // the user has left before the reply: nothing to open
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(resdata));
                            String result = jsonObject.getString("result");
                            // "msg" is required on every reply. On "0" it carries the certificate
                            // image address, which passes through MyUtils.getStr into
                            // CertificateActivity as imgUrl together with the course id. On any
                            // other result it is shown as a short toast.
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(result)) {

                                String imgurl = MyUtils.getStr(jsonObject.getString("msg"));
                                Intent intent = new Intent(getActivity(), CertificateActivity.class);
                                intent.putExtra("imgUrl", imgurl);
                                intent.putExtra("courseid", courseId);
                                startActivity(intent);
                                // Passing 0 for both animations opens CertificateActivity without
                                // a transition animation.
                                getActivity().overridePendingTransition(0, 0);
                            } else {
                                ToastUtil.showShortToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after both the success branch and a JSON failure.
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
    public void onLoadMore() {
        // page rises before the request. initData then appends the result, or lowers page again on
        // failure.
        page++;
        initData(false);
    }

    @Override
    public void onRefresh() {
        // Setting page to 1 makes the reply clear lists and rebuild it, including the test row.
        page = 1;
        initData(false);
    }
}
