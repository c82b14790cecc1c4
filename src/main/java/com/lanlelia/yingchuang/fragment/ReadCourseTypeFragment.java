/*
 * Lists the courses of one category with pull-to-refresh, plus a small "now playing" bar.
 * newInstance stores the category id and name as arguments. init reads them back and registers a
 * receiver for audio_playing and audio_close, which shows or hides the bar. It then sets up the
 * adapter, the refresh listener and the first load. initData posts a request through OkGo; on
 * result "0", the list is replaced with the parsed courses. Row and button taps come back to
 * onClick through the adapter, which opens either the video player activity or an audio fragment
 * in MainActivity. The host activity must be a MainActivity and implement BackHandlerInterface.
 */
package com.lanlelia.yingchuang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.adapter.NewReadCourseTypeAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.ReadCourseTypeBean;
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

public class ReadCourseTypeFragment extends BaseFragment implements View.OnClickListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout back_rl;
    CardView playing_ll;
    TextView tv_title, playing_title;
    ImageView playing_iv;
    NewReadCourseTypeAdapter mAdapter;
    MainActivity mainActivity;
    private List<ReadCourseTypeBean.DataBeanX.DataBean> lists = new ArrayList<>();
    /**
     * playing_title_str holds the title of the last audio item picked, so a tap on the bar can
     * reopen it.
     */
    private String id, playing_title_str, typename;
    private RefreshReceiver refreshListener;
    private IntentFilter intentFilter;


    /**
     * If building the fragment throws, the exception is printed and null is returned.
     */
    public static ReadCourseTypeFragment newInstance(String id, String name) {
        ReadCourseTypeFragment newFragment = null;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("typeid", id);
            bundle.putString("typename", name);
            newFragment = new ReadCourseTypeFragment();
            newFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newFragment;
    }

    /**
     * Fails as soon as it is created if the host does not implement BackHandlerInterface, so the
     * later setSelectedFragment call cannot meet a wrong type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Make sure that container activity implement the BackHandlerInterface
        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandlerInterface = (BackHandlerInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mark this fragment as the selected Fragment.
        backHandlerInterface.setSelectedFragment(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_new_read_course_type, container, false);
    }

    @Override
    public void init() {
        // This cast throws ClassCastException unless the host is a MainActivity.
        mainActivity = (MainActivity) getActivity();
        id = getArguments().getString("typeid");
        typename = getArguments().getString("typename");


        swipeRefreshLayout.setColorSchemeResources(R.color.nv_color);

        refreshListener = new RefreshReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("audio_close");
        intentFilter.addAction("audio_playing");
        // Registered on the activity here and unregistered in onDestroy; the two calls must stay
        // paired.
        getActivity().registerReceiver(refreshListener, intentFilter);
        tv_title.setText(typename);
        back_rl.setOnClickListener(this);
        playing_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens audio with the stored title only; the other arguments are fixed values.
                mainActivity.showAudioFragment(playing_title_str, "", "", "0", "read", "");
            }
        });

        // Order matters: the adapter must exist before initData, because the response callback
        // calls mAdapter. The first load shows a loading dialog; refreshes pass false because the
        // swipe spinner is already showing.
        this.initAdapter();
        this.initrefresh();
        this.initData(true);

    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        mAdapter = new NewReadCourseTypeAdapter(mainActivity, lists, this);
        recyclerView.setAdapter(mAdapter);
    }

    private void initrefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(false);
            }
        });

    }


    private void initData(boolean isShowLoading) {
        try {
            if (isShowLoading)
                showLoading("加载中...");
            Map<String, String> map = new HashMap<>();
            map.put("action", "courseListCateAd");
            map.put("cate_id", id);
            map.put("user_id", AppSetting.getUserId());
            // All four values go into one JSON object, which is sent as the single form field
            // "para" after MyUtils.getParamStr.
            map.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));

            JSONObject jsonObject = new JSONObject(map);
            String jsonString = jsonObject.toString();
            OkGo.post("http://api.example")
                    .params("para", MyUtils.getParamStr(jsonString))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            try {
                                // Any '<' in the body is taken to mean an HTML page, not data, so
                                // a toast is shown and nothing is parsed.
                                if (s.contains("<")) {
                                    ToastUtil.showLongToast("连接不到服务器,请检查网络");
                                    dismissLoading();
                                    swipeRefreshLayout.setRefreshing(false);
                                } else {
                                    // The body passes through MyUtils.getResultStr before parsing,
                                    // here and again for fastjson below. msg comes from "msg", or
                                    // else "message", or stays empty.
                                    JSONObject object = new JSONObject(MyUtils.getResultStr(s));
                                    String result = object.getString("result");
                                    String msg = "";
                                    if (object.has("msg")) {
                                        msg = object.getString("msg");
                                    } else if (object.has("message")) {
                                        msg = object.getString("message");
                                    }

                                    // "0" loads the list, "6" hands msg to SingleLogin, and any
                                    // other result shows an empty view with a no-data message.
                                    if (result.equals("0")) {

                                        ReadCourseTypeBean bean = JSON.parseObject(MyUtils.getResultStr(s), ReadCourseTypeBean.class);
                                        // lists now points to the list parsed from the response,
                                        // not the one first given to the adapter.
                                        lists = bean.getData().getData();
                                        mAdapter.setNewData(lists);
                                    } else if ("6".equals(result)) {
                                        AppSetting.getInstance().SingleLogin(getActivity(), msg);
                                    } else {
                                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
                                        ((TextView) view.findViewById(R.id.content)).setText("暂无数据");
                                        mAdapter.setEmptyView(view);
                                    }
                                    // The loading dialog and the swipe spinner are cleared on
                                    // every path: HTML reply, parsed reply, JSONException and
                                    // onError.
                                    dismissLoading();
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                dismissLoading();
                                swipeRefreshLayout.setRefreshing(false);
                            }

                        }


                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    });
        } catch (Exception e) {
            // This catch covers only building and sending the request; the callbacks run later and
            // handle their own errors.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_rl:
                mainActivity.onBackPressed();
                break;
            // The video button and the row itself both open the video player. Both rely on the
            // adapter having set the row's bean as the view's tag.
            case R.id.readmetting_video: // 视频
            case R.id.item_rl: {

                ReadCourseTypeBean.DataBeanX.DataBean bean = (ReadCourseTypeBean.DataBeanX.DataBean) v.getTag();
                //视频播放
                mainActivity.removePlayingFragment();
                Intent intent = new Intent(getActivity(), AliVideoPlayerActivity.class);
                intent.putExtra(Constants.EXTRA_COURSE_ID, bean.getId());
                startActivity(intent);
                break;
            }

            case R.id.readmetting_audio: {// 音频
                ReadCourseTypeBean.DataBeanX.DataBean bean = (ReadCourseTypeBean.DataBeanX.DataBean) v.getTag();

                // The title is saved before the double-click check, so the bar and a later bar tap
                // show this item either way.
                playing_title_str = bean.getTitle();
                playing_title.setText(playing_title_str);
                mainActivity.removePlayingFragment();
                // The bar title updates in every case, but the audio fragment opens only when
                // isFastDoubleClick returns false.
                if (!AppSetting.getInstance().isFastDoubleClick()) {
                    mainActivity.showAudioFragment2(bean.getTitle(), bean.getId(), bean.getTeacher_header(), "1", "read", "");
                }
                break;
            }

        }
    }


    /**
     * The host gets this fragment from setSelectedFragment in onStart.
     */
    public interface BackHandlerInterface {
        void setSelectedFragment(ReadCourseTypeFragment readCourseTypeFragment);
    }

    protected BackHandlerInterface backHandlerInterface;
    private boolean mHandledPress = false;

    /**
     * Returns true on the first call and false after that, because nothing here resets
     * mHandledPress. For example, the first back press is consumed and the second is let through.
     */
    public boolean onBackPressed() {
        if (!mHandledPress) {
            mHandledPress = true;
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call from init.
        getActivity().unregisterReceiver(refreshListener);
        if (refreshListener != null) {
            refreshListener = null;
        }
    }

    /**
     * Handles only the two actions added to the filter. audio_playing shows the bar and loads an
     * animated GIF into playing_iv; audio_close hides the bar. Any exception, such as one from
     * Glide, is printed and dropped.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("audio_playing".equals(action)) {
                    playing_ll.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asGif().load(R.mipmap.playing).into(playing_iv);

                } else if ("audio_close".equals(action)) {
                    playing_ll.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
