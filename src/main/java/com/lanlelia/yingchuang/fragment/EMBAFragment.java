/*
 * Shows a list of course entries under an auto-scrolling image banner, both fetched by OkGo POST
 * requests whose replies are parsed with fastjson, with pull-to-refresh and load-more through
 * SwipeToLoadLayout. init wires the swipe listeners and the adapter before the first requests,
 * because the reply callbacks use both. The page counter is the shared paging state: onRefresh
 * resets it to 1, onLoadMore advances it, and initData's callbacks replace or append to lists
 * according to it and lower it again when a request fails. Taps on list rows reach onClick, and
 * taps on banner images run listeners built in getBannerData.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.activity.EventDetailActivity;
import com.lanlelia.yingchuang.activity.LivePlayback2Activity;
import com.lanlelia.yingchuang.activity.LivePlaybackActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.MyWebViewActivity;
import com.lanlelia.yingchuang.activity.OnLiveActivity;
import com.lanlelia.yingchuang.activity.ScheduleActivity;
import com.lanlelia.yingchuang.adapter.NewembaAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.bean.ReadBannerBean;
import com.lanlelia.yingchuang.bean.ReadListBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.AutoSlideView;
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
 * Emba版块...
 *
 */
public class EMBAFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.embabanner)
    AutoSlideView autoSlideView;
    /**
     * Created in initAdapter over lists; initData's reply callback calls notifyDataSetChanged on
     * it, so it must exist before the first reply arrives.
     */
    NewembaAdapter mAdapter;

    /**
     * Cast in init, so the host activity must be a MainActivity or init throws ClassCastException;
     * used to close the playing fragment and to show the audio player.
     */
    private MainActivity mainActivity;
    /**
     * Holds every loaded row across pages: cleared and refilled when page is 1, appended to for
     * later pages. It is the list handed to NewembaAdapter in initAdapter.
     */
    private List<ReadListBean.DataBean.MemberBean> lists = new ArrayList<ReadListBean.DataBean.MemberBean>();
    /**
     * 1-based page number sent as the p parameter. Example: starting from 1, a load-more sends
     * p=2; if that request fails, page goes back to 1.
     */
    int page = 1;
    private int row = 20;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_emba, container, false);
        return rootView;
    }

    @Override
    public void init() {
        mainActivity = (MainActivity) getActivity();
        // Listeners and adapter are set up before any request, since the list and banner callbacks
        // both touch swipeToLoadLayout and the list callback touches mAdapter.
        setListener();
        initAdapter();
        getBannerData();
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

    /**
     * 获取单点等列表数据
     */
    private void initData(boolean isreplace) {
        if (isreplace) {
            showLoading();
        }
        // The request is built as a flat string map, turned into one JSON object, and sent, after
        // MyUtils.getParamStr, as the single form field para.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "NewCourseListV3");
        map.put("typeid", "2");
        // Only p varies between calls to initData; the rest of the request is the same for every
        // page.
        map.put("p", String.valueOf(page));
        map.put("row", "6");
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A reply containing the character '<' is handled as a connection
                            // failure: a toast is shown and the loading dialog and both swipe
                            // indicators are stopped before returning, with lists left unchanged.
                            if (s.contains("<")) {
                                ToastUtil.showLongToast("连接不到服务器,请检查网络");
                                dismissLoading();
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            // getString throws JSONException when result is missing; the catch
                            // below then only resets the loading state.
                            String result = jsonObject.getString("result");
                            String msg = "";
                            // msg is taken from the msg key, else from message, else stays empty;
                            // it is only used when result is 6.
                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");
                            } else if (jsonObject.has("message")) {
                                msg = jsonObject.getString("message");
                            }
                            // Only result 0 changes the list; the reply is parsed a second time,
                            // with fastjson into ReadListBean, to get the rows.
                            if ("0".equals(result)) {
                                ReadListBean listBean = com.alibaba.fastjson.JSONObject.parseObject(MyUtils.getResultStr(s), ReadListBean.class);
                                List<ReadListBean.DataBean.MemberBean> member=listBean.getData().getMember();
                                Log.e("embavipdata","数据=="+MyUtils.getResultStr(s));
                                // Page 1 replaces the list, so a refresh never keeps old rows;
                                // later pages append. Example: two pages of six rows give twelve
                                // entries, and a refresh back to page 1 leaves only the six new
                                // ones.
                                if (page == 1) {
                                    lists.clear();
                                    lists.addAll(member);
                                    mAdapter.notifyDataSetChanged();
                                } else if (page > 1) {
                                    lists.addAll(member);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else if("6".equals(result)){
                                // Result 6 hands msg to AppSetting.SingleLogin with the activity;
                                // the list is left as it is.
                                AppSetting.getInstance().SingleLogin(getActivity(),msg);
                            }
                            // As after onError, the next load-more asks for this page again.
                            if (!"0".equals(result) && page > 1) {
                                page--;
                            }
                            // Both swipe indicators are stopped whatever the result, so the
                            // spinner started by the refresh or load-more gesture ends.
                            dismissLoading();
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        } catch (JSONException e) {
                            // A reply that cannot be read as JSON leaves lists untouched; only the
                            // loading state is reset.
                            e.printStackTrace();
                            dismissLoading();
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure undoes the increment made by onLoadMore; page 1 is
                        // never lowered, so page stays at least 1.
                        if (page > 1) {
                            page--;
                        }
                        dismissLoading();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }

    /**
     * 获取banner数据
     */
    private void getBannerData() {
        // Banner request: same transport and para field as initData, but with action findPage and
        // no paging parameters.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "findPage");
        map.put("typeid","2");
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Same '<' check as in initData; it also stops the swipe indicators,
                            // since onRefresh fires this request alongside initData.
                            if (s.contains("<")) {
                                ToastUtil.showLongToast("连接不到服务器,请检查网络");
                                dismissLoading();
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject.getString("result");
                            if (result.equals("0")) {
                                ReadBannerBean bannerBean = com.alibaba.fastjson.JSONObject.parseObject(MyUtils.getResultStr(s), ReadBannerBean.class);
                                // result is checked again on the parsed bean; the banner views are
                                // only rebuilt when both checks see 0.
                                if (bannerBean.getResult().equals("0")) {
                                    // getActivity is null once the fragment is detached; returning
                                    // here avoids building views and Glide requests without a
                                    // context.
                                    if (getActivity() == null) return;
                                    List<ReadBannerBean.ImageBean> image = bannerBean.getImage();
                                    // The slider is reinitialised before new pages are set, which
                                    // happens on each refresh as well as at start.
                                    autoSlideView.init(true);
                                    List<View> views = new ArrayList<View>();
                                    for (int i = 0; i < image.size(); i++) {
                                        ReadBannerBean.ImageBean imageBean = image.get(i);
                                        // These are final so the click listener below, created
                                        // once per image, captures that image's own values.
                                        final String clicktype = imageBean.getClick_type();
                                        final String clickurl = MyUtils.getStr(imageBean.getClick_url());
                                        final String imageurl = MyUtils.getStr(imageBean.getImage_url());
                                        ImageView imageView = new ImageView(getActivity());
                                        // Glide loads each image asynchronously into its own
                                        // ImageView; the views list keeps the reply's order.
                                        Glide.with(getActivity()).load(MyUtils.getStr(imageurl)).into(imageView);
                                        views.add(imageView);
                                        imageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                try {
                                                    // click_type selects the target: 1 opens
                                                    // MyWebViewActivity with clickurl, 2
                                                    // ScheduleActivity, 3 closes the playing fragment
                                                    // and opens OnLiveActivity, 4 looks up playback data
                                                    // for clickurl, 5 opens EventDetailActivity with
                                                    // clickurl as activeid, 6 does nothing, 7 opens
                                                    // AliVideoPlayerActivity with clickurl as course id.
                                                    // Any other value is ignored.
                                                    if ("1".equals(clicktype)) {
                                                        //网页
                                                        MyWebViewActivity.startWebView(getActivity(), "详情", MyUtils.getStr(clickurl));
                                                    } else if ("2".equals(clicktype)) {
                                                        //课程表
                                                        Intent intent0 = new Intent(getActivity(), ScheduleActivity.class);
                                                        startActivity(intent0);
                                                    } else if ("3".equals(clicktype)) {
                                                        //直播
                                                        MainActivity.mainActivity.removePlayingFragment();//打开列表时先判断音频，有的话关闭。
                                                        startActivity(new Intent(getActivity(), OnLiveActivity.class));
                                                    } else if ("4".equals(clicktype)) {
                                                        //回看
                                                        if (MyUtils.isConnected(getActivity())) {
                                                            MainActivity.mainActivity.removePlayingFragment();//打开列表时先判断音频，有的话关闭。
                                                            // The playback activity is chosen only after the
                                                            // playBack reply, so nothing opens until that
                                                            // request finishes.
                                                            initplaybackData(imageurl, clickurl);
                                                        } else {
                                                            ToastUtil.showLongToast("请检查网络是否连接");
                                                        }
                                                    } else if ("5".equals(clicktype)) {
                                                        // Without login the tap only shows the login prompt.
                                                        if (isLogin()) {
                                                            //活动
                                                            Intent intent0 = new Intent(getActivity(), EventDetailActivity.class);
                                                            intent0.putExtra("activeid", clickurl);
                                                            getActivity().startActivity(intent0);
                                                        } else {
                                                            showLoginTipDialog();
                                                        }
                                                    } else if ("6".equals(clicktype)) {
                                                        // 类型6不做处理
                                                    } else if ("7".equals(clicktype)) {
                                                        //广告跳视频播放页
                                                        mainActivity.removePlayingFragment();
                                                        Intent videointent = new Intent(mContext, AliVideoPlayerActivity.class);
                                                        videointent.putExtra(Constants.EXTRA_COURSE_ID, clickurl);
                                                        getActivity().startActivity(videointent);
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception in a tap, such as one from a null
                                                    // activity, is printed and the tap is dropped
                                                    // instead of crashing.
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                    // The pages, the indicator drawable and three dp sizes
                                    // converted to pixels are handed over together, then
                                    // auto-scrolling starts.
                                    autoSlideView.setData(views, R.drawable.ball_drawable, SystemUtil.dp2px(getActivity(), 6), SystemUtil.dp2px(getActivity(), 20), SystemUtil.dp2px(getActivity(), 15));
                                    autoSlideView.startScroll();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取回看的数据
     */
    private void initplaybackData(final String imageurl, final String clickurl) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "playBack");
            // clickurl doubles as the playback id; only the count field of the reply is read
            // below.
            map.put("back_id", clickurl);
            map.put("type", "0");
            map.put("is_live", "0");
            map.put("p", "1");
            map.put("row", "2");
            map.put("user_id", AppSetting.getUserId());
            JSONObject jsonObject = new JSONObject(map);
            String json = jsonObject.toString();
            OkGo.post("http://api.example")
                    .params("para", MyUtils.getParamStr(json))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Intent intent0;
                                LivePlaybacklistBean livePlaybacklistBean = JSON.parseObject(MyUtils.getResultStr(s), LivePlaybacklistBean.class);
                                String totalCount = livePlaybacklistBean.getCount();
                                // A count of "0" opens LivePlaybackActivity; any other value,
                                // including a missing count, opens LivePlayback2Activity. Example:
                                // count "3" opens LivePlayback2Activity.
                                if ("0".equals(totalCount)) {
                                    intent0 = new Intent(getActivity(), LivePlaybackActivity.class);
                                } else {
                                    intent0 = new Intent(getActivity(), LivePlayback2Activity.class);
                                }
                                // Both activities get the same extras: the playback id and the
                                // banner image url.
                                intent0.putExtra("playbackid", clickurl);
                                intent0.putExtra("imageUrl", imageurl);
                                getActivity().startActivity(intent0);
                            } catch (Exception e) {
                                // If the reply cannot be parsed or the activity is gone, the
                                // exception is printed and no activity opens.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtil.showShortToast("请求错误");
                            // On a failed request LivePlaybackActivity opens anyway after the
                            // toast, with the same extras as on success.
                            Intent intent0 = new Intent(getActivity(), LivePlaybackActivity.class);
                            intent0.putExtra("playbackid", clickurl);
                            intent0.putExtra("imageUrl", imageurl);
                            getActivity().startActivity(intent0);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化单点等列表适配器..
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment passes itself to NewembaAdapter together with lists, so rows added to lists
        // in initData are what notifyDataSetChanged refers to.
        mAdapter = new NewembaAdapter(getActivity(), lists, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
    }

    //上啦加载下拉刷新监听
    private void setListener() {
        //上啦加载下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        // Both gestures call back into this fragment, through onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case reads a MemberBean from the clicked view's tag; a view with any other tag
        // throws ClassCastException, which that case's catch prints.
        switch (v.getId()) {
            // Row taps and video-icon taps behave the same: when connected, close the playing
            // fragment and open CourseOutlineActivity with the course id; offline, only a toast is
            // shown.
            case R.id.item_rl: //单次课/专题课大纲页
                try {
                    if (MyUtils.isConnected(getActivity())) {
                        mainActivity.removePlayingFragment();//打开列表时先判断音频，有的话关闭。
                        ReadListBean.DataBean.MemberBean memberBean = (ReadListBean.DataBean.MemberBean) v.getTag();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, memberBean.getId());
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.readmetting_audio: //点击音乐播放标志时跳转到播放器页
                try {
                    ReadListBean.DataBean.MemberBean bean = (ReadListBean.DataBean.MemberBean) v.getTag();
                    String courseId = bean.getId();
                    String title = bean.getTitle();
                    String headerurl = bean.getTeacher_header();//头像的网址
                    // When isFastDoubleClick reports a rapid repeat, the tap is ignored, so the
                    // audio player is not opened twice.
                    if (AppSetting.getInstance().isFastDoubleClick()) return;

                    // Opens the audio player inside MainActivity with the title, course id,
                    // teacher header url, the fixed values "1" and "emba", and the bean's model
                    // number.
                    mainActivity.showAudioFragment(title, courseId, headerurl, "1", "emba" , bean.getModel_num());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.readmetting_video: //点击视频播放标志时跳转到课程大纲页..
                try {
                    if (MyUtils.isConnected(getActivity())) {
                        mainActivity.removePlayingFragment();//打开列表时先判断音频，有的话关闭。
                        ReadListBean.DataBean.MemberBean memberBean = (ReadListBean.DataBean.MemberBean) v.getTag();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, memberBean.getId());
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;

            default:

                break;
        }
    }

    /**
     * 上拉加载更多..
     */
    @Override
    public void onLoadMore() {
        // page is advanced before the request; initData's failure paths lower it again so the same
        // page is requested next time.
        page++;
        initData(false);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, which makes initData replace lists rather than append, and
        // also rebuilds the banner.
        page = 1;
        initData(false);
        getBannerData();
    }
}
