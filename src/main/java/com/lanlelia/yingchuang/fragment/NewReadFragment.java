/*
 * Shows a paged list of reading courses from the server, plus eight category tiles that each open
 * a course-type fragment over the activity. init wires the tile, refresh and load-more listeners,
 * builds the adapter over the shared `lists`, then requests page 1. Pull-to-refresh resets `page`
 * to 1 and load-more increments it before calling initData; the response callback replaces `lists`
 * on page 1, appends on later pages, and steps `page` back when a later page fails. Row views in
 * the list send their clicks here with the course bean as the view tag, opening either
 * MainActivity's audio fragment or the video player activity.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.adapter.NewReadAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.ReadListBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewReadFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.courseid1)
    LinearLayout coursell1;
    @BindView(R.id.courseid2)
    LinearLayout coursell2;
    @BindView(R.id.courseid3)
    LinearLayout coursell3;
    @BindView(R.id.courseid4)
    LinearLayout coursell4;
    @BindView(R.id.courseid5)
    LinearLayout coursell5;
    @BindView(R.id.courseid6)
    LinearLayout coursell6;
    @BindView(R.id.courseid7)
    LinearLayout coursell7;
    @BindView(R.id.courseid8)
    LinearLayout coursell8;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    NewReadAdapter mAdapter;
    private MainActivity mainActivity;
    private View footview;
    /**
     * Handed to NewReadAdapter by reference, so initData edits it in place and then notifies the
     * adapter; replacing this list object would leave the adapter showing the old one.
     */
    private List<ReadListBean.DataBean.MemberBean> lists = new ArrayList<>();
    /**
     * One-based page number sent as "p"; changed only by onRefresh, onLoadMore and the rollbacks
     * in initData's callback.
     */
    int page=1;//当前页数
    /**
     * Page size sent as "row"; kept as a String because every request parameter goes into a
     * String-to-String map.
     */
    private String row="6";
    /**
     * Points to the most recent fragment added by showCourseTypeFragment and is overwritten on
     * each tile tap.
     */
    ReadCourseTypeFragment mReadCourseFragment;


    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_fragment1, container, false);
    }

    /**
     * 初始化，一般的初始化工作写在该方法中
     */
    @Override
    public void init() {
        // Assumes the host is MainActivity; any other host throws ClassCastException here. onClick
        // later uses this reference to open the audio fragment and to call removePlayingFragment.
        mainActivity= (MainActivity) getActivity();
        // Listeners and the adapter are set up before initData, because the response callback uses
        // mAdapter and swipeToLoadLayout.
        setListener();
        initAdapter();
        // The first load passes false, so no loading dialog is shown for it.
        initData(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this makes onClick the click handler for row views, which is why onClick also
        // has cases for row view ids.
        mAdapter = new NewReadAdapter(getActivity(),lists,this);
        recyclerView.setAdapter(mAdapter);
        getLayoutInflater();
        // scrollView is given only for layout parameters; false keeps the inflated no-data view
        // detached.
        footview = LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, scrollView, false);
        mAdapter.openLoadAnimation();
    }


    private void initData(boolean isShowLoading) {
        try{
            if (isShowLoading == true){
                showLoading();
            }
            HashMap<String, String> maps = new HashMap<>();
            maps.put("action", "NewCourseListV3");
            maps.put("typeid", "1");
            maps.put("p", String.valueOf(page));
            maps.put("row", row);
            maps.put("user_id", AppSetting.getUserId());
            maps.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
            // The parameter map is turned into one JSON string, encoded by MyUtils.getParamStr,
            // and sent as the single form field "para".
            final String params = new JSONObject(maps).toString();
            OkGo.post("http://api.courses.example")
                    .params("para", MyUtils.getParamStr(params))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response1) {
                            try{
                                // A body containing '<' is treated as a non-JSON page: it shows a
                                // network toast and stops both spinners, leaving `lists` and
                                // `page` unchanged.
                                if (response.contains("<")){
                                    ToastUtil.showLongToast("连接不到服务器,请检查网络");
                                    dismissLoading();
                                    swipeToLoadLayout.setRefreshing(false);
                                    swipeToLoadLayout.setLoadingMore(false);
                                }else {
                                    // The body is decoded by MyUtils.getResultStr and parsed
                                    // twice: org.json reads result and message here, and fastjson
                                    // maps it into ReadListBean on the next lines.
                                    JSONObject object = new JSONObject(MyUtils.getResultStr(response));
                                    String result = object.getString("result");
                                    String message = "";
                                    // "msg" wins over "message"; if neither key is present,
                                    // message stays empty.
                                    if (object.has("msg")) {
                                        message = object.getString("msg");
                                    }else if (object.has("message")){
                                        message = object.getString("message");
                                    }
                                    ReadListBean mReadListBean = com.alibaba.fastjson.JSONObject.parseObject(MyUtils.getResultStr(response), ReadListBean.class);
                                    if ("0".equals(result)){
                                        List<ReadListBean.DataBean.MemberBean> member = mReadListBean.getData().getMember();
                                        // Example: after a refresh page is 1, so old rows are
                                        // dropped and replaced; a load-more that moved page to 3
                                        // appends its rows after pages 1 and 2.
                                        if (page == 1) {
                                            lists.clear();
                                            lists.addAll(member);
                                            mAdapter.notifyDataSetChanged();
                                        } else if (page > 1) {
                                            lists.addAll(member);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else if ("6".equals(result)){
                                        AppSetting.getInstance().SingleLogin(getActivity(), message);
                                    }
                                    // As after onError, the next load-more asks for this page again.
                                    if (!"0".equals(result) && page > 1) {
                                        page--;
                                    }
                                    // Both spinners are stopped on every parsed outcome, so
                                    // whichever gesture started the request is ended.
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
                            // Example: a load-more moved page from 2 to 3 and failed, so page
                            // returns to 2. Page 1 is never decremented, so it cannot drop below
                            // 1.
                            if (page > 1) {
                                page--;
                            }
                            dismissLoading();
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setListener() {
        coursell1.setOnClickListener(this);
        coursell2.setOnClickListener(this);
        coursell3.setOnClickListener(this);
        coursell4.setOnClickListener(this);
        coursell5.setOnClickListener(this);
        coursell6.setOnClickListener(this);
        coursell7.setOnClickListener(this);
        coursell8.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);//下拉刷新
        swipeToLoadLayout.setOnLoadMoreListener(this);//上拉加载
    }



    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Tile cases pass a type id and a display title to showCourseTypeFragment. Row cases read
        // the ReadListBean.DataBean.MemberBean stored in the clicked view's tag.
        switch (v.getId()) {

            case R.id.courseid1://营销类
                try{
                    showCourseTypeFragment("2","营销");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.courseid2://创新
                try{
                    showCourseTypeFragment("5","创新");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.courseid3://创业
                try{
                    showCourseTypeFragment("8","创业");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.courseid4://管理
                try{
                    showCourseTypeFragment("1","管理");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.courseid5://互联网
                try{
                    showCourseTypeFragment("3","互联网");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.courseid6://金融与投资
                try{
                    showCourseTypeFragment("6","金融与投资");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.courseid7://心理与行为
                try{
                    showCourseTypeFragment("7","心理与行为");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.courseid8://经济与社会
                try{
                    showCourseTypeFragment("4","经济与社会");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.readmetting_audio://音频 单独处理
                try{
                    // A view without a bean tag gives a null or cast failure here, which the catch
                    // below prints.
                    ReadListBean.DataBean.MemberBean tag = (ReadListBean.DataBean.MemberBean) v.getTag();
                    final String courseid = tag.getId();
                    final String title = tag.getTitle();
                    final String teacherhead = tag.getTeacher_header();
                    // The audio fragment always gets course type "1", source "read" and an empty
                    // anchor id in this path.
                    String coursetype = "1";
                    String from = "read";//区分声音来源
                    String anchorid = "";
                    // When isFastDoubleClick() returns true the tap is dropped, so repeated taps do
                    // not open the audio player again.
                    if (AppSetting.getInstance().isFastDoubleClick()){
                        //连续点击
                    }else {
                        mainActivity.showAudioFragment(title,courseid,teacherhead,coursetype,from,anchorid);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            // A tap on the whole row and a tap on the video control go to the same branch, so a
            // row tap opens the video player.
            case R.id.item_rl:
            case R.id.readmetting_video://视频
                try{
                    // Any playing fragment is removed through MainActivity before the video
                    // activity starts.
                    mainActivity.removePlayingFragment();
                    ReadListBean.DataBean.MemberBean tag = (ReadListBean.DataBean.MemberBean) v.getTag();
                    final String courseid = tag.getId();
                    Intent mVideoIntent = new Intent(mContext, AliVideoPlayerActivity.class);
                    // The course id is the only extra given to AliVideoPlayerActivity.
                    mVideoIntent.putExtra(Constants.EXTRA_COURSE_ID, courseid);
                    startActivity(mVideoIntent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;



            default:
                break;
        }
    }

    /**
     *  移动网络下播放提示框
     */
    private void showNetTip(final String courseid,final String title,final String teacherhead){
        final UIAlertView dialog = new UIAlertView(getActivity(), "提示",
                "当前为移动网络，是否继续播放？","否", "是");
        // The dialog cannot be cancelled by back or an outside touch, so it closes only through
        // one of its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();

        // The left button only closes the dialog. The right button closes it and opens the audio
        // fragment with the same fixed arguments as the readmetting_audio case, skipping repeated
        // taps.
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                if (AppSetting.getInstance().isFastDoubleClick()){
                    //连续点击
                }else {
                    mainActivity.showAudioFragment(title,courseid,teacherhead,"1","read","");
                }
            }
        });
    }


    public void showCourseTypeFragment(String typeid, String title) {
        try{
            // The category fragment is added on top of android.R.id.content rather than replacing
            // it, so this fragment stays underneath. The slide animation runs on enter and none on
            // exit (0).
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_right,0);
            transaction.add(android.R.id.content,  mReadCourseFragment = ReadCourseTypeFragment.newInstance(typeid,title));
            // Placing it on the back stack lets Back pop the category fragment.
            // commitAllowingStateLoss still commits after state is saved, but the transaction can
            // then be lost if the activity is recreated.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request. initData's callback steps it back if that page
        // fails.
        page++;
        initData(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear `lists` instead of appending.
        page=1;
        initData(false);
    }
}
