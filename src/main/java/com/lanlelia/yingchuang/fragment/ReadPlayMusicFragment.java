/*
 * Plays a course's audio sections with the AliPlayer and keeps the page's buttons, seek bar, like
 * and favourite state in step with it. init registers a call-state listener and a refresh
 * broadcast receiver, builds the adapter and player, and posts a course-details request. The
 * parsed reply goes to initPageView, which builds the section list, restores the saved section and
 * offset, and calls start. Player events reach onPreparedMethod, sourceVideoPlayerInfo,
 * onCompletedMethod and the seek handlers through small listener classes that hold MainActivity
 * weakly. The shared flags isPlaying, inSeek, isLast, isfirstopenPage and errorFlag decide what
 * the play button does, and the position is posted to the server on pause, on an incoming call and
 * on completion.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.BuyCourse2Activity;
import com.lanlelia.yingchuang.activity.LoginRegistActivity;
import com.lanlelia.yingchuang.activity.MainActivity;
import com.lanlelia.yingchuang.activity.ReadVideoCommentActivity;
import com.lanlelia.yingchuang.adapter.NewAudioAdapter;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.NewAudioBean;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;
import com.lanlelia.yingchuang.http.HttpHelper2;
import com.lanlelia.yingchuang.pop.SharePopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Formatter;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.yingchuang.widget.TimesTheSpeedPopupWindow;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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

/**
 * Serves as the click listener for the page and the list items, and as the HttpHelper2 callback.
 * onSuccess tells replies apart by the request codes 2, 3 and 4 passed by deliverPraise,
 * deliverCollect and getPageData.
 */
