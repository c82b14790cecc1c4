/*
 * Lists the user's purchased courses, lets the user open or play one, and shows a small playing
 * bar while audio plays. init wires the adapter and pull-to-refresh, posts a "myCourse" request,
 * and registers a receiver on the host activity for "audio_playing" and "audio_close". The
 * response either fills the adapter, hands code "6" to a single-login step, or shows an empty
 * view. Row taps arrive in onClick, since the adapter is given this fragment; the audio branch
 * stores the course type, title and model in fields that the playing bar's click later reads. The
 * host must implement CourseBackHandlerInterface and be a MainActivity.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.AliVideoPlayerActivity;
import com.lanlelia.yingchuang.activity.CourseOutlineActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.adapter.NewMyCourseAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.NewMyCourseBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "NewMyCourseActivity"; // 我的课程
    /**
     * Set in onCreate from the host activity; onStart uses it to report this fragment as the
     * selected one.
     */
    protected CourseBackHandlerInterface backHandlerInterface;
    /**
     * The adapter is first built with this empty list; each successful response replaces it with
     * the response's list.
     */
    private List<NewMyCourseBean.OneBean> lists = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_title;
    RelativeLayout back_rl;
    RecyclerView recyclerView;
    private NewMyCourseAdapter mAdapter;// 单课程
    /**
     * Model number of the last type "2" course tapped; passed to the course outline screen, and to
     * the audio player when it is reopened from the playing bar.
     */
    private String model;// 学习模型
    private RefreshReceiver refreshListener;
    private IntentFilter intentFilter;
    CardView playing_ll;
    TextView playing_title;
    ImageView playing_iv;
    /**
     * Course type from the last audio tap; "1" or "2" picks the audio mode the playing bar
     * reopens, and any other value, or null before any audio tap, makes the bar's click do
     * nothing.
     */
    private String typeid;
    /**
     * Set to true by the first onBackPressed call and never cleared in this class.
     */
    private boolean mHandledPress = false;
    private String playing_title_str;
    Gson gson;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.activity_my_course, container, false);
        return view;
    }

    @Override
    public void init() {
        // Created before refresh because the response callback parses with it.
        gson = new Gson();
        swipeRefreshLayout.setColorSchemeResources(R.color.nv_color);
        // The adapter must exist before the request is sent, since the callback calls setNewData
        // or setEmptyView on it.
        initAdapter();
        initRefreshLayout();
        // Shows the pull-to-refresh spinner for the first load, because refresh(false) does not
        // show the loading dialog; the callback stops both.
        swipeRefreshLayout.setRefreshing(true);
        back_rl.setOnClickListener(this);
        refresh(false);
        refreshListener = new RefreshReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("audio_close");
        intentFilter.addAction("audio_playing");
        // Registered on the activity rather than the fragment, so onDestroy unregisters it from
        // the same activity.
        getActivity().registerReceiver(refreshListener,intentFilter);
        playing_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                // Reopens the audio player for the title stored at the last audio tap: "read" mode
                // with no model for type "1", or "emba" mode with the stored model for type "2".
                if ("1".equals(typeid)){
                    activity.showAudioFragment(playing_title_str, "","", "0", "read","");
                }else if("2".equals(typeid)){
                    activity.showAudioFragment(playing_title_str, "","", "0", "emba",model);

                }
            }
        });
    }
    private void initRefreshLayout() {

        // 设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull sends the same request as the first load, without the loading dialog.
                refresh(false);
            }
        });

    }
    private void refresh(boolean refresh) {
        try {
            // Only true shows the loading dialog; both calls in this class pass false.
            if (refresh){
                showLoading();//加载中的显示
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "myCourse");
            map.put("user_id", AppSetting.getUserId());
            map.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
            // The parameters go out as one JSON string, which MyUtils.getParamStr turns into the
            // value of the single "para" form field.
            String json = new JSONObject(map).toString();
            OkGo.post("http://api.example")
                    .params("para", MyUtils.getParamStr(json))  //请求参数
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String Json, Call call, Response response) {
                            try {
                                // The raw body is first passed through MyUtils.getResultStr, and
                                // the same conversion is repeated for the log line and for Gson.
                                String jsonStr = MyUtils.getResultStr(Json);
                                String msg = "";
                                JSONObject object = new JSONObject(jsonStr);
                                // A missing "result" throws JSONException, which is caught below,
                                // where both spinners are stopped.
                                String result_ = object.getString("result");
                                // The server text passed to the single-login step is read from
                                // "msg", falling back to "message", and stays empty if neither key
                                // exists.
                                if (object.has("msg")){
                                    msg = object.getString("msg");
                                }else if (object.has("message")){
                                    msg = object.getString("message");
                                }
                                Log.e("myCourseData", "我的课程数据==" + MyUtils.getResultStr(Json));
                                if ("0".equals(result_)) {
                                    // Gson fills the bean from the converted text; a type mismatch
                                    // throws JsonSyntaxException, handled below.
                                    NewMyCourseBean myCourseBean = gson.fromJson(MyUtils.getResultStr(Json), NewMyCourseBean.class);
                                    // The field is replaced by the response's list before it is
                                    // handed to the adapter.
                                    lists = myCourseBean.getOne();
                                    mAdapter.setNewData(lists);
                                } else if("6".equals(result_)) {
                                    AppSetting.getInstance().SingleLogin(getActivity(),msg);
                                }else {
                                    // Any code other than "0" or "6" sets an empty view saying no
                                    // single course has been bought; the adapter's data is not
                                    // changed here.
                                    View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.empty_view,null);
                                    TextView tv_content = (TextView) emptyView.findViewById(R.id.content);
                                    tv_content.setText("您没有购买过单课哦");
                                    mAdapter.setEmptyView(emptyView);
                                }
                                // The spinner and the loading dialog are stopped on success, on
                                // both parse failures below, and in onError, so neither stays
                                // visible after a response or a network error.
                                swipeRefreshLayout.setRefreshing(false);
                                dismissLoading();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                dismissLoading();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                dismissLoading();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            swipeRefreshLayout.setRefreshing(false);
                            dismissLoading();
                        }
                    });
        } catch (Exception e) {
            // Catches failures that happen before the request is sent; the response handling has
            // its own catches above.
            e.printStackTrace();
        }

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewMyCourseAdapter(getActivity(), lists,this);
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onClick(View v) {
        // Row views carry their NewMyCourseBean.OneBean as the tag, and the item, audio and video
        // branches read it back from there.
        switch (v.getId()) {
            // 左上角返回
            case R.id.id_back_rl:
                MainActivity.mainActivity.onBackPressed();
                break;
            // 课程播放
            case R.id.item_rl:
                NewMyCourseBean.OneBean oneBean = (NewMyCourseBean.OneBean) v.getTag();
                String one_typeid = oneBean.getTypeid();
                // Any playing-bar fragment is removed before a course is opened.
                MainActivity.mainActivity.removePlayingFragment();
                // Type "1" opens the video player directly; type "2" opens the course outline only
                // when a connection exists and shows a toast otherwise; any other type does
                // nothing.
                if (one_typeid.equals("1")) {
                    Intent intent = new Intent(getActivity(), AliVideoPlayerActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID, oneBean.getId());
                    startActivity(intent);
                } else if (one_typeid.equals("2")) {
                    boolean connected = MyUtils.isConnected(getActivity());
                    if (connected) {
                        model = oneBean.getModel_num();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, oneBean.getId());
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL, model);
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                }
                break;
            // 音频
            case R.id.readmetting_audio:
                NewMyCourseBean.OneBean oneBean2 = (NewMyCourseBean.OneBean) v.getTag();
                // The type and title are stored for the playing bar, whose click later reopens the
                // player with them.
                typeid = oneBean2.getTypeid();
                MainActivity.mainActivity.removePlayingFragment();
                playing_title_str = oneBean2.getTitle();
                playing_title.setText(playing_title_str);
                if (typeid.equals("1")) {
                    // The player opens only when AppSetting reports no fast double click; the
                    // title, type and label are updated either way.
                    if (!AppSetting.getInstance().isFastDoubleClick())
                        MainActivity.mainActivity.showAudioFragment2(oneBean2.getTitle(), oneBean2.getId(), oneBean2.getTeacher_header(), "1", "read","");
                } else if (typeid.equals("2")) {
                    model = oneBean2.getModel_num();
                    if (!AppSetting.getInstance().isFastDoubleClick())
                        MainActivity.mainActivity.showAudioFragment2(oneBean2.getTitle(), oneBean2.getId(), oneBean2.getTeacher_header(), "1", "emba",model);
                }
                break;
            // 视频
            case R.id.readmetting_video:
                // Handled the same way as the item_rl branch.
                NewMyCourseBean.OneBean oneBean3 = (NewMyCourseBean.OneBean) v.getTag();
                String one_typeid2 = oneBean3.getTypeid();
                MainActivity.mainActivity.removePlayingFragment();
                if (one_typeid2.equals("1")) {
                    Intent intent = new Intent(getActivity(), AliVideoPlayerActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID, oneBean3.getId());
                    startActivity(intent);
                } else if (one_typeid2.equals("2")) {
                    boolean connected = MyUtils.isConnected(getActivity());
                    if (connected) {
                        model = oneBean3.getModel_num();
                        Intent intent = new Intent(getActivity(), CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, oneBean3.getId());
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL, model);
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("请检查网络是否连接");
                    }
                }
                break;
        }


    }
    /**
     * 第一次调用返回true，之后返回false
     */
    public boolean onBackPressed() {
        // Because the flag is never cleared in this class, the one true result is per fragment
        // instance, not per visit.
        if (!mHandledPress) {
            mHandledPress = true;
            return true;
        }
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks the host before anything uses it; an activity that does not implement
        // CourseBackHandlerInterface makes creation fail with ClassCastException.
        if (!(getActivity() instanceof CourseBackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            backHandlerInterface = (CourseBackHandlerInterface) getActivity();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Reported on every start, so the host is told about this fragment again each time it
        // comes back to the foreground.
        backHandlerInterface.setSelectedFragment(this);
    }
    /**
     * Implemented by the hosting activity to be told which fragment is selected.
     */
    public interface CourseBackHandlerInterface {
        void setSelectedFragment(MyCourseFragment myCourseFragment);
    }

    // 接收音频播放状态广播
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions added to the filter in init reach this receiver; any exception
            // while updating the bar is printed, not thrown.
            try {
                String action = intent.getAction();
                if ("audio_playing".equals(action)) {
                    playing_ll.setVisibility(View.VISIBLE);
                    // Shows the animated playing icon, loaded as a GIF from app resources.
                    Glide.with(getActivity())
                            .asGif()
                            .load(R.mipmap.playing)
                            .into(playing_iv);
                } else if ("audio_close".equals(action)) {
                    playing_ll.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration that init made on the same activity.
        getActivity().unregisterReceiver(refreshListener);
        if (refreshListener != null) {
            refreshListener = null;
        }
    }
}
