/*
 * Shows a paged list of reading courses in a RecyclerView inside a SwipeToLoadLayout, loaded by
 * POSTing an encoded JSON request with action NewCourseListV3 and typeid 2. init sets the
 * pull-to-refresh and load-more listeners, builds the adapter over the shared lists field and
 * loads page 1. onRefresh resets page to 1 and onLoadMore increments it before each reload, and
 * the callbacks undo that increment when a later page fails. The adapter sends item clicks back to
 * onClick, which opens course outlines, starts the audio player in MainActivity or requests a
 * certificate. It also gates the online test for course 3 behind login, testLimit, overdueLimit
 * and a server-side attempt count checked in getData.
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
import android.util.Log;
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

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Emba阅读
 */
public class ThirdFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Taken from the Dip3 part of the latest list response; it is only used to mark the synthetic
     * test row as passed when it is non-null.
     */
    private ReadListBean.DataBean.Dip1Bean dip3Bean;
    /**
     * Cast from getActivity in init, so this fragment must be hosted by MainActivity; it is used
     * to remove the playing fragment and to show the audio player.
     */
    private MainActivity mainActivity;
    /**
     * Backing list shared with the adapter by reference; it is cleared and filled in place and
     * followed by notifyDataSetChanged rather than replaced, so the adapter keeps seeing the same
     * instance.
     */
    private List<ReadListBean.DataBean.MemberBean> lists = new ArrayList<>();
    NewembaAdapter mAdapter;
    /**
     * 1-based page number sent as p; onRefresh and onLoadMore change it before a request, and the
     * callbacks roll it back when a later page fails.
     */
    int page = 1;
    private int row = 20;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_emba, container, false);
        return view;
    }

    @Override
    public void init() {
        mainActivity = (MainActivity) getActivity();
        // Order matters: the adapter must exist before initData runs, because the success callback
        // calls mAdapter.notifyDataSetChanged.
        setListener();
        initAdapter();
        initData(false);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this as the click listener routes item clicks to onClick, which expects each
        // clicked view to carry its MemberBean as the tag.
        mAdapter = new NewembaAdapter(getActivity(), lists, this);
        recyclerView.setAdapter(mAdapter);
        //设置动画效果
        mAdapter.openLoadAnimation();
    }

    /**
     * Requests the current page and merges it into lists: page 1 replaces the content and may
     * append a synthetic test row, while later pages only append. showDialog only controls the
     * loading indicator; every call in this class passes false.
     */
    private void initData(boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
        Map<String, String> map_courselist = new HashMap<>();
        map_courselist.put("action", "NewCourseListV3");
        map_courselist.put("typeid", "2");
        map_courselist.put("p", String.valueOf(page));
        map_courselist.put("row", "15");
        map_courselist.put("user_id", AppSetting.getUserId());
        map_courselist.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
        String dataString_courselist = new org.json.JSONObject(map_courselist).toString();
        // The JSON map is encoded by MyUtils.getParamStr and sent as the single form field para.
        PostRequest request = OkGo.post("http://api.service.example").params("para", MyUtils.getParamStr(dataString_courselist));
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String data, Call call, Response response) {
                //判断获取到的数据是否为html
                try {
                    // Any '<' in the body is treated as an HTML page rather than data, so the list
                    // is left unchanged and both swipe indicators are stopped.
                    if (data.contains("<")) {
                        ToastUtil.showLongToast("连接不到服务器,请检查网络");
                        dismissLoading();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    } else {
                        // The body is decoded with MyUtils.getResultStr before parsing; result is
                        // a string code, and msg falls back to message when msg is absent.
                        JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(data));
                        String result = jsonObject1.getString("result");
                        String msg = "";
                        if (jsonObject1.has("msg"))
                            msg = jsonObject1.getString("msg");
                        else if (jsonObject1.has("message"))
                            msg = jsonObject1.getString("message");

                        // Result 0 is success; the same decoded string is then parsed a second
                        // time with fastjson into ReadListBean.
                        if ("0".equals(result)) {
                            ReadListBean readListBean = com.alibaba.fastjson.JSONObject.parseObject(MyUtils.getResultStr(data), ReadListBean.class);
                            List<ReadListBean.DataBean.MemberBean> list3 = readListBean.getData().getList3();
                            // temp is the synthetic exam row; it is added only on page 1 when a3
                            // is non-empty, so when a3 is empty the pass flag set below is
                            // discarded.
                            ReadListBean.DataBean.MemberBean temp = new ReadListBean.DataBean.MemberBean();
                            String a3 = readListBean.getData().getA3();
                            dip3Bean = readListBean.getData().getDip3();
                            if (dip3Bean != null) {
                                temp.setPass(true);
                            }
                            // Example: a refresh returning 15 courses with a non-empty a3 gives 16
                            // rows, the last being the test row; loading page 2 then appends after
                            // that test row, since later pages only call addAll.
                            if (page == 1) {
                                lists.clear();
                                lists.addAll(list3);
                                if (!TextUtils.isEmpty(a3)) {
                                    temp.setIstest(true);
                                    temp.setTestbg(a3);
                                    lists.add(temp);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                lists.addAll(list3);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if ("6".equals(result)) {
                            // Result 6 hands msg and the activity to AppSetting.SingleLogin.
                            AppSetting.getInstance().SingleLogin(getActivity(), msg);
                        }
                        // As after onError, the next load-more asks for this page again.
                        if (!"0".equals(result) && page > 1) {
                            page--;
                        }
                        // Both indicators are stopped whichever gesture started the request,
                        // because one callback serves both refresh and load-more.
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
                // Undoing the increment from onLoadMore keeps page pointing at the last page that
                // loaded; page 1 is never decremented.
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

    @Override
    public void onRefresh() {
        page = 1;
        initData(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that initData sends the next page number.
        page++;
        initData(false);
    }


    /**
     * Asks the server to save a card for courseId. On result 0 it opens CertificateActivity with
     * the image address derived from msg by MyUtils.getStr; on any other result it shows msg as a
     * toast. The loading indicator shown here is dismissed on success, on a parse failure and on
     * error.
     */
    private void getCertificate(final String courseId) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("action", "SaveCard");
        params.put("course_id", courseId);
        params.put("user_id", AppSetting.getUserId());
        params.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
        String json = new org.json.JSONObject(params).toString();
        PostRequest request = OkGo.post("http://api.service.example").params("para", MyUtils.getParamStr(json));
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(data));
                    String result = jsonObject1.getString("result");
                    // msg is read with getString, so a response without msg throws JSONException
                    // and goes to the catch, which shows nothing.
                    String msg = jsonObject1.getString("msg");

                    if ("0".equals(result)) {
                        String imgUrl = MyUtils.getStr(jsonObject1.getString("msg"));
                        // The fragment may be detached when the response arrives, so getActivity
                        // is checked before starting the activity.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), CertificateActivity.class);
                            intent.putExtra("imgUrl", imgUrl);
                            intent.putExtra("courseid", courseId);
                            startActivity(intent);
                            // overridePendingTransition(0, 0) opens the certificate screen without
                            // a transition animation.
                            getActivity().overridePendingTransition(0, 0);
                        }
                    } else {
                        ToastUtil.showShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
        // Clicked views are told apart by id; item_rl and readmetting_video share one branch and
        // are split again inside it.
        switch (v.getId()) {
            case R.id.item_rl:
            case R.id.readmetting_video:
                try {
                    if (MyUtils.isConnected(getActivity())) {
                        //移除播放页面
                        mainActivity.removePlayingFragment();
                        // The tag must be a MemberBean; a wrong tag throws ClassCastException, and
                        // the catch below swallows it.
                        ReadListBean.DataBean.MemberBean course = (ReadListBean.DataBean.MemberBean) v.getTag();
                        if (v.getId() == R.id.item_rl) {//转到课程详情页面
                            // The synthetic test row added by initData has istest set; it starts
                            // the exam flow instead of a course outline and returns early.
                            if (course.isIstest()) {
                                if (!isLogin()) {
                                    showLoginTipDialog();
                                    return;
                                } else {
                                    // Exam gate for course 3: when testLimit returns true the test
                                    // opens directly; otherwise, when overdueLimit returns true,
                                    // getData checks the attempt count; otherwise a dialog offers
                                    // the VIP screen. The same gate is repeated in the
                                    // id_take_a_test branch, so keep both in step.
                                    if (AppSetting.getInstance().testLimit(getActivity(), "3")) {
                                        //考试限时，次数
                                        Intent i = new Intent(getActivity(), OnlineTestActivity.class);
                                        i.putExtra("courseid", "3");
                                        startActivity(i);
                                    } else {
                                        if (AppSetting.getInstance().overdueLimit(getActivity(), "3")) {
                                            getData();
                                        } else {
                                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setTitle("提示");
                                            builder.setMessage("成为会员即可参加考试");
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent i = new Intent(getActivity(), NewToBeVIPActivity.class);
                                                    startActivity(i);
                                                }
                                            });
                                            builder.show();
                                        }
                                    }
                                }
                                return;
                            }
                            Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                            intent.putExtra(Constants.EXTRA_COURSE_ID, course.getId());
                            intent.putExtra(Constants.EXTRA_COURSE_MODEL, course.getModel_num());
                            startActivity(intent);
                        } else if (v.getId() == R.id.readmetting_video) {//视频播放
                            Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                            intent.putExtra(Constants.EXTRA_COURSE_ID, course.getId());
                            intent.putExtra(Constants.EXTRA_COURSE_MODEL, course.getModel_num());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.readmetting_audio://音频播放 type=1
                try {
                    ReadListBean.DataBean.MemberBean course = (ReadListBean.DataBean.MemberBean) v.getTag();
                    String course_id = course.getId();
                    String title = course.getTitle();
                    String model_num = course.getModel_num();
                    String teacherHeader = course.getTeacher_header();
                    // The audio player is only shown when isFastDoubleClick returns false; it gets
                    // the course fields plus the fixed type 1 and category emba.
                    if (!AppSetting.getInstance().isFastDoubleClick())
                        mainActivity.showAudioFragment(title, course_id, teacherHeader, "1", "emba", model_num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.id_check:
                // The certificate request is always made for course 3, whatever item was clicked.
                getCertificate("3");
                break;
            case R.id.id_take_a_test:
                if (MyUtils.isConnected(getActivity())) {
                    mainActivity.removePlayingFragment();
                    if (!isLogin()) {
                        showLoginTipDialog();
                        return;
                    } else {
                        //考试限时，次数
                        if (AppSetting.getInstance().testLimit(getActivity(), "3")) {
                            Intent i = new Intent(getActivity(), OnlineTestActivity.class);
                            i.putExtra("courseid", "3");
                            startActivity(i);
                        } else {
                            if (AppSetting.getInstance().overdueLimit(getActivity(), "3")) {
                                getData();
                            } else {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("提示");
                                builder.setMessage("成为会员即可参加考试");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(getActivity(), NewToBeVIPActivity.class);
                                        startActivity(i);
                                    }
                                });
                                builder.show();
                            }
                        }
                    }
                } else {
                    ToastUtil.showLongToast("请检查网络是否连接");
                }
                break;
        }
    }

    /**
     * Asks the server (action Judge, type 0) how many exam attempts course 3 has used. If num is 2
     * or more, a renewal dialog leads to the VIP screen; below 2, OnlineTestActivity opens with
     * isoverdue and testnum. An empty num or a non-zero result shows nothing.
     */
    private void getData() {
        Map<String, String> map_examine = new HashMap<>();
        map_examine.put("action", "Judge");
        map_examine.put("course_id", "3");
        map_examine.put("user_id", AppSetting.getUserId());
        map_examine.put("type", "0");
        map_examine.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
        String dataString = new org.json.JSONObject(map_examine).toString();
        PostRequest request = OkGo.post("http://api.service.example").params("para", MyUtils.getParamStr(dataString));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(data));
                    String result = jsonObject1.getString("result");
                    String msg = "";
                    if (jsonObject1.has("msg"))
                        msg = jsonObject1.getString("msg");

                    if ("0".equals(result)) {
                        String num = JSON.parseObject(MyUtils.getResultStr(data), OnlineTestBean.class).getNum();
                        if (!TextUtils.isEmpty(num))
                            Log.e("numdata", "num===" + num);
                        // Example: num "1" opens the test with testnum "1"; num "2" shows the
                        // renewal dialog instead.
                        if (!TextUtils.isEmpty(num) && Integer.parseInt(num) >= 2) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("提示");
                            builder.setMessage("您已经参加过两次考试，无法再次考试，成为会员即可参加");
                            builder.setPositiveButton("立即续费", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(getActivity(), NewToBeVIPActivity.class);
                                    startActivity(i);
                                }
                            });
                            builder.show();
                        } else if (!TextUtils.isEmpty(num) && Integer.parseInt(num) < 2) {
                            Intent i = new Intent(getActivity(), OnlineTestActivity.class);
                            i.putExtra("courseid", "3");
                            i.putExtra("isoverdue", true);
                            i.putExtra("testnum", num);
                            startActivity(i);
                        }
                    }
                    dismissLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