public class ReadPlayMusicFragment extends BaseFragment implements View.OnClickListener, HttpHelper2.MyHttpCallBack {
    private AlertDialog dialog;
    private Dialog loadingDialog;
    public static String EXTRA_COURSE_ID = "course_id";// 课程ID，针对不同音视频课程的ID作为区分
    /**
     * Last playback position in milliseconds, taken from the player's CurrentPosition info events;
     * it is the value saved to history and compared for stall detection.
     */
    private int mCurrentPosition;
    SeekBar seekBar;
    ProgressBar progressBar;
    Button btnplay, btnpause;
    RelativeLayout left, right;
    RelativeLayout back_rl;
    /**
     * Buffered position from BufferedPosition info events, drawn as the seek bar's secondary
     * progress in the same millisecond units as its progress.
     */
    private int mBufferedPostion;
    LinearLayout bg_ll;
    Button bugCourse;   //立即购买
    LinearLayout nvMediaToolbarPraiseRl; //点赞
    LinearLayout nvMediaToolbarCollectRl; //收藏
    ImageView iv_head; // 老师头像
    TextView tv_title, tv_totalTime, tv_currentTime, tv_small_title;
    TextView title1, content1, content2;  //总课程标题,老师信息，总课程详情
    TextView TVplaynum, TVlike;     //播放量,点赞数
    RelativeLayout beisu_rl;
    private TimesTheSpeedPopupWindow mPopupWindow;
    RecyclerView recyclerView;
    ImageView nvMediaToolbarPraiseIv; //点赞图片
    ImageView nvMediaToolbarCollectIv; //收藏图片
    private AliPlayer mPlayer;
    private NewAudioAdapter adapter;
    /**
     * Section list that backs the adapter; playlistPos, dataSize and the saved "section" all index
     * into this list.
     */
    List<NewAudioBean.CourselistBean> lists = new ArrayList<>();
    /**
     * page is never changed in this class, so initPageView always takes its replace-the-list
     * branch.
     */
    private int page = 1, row = 20;
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");
    /**
     * Current playback rate, reapplied in start and seekTo because every section change sets a new
     * data source on the player.
     */
    private float speed = 1.0f;
    /**
     * True while a seek is pending; showVideoProgressInfo then leaves the seek bar and time text
     * alone so they do not jump back. Prepare, seek-complete and render-start all clear it.
     */
    private boolean inSeek = false;
    private String mUrl = null;
    /**
     * Negative means no seek has happened yet; otherwise it holds the time of the last accepted
     * seek, used to throttle seeks to one per second.
     */
    private long lastSeekTime = -1;
    private static final String TAG = "NewAudioActivity";
    private String courseId;
    private String type;
    private String coursetitle;
    private String courseid, coursetype, whole_time_str, whole_url_str, coursemoney, whole_title_str,
            isStoreFlag, isLikeFlag, tipMessage, tvlike, course_cover, share_title, share_desc,
            whole_isfree, currentTime, buycourselimite, minlimite, readlimite, ironUpLimit, teacherhead, child_id;
    /**
     * Set to "1" by showVideoProgressInfo when the reported position stops moving during playback;
     * the play button then re-prepares the source and seeks back to currentPosition instead of
     * resuming.
     */
    private String errorFlag;
    private LinearLayout discussnewest;
    private IWXAPI api;
    private HashMap<Integer, String> bottomMap;
    private Gson gson;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    LinearLayout share_ll;
    private SharePopWindow popWindow;
    private IntentFilter intentFilter; // 注册广播接收者
    private RefrfeshReciever refreshReceiver;
    private ArrayList courseidlist;
    private String outTradeNo;
    /**
     * Index into lists of the section now loaded; initialised from the history "section" value and
     * sent back as "section" when history is saved.
     */
    private int playlistPos;
    private android.support.v7.app.AlertDialog netChangeDialog = null;
    /**
     * Position seen at the previous CurrentPosition event, compared with the new one to detect a
     * stall; its initial value only matters for the first comparison.
     */
    private int currentPos = 888;
    private Button buycourse;
    /**
     * The fragment's own playing flag. start sets it before the source is prepared, so it reads
     * true while audio is still loading.
     */
    private boolean isPlaying;
    private boolean isStopped;
    /**
     * Resume offset in milliseconds, either loaded from the course history (seconds times 1000) or
     * captured when a stall is detected.
     */
    private int currentPosition; // 保存历史记录相关字段
    /**
     * Stays true until the user picks a section, skips, or a section completes; only while it is
     * true does onPreparedMethod seek to the saved history offset.
     */
    private boolean isfirstopenPage = false; // 第一次点击播放音频的情况
    /**
     * Set when the final section completes; it makes the play button call start, which prepares
     * the source again, instead of resume.
     */
    private boolean isLast;
    private boolean flag = false;
    private boolean single_flag;
    LinearLayout readmetting_audio_discussnewest;
    boolean useMobile;
    /**
     * Number of sections after initPageView, used as the upper bound for the previous/next
     * wrap-around in playLastOrNext.
     */
    private int dataSize;
    /**
     * Ensures the single-login handling in onInvalid runs only once for this fragment.
     */
    private boolean isShowAlert = false;
    /**
     * Marks a pause caused by a ringing call, so that the idle state resumes playback only in that
     * case and not after a pause the user made.
     */
    private boolean pausedByCall = false;
    /**
     * 监听电话
     */
    PhoneStateListener listener = new PhoneStateListener() {

        // Ringing pauses playback and saves the position. Idle calls resume() only when the user is
        // logged in and the ringing branch paused playback.
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:// 如果有来电
                    if (isPlaying()) {
                        pause();
                        pausedByCall = true;
                        // The saved play_time is mCurrentPosition truncated to whole seconds.
                        saveHistoryRecordsData(mCurrentPosition);
                    }
                    break;

                case TelephonyManager.CALL_STATE_IDLE:// 无电话
                    if (pausedByCall && isLogin()) {
                        pausedByCall = false;
                        resume();
                    }
                    break;

                default:
                    break;
            }
            super.onCallStateChanged(state, phoneNumber);
        }
    };


    /**
     * Modal prompt that cannot be dismissed by back or outside taps; the right button opens the
     * system wireless settings.
     */
    public void showNetAlert() {
        final UIAlertView dialog = new UIAlertView(getActivity(), "提示", "当前无网络，前往设置中心开启", "取消", "确定");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {

            @Override
            public void doRight() {
                dialog.dismiss();
                Intent intent = null;
                // On API levels above 10 the public settings action is used; older levels fall
                // back to naming the settings activity directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName(
                            "com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }
                startActivity(intent);

            }

            @Override
            public void doLeft() {
                dialog.dismiss();
            }
        });
    }


    /**
     * The three values are read back in createView. The type "read" later adds a full-audio entry
     * at the top of the list, and "emba" relabels the first entry instead.
     */
    public static ReadPlayMusicFragment newInstance(String courseId, String teacherhead, String type) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("teacherhead", teacherhead);
        args.putString("type", type);
        ReadPlayMusicFragment fragment = new ReadPlayMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        courseId = getArguments().getString("courseId");
        teacherhead = getArguments().getString("teacherhead");
        type = getArguments().getString("type");
        // Inflates the shared audio layout; the view fields are presumably bound by BaseFragment
        // before init runs, since init uses them right away.
        return inflater.inflate(R.layout.activity_new_audio, container, false);
    }

    @Override
    public void init() {
        // The call-state listener registered here is removed in onDestroy by listening again with
        // LISTEN_NONE.
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        bugCourse.setVisibility(View.GONE);
        isfirstopenPage = true; // 判断当前页面是第一次点击进入该页面  true=是 false=不是
        sp = AppSetting.getInstance().getmSP(getActivity());
        editor = sp.edit();

        TVlike.setFocusableInTouchMode(true);
        TVlike.requestFocus();

        // Receiver for the "successRefresh" action, which rebuilds the adapter and reloads the
        // page data; it is unregistered in onDestroy.
        intentFilter = new IntentFilter();
        intentFilter.addAction("successRefresh");
        refreshReceiver = new RefrfeshReciever();
        getActivity().registerReceiver(refreshReceiver, intentFilter); // 注册广播

        bottomMap = new HashMap<>();
        gson = new Gson();
        setListener();


        outTradeNo = "";

        // Keeps the application-wide WeChat API object on the fragment.
        api = MyApplication.wxApi;

        Glide.with(getActivity()).load(teacherhead).into(iv_head);    //显示老师头像
        // initPageView, which runs from this request's reply, uses both adapter and mPlayer, and
        // those are created on the next lines.
        getPageData();
        initAdapter();

        initVodPlayer();


        // When the device is offline at startup the user is offered the settings screen; the
        // details request has been sent either way.
        if (!SystemUtil.isConnected(getActivity())) {
            if ((dialog == null) || (!dialog.isShowing())) {
                showNetAlert();
            }
        }

    }


    private void checkSingleLogin() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "YCourseDetails");
            jsonObject.put("user_id", AppSetting.getUserId());
            jsonObject.put("course_id", courseId);
            jsonObject.put("course_type", "1");
            jsonObject.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
            HttpHelper2.myPostDataTask(getActivity(), 5, jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a player exists and the local flag is set; the flag does not wait for
     * prepare, so this also reads true while a source is loading.
     */
    public boolean isPlaying() {
        if ((mPlayer != null) && isPlaying) {
            return true;
        }
        return false;
    }

    /**
     * Leaves isStopped set; replay follows this with start, which sets the source again and
     * prepares it.
     */
    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            isPlaying = false;
            isStopped = true;
        }
    }


    /**
     * Each listener wraps a fragment method and holds MainActivity only through a WeakReference;
     * the cast requires the host activity to be a MainActivity.
     */
    private void initVodPlayer() {
        mPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        MainActivity mainActivity = (MainActivity) getActivity();
        mPlayer.setOnPreparedListener(new MyPrepareListener(mainActivity));
        mPlayer.setOnRenderingStartListener(new MyFrameInfoListener(mainActivity));
        mPlayer.setOnErrorListener(new MyErrorListener(mainActivity));
        mPlayer.setOnCompletionListener(new MyCompletedListener(mainActivity));
        mPlayer.setOnSeekCompleteListener(new MySeekCompleteListener(mainActivity));
        mPlayer.setOnInfoListener(new MyVideoPlayerInfoListener(mainActivity));
        PlayerConfig config = mPlayer.getConfig();
        // Player network timeout in milliseconds and number of network retries.
        config.mNetworkTimeout = 5000;//5秒
        config.mNetworkRetryCount = 2;//2次
        mPlayer.setConfig(config);

    }

    /**
     * Called for every player info event. BufferedPosition feeds the secondary progress and
     * CurrentPosition feeds the main progress; both are in milliseconds, matching the seek bar max
     * that showVideoProgressInfo sets to the duration. For example, an extra value of 125000 means
     * 2:05 into the section.
     */
    private void sourceVideoPlayerInfo(InfoBean bean) {
        switch (bean.getCode()) {
            case BufferedPosition: {
                mBufferedPostion = (int) bean.getExtraValue();
                seekBar.setSecondaryProgress(mBufferedPostion);
                break;
            }
            case CurrentPosition: {
                mCurrentPosition = (int) bean.getExtraValue();
                int minPos = mCurrentPosition / 1000 / 60;
                int secondPos = mCurrentPosition / 1000 % 60;
                showVideoProgressInfo();
                break;
            }
            case AutoPlayStart:
                break;
        }
    }


    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(getActivity(), msg, true, null);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialog.show(getActivity(), msg, true, null);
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

    /**
     * Autoplay is set in start, but playback is also started here. On the first open with a saved
     * offset, the player seeks there: a history play_time of "90" gives currentPosition 90000 and
     * seekTo(90000). inSeek then holds off progress updates until the seek completes.
     */
    private void onPreparedMethod() {
        mPlayer.start();
        isPlaying = true;
        inSeek = false;
        if (isfirstopenPage) {
            if (currentPosition > 0) {
                Toast.makeText(getActivity(), "已为您定位到上次播放位置", Toast.LENGTH_SHORT).show();
                inSeek = true;
                mPlayer.seekTo(currentPosition);
            }
        }
        progressBar.setVisibility(View.GONE);
        dismissLoading();
    }

    /**
     * The adapter receives this fragment as its click listener; item clicks arrive in onClick as
     * R.id.item_bg_ll, with the CourselistBean as the view tag. The refresh receiver calls this
     * again, building a new adapter over the same lists.
     */
    private void initAdapter() {
        adapter = new NewAudioAdapter(lists, this, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(1);
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        // An empty click handler that consumes taps on the background so they do not fall through
        // to views underneath.
        bg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {   // 拦截点击事件
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The spinner shows as soon as dragging begins. If the network is down, a playing
                // section is paused, because the coming seek could not load.
                progressBar.setVisibility(View.VISIBLE);
                if (!MyUtils.isConnected(getActivity())) {
                    ToastUtil.showLongToast("网络无法连接");
                    if (isPlaying) {
                        pause();
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    isLast = false;
                    Log.e(TAG, "onStopTrackingTouch: ");
                    // The seek bar's progress is already in milliseconds, because
                    // showVideoProgressInfo sets its max to the player duration.
                    seekTo(seekBar.getProgress());
                }
            }
        });

        btnplay.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        bugCourse.setOnClickListener(this);
        btnpause.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);      //点赞
        nvMediaToolbarCollectRl.setOnClickListener(this);  //收藏
        readmetting_audio_discussnewest.setOnClickListener(this);     //跳转到留言页
        beisu_rl.setOnClickListener(this);
        share_ll.setOnClickListener(this);

    }

    /**
     * The first seek is always sent; later ones only if more than 1000 ms have passed since the
     * last accepted seek. For example, seeks at t=0, t=600 and t=1500 send the first and third.
     * Whether or not the seek was sent, a player that is not playing is started with the current
     * speed.
     */
    private void seekTo(int progress) {
        if (mPlayer == null) {
            return;
        }

        if (lastSeekTime < 0) {
            lastSeekTime = System.currentTimeMillis();
            inSeek = true;
            mPlayer.seekTo(progress);
        } else {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastSeekTime > 1000) {
                inSeek = true;
                mPlayer.seekTo(progress);
                lastSeekTime = nowTime;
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

    /**
     * Request code 4; onSuccess parses the reply into NewAudioBean and passes it to initPageView.
     * The same request is sent again by the refresh receiver.
     */
    private void getPageData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "CourseDetails");
            jsonObject.put("user_id", AppSetting.getUserId());
            jsonObject.put("course_id", courseId);
            jsonObject.put("course_type", "1");
            jsonObject.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
            HttpHelper2.myPostDataTask(getActivity(), 4, jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.beisu_rl://音频倍速
                showPop();
                break;

            case R.id.tobuycourse:
                if (isLogin()) {
                    Intent intent2 = new Intent(getActivity(), BuyCourse2Activity.class);
                    Bundle bundle2 = new Bundle();
                    // These course fields come from the details reply in initPageView and are null
                    // until it arrives.
                    bundle2.putString("coursetype", coursetype);
                    bundle2.putString("courseid", courseid);
                    bundle2.putString("coursetitle", coursetitle);
                    bundle2.putString("coursemoney", coursemoney);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                } else {
                    showLogTipDialog();
                }


                break;
            case R.id.id_back_rl:
                try {
                    getActivity().onBackPressed();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.item_bg_ll:
                // A manual pick turns off the history seek and the last-section restart behaviour.
                isfirstopenPage = false;
                isLast = false;
                if (MyUtils.isConnected(getActivity())) {

                    if (isLogin()) {
                        NewAudioBean.CourselistBean bean = (NewAudioBean.CourselistBean) view.getTag();
                        child_id = bean.getChild_id();
                        progressBar.setVisibility(View.VISIBLE);
                        tv_small_title.setText(bean.getTitle() + "");
                        playlistPos = lists.indexOf(bean);

                        adapter.setSelectedPosition(playlistPos);
                        adapter.notifyDataSetChanged();
                        // Items whose URL is empty once quotes are removed only change the title
                        // and highlight, and current playback continues.
                        if (!TextUtils.isEmpty(getStr(bean.getUrl()))) {
                            mUrl = getStr(bean.getUrl());
                            mPlayer.stop();
                            start();
                            // start set isPlaying to true; it is cleared here, and
                            // onPreparedMethod sets it again once the new source is ready.
                            isPlaying = false;
                            isStopped = true;
                        }
                    } else {
                        showLogTipDialog();
                    }


                } else {
                    ToastUtil.showLongToast("网络无法连接");
                }
                break;
            case R.id.play:
                onPlayButton();
                break;
            case R.id.pause:
                if (isLogin()) {
                    pause();
                } else {
                    showLogTipDialog();
                }
                break;
            case R.id.left:
                if (MyUtils.isConnected(getActivity())) {

                    if (isLogin()) {
                        progressBar.setVisibility(View.VISIBLE);
                        // 1 steps to the previous section and 2 to the next, both wrapping around
                        // the ends of the list.
                        playLastOrNext(1);
                    } else {
                        showLogTipDialog();
                    }

                } else {
                    ToastUtil.showLongToast("网络无法连接");
                }
                break;
            case R.id.right:
                if (MyUtils.isConnected(getActivity())) {

                    if (isLogin()) {
                        progressBar.setVisibility(View.VISIBLE);
                        playLastOrNext(2);
                    } else {
                        showLogTipDialog();
                    }
                } else {
                    Toast.makeText(getActivity(), "网络无法连接", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.nv_media_toolbar_collect_rl:
                if (isLogin()) {
                    isCollected();
                } else {
                    showLogTipDialog();
                }
                break;
            case R.id.nv_media_toolbar_praise_rl:
                if (isLogin()) {
                    isLikeClicked();
                } else {
                    showLogTipDialog();
                }
                break;
            case R.id.nv_share_ll:
                if (isLogin()) {
                    showSharePop();
                } else {
                    showLogTipDialog();
                }
                break;
            case R.id.readmetting_audio_discussnewest:
                if (isLogin()) {
                    Intent intent = new Intent();
                    intent.putExtra("cousrid", courseId);
                    intent.setClass(getActivity(), ReadVideoCommentActivity.class);
                    startActivity(intent);
                } else {
                    showLogTipDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order of checks: a stall flag ("1") re-prepares and seeks back to the captured offset;
     * otherwise a player marked as playing gets start; otherwise isLast chooses start (prepare
     * again) over resume. For example, a stall at 42000 ms stores currentPosition 42000, and
     * pressing play re-prepares the source and seeks to 42000.
     */
    private void onPlayButton() {

        if (MyUtils.isConnected(getActivity())) {

            if (isLogin()) {
                if (isPlaying()) {
                    if ("1".equals(errorFlag)) {
                        progressBar.setVisibility(View.VISIBLE);
                        replay();
                        if (currentPosition > 0) {
                            inSeek = true;
                            // This goes through the one-second seek throttle in seekTo.
                            seekTo(currentPosition);
                        }
                    } else {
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
                        if (isLast) {
                            start();
                        } else {
                            resume();
                        }
                    }
                }
            } else {
                showLogTipDialog();
            }


        } else {
            showNetAlert();
        }
    }


    /**
     * Anchors the popup to view_parent in the host activity's layout, at the bottom centre.
     */
    private void showSharePop() {
        popWindow = new SharePopWindow(getActivity(), popClickListener);
        //设置layout在PopupWindow中显示的位置
        popWindow.showAtLocation((View) getActivity().findViewById(R.id.view_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * A null platform leaves the platform choice to OnekeyShare. The title is the user name
     * followed by share_title, and the link ends with the course id from the details reply.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(AppSetting.getUserName() + share_title);
        oks.setText(share_desc);
        oks.setImageUrl(course_cover);
        oks.setUrl("http://share.example/index.php?s=/Home/CyCourse/redio/id/" + courseid);
        oks.show(getActivity());
    }


    /**
     * Each share row maps to one ShareSDK platform name and closes the popup after starting the
     * share.
     */
    View.OnClickListener popClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_qun_share_rl:
                    showShare(WechatMoments.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
                case R.id.id_wx_share_rl:
                    showShare(Wechat.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 开始播放
     */
    private void start() {
        // Needs a logged-in user, a connection and a created player. mUrl must already be set by
        // initPageView, an item click or AutoPlay. isLast is cleared so the play button resumes
        // normally afterwards.
        if (isLogin()) {

            isLast = false;
            if (!MyUtils.isConnected(getActivity())) {
                showNetAlert();
            } else {

                if (mPlayer != null) {
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(mUrl);
                    mPlayer.setDataSource(urlSource);
                    // Autoplay is on, so the section begins after prepare completes, and
                    // onPreparedMethod also calls start on the player.
                    mPlayer.setAutoPlay(true);
                    mPlayer.prepare();
                    btnplay.setVisibility(View.INVISIBLE);
                    btnpause.setVisibility(View.VISIBLE);
                    mPlayer.setSpeed(speed);
                    isPlaying = true;
                    // Records this course as the latest played item in shared preferences under
                    // the record_* keys, applied asynchronously.
                    editor.putBoolean("isShowRecord", true);
                    editor.putString("record_courseid", courseId);
                    editor.putString("record_title", coursetitle);
                    editor.putString("record_head", teacherhead);
                    editor.putString("record_coursetype", "read"); // 记录课程类型，此处固定为 read
                    editor.putString("record_type", "audio");
                    editor.putString("record_model", "");
                    editor.apply();

                } else {
                    Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // When logged out, the spinner is hidden and the play button shown before the login
            // prompt opens.
            progressBar.setVisibility(View.GONE);
            btnplay.setVisibility(View.VISIBLE);
            btnpause.setVisibility(View.INVISIBLE);
            showLogTipDialog();
        }


    }


    /**
     * Continues the source already prepared on the player without loading it again; after the last
     * section finishes, onPlayButton uses start instead.
     */
    private void resume() {
        if (mPlayer != null) {
            mPlayer.start();
            isPlaying = true;
            btnplay.setVisibility(View.INVISIBLE);
            btnpause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The pause button is set to GONE here, while other code uses INVISIBLE; both hide it.
     */
    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
            isPlaying = false;
            btnplay.setVisibility(View.VISIBLE);
            btnpause.setVisibility(View.GONE);
        }
    }


    /**
     * Wraps at both ends. With dataSize 5, previous from 0 goes to 4 and next from 4 goes to 0. A
     * position outside 0 to dataSize-1 matches no branch, so nothing plays.
     */
    private void playLastOrNext(int select) {
        isfirstopenPage = false;
        isLast = false;
        if (1 == select) {
            if (playlistPos > 0 && playlistPos < dataSize) {
                playlistPos--;
                AutoPlay(playlistPos);
            } else if (playlistPos == 0 && dataSize > 0) {
                playlistPos = dataSize - 1;
                AutoPlay(playlistPos);
            }
        } else if (2 == select) {
            if (playlistPos >= 0 && playlistPos < dataSize - 1) {
                playlistPos++;
                AutoPlay(playlistPos);
            } else if (playlistPos == dataSize - 1) {
                playlistPos = 0;
                AutoPlay(playlistPos);
            }
        }
    }

    /**
     * 倍速Pop
     */
    private void showPop() {
        // Passes the current speed so the popup can reflect it; clicks go to mListener.
        mPopupWindow = new TimesTheSpeedPopupWindow(getActivity(), mListener, speed);
        mPopupWindow.showAtLocation(beisu_rl,
                Gravity.RIGHT, 0, 0);
    }

    /**
     * 收藏
     */
    private void isCollected() {
        // The icon flips straight away, but isStoreFlag changes only when the server replies with
        // result "0" (onSuccess, code 3). Type "2" is sent when the course is already stored and
        // "1" when it is not.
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
     * 倍速点击事件
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The chosen rate is stored in speed even without a player, so start and seekTo apply
            // it to later sections.
            mPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_pop_seep1:
                    speed = 1.00f;
                    if (mPlayer != null) {
                        mPlayer.setSpeed(speed);
                    }
                    Toast.makeText(getActivity(), "已切换正常倍速播放", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_pop_seep2:
                    speed = 1.25f;
                    if (mPlayer != null) {
                        mPlayer.setSpeed(speed);
                    }
                    Toast.makeText(getActivity(), "已切换1.25倍速播放", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_pop_seep3:
                    speed = 1.50f;
                    if (mPlayer != null) {
                        mPlayer.setSpeed(speed);
                    }
                    Toast.makeText(getActivity(), "已切换1.5倍速播放", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_pop_seep4:
                    speed = 2.00f;
                    if (mPlayer != null) {
                        mPlayer.setSpeed(speed);
                    }
                    Toast.makeText(getActivity(), "已切换2.0倍速播放", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * 点赞
     */
    private void isLikeClicked() {
        // The update is optimistic: the count shown goes up by one and the flag is set before the
        // reply arrives. tvlike keeps the server count, so for "12" the view shows 13, and a
        // failed reply resets it to 12.
        if ("1".equals(isLikeFlag)) {
            Toast.makeText(getActivity(), "您已赞过该课程哦~", Toast.LENGTH_SHORT).show();
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);
            int praise = 0;
            if (!TextUtils.isEmpty(tvlike)) {
                praise = Integer.parseInt(tvlike);
            }
            praise = praise + 1;
            String intstr = Integer.toString(praise);
            TVlike.setText(intstr);
            deliverPraise();
            isLikeFlag = "1";
            MyUtils.setScale(nvMediaToolbarPraiseIv);
        }

    }

    /**
     * 发布点赞
     */
    private void deliverPraise() {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "point");
            object.put("user_id", AppSetting.getUserId());
            object.put("course_id", courseId);
            object.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
            HttpHelper2.myPostDataTask(getActivity(), 2, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布收藏
     */
    private void deliverCollect(String type) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "like");
            object.put("course_id", courseId);
            object.put("user_id", AppSetting.getUserId());
            object.put("type", type);
            object.put("device_num", AppSetting.getInstance().getDeviceNum(getContext()));
            HttpHelper2.myPostDataTask(getActivity(), 3, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int type, Object result) {
        // Code 4 goes from JSONObject through Gson into initPageView. Code 3 toggles isStoreFlag
        // only on result "0" and only from "0" or "1". Code 2 confirms or undoes the optimistic
        // like.
        switch (type) {
            case 4:
                try {
                    JSONObject json = new JSONObject(result.toString());
                    NewAudioBean bean = gson.fromJson(json.toString(), NewAudioBean.class);
                    initPageView(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    JSONObject object = new JSONObject(result.toString());
                    String str1 = object.getString("result");
                    if (str1.equals("0")) {
                        if ("1".equals(isStoreFlag)) {
                            Toast.makeText(getActivity(), "取消收藏", Toast.LENGTH_SHORT).show();
                            isStoreFlag = "0";
                        } else if ("0".equals(isStoreFlag)) {
                            Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                            isStoreFlag = "1";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    JSONObject object = new JSONObject(result.toString());
                    String str1 = object.getString("result");
                    if ("0".equals(str1)) {
                        Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                    } else {
                        isLikeFlag = "0";
                        nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
                        TVlike.setText(tvlike + "");
                        Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

    }


    @Override
    public void onSuccess(int type, Object dataObj1, Object dataObj2, Object dataObj3) {

    }

    @Override
    public void onNoData(int type, JSONObject object) {
        dismissLoading();
    }

    @Override
    public void onFailure(int errorCode) {
        dismissLoading();
    }

    @Override
    public void onInvalid(int invalidType, Object object) {
        // Only the first invalid reply pauses playback and hands the message to
        // AppSetting.SingleLogin. isShowAlert is never reset, so later ones only close the loading
        // dialog.
        if (!isShowAlert) {
            if (mPlayer != null) {
                if (isPlaying()) {
                    pause();
                }
            }
            AppSetting.getInstance().SingleLogin(getActivity(), object + "");
            isShowAlert = true;
        }

        dismissLoading();
    }

    /**
     * Reads the course details into fields and views and restores history. play_time is in seconds
     * and section is an index into the final list. For example, "75" and "2" give currentPosition
     * 75000 and playlistPos 2, and for type "read" index 2 is the second real section, because
     * index 0 is the full-audio entry.
     */
    private void initPageView(NewAudioBean bean) {

        share_title = bean.getShare_title();
        share_desc = bean.getShare_desc();
        NewAudioBean.CourseDetailsBean courseDetailsBean = bean.getCourse_details();
        NewAudioBean.CourseallBean courseallBean = bean.getCourseall();
        course_cover = MyUtils.getStr(courseDetailsBean.getCourse_cover());
        List<NewAudioBean.CourselistBean> tempList = bean.getCourselist();

        PlayVideoPageBean.CourseHistoryBean courseHistory = bean.getCourseHistory();


        if (courseHistory != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric play_time or
            // section, which the JSONException catch in onSuccess does not cover.
            currentPosition = Integer.parseInt(courseHistory.getPlay_time()) * 1000;
            playlistPos = Integer.parseInt(courseHistory.getSection());
        } else {
            currentPosition = 0;
            playlistPos = 0;
        }


        coursetype = courseDetailsBean.getType_id();
        courseid = courseDetailsBean.getCourse_id();
        coursemoney = courseDetailsBean.getClass_money();
        coursetitle = courseDetailsBean.getTitle();
        tv_title.setText(courseDetailsBean.getTitle() + "");
        title1.setText(courseDetailsBean.getTitle() + "");
        content1.setText(courseDetailsBean.getTeacherInfo() + "");
        content2.setText(courseDetailsBean.getCourse_details() + "");
        TVplaynum.setText(courseDetailsBean.getPlayNum() + "");
        tvlike = courseDetailsBean.getLikeNum();
        TVlike.setText(tvlike + "");


        // For "read" the complete-course audio from courseall becomes a made-up first entry with
        // child_id "0", and every real section shifts down one index.
        if ("read".equals(type)) {
            whole_time_str = courseallBean.getTime() + "";
            whole_url_str = courseallBean.getUrl();
            whole_title_str = courseallBean.getTitle() + "";
            whole_isfree = courseallBean.getFree();
            NewAudioBean.CourselistBean tempBean = new NewAudioBean.CourselistBean();
            tempBean.setUrl(whole_url_str);
            tempBean.setFree(whole_isfree);
            tempBean.setTime(whole_time_str);
            tempBean.setTitle(whole_title_str + "（完整版音频）");
            tempBean.setChild_id("0");
            tempList.add(0, tempBean);
        }
        // For "emba" no entry is added; the first section is relabelled as the full-length audio.
        if ("emba".equals(type)) {
            String title = tempList.get(0).getTitle();
            tempList.get(0).setTitle(title + "（完整版音频）");
        }

        // The saved section must be a valid index in the list, or get throws
        // IndexOutOfBoundsException.
        child_id = tempList.get(playlistPos).getChild_id();
        dataSize = tempList.size();

        isLikeFlag = bean.getIs_like();
        isStoreFlag = bean.getIs_store();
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

        if (page == 1) {
            lists.clear();
            lists.addAll(tempList);
            // With page fixed at 1, the adapter's data is always replaced by the new list here.
            adapter.setNewData(lists);
        } else if (page > 1) {
            adapter.addData(tempList);
        }
        adapter.setSelectedPosition(playlistPos);
        adapter.notifyDataSetChanged();

        mUrl = getStr(lists.get(playlistPos).getUrl());
        tv_small_title.setText(lists.get(playlistPos).getTitle() + "");
        // Loading the page starts playback at once, and because isfirstopenPage is still true,
        // onPreparedMethod seeks to the saved offset.
        start();

        dismissLoading();

    }

    /**
     * Removes every double-quote character from the URL, for example a value of "\"abc\"" becomes
     * "abc".
     */
    private String getStr(String s) {
        // 去掉字符串中的双引号
        return s.replaceAll("\"", "");
    }


    /**
     * The player's message is not used; every player error shows the same timeout toast and puts
     * the play button back.
     */
    private void onErrorMethod(String msg) {
        btnplay.setVisibility(View.VISIBLE);
        btnpause.setVisibility(View.GONE);
        dismissLoading();
        ToastUtil.showLongToast("音频加载超时，请检查网络状况");
    }


    private void onCompletedMethod() {
        // After a completion the history seek is off, so each next section starts from the
        // beginning.
        isfirstopenPage = false;
        if (MyUtils.isConnected(getActivity())) {
            if (isLogin()) {
                // If another section follows, the position is reset to 0 before moving on, so the
                // history saved below records the new section at 0 seconds. On the last section,
                // the final position is saved and the replay dialog opens.
                if (playlistPos < lists.size() - 1) {
                    playlistPos++;
                    mCurrentPosition = 0;
                    AutoPlay(playlistPos);
                } else if (playlistPos == lists.size() - 1) {
                    isLast = true;
                    isLastOne();
                }
                saveHistoryRecordsData(mCurrentPosition);
            } else {
                showLogTipDialog();
            }


        } else {
            ToastUtil.showLongToast("网络无法连接");
        }
    }

    /**
     * "Yes" restarts the current, final section through start; "No" stops the player, leaving
     * isLast true so a later play press also goes through start.
     */
    public void isLastOne() {
        final UIAlertView dialog = new UIAlertView(getActivity(), "提示", "已经是最后一条音频,是否重新播放？", "否", "是");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doRight() {
                dialog.dismiss();
                isLast = false;
                start();
            }

            @Override
            public void doLeft() {
                dialog.dismiss();
                stop();
                isPlaying = false;
                isStopped = true;
                btnplay.setVisibility(View.VISIBLE);
                btnpause.setVisibility(View.INVISIBLE);
            }
        });

    }


    /**
     * Same steps as a manual item pick: the parameter shadows the field, which the callers have
     * already updated. isPlaying is cleared after start and set again by onPreparedMethod.
     */
    private void AutoPlay(int playlistPos) {
        NewAudioBean.CourselistBean bean = lists.get(playlistPos);
        child_id = bean.getChild_id();
        tv_small_title.setText(bean.getTitle() + "");
        adapter.setSelectedPosition(playlistPos);
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(getStr(bean.getUrl()))) {
            mUrl = getStr(bean.getUrl());
            mPlayer.stop();
            start();
            isPlaying = false;
            isStopped = true;
        }
    }


    private void onSeekCompletedMethod() {
        // Once the seek finishes, the spinner hides and progress updates resume.
        progressBar.setVisibility(View.GONE);
        inSeek = false;
    }

    private void onFrameInfoListenerMethod() {
        // Rendering start also ends any pending seek state, so the progress display is not left
        // frozen.
        inSeek = false;
    }


    /**
     * Runs on every CurrentPosition event. While a seek is pending only the spinner is shown. The
     * stall check compares the position with the previous report: two reports of 30000 in a row
     * while playing set errorFlag "1", store currentPosition 30000 and show the play button, and
     * currentPos stays 30000.
     */
    private void showVideoProgressInfo() {
        if (mPlayer != null) {
            int duration = (int) mPlayer.getDuration();
            if (!inSeek) {
                String time = Formatter.formatTime(mCurrentPosition);
                tv_currentTime.setText(time);
                tv_totalTime.setText(Formatter.formatTime(duration));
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
            // 播放中进度未变化时视为加载卡住
            if (currentPos == mCurrentPosition) {
                if (isPlaying) {
                    progressBar.setVisibility(View.VISIBLE);
                    errorFlag = "1";
                    currentPosition = mCurrentPosition;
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


    /**
     * Stops and releases the player, which cannot be used again afterwards.
     */
    private void destroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            isPlaying = false;
            isStopped = true;
        }
    }

    /**
     * Starts the current mUrl again from prepare; used by the play button after a stall.
     */
    private void replay() {
        stop();
        start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Position is saved only when a connection is present, since the save is a network
        // request.
        if (MyUtils.isConnected(getActivity())) {
            saveHistoryRecordsData(mCurrentPosition);
        }
    }


    /**
     * Builds the history payload: the position goes from milliseconds to whole seconds (65432
     * becomes "65") and the section is playlistPos, so it matches the list layout initPageView
     * builds. The request is sent and forgotten; the reply is only logged.
     */
    private void saveHistoryRecordsData(int currentPosition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "CourseHistory");
        map.put("course_id", courseId);
        map.put("child_id", child_id);
        map.put("user_id", AppSetting.getUserId());
        map.put("section", playlistPos + "");
        map.put("play_time", (currentPosition / 1000) + "");  //秒
        map.put("type_id", "1");
        map.put("type", "2");
        JSONObject jsonObject = new JSONObject(map);
        final String json = jsonObject.toString();

        // The JSON is wrapped by MyUtils.getParamStr into the "para" form field, and the reply is
        // unwrapped by MyUtils.getResultStr before parsing.
        OkGo.post("http://api.example").params("para", MyUtils.getParamStr(json)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(MyUtils.getResultStr(s));
                    String resultStr = json.getString("result");
                    String msgStr = json.getString("msg");
                    if ("0".equals(resultStr)) {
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
        try {
            // super runs first, and the call listener, player and receiver are cleaned up inside one try.
            super.onDestroy();
            ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
            // An exception in any step, such as a player that was never created, skips every later
            // cleanup step, including unregistering the receiver.
            mPlayer.stop();
            mPlayer.release();
            isPlaying = false;
            isStopped = true;
            if (refreshReceiver != null) {
                getActivity().unregisterReceiver(refreshReceiver); // 注销广播
                refreshReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the default display width in pixels; the context must be an Activity for the cast to
     * work.
     */
    public static int getWight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    private boolean is4gplaying = false;


    // 登录提示框
    public void showLogTipDialog() {
        // Cannot be dismissed by back or outside taps. "Log in now" stores logintype "1" with a
        // synchronous commit before opening the login screen.
        final UIAlertView dialog = new UIAlertView(getActivity(), "提示", "登录账号，享受更多功能", "再想想", "马上登录");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doRight() {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginRegistActivity.class);
                intent.putExtra("logintype", "1");
                editor.putString("logintype", "1");
                editor.commit();
                startActivity(intent);
            }

            @Override
            public void doLeft() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean isLogin() {
        // Delegates to the global AppSetting login state; every guarded action and the call-resume
        // logic use it.
        if (AppSetting.getInstance().isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    private void setNetListener() {
    }


    /**
     * Forwards prepare completion to onPreparedMethod only while the MainActivity it was given is
     * still reachable.
     */
    private class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<MainActivity> activityRef;

        public MyPrepareListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                onPreparedMethod();
            }
        }
    }


    /**
     * Forwards player errors to onErrorMethod while the MainActivity is still reachable.
     */
    private class MyErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<MainActivity> activityRef;

        public MyErrorListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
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
     * Forwards the end of a section to onCompletedMethod, which advances through the list or
     * offers a replay.
     */
    private class MyCompletedListener implements IPlayer.OnCompletionListener {
        private WeakReference<MainActivity> activityRef;

        public MyCompletedListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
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
     * Forwards seek completion, clearing inSeek and the spinner.
     */
    private class MySeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<MainActivity> activityRef;

        public MySeekCompleteListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSeekComplete() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                onSeekCompletedMethod();
            }
        }
    }

    /**
     * Forwards rendering start, which also clears inSeek.
     */
    private class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<MainActivity> activityRef;

        public MyFrameInfoListener(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onRenderingStart() {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                onFrameInfoListenerMethod();
            }
        }
    }

    private class MyVideoPlayerInfoListener implements IPlayer.OnInfoListener {
        /**
         * Unlike the other listeners, this one ignores its constructor argument and refers to the
         * static MainActivity.mainActivity instead.
         */
        private WeakReference<MainActivity> activityRef = new WeakReference<MainActivity>(MainActivity.mainActivity);

        public MyVideoPlayerInfoListener(Activity activity) {
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            MainActivity activity = activityRef.get();
            if (activity != null) {
                sourceVideoPlayerInfo(infoBean);
            }
        }
    }


    /**
     * 接收广播
     */
    public class RefrfeshReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            initAdapter();
            getPageData();
        }
    }


}
