/*
 * Plays the audio lessons of one course with an AliPlayer, inside a fragment built from the course
 * id, teacher image and model given to newInstance. init wires the controls, creates the player
 * and requests the course details. The reply fills two parallel lists (groups and their items)
 * behind an expandable list, selects the item named by the saved history, and, when userLimit
 * allows, starts that item at once. Player callbacks feed the seek bar, the time labels and a
 * stall check, and completion moves to the next item. Likes, favourites, certificates, sharing and
 * payment go out as HttpHelper2 or OkGo posts, and the play position is posted back as history on
 * pause, when a ringing call pauses playback and at completion.
 */
package com.lanlelia.yingchuang.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.BuyCourse2Activity;
import com.lanlelia.yingchuang.activity.CertificateActivity;
import com.lanlelia.yingchuang.activity.LoginRegistActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.NewToBeVIPActivity;
import com.lanlelia.yingchuang.activity.OnlineTestActivity;
import com.lanlelia.yingchuang.activity.ReadVideoCommentActivity;
import com.lanlelia.yingchuang.adapter.EMBAAudioAdapter;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.NewCourseDetailsBean;
import com.lanlelia.yingchuang.bean.limitBean;
import com.lanlelia.yingchuang.http.HttpHelper2;
import com.lanlelia.yingchuang.pop.CourseSharePopWindow;
import com.lanlelia.yingchuang.pop.SharePopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Formatter;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.yingchuang.widget.TimesTheSpeedPopupWindow;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lanlelia.yingchuang.widget.UIAlertView2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EMBAReadPlayMusicFragment extends BaseFragment implements View.OnClickListener, HttpHelper2.MyHttpCallBack {
    private static final String TAG = "EMBAReadPlayMusicFragme";

    /**
     * 课程id
     */
    private String courseId;
    private String teacherhead;
    private String model;

    /**
     * True from init until the user taps an item, skips, or an item completes. Only while it is
     * true does onPreparedMethod jump to the saved history position, so the resume toast and seek
     * happen for the first item of a page load and never after manual navigation.
     */
    private boolean isfirstopenPage = false;

    LinearLayout bottom_ll;
    RelativeLayout left, right, back_rl;
    ImageView nvMediaToolbarPraiseIv, nvMediaToolbarCollectIv;
    Button btnplay, btnpause;
    LinearLayout nvMediaToolbarPraiseRl, nvMediaToolbarCollectRl;
    Button btn_bottom, btn_test;
    LinearLayout readmetting_audio_discussnewest, share_ll;
    ImageView iv_head;
    LinearLayout bg_ll;
    ProgressBar progressBar;

    private boolean flag = false;
    private int page = 1;
    private int row = 20;
    /**
     * Items of each kept group, indexed [group][item] by playGroupPos and playlistPos on every
     * navigation path. Both lists are cleared and refilled only by initPageView, and the adapter
     * built in initAdapter reads these same list objects.
     */
    List<List<NewCourseDetailsBean.AllClassBean.BarBean>> barBeanLists = new ArrayList<>();
    List<NewCourseDetailsBean.AllClassBean> courseAllbeanLists = new ArrayList<>();
    private Gson gson;
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");
    public static String EXTRA_COURSE_ID = "course_id";

    SeekBar seekBar;
    TextView tv_currentTime, tv_totalTime;
    private int mBufferedPostion;

    private AliPlayer mPlayer;
    /**
     * Latest playback position in milliseconds, taken from the player's CurrentPosition info
     * events. It drives the seek bar and time labels, the stall check in showVideoProgressInfo,
     * and the value posted to history on pause, on a ringing call and at the end of the course.
     */
    private int mCurrentPosition;


    private IntentFilter intentFilter;
    private RefrfeshReciever refreshReceiver;
    private String diploma;
    private String isTest;

    /**
     * 播放章节
     */
    private int playGroupPos;
    /**
     * 播放小节
     */
    private int playlistPos;
    /**
     * 播放地址
     */
    private String mUrl = null;

    private EMBAAudioAdapter embaAudioAdapter;
    private String child_id;
    /**
     * Set true by start, resume, seekTo and onPreparedMethod once playback is requested, and false
     * by pause, stop and every item switch. The play button branches on it, and
     * showVideoProgressInfo treats an unchanged position as a stall only while it is true.
     */
    private boolean isPlaying;
    private boolean isStopped;
    TextView tv_title, tv_small_title;
    /**
     * Position in milliseconds to return to. initPageView loads it from the history play time in
     * seconds times 1000, and the stall check overwrites it with the stalled position;
     * onPreparedMethod and the play button seek to it only when it is above zero.
     */
    private int currentPosition;
    private String courseid;
    TextView TVlike, TVplaynum;
    /**
     * Server flags for this course, where only the exact string "1" means liked or stored.
     * isLikeClicked and isCollected branch on them, and onSuccess changes them after each reply.
     */
    private String isLikeFlag;
    private String isStoreFlag;
    /**
     * Like count text as the server sent it. It is never changed locally, so a failed like can put
     * the original count back on screen.
     */
    private String tvlike;
    private Dialog loadingDialog;
    private String share_title;
    private String share_desc;
    private String share_bg;
    private String course_cover;
    /**
     * Labels for the bottom purchase dialog keyed by button slot: 0 opens the single-course
     * purchase and 1 the membership screen. Slot 2 is never filled in init, so
     * showBottomMenuDialog hides that button.
     */
    private HashMap<Integer, String> bottomMap;
    private String coursetype;
    private String coursemoney;
    private AlertDialog dialog;
    TextView title1, content1, content2;
    private IWXAPI api;
    /**
     * "1" when showVideoProgressInfo finds the position unchanged between two updates while
     * playing, "0" otherwise. With "1", the play button rebuilds the source through replay and
     * seeks back instead of resuming the stalled player.
     */
    private String errorFlag;
    /**
     * Position seen at the previous progress update; showVideoProgressInfo compares it with
     * mCurrentPosition to detect a stall.
     */
    private int currentPos = 888;
    /**
     * Set only when completion reaches the final item of the final group. A play press while
     * stopped then restarts that item through seekAndPlay instead of resuming; every other
     * navigation path clears it.
     */
    private boolean isLast;
    private String outTradeNo;
    private String tipMessage;

    /**
     * Whether this user may listen to this course, computed by AppSetting.getLimit from the course
     * id and model in createView and again after a refresh broadcast. Playback, seeking, comments
     * and the bottom button all branch on it.
     */
    private boolean userLimit;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    RelativeLayout beisu_rl;
    private TimesTheSpeedPopupWindow mPopupWindow;
    /**
     * start and seekTo reapply this rate to the player; the speed popup sets one of 1.0, 1.25, 1.5
     * or 2.0.
     */
    private float speed = 1.0f;//1.0是正常播放
    /**
     * True from a seek request until the seek-complete or first-frame callback. While it is set,
     * showVideoProgressInfo leaves the seek bar and labels untouched and shows the spinner, so the
     * thumb does not jump back to the old position before the seek lands.
     */
    private boolean inSeek = false;
    private String currentTime;
    /**
     * Time in ms of the last seek passed to the player, -1 before the first one; seekTo drops
     * requests that come within 1000 ms of it.
     */
    private long lastSeekTime = -1;
    private android.support.v7.app.AlertDialog netChangeDialog = null;
    /**
     * Makes onInvalid pause playback and show the single-login prompt just once for this fragment
     * instance.
     */
    private boolean isShowAlert = false;

    /**
     * 来电时暂停播放，通话结束后继续播放
     */
    PhoneStateListener listener = new PhoneStateListener() {
        // Remembers that this listener did the pausing, so returning to idle resumes only playback
        // that a ringing call stopped, not audio the user paused.
        private boolean pausedByCall = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only the ringing state pauses. An outgoing call goes straight to off-hook without
            // ringing, so it leaves playback alone, and answering after ringing changes nothing
            // more.
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                if (state == TelephonyManager.CALL_STATE_RINGING && isPlaying()) {
                    pause();
                    pausedByCall = true;
                    // The position is posted to history at the moment the ringing call pauses
                    // playback.
                    saveHistoryRecordsData(mCurrentPosition);
                }
            } else if (pausedByCall) {
                pausedByCall = false;
                // After the call, playback resumes only if the user is still logged in and
                // allowed; otherwise the flag is just cleared.
                if (isLogin() && userLimit) {
                    resume();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Packs the three values into the arguments Bundle under the keys createView reads back, so
     * they survive the fragment being re-created by the system.
     */
    public static EMBAReadPlayMusicFragment newInstance(String courseId, String teacherhead, String model) {

        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("teacherhead", teacherhead);
        args.putString("model", model);
        EMBAReadPlayMusicFragment fragment = new EMBAReadPlayMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // userLimit is computed here, before inflation, because init and the page reply read it.
        // The call-state listener registered here is removed with LISTEN_NONE in onDestroy.
        courseId = getArguments().getString("courseId");
        teacherhead = getArguments().getString("teacherhead");
        model = getArguments().getString("model");
        userLimit = AppSetting.getInstance().getLimit(getActivity(), courseId, model);

        ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

        return inflater.inflate(R.layout.fragment_emba_audio, container, false);
    }

    @Override
    public void init() {

        /*提示文字*/
        tipMessage = "EMBA会员或者购买单课才可以收听音频哦";

        isfirstopenPage = true;

        // Uses the bound widget fields directly, so they must be set before this runs. sp, editor
        // and bottomMap are ready before any network reply can use them, and initVodPlayer creates
        // mPlayer before the page reply reaches initBottomView, which calls start.
        sp = AppSetting.getInstance().getmSP(getActivity());
        editor = sp.edit();

        TVlike.setFocusableInTouchMode(true);
        TVlike.requestFocus();
        // A "successRefresh" broadcast makes RefrfeshReciever reload purchase state through
        // getLimitData, which then reloads the page; onDestroy unregisters the receiver.
        intentFilter = new IntentFilter();
        //设置接收广播的类型
        intentFilter.addAction("successRefresh");

        //实例化自定义的广播接受者类对象
        refreshReceiver = new RefrfeshReciever();

        //动态注册广播接受者
        //将 BroadcastReceiver 和 intentFilter 进行绑定
        getActivity().registerReceiver(refreshReceiver, intentFilter);

        bottomMap = new HashMap<>();

        // 底部菜单
        bottomMap.put(0, "购买单课");
        bottomMap.put(1, "加入会员");

        gson = new Gson();
        setListener();
        outTradeNo = "";

        //注册Id
        api = MyApplication.wxApi;

        Glide.with(getActivity()).load(teacherhead).into(iv_head);

        getPageData();

        initVodPlayer();

        //无网络时提示
        if (!SystemUtil.isConnected(getActivity())) {
            // dialog is the bottom purchase AlertDialog, not this alert; the no-network prompt is
            // shown unless that purchase menu is on screen.
            if (dialog == null || (dialog != null && !dialog.isShowing())) {
                showNetAlert();
            }
        }
    }

    private void checkSingleLogin() {

        JSONObject param = new JSONObject();
        try {
            param.put("action", "YCourseDetails");
            param.put("user_id", AppSetting.getUserId());
            param.put("course_id", courseId);
            param.put("course_type", "1");
            param.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));

            HttpHelper2.myPostDataTask(getActivity(), 5, param.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showNetAlert() {
        // Modal prompt that back and outside touches cannot close. The right button opens wireless
        // settings, through the settings action on API levels above 10 and through an explicit
        // settings component with a VIEW action below that.
        final UIAlertView dialog = new UIAlertView(getActivity(), "提示", "当前无网络，前往设置中心开启", "取消", "确定");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();

                Intent intent = null;
                //判断手机系统的版本  即API大于10 就是3.0或以上版本
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                startActivity(intent);
            }
        });

    }

    /*用户权限请求*/
    private void getLimitData() {
        // Fetches what the user has bought or subscribed to, caches it in shared preferences,
        // recomputes userLimit and reloads the page. Success and error both end in getPageData, so
        // the page is refreshed even when this permission request fails.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("action", "courseStoreDetails");
        paramMap.put("user_id", AppSetting.getUserId());

        // 转换为json字符串
        String jsonStr = new JSONObject(paramMap).toString();
        PostRequest request = OkGo.<String>post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonStr));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                limitBean limitBean = JSON.parseObject(MyUtils.getResultStr(s), limitBean.class);

                List<limitBean.OneBean> ones = limitBean.getOne();
                String iron = limitBean.getIron();
                String ironUp = limitBean.getIronUp();
                String model1 = limitBean.getModel1();
                String model2 = limitBean.getModel2();
                String model3 = limitBean.getModel3();
                // Purchased class ids are stored as item0 through itemN-1 with N under
                // purchased_num; two purchases write item0, item1 and purchased_num 2.
                int data_length = ones.size();
                editor.putInt("purchased_num", data_length);
                // Each membership flag is true when its field is non-empty, and userStatus is true
                // when either iron field is non-empty.
                editor.putBoolean("isFirstVip", !TextUtils.isEmpty(model1) ? true : false);
                editor.putBoolean("isSecondVip", !TextUtils.isEmpty(model2) ? true : false);
                editor.putBoolean("isThirdVip", !TextUtils.isEmpty(model3) ? true : false);
                editor.putBoolean("userStatus", !(TextUtils.isEmpty(iron) && TextUtils.isEmpty(ironUp)) ? true : false);

                for (int i = 0; i < data_length; i++) {
                    String class_id = ones.get(i).getClass_id();

                    editor.putString("item" + i, class_id);
                }

                // The edits are applied before userLimit is recomputed from AppSetting.getLimit,
                // so that call sees the new values in memory.
                editor.apply();
                // 重新判断收听权限
                userLimit = AppSetting.getInstance().getLimit(getActivity(), courseId, model);
                getPageData();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                getPageData();
            }
        });
    }

    private void initVodPlayer() {
        // The player is created on the application context, and each callback goes through a small
        // listener class holding MainActivity weakly, which drops the event once the activity is
        // gone. The cast assumes the host is MainActivity. Network loads time out after 5000 ms
        // and are retried twice.
        mPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());

        MainActivity mainActivity = (MainActivity) getActivity();
        // 设置准备成功监听器
        mPlayer.setOnPreparedListener(new MyPrepareListener(mainActivity));
        // 设置首帧监听
        mPlayer.setOnRenderingStartListener(new MyFrameInfoListener(mainActivity));
        //设置错误监听
        mPlayer.setOnErrorListener(new MyErrorListener(mainActivity));
        //设置播放完成监听
        mPlayer.setOnCompletionListener(new MyCompletedListener(mainActivity));
        //设置Seek监听
        mPlayer.setOnSeekCompleteListener(new MySeekCompleteListener(mainActivity));
        //设置播放信息监听
        mPlayer.setOnInfoListener(new MyVideoPlayerInfoListener(mainActivity));
        PlayerConfig config = mPlayer.getConfig();
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        mPlayer.setConfig(config);
    }

    /**
     * 视频当前播放信息监听者
     */
    private class MyVideoPlayerInfoListener implements IPlayer.OnInfoListener {

        private WeakReference<MainActivity> activityRef;

        public MyVideoPlayerInfoListener(Activity activity) {
            activityRef = new WeakReference<MainActivity>(MainActivity.mainActivity);
        }

        @Override
        public void onInfo(final InfoBean infoBean) {
            // Forwards buffered and current-position events to sourceVideoPlayerInfo only while
            // the referenced activity still exists.
            MainActivity activity = activityRef.get();
            if (activity != null) {
                sourceVideoPlayerInfo(infoBean);
            }
        }
    }

    /**
     * 准备成功的监听者
     */
    private class MyPrepareListener implements IPlayer.OnPreparedListener {

        private WeakReference<MainActivity> activityRef;

        public MyPrepareListener(MainActivity activity) {

            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void onPrepared() {
            // Each of these listeners forwards its callback to the matching fragment method only
            // while the activity reference is alive.
            MainActivity activity = activityRef.get();
            if (activity != null) {

                onPreparedMethod();
            }
        }
    }

    /**
     * 首帧显示监听器
     */
    private class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<MainActivity> activityRef;

        public MyFrameInfoListener(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void onRenderingStart() {
            MainActivity activity = activityRef.get();
            if (activity != null) {

                onFrameInfoListenerMethod();
            }
        }
    }

    /**
     * 错误代理监听器
     */
    private class MyErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<MainActivity> activityRef;

        public MyErrorListener(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            MainActivity activity = activityRef.get();
            if (activity != null) {

                onErrorMethod(errorInfo.getMsg());
            }
        }
    }

    /**
     * 播放完成监听者
     */
    private class MyCompletedListener implements IPlayer.OnCompletionListener {
        private WeakReference<MainActivity> activityRef;

        public MyCompletedListener(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void onCompletion() {
            MainActivity activity = activityRef.get();
            if (activity != null) {

                onCompletedMethod();
            }
        }
    }

    /**
     * seek完成监听者
     */
    private class MySeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<MainActivity> activityRef;

        public MySeekCompleteListener(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            MainActivity activity = activityRef.get();
            if (activity != null) {

                onSeekCompletedMethod();
            }
        }
    }

    private void sourceVideoPlayerInfo(final InfoBean infoBean) {
        //自动播放开始
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {

        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {//已缓冲位置
            mBufferedPostion = (int) infoBean.getExtraValue();
            seekBar.setSecondaryProgress(mBufferedPostion);
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {//当前播放位置

            mCurrentPosition = (int) infoBean.getExtraValue();
            int min = (mCurrentPosition / 1000 / 60);
            int sec = (mCurrentPosition / 1000 % 60);

            showVideoProgressInfo();
        }
    }

    @Override
    public void showLoading(String message) {
        // The first call creates the dialog through LoadingDialog.show; later calls return while
        // it is visible and otherwise show a new one, replacing the stored reference.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(getActivity(), message, true, null);
            loadingDialog.setCancelable(false);// 不能使用取消
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // 如果正在显示，则直接返回
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialog.show(getActivity(), message, true, null);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    private void onPreparedMethod() {
        // Starts playback once the source is prepared and clears inSeek. Only on the first item
        // after opening the page, and only when allowed, it jumps to the history position and sets
        // inSeek so progress updates wait for the seek. Example: history play_time 95 gives
        // currentPosition 95000, so the toast appears and the player seeks to 95000 ms.
        mPlayer.start();
        isPlaying = true;
        inSeek = false;
        if (userLimit) {
            if (isfirstopenPage && currentPosition > 0) {
                Toast.makeText(getActivity(), "已为您定位到上次播放位置", Toast.LENGTH_SHORT).show();
                inSeek = true;
                mPlayer.seekTo(currentPosition);
            }
        }
        progressBar.setVisibility(View.GONE);
        dismissLoading();

    }

    private void setListener() {

        bg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Seeking happens only on release: dragging changes nothing, and onStopTrackingTouch
        // passes the thumb's progress, which is in milliseconds, to seekTo when a player exists
        // and the user is allowed.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // The spinner shows while dragging. Without permission it is hidden again and
                // inSeek cleared, since no seek will follow; without network, playing audio is
                // paused.
                progressBar.setVisibility(View.VISIBLE);
                if (!userLimit) {
                    progressBar.setVisibility(View.GONE);
                    inSeek = false;
                }
                if (!MyUtils.isConnected(getActivity())) {
                    ToastUtil.showLongToast("网络无法连接");
                    if (isPlaying) {
                        pause();
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null && userLimit) {
                    // A manual seek clears isLast, so a later play press resumes instead of
                    // restarting the final item.
                    isLast = false;
                    seekTo(seekBar.getProgress());

                }
            }
        });

        btnplay.setOnClickListener(this);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        btnpause.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
        readmetting_audio_discussnewest.setOnClickListener(this);
        beisu_rl.setOnClickListener(this);
        share_ll.setOnClickListener(this);
        btn_bottom.setOnClickListener(this);
        btn_test.setOnClickListener(this);

    }


    //跳转到指定位置，未在播放时同时开始播放
    private void seekTo(int position) {

        // Throttles seeks to one per second: the first seek goes through and records its time, and
        // later ones are dropped unless more than 1000 ms have passed. Seeks at 0 ms and 800 ms
        // send only the first; one at 1200 ms is sent. Even a dropped seek still starts a paused
        // player and reapplies the speed.
        if (mPlayer == null) {
            return;
        }
        //两次seek间隔需超过1秒
        if (lastSeekTime < 0) {
            lastSeekTime = System.currentTimeMillis();
            inSeek = true;
            mPlayer.seekTo(position);

        } else {
            long seekTime = System.currentTimeMillis();
            if (seekTime - lastSeekTime > 1000) {
                inSeek = true;
                mPlayer.seekTo(position);
                lastSeekTime = seekTime;
            }
        }

        if (!isPlaying) {
            mPlayer.start();
            btnplay.setVisibility(View.INVISIBLE);
            btnpause.setVisibility(View.VISIBLE);
            mPlayer.setSpeed(speed);
            isPlaying = true;
        }

    }

    /* 获取课程音频列表*/
    private void getPageData() {

        // Requests the course details. Result "0" builds the page through initPageView and keeps
        // the share background; result "6" passes the server message to AppSetting.SingleLogin;
        // any other result only dismisses the loading dialog. The body is unwrapped by
        // MyUtils.getResultStr before parsing.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("action", "CourseDetails");
        paramMap.put("user_id", AppSetting.getUserId());
        paramMap.put("course_id", courseId);
        paramMap.put("course_type", "1");
        paramMap.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));


        // 转换为json字符串
        String jsonStr = new JSONObject(paramMap).toString();
        PostRequest request = OkGo.<String>post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonStr));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));

                    String msg = null;
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }

                    String result = jsonObject.getString("result");
                    if ("0".equals(result)) {

                        // The same body is parsed a second time, with fastjson, into the typed
                        // bean that initPageView reads.
                        NewCourseDetailsBean newCourseDetailsBean = JSON.parseObject(MyUtils.getResultStr(s), NewCourseDetailsBean.class);

                        initPageView(newCourseDetailsBean);


                        share_bg = newCourseDetailsBean.getShare_bg();


                    } else if ("6".equals(result)) {
                        AppSetting.getInstance().SingleLogin(getActivity(), msg);
                    }

                    dismissLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }
        });
    }

    /**
     * barBeanLists and courseAllbeanLists are cleared and refilled together so that index k in one matches
     * index k in the other. A group is kept only when its section string equals its 1-based index.
     * Example: sections "1", "2", "4" keep only the first two groups.
     */
    private void initPageView(NewCourseDetailsBean newCourseDetailsBean) {
        NewCourseDetailsBean.CourseDetailsBean course_details = newCourseDetailsBean.getCourse_details();

        List<NewCourseDetailsBean.AllClassBean> allClass = newCourseDetailsBean.getAllClass();
        barBeanLists.clear();
        courseAllbeanLists.clear();
        for (int i = 0; i < allClass.size(); i++) {

            NewCourseDetailsBean.AllClassBean allClassBean = allClass.get(i);
            List<NewCourseDetailsBean.AllClassBean.BarBean> bar = newCourseDetailsBean.getAllClass().get(i).getBar();
            String section = allClassBean.getSection();
            if (section.equals("" + (i + 1))) {
                barBeanLists.add(bar);
                courseAllbeanLists.add(allClassBean);
            }
        }

        initAdapter();

        share_title = newCourseDetailsBean.getShare_title();
        share_desc = newCourseDetailsBean.getShare_desc();
        course_cover = MyUtils.getStr(course_details.getCourse_cover());
        NewCourseDetailsBean.CourseHistoryBean courseHistory = newCourseDetailsBean.getCourseHistory();
        if (courseHistory != null) {
            // History section and bar are 1-based and play_time is in seconds: section "2", bar
            // "3" and play_time "95" give group 1, item 2 and 95000 ms. Integer.parseInt throws
            // NumberFormatException on a non-numeric value. Without history, the first item of the
            // first group is used from its start.
            playGroupPos = Integer.parseInt(courseHistory.getSection()) - 1;
            playlistPos = Integer.parseInt(courseHistory.getBar()) - 1;
            currentPosition = Integer.parseInt(courseHistory.getPlay_time()) * 1000;
        } else {
            playGroupPos = 0;
            currentPosition = 0;
            playlistPos = 0;
        }

        /*考试与证书状态*/
        isTest = newCourseDetailsBean.getIstest();
        // isTest and diploma are "0"/"1" strings that initBottomView uses to choose between the
        // exam and certificate buttons.
        diploma = newCourseDetailsBean.getDiploma();

        coursetype = course_details.getType_id();
        courseid = course_details.getCourse_id();
        coursemoney = course_details.getClass_money();
        coursetitle = course_details.getTitle();
        tv_title.setText("" + course_details.getTitle());
        title1.setText("" + course_details.getTitle());
        content1.setText("" + course_details.getTeacherInfo());
        content2.setText("" + course_details.getCourse_details());
        TVplaynum.setText("" + course_details.getPlayNum());

        tvlike = course_details.getLikeNum();
        TVlike.setText("" + tvlike);

        isLikeFlag = newCourseDetailsBean.getIs_like();
        isStoreFlag = newCourseDetailsBean.getIs_store();
        // Only the exact string "1" shows the red icons; null or any other value shows the grey
        // ones.
        if ("1".equals(isLikeFlag)) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);

        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);

        }
        if ("1".equals(isStoreFlag)) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);

        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);

        }

        /*默认播放条目*/
        child_id = barBeanLists.get(playGroupPos).get(playlistPos).getChild_id();
        // The selected item's content becomes mUrl with double quotes stripped by getStr. The
        // indexes address the filtered lists, so an index outside them throws
        // IndexOutOfBoundsException.
        mUrl = getStr(barBeanLists.get(playGroupPos).get(playlistPos).getContent());
        tv_small_title.setText("" + barBeanLists.get(playGroupPos).get(playlistPos).getTitle());

        embaAudioAdapter.setSelectedGroupPosition(playGroupPos);
        embaAudioAdapter.setSelectedChildPosition(playlistPos);
        embaAudioAdapter.notifyDataSetChanged();

        // initBottomView starts this item when the user is allowed, so playback begins as soon as
        // the details arrive.
        initBottomView();

        dismissLoading();
    }


    // 视频播放列表加载和控制相关
    ExpandableListView expandableListView;

    private void initAdapter() {

        // A new adapter is built on every page load over the two shared lists, and every group is
        // then expanded. Group clicks return false so the list keeps its own handling; child
        // clicks only move the highlight and consume the event. Playback of a tapped item goes
        // through the id_bg_ll case of onClick, which reads the item from view tags.
        embaAudioAdapter = new EMBAAudioAdapter(courseAllbeanLists, barBeanLists, getActivity(), this);
        expandableListView.setAdapter(embaAudioAdapter);

        int groupCount = expandableListView.getCount();//群组数量
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                embaAudioAdapter.setSelectedGroupPosition(i);
                embaAudioAdapter.setSelectedChildPosition(i1);
                embaAudioAdapter.notifyDataSetChanged();

                return true;
            }
        });

    }

    @Override
    public void onClick(View view) {

        // Most playback actions check, in this order, network, login and userLimit, falling back
        // to the network prompt or toast, the login dialog, or the purchase alert.
        switch (view.getId()) {

            //返回
            case R.id.id_back_rl:
                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 开始播放(暂停后继续播放)
            case R.id.play:
                if (MyUtils.isConnected(getActivity())) {
                    if (isLogin()) {
                        //有收听权限
                        if (userLimit) {
                            //isPlaying判断是否处于正在播放状态
                            if (isPlaying) {
                                // With a stall flagged, replay rebuilds the source and seekTo
                                // returns to currentPosition, the position the stall check
                                // recorded.
                                if ("1".equals(errorFlag)) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    replay();
                                    if (currentPosition > 0) {
                                        inSeek = true;
                                        seekTo(currentPosition);
                                    }
                                } else {
                                    // isPlaying is already true here, so start prepares mUrl again
                                    // from the beginning instead of resuming.
                                    start();
                                }
                            } else {
                                if ("1".equals(errorFlag)) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    replay();
                                    if (currentPosition > 0) {
                                        inSeek = true;
                                        seekTo(currentPosition);
                                    }
                                } else {
                                    // After the final item has finished, isLast makes play restart
                                    // that item; otherwise the paused player resumes where it
                                    // stopped.
                                    if (isLast) {
                                        seekAndPlay(playlistPos, playGroupPos);
                                    } else {
                                        resume();
                                    }
                                }
                            }

                        } else {
                            showisVipAlert();
                        }
                    } else {
                        showLogTipDialog();
                    }
                } else {

                    showNetAlert();
                }
                break;
            // 暂停正在播放的音频
            case R.id.pause:
                if (isLogin()) {
                    if (userLimit) {
                        pause();

                    } else {
                        showisVipAlert();
                    }
                } else {
                    showLogTipDialog();
                }
                break;
            //播放下一首
            case R.id.right:
                if (MyUtils.isConnected(getActivity())) {
                    if (isLogin()) {
                        if (userLimit) {
                            progressBar.setVisibility(View.VISIBLE);

                            // playLastOrNext(2) steps forward and playLastOrNext(1) steps back;
                            // both wrap around the whole course.
                            playLastOrNext(2);

                        } else {
                            showisVipAlert();
                        }
                    } else {
                        showLogTipDialog();
                    }
                } else {
                    Toast.makeText(getActivity(), "网络无法连接", Toast.LENGTH_LONG).show();
                }
                break;
            //播放上一首
            case R.id.left:
                if (MyUtils.isConnected(getActivity())) {
                    if (isLogin()) {
                        if (userLimit) {
                            progressBar.setVisibility(View.VISIBLE);

                            playLastOrNext(1);

                        } else {
                            showisVipAlert();
                        }
                    } else {
                        showLogTipDialog();
                    }
                } else {
                    ToastUtil.showLongToast("网络无法连接");
                }
                break;


            //点赞
            case R.id.nv_media_toolbar_praise_rl:

                if (isLogin()) {
                    isLikeClicked();
                } else {
                    showLogTipDialog();
                }
                break;
            //收藏
            case R.id.nv_media_toolbar_collect_rl:

                if (isLogin()) {
                    isCollected();
                } else {
                    showLogTipDialog();
                }
                break;
            //评论
            case R.id.readmetting_audio_discussnewest:
                if (!isLogin()) {
                    showLogTipDialog();
                } else {
                    if (userLimit) {
                        Intent intent = new Intent();
                        intent.putExtra("cousrid", courseId);
                        intent.setClass(getActivity(), ReadVideoCommentActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "成为会员才可以评论哦~", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            //倍速
            case R.id.beisu_rl:
                showPop();
                break;

            // 分享
            case R.id.nv_share_ll:

                if (isLogin()) {
                    showSharePop2();

                } else {
                    showLogTipDialog();
                }

                break;
            //课程播放界面会员、或者单课按钮
            case R.id.btn_bottom:

                // The button's action is chosen by its current text, which initBottomView sets:
                // the buy label opens the purchase menu, the exam label opens the test with the
                // server's course id, and the certificate label fetches the certificate.
                String bottom_btn_text = btn_bottom.getText().toString().trim();

                if ("购买课程".equals(bottom_btn_text)) {
                    if (isLogin()) {
                        showBottomMenuDialog(bottomMap);
                    } else {
                        showLogTipDialog();
                    }
                } else if (bottom_btn_text.equals("参加考试获取证书")) {
                    if (isLogin()) {
                        Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
                        intent.putExtra("courseid", courseid);
                        startActivity(intent);
                    } else {
                        showLogTipDialog();
                    }

                } else if (bottom_btn_text.equals("查看证书")) {
                    getCertificate();
                }
                break;
            //最下方在线测试
            case R.id.btn_test:

                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
                    // Unlike the bottom button, this passes the course id from the fragment
                    // arguments.
                    intent.putExtra("courseid", courseId);
                    //跳转在线考试界面
                    startActivity(intent);
                } else {
                    showLogTipDialog();
                }

                break;
            //视频节目列表点击选集处
            case R.id.id_bg_ll:
                // A tapped item's bean, group and child index come from view tags. isfirstopenPage
                // is cleared so onPreparedMethod does not jump to the history position. The
                // indexes and child_id change even without permission, so later history saves
                // refer to the tapped item.
                isfirstopenPage = false;

                isLast = false;
                if (MyUtils.isConnected(getActivity())) {
                    if (isLogin()) {

                        NewCourseDetailsBean.AllClassBean.BarBean barBean = (NewCourseDetailsBean.AllClassBean.BarBean) view.getTag(R.id.tag_bean);

                        playGroupPos = (int) view.getTag(R.id.tag_group_pos);
                        playlistPos = (int) view.getTag(R.id.tag_child_pos);
                        child_id = barBean.getChild_id();


                        if (userLimit) {
                            progressBar.setVisibility(View.VISIBLE);

                            tv_small_title.setText("" + barBean.getTitle());

                            embaAudioAdapter.setSelectedGroupPosition(playGroupPos);
                            embaAudioAdapter.setSelectedChildPosition(playlistPos);
                            embaAudioAdapter.notifyDataSetChanged();

                            // An item with empty content moves the highlight and title but keeps
                            // the current source.
                            if (!TextUtils.isEmpty(getStr(barBean.getContent()))) {
                                mUrl = getStr(barBean.getContent());
                                mPlayer.stop();
                                isPlaying = false;
                                isStopped = true;
                                start();
                            }

                        } else {
                            showisVipAlert();
                        }
                    } else {

                        showLogTipDialog();
                    }
                } else {
                    ToastUtil.showLongToast("网络无法连接");
                }
                break;
            default:
                break;
        }
    }


    private String coursetitle;

    private void getCertificate() {
        // On result "0" the msg field holds the certificate image address, passed with the course
        // id to CertificateActivity; otherwise msg is toasted. msg is read before the result is
        // checked, so a reply without it throws JSONException, and the loading dialog is dismissed
        // in every case.
        showLoading();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("action", "SaveCard");
        paramMap.put("course_id", courseId);
        paramMap.put("user_id", AppSetting.getUserId());
        paramMap.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));


        // 转换为json字符串
        String jsonStr = new JSONObject(paramMap).toString();
        PostRequest request = OkGo.<String>post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonStr));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                    String result = jsonObject.getString("result");
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(result)) {

                        certificate_msg = jsonObject.getString("msg");
                        certificate_msg = MyUtils.getStr(certificate_msg);
                        Intent intent = new Intent(getActivity(), CertificateActivity.class);
                        intent.putExtra("imgUrl", certificate_msg);
                        intent.putExtra("courseid", courseid);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);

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

    private String certificate_msg;
    private SharePopWindow popWindow;
    private CourseSharePopWindow popWindow2;

    private void showSharePop2() {

        // Shows the course share popup at the bottom of view_parent; both share popups send their
        // clicks to popClickListener.
        popWindow2 = new CourseSharePopWindow(getActivity(), popClickListener, share_bg);
        //显示窗口
        popWindow2.showAtLocation((View) getActivity().findViewById(R.id.view_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showSharePop() {

        popWindow = new SharePopWindow(getActivity(), popClickListener);
        //显示窗口
        popWindow.showAtLocation((View) getActivity().findViewById(R.id.view_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    View.OnClickListener popClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Shares to WeChat Moments or WeChat chat, then dismisses whichever share popups
            // exist.
            switch (v.getId()) {
                case R.id.id_qun_share_rl:// 朋友圈
                    showShare(WechatMoments.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    if (popWindow2 != null) {
                        popWindow2.dismiss();
                    }
                    break;
                case R.id.id_wx_share_rl:// 微信
                    showShare(Wechat.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    if (popWindow2 != null) {
                        popWindow2.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 分享课程
     */
    private void showShare(String platform) {
        // Builds a share with the title prefixed by the user name, the description, the cover
        // image and a link ending with the server's course id; setPlatform is skipped when
        // platform is null.
        OnekeyShare oks = new OnekeyShare();
        // 指定使用的平台
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle(AppSetting.getUserName() + share_title);
        // 分享内容
        oks.setText(share_desc);
        oks.setImageUrl(course_cover);

        // 跳转URL
        oks.setUrl("http://share.example/index.php?s=/Home/CyCourse/redio/id/" + courseid);

        // 启动分享GUI
        oks.show(getActivity());
    }


    private void start() {

        // Loads mUrl as a new URL source with autoplay; onPreparedMethod runs when it is ready.
        // The pause button, speed and isPlaying are set at once, before audio is heard, and
        // isShowRecord is written to preferences.
        if (!MyUtils.isConnected(getActivity())) {
            showNetAlert();
        } else {
            if (mPlayer != null) {

                //播放地址
                Log.e("music", "音频播放地址==" + mUrl);
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(mUrl);
                mPlayer.setDataSource(urlSource);
                mPlayer.setAutoPlay(true);
                mPlayer.prepare();

                btnplay.setVisibility(View.INVISIBLE);
                btnpause.setVisibility(View.VISIBLE);

                mPlayer.setSpeed(speed);
                isPlaying = true;

                editor.putBoolean("isShowRecord", true);
                editor.apply();
            } else {

                Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void resume() {

        // Continues the current source without preparing it again, unlike start.
        if (mPlayer != null) {

            mPlayer.start();
            isPlaying = true;

            btnplay.setVisibility(View.INVISIBLE);
            btnpause.setVisibility(View.VISIBLE);
        }
    }

    private void pause() {

        // The prepared source is kept, so resume continues from the same position.
        if (mPlayer != null) {
            mPlayer.pause();
            isPlaying = false;

            btnplay.setVisibility(View.VISIBLE);
            btnpause.setVisibility(View.GONE);
        }
    }


    private void playLastOrNext(int LastOrNext) {
        // Previous from a group's first item goes to the last item of the group before; from the
        // very first item it wraps to the last item of the last group. Next from a group's last
        // item goes to the first item of the next group; from the very last item it wraps to item
        // 0 of group 0. With groups of 3 and 2 items, next from (0,2) gives (1,0) and next from
        // (1,1) gives (0,0).
        isfirstopenPage = false;
        isLast = false;
        //播放上一首
        if (1 == LastOrNext) {

            // Indexes outside these ranges match no branch, and nothing changes or plays.
            if (playGroupPos > 0 && playGroupPos < courseAllbeanLists.size()) {

                if (playlistPos > 0 && playlistPos < barBeanLists.get(playGroupPos).size()) {

                    --playlistPos;
                    seekAndPlay(playlistPos, playGroupPos);
                } else if (playlistPos == 0) {

                    --playGroupPos;
                    playlistPos = barBeanLists.get(playGroupPos).size() - 1;

                    seekAndPlay(playlistPos, playGroupPos);
                }

            } else if (playGroupPos == 0) {

                if (playlistPos > 0 && playlistPos < barBeanLists.get(playGroupPos).size()) {

                    --playlistPos;
                    seekAndPlay(playlistPos, playGroupPos);
                } else if (playlistPos == 0) {
                    playGroupPos = barBeanLists.size() - 1;
                    playlistPos = barBeanLists.get(playGroupPos).size() - 1;

                    seekAndPlay(playlistPos, playGroupPos);
                }
            }

        } else if (2 == LastOrNext) {//播放下一首

            if (playGroupPos >= 0 && playGroupPos < courseAllbeanLists.size() - 1) {

                if (playlistPos >= 0 && playlistPos < barBeanLists.get(playGroupPos).size() - 1) {
                    ++playlistPos;
                    seekAndPlay(playlistPos, playGroupPos);
                } else if (playlistPos == barBeanLists.get(playGroupPos).size() - 1) {

                    ++playGroupPos;
                    playlistPos = 0;
                    seekAndPlay(playlistPos, playGroupPos);

                }
            } else if (playGroupPos == courseAllbeanLists.size() - 1) {

                if (playlistPos >= 0 && playlistPos < barBeanLists.get(playGroupPos).size() - 1) {

                    ++playlistPos;
                    seekAndPlay(playlistPos, playGroupPos);
                } else if (playlistPos == barBeanLists.get(playGroupPos).size() - 1) {

                    playGroupPos = 0;
                    playlistPos = 0;
                    seekAndPlay(playlistPos, playGroupPos);
                }
            }
        }
    }

    //播放
    private void seekAndPlay(int playlistPos, int playGroupPos) {

        // The parameters shadow the fields of the same names, and every caller passes those
        // fields. It reads barBeanLists[group][item], highlights that item, sets child_id, mUrl
        // and the subtitle, stops the player, and restarts playback only when the user is allowed.
        child_id = barBeanLists.get(playGroupPos).get(playlistPos).getChild_id();

        isLast = false;
        embaAudioAdapter.setSelectedChildPosition(playlistPos);
        embaAudioAdapter.setSelectedGroupPosition(playGroupPos);
        embaAudioAdapter.notifyDataSetChanged();

        NewCourseDetailsBean.AllClassBean.BarBean barBean = barBeanLists.get(playGroupPos).get(playlistPos);
        mUrl = getStr(barBean.getContent());

        tv_small_title.setText("" + barBean.getTitle());

        mPlayer.stop();
        isPlaying = false;
        isStopped = true;

        if (userLimit) {
            start();
        }

    }


    /**
     * @param bottomMap 底部菜单项
     * @Msg 实现底部对话框
     */
    protected void showBottomMenuDialog(HashMap<Integer, String> bottomMap) {
        // Creates a new AlertDialog on each call, stored in dialog, and shows it before replacing
        // its content with the bottom-sheet layout at full screen width. Each of the first three
        // buttons appears only if bottomMap has an entry for its slot: 0 opens BuyCourse2Activity
        // with type, id, title and price, 1 opens NewToBeVIPActivity, 2 only dismisses. The last
        // button always dismisses.
        dialog = new AlertDialog.Builder(getActivity()).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        //把DiaLog添加到底部
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        //把自己的布局添加到Dialog
        window.setContentView(R.layout.dialog_delete_details_dynamic);
        //获取Dialog的所在窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        //把dialog的宽设置为全屏
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        window.setAttributes(params);

        //获取dialog的View对象的子View控件对象
        Button conform = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
        if (bottomMap.get(0) == null) {
            conform.setVisibility(View.GONE);
        } else {
            conform.setVisibility(View.VISIBLE);
            conform.setText(bottomMap.get(0));
            conform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), BuyCourse2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("coursetype", coursetype);
                    bundle.putString("courseid", courseid);
                    bundle.putString("coursetitle", coursetitle);
                    bundle.putString("coursemoney", coursemoney);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        Button conform2 = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
        if (bottomMap.get(1) == null) {
            conform2.setVisibility(View.GONE);
        } else {
            conform2.setVisibility(View.VISIBLE);
            conform2.setText(bottomMap.get(1));
            conform2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent2 = new Intent(getActivity(), NewToBeVIPActivity.class);
                    startActivity(intent2);
                }
            });
        }
        Button cancel = (Button) window.findViewById(R.id.delete_dynamic_button);
        if (bottomMap.get(2) == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(bottomMap.get(2));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        Button cancel2 = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
        cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /*课程支付*/
    private void getPay() {

        try {
            JSONObject param = new JSONObject();
            param.put("action", "userPay");
            param.put("user_id", AppSetting.getUserId());
            param.put("course_id", courseId);
            param.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));

            HttpHelper2.myPostDataTask(getActivity(), 10, param.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initBottomView() {
        // Runs at the end of every page load. Allowed users get playback started and the course
        // saved as the record to resume; others see the play button. The bar then shows the exam
        // button when a test exists without a diploma, the certificate and online test when both
        // exist, the purchase label when not allowed, and hides when allowed with no test. A null
        // isTest or diploma for an allowed user throws, and the catch logs it.
        try {
            if (!userLimit) {
                progressBar.setVisibility(View.GONE);
                btnpause.setVisibility(View.GONE);
                btnplay.setVisibility(View.VISIBLE);
            } else {
                start();

                btnpause.setVisibility(View.VISIBLE);
                btnplay.setVisibility(View.INVISIBLE);
                editor.putBoolean("isShowRecord", true);
                editor.putString("record_courseid", courseId);
                editor.putString("record_title", coursetitle);
                editor.putString("record_head", teacherhead);
                editor.putString("record_coursetype", "emba");
                editor.putString("record_type", "audio");
                editor.putString("record_model", model);
                editor.apply();
            }

            //如果可以去参加考试
            if (userLimit && isTest.equals("1") && diploma.equals("0")) {

                btn_bottom.setText("参加考试获取证书");
                bottom_ll.setVisibility(View.VISIBLE);
            } else if (userLimit && isTest.equals("1") && diploma.equals("1")) {

                btn_test.setVisibility(View.VISIBLE);
                btn_bottom.setText("查看证书");
                bottom_ll.setVisibility(View.VISIBLE);

            } else if (!userLimit) {


                btn_bottom.setText("购买课程");
                bottom_ll.setVisibility(View.VISIBLE);
            } else if (userLimit && isTest.equals("0")) {
                bottom_ll.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 弹出选择倍速的标签
     **/
    private void showPop() {
        // Opens the speed popup marked with the current speed, anchored to the right of the speed
        // control.
        mPopupWindow = new TimesTheSpeedPopupWindow(getActivity(), mListener, speed);
        mPopupWindow.showAtLocation(beisu_rl, Gravity.RIGHT, 0, 0);//右侧显示
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed for any click in it; each of the four choices stores the
            // rate, applies it to the player when one exists and confirms with a toast.
            mPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_pop_seep1:
                    speed = 1.0f;
                    if (null != mPlayer) {
                        mPlayer.setSpeed(speed);
                    }
                    Toast.makeText(getActivity(), "已切换正常倍速播放", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_pop_seep2:
                    speed = 1.25f;
                    if (null != mPlayer) {
                        mPlayer.setSpeed(speed);
                    }
                    Toast.makeText(getActivity(), "已切换1.25倍速播放", Toast.LENGTH_SHORT).show();

                    break;
                case R.id.tv_pop_seep3:
                    speed = 1.5f;
                    if (null != mPlayer) {
                        mPlayer.setSpeed(speed);
                    }
                    Toast.makeText(getActivity(), "已切换1.5倍速播放", Toast.LENGTH_SHORT).show();

                    break;
                case R.id.tv_pop_seep4:
                    speed = 2.0f;
                    if (null != mPlayer) {
                        mPlayer.setSpeed(speed);
                    }
                    Toast.makeText(getActivity(), "已切换2.0倍速播放", Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    };


    private void isCollected() {

        // The icon flips before the request: type "2" removes the favourite and "1" adds it.
        // isStoreFlag changes only when onSuccess case 3 sees result "0".
        if ("1".equals(isStoreFlag)) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            deliverCollect("2");

        } else {

            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            deliverCollect("1");

        }
        MyUtils.setScale(nvMediaToolbarCollectIv);
    }

    /**
     * 1 是收藏 2是取消收藏
     */
    private void deliverCollect(String type) {

        try {
            JSONObject param = new JSONObject();
            param.put("action", "like");
            param.put("course_id", courseId);
            param.put("user_id", AppSetting.getUserId());
            param.put("type", type);
            param.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));

            // Request type 3 routes the reply to case 3 of onSuccess.
            HttpHelper2.myPostDataTask(getActivity(), 3, param.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isLikeClicked() {

        // A like cannot be undone: once isLikeFlag is "1" only a toast appears. Otherwise icon,
        // count and flag change before the reply, and onSuccess case 2 restores them from tvlike
        // on failure. The count is tvlike plus one, with empty counting as 0: "41" shows 42.
        if ("1".equals(isLikeFlag)) {
            Toast.makeText(getActivity(), "您已赞过该课程哦~", Toast.LENGTH_SHORT).show();
            return;
        }

        nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);


        int number = 0;
        if (!TextUtils.isEmpty(tvlike)) {
            number = Integer.parseInt(tvlike);
        }
        number += 1;

        String num = Integer.toString(number);
        TVlike.setText(num);

        deliverPraise();

        isLikeFlag = "1";
        MyUtils.setScale(nvMediaToolbarPraiseIv);
    }

    /***
     * 点赞
     */
    private void deliverPraise() {

        try {
            JSONObject param = new JSONObject();
            param.put("action", "point");
            param.put("user_id", AppSetting.getUserId());
            param.put("course_id", courseId);
            param.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));

            // Request type 2 routes the reply to case 2 of onSuccess.
            HttpHelper2.myPostDataTask(getActivity(), 2, param.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(int requestType, Object data) {

        try {
            // Replies from HttpHelper2 arrive here keyed by the request type given with each post:
            // 2 like, 3 favourite, 10 payment; other types are ignored.
            switch (requestType) {
                case 2:// 点赞
                    JSONObject jobj1 = new JSONObject(data.toString());
                    String result1 = jobj1.getString("result");

                    if ("0".equals(result1)) {
                        Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                    } else {
                        isLikeFlag = "0";
                        nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
                        TVlike.setText("" + tvlike);
                        Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 3: //收藏
                    JSONObject jobj2 = new JSONObject(data.toString());
                    String result = jobj2.getString("result");

                    if (result.equals("0")) {
                        // The toast and new flag follow the flag held before the request: success
                        // after "1" means removed, after "0" means added; any other flag value
                        // changes nothing.
                        if ("1".equals(isStoreFlag)) {

                            Toast.makeText(getActivity(), "取消收藏", Toast.LENGTH_SHORT).show();
                            isStoreFlag = "0";
                        } else if ("0".equals(isStoreFlag)) {
                            Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                            isStoreFlag = "1";

                        }
                    }
                    break;
                case 10: //微信支付
                    Log.w("w==", data.toString());
                    JSONObject jobj6 = new JSONObject(data.toString());
                    JsonObject jsonObject = new JsonParser().parse(jobj6.getString("data")).getAsJsonObject();
                    JsonElement outtradeno = jsonObject.get("out_trade_no");
                    JsonElement appApiParameters = jsonObject.get("appApiParameters");
                    JsonObject appoingJO = new JsonParser().parse(appApiParameters.toString()).getAsJsonObject();
                    JsonElement sign = appoingJO.get("sign");
                    JsonElement timestamp = appoingJO.get("timestamp");
                    JsonElement packagestr = appoingJO.get("package");
                    JsonElement noncestr = appoingJO.get("noncestr");
                    JsonElement partnerid = appoingJO.get("partnerid");
                    JsonElement appid = appoingJO.get("appid");
                    JsonElement prepayid = appoingJO.get("prepayid");
                    PayReq req = new PayReq();
                    // JsonElement.toString keeps the JSON quotes, so each value has them stripped:
                    // a string element printed as "abc" in quotes becomes abc. The request goes to
                    // the WeChat API object from MyApplication, and out_trade_no is kept in
                    // outTradeNo.
                    req.appId = appid.toString().replaceAll("\"", "");
                    req.partnerId = partnerid.toString().replaceAll("\"", "");
                    req.prepayId = prepayid.toString().replaceAll("\"", "");
                    req.nonceStr = noncestr.toString().replaceAll("\"", "");
                    req.timeStamp = timestamp.toString().replaceAll("\"", "");
                    req.packageValue = packagestr.toString().replaceAll("\"", "");
                    req.sign = sign.toString().replaceAll("\"", "");
                    req.extData = "app data"; // optional
                    api.sendReq(req);
                    outTradeNo = outtradeno.toString().replaceAll("\"", "");

                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int requestType, JSONObject jobj) {

        dismissLoading();
    }

    @Override
    public void onFailure(int requestType) {
        dismissLoading();
    }

    @Override
    public void onInvalid(int requestType, Object data) {

        // Handles replies that HttpHelper2 marks invalid. The first one pauses the player and
        // passes the reply to SingleLogin; later ones only dismiss the loading dialog.
        if (!isShowAlert) {

            if (mPlayer != null && isPlaying) {

                mPlayer.pause();
                isPlaying = false;
            }
            AppSetting.getInstance().SingleLogin(getActivity(), data + "");
            isShowAlert = true;
        }

        dismissLoading();
    }

    private String getStr(String str) {
        // Removes every double quote, so a url wrapped in quotes loses them; a null argument
        // throws NullPointerException.
        String replaceStr = "\"";
        String noStr = "";
        return str.replaceAll(replaceStr, noStr);
    }

    // 播放地址不可用或者视频资源错误时会回调到此。
    private void onErrorMethod(String msg) {
        // Any player error restores the play button and shows a timeout toast whatever msg holds;
        // isPlaying is left as it was.
        btnplay.setVisibility(View.VISIBLE);
        btnpause.setVisibility(View.GONE);

        dismissLoading();
        ToastUtil.showLongToast("音频加载超时，请检查网络状况");
    }

    private void onCompletedMethod() {
        // Advances like playLastOrNext(2), except at the very last item, where it keeps the
        // position, sets isLast and asks whether to restart rather than wrapping to the start.
        isfirstopenPage = false;

        if (MyUtils.isConnected(getActivity())) {
            if (isLogin()) {

                if (playGroupPos >= 0 && playGroupPos < courseAllbeanLists.size() - 1) {
                    if (playlistPos >= 0 && playlistPos < barBeanLists.get(playGroupPos).size() - 1) {
                        ++playlistPos;
                        seekAndPlay(playlistPos, playGroupPos);

                    } else if (playlistPos == barBeanLists.get(playGroupPos).size() - 1) {

                        ++playGroupPos;
                        playlistPos = 0;
                        seekAndPlay(playlistPos, playGroupPos);

                    }
                } else if (playGroupPos == courseAllbeanLists.size() - 1) {

                    if (playlistPos >= 0 && playlistPos < barBeanLists.get(playGroupPos).size() - 1) {

                        ++playlistPos;
                        seekAndPlay(playlistPos, playGroupPos);

                    } else if (playlistPos == barBeanLists.get(playGroupPos).size() - 1) {

                        child_id = barBeanLists.get(playGroupPos).get(playlistPos).getChild_id();
                        isLast = true;
                        isLastOne();

                    }
                }

                // After advancing, the new item is saved from its beginning; at the last item the
                // last reported position is saved.
                saveHistoryRecordsData(isLast ? mCurrentPosition : 0);

            } else {
                showLogTipDialog();
            }
        } else {

            ToastUtil.showLongToast("网络无法连接");
        }
    }

    private void onSeekCompletedMethod() {
        // Ends the seek state so the next progress update redraws the seek bar and labels.
        progressBar.setVisibility(View.GONE);
        inSeek = false;
    }

    private void onFrameInfoListenerMethod() {
        // The first rendered frame after a new source also ends any seek state.
        inSeek = false;
    }

    private void showVideoProgressInfo() {
        if (mPlayer != null) {
            // Runs on each CurrentPosition event. Outside a seek it redraws times, seek bar and
            // buttons from isPlaying. It then compares the position with the previous update:
            // equal while playing counts as a stall, keeps the position in currentPosition, sets
            // errorFlag "1" and shows the play button; otherwise errorFlag is "0" and currentPos
            // moves on. Two updates at 30000 ms while playing flag a stall, and play then replays
            // from 30000.
            int duration = (int) mPlayer.getDuration();

            if (!inSeek) {
                String currentTime = Formatter.formatTime(mCurrentPosition);
                tv_currentTime.setText(currentTime);
                tv_totalTime.setText(Formatter.formatTime(duration));
                // The seek bar works in milliseconds, with the duration as max and the position as
                // progress.
                seekBar.setMax(duration);
                seekBar.setProgress(mCurrentPosition);

                if (isPlaying) {
                    btnplay.setVisibility(View.INVISIBLE);
                    btnpause.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    btnplay.setVisibility(View.VISIBLE);
                    btnpause.setVisibility(View.INVISIBLE);
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            //播放状态下播放位置未变化，标记为播放异常并记录当前位置

            if (currentPos == mCurrentPosition) {
                if (isPlaying) {
                    progressBar.setVisibility(View.VISIBLE);
                    currentPosition = mCurrentPosition;
                    errorFlag = "1";
                    btnplay.setVisibility(View.VISIBLE);
                    btnpause.setVisibility(View.INVISIBLE);
                } else {
                    errorFlag = "0";
                    currentPos = mCurrentPosition;
                }

            } else {
                errorFlag = "0";
                currentPos = mCurrentPosition;
            }
        }
    }

    private void destroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            isPlaying = false;
            isStopped = true;
            mPlayer.release();
        }
    }

    // 停止后重新开始播放
    private void replay() {

        // Stopping first resets the player so start can load the same url as a fresh source.
        stop();

        start();

    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            isPlaying = false;
            isStopped = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the last reported position each time the fragment pauses while the device is
        // online.
        if (MyUtils.isConnected(getActivity())) {
            saveHistoryRecordsData(mCurrentPosition);
        }
    }

    private void saveHistoryRecordsData(int ctime) {
        // Posts child_id with the position in whole seconds, so 95400 ms is sent as "95";
        // initPageView later multiplies it back by 1000. The reply is only logged, and no error
        // handler is added.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("action", "NewCourseHistory");
        paramMap.put("child_id", child_id);
        paramMap.put("user_id", AppSetting.getUserId());
        paramMap.put("play_time", ctime / 1000 + "");
        paramMap.put("type_id", "1");
        paramMap.put("type", "2");


        // 转换为json字符串
        String jsonStr = new JSONObject(paramMap).toString();
        PostRequest request = OkGo.<String>post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonStr));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                    String result = jsonObject.getString("result");
                    String msg = jsonObject.getString("msg");

                    if ("0".equals(result)) {

                        Log.d("Audio", "存储成功");

                    } else {
                        Log.d("Audio", "存储失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // All teardown runs in one try block, so an exception at one step skips the steps after
        // it.
        try {
            super.onDestroy();
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
            mPlayer.stop();
            mPlayer.release();
            isPlaying = false;
            isStopped = true;
            if (refreshReceiver != null) {
                getActivity().unregisterReceiver(refreshReceiver);
                refreshReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class RefrfeshReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any "successRefresh" broadcast reloads purchase state and then the page through
            // getLimitData.
            getLimitData();
        }
    }

    // 获取屏幕宽度
    public static int getWight(Context context) {
        // Width in pixels of the default display; context must be an Activity or the cast throws
        // ClassCastException.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        return width;
    }

    /*登录提示框*/
    public void showLogTipDialog() {

        final UIAlertView dialog = new UIAlertView(getActivity(), "提示", "登录账号，享受更多功能", "再想想", "马上登录");

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                // The login choice stores logintype "1" with commit, which writes before
                // returning, then opens the login screen with the same extra.
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginRegistActivity.class);
                intent.putExtra("logintype", "1");
                editor.putString("logintype", "1");
                editor.commit();
                startActivity(intent);
            }
        });
    }

    public boolean isPlaying() {

        // Reports playing only when a player exists, the flag is set and the user is allowed; the
        // call listener uses it to decide whether to pause.
        return mPlayer != null && isPlaying && userLimit ? true : false;

    }

    /*是否是最后一条*/
    public void isLastOne() {
        // Shown by onCompletedMethod at the end of the course. "No" stops the player and leaves
        // isLast set, so a later play press restarts the item; "Yes" clears isLast and plays the
        // same final item again.
        final UIAlertView dialog = new UIAlertView(getActivity(), "提示", "已经是最后一条音频,是否重新播放？", "否", "是");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {

            @Override
            public void doLeft() {
                dialog.dismiss();
                mPlayer.stop();
                isPlaying = false;
                isStopped = true;

                btnplay.setVisibility(View.VISIBLE);
                btnpause.setVisibility(View.INVISIBLE);

            }

            @Override
            public void doRight() {
                dialog.dismiss();
                isLast = false;

                seekAndPlay(playlistPos, playGroupPos);

                child_id = barBeanLists.get(playGroupPos).get(playlistPos).getChild_id();

            }
        });
    }

    /**
     * 无收听权限时的购买提示框
     */
    public void showisVipAlert() {

        // Falls back to a generic message when tipMessage is empty; the buy button opens the
        // bottom purchase menu.
        if (TextUtils.isEmpty(tipMessage)) {
            tipMessage = "会员或者购买单课才可以收听音频哦";
        }

        final UIAlertView2 dialog = new UIAlertView2(getActivity(), "提示", tipMessage, "再想想", "购买");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView2.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();

                showBottomMenuDialog(bottomMap);
            }
        });

    }

    @Override
    public boolean isLogin() {
        if (AppSetting.getInstance().isLogin()) {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(int requestType, Object data, Object data1, Object data2) {
    }
}
