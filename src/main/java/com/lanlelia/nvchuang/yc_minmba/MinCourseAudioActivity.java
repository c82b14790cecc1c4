/*
 * Runs a course's audio screen: the Aliyun VOD player plays the current vid, and the screen shows
 * play and like counts and handles praise, collect, comments, share and WeChat payment. onCreate
 * runs these steps in order: the store-permission request (for logged-in users only), view setup,
 * player setup, intent data with the pager, and then the course-detail request. Each server call
 * goes through ApiClient.request with a request code (0 permissions, 2 praise, 3 collect, 4
 * detail, 10 pay). Each reply comes back to onResponse, whose switch on that code updates the
 * shared fields and views. EventBus events supply the vid to play, the episode title, member data
 * and comment counts. Player state is captured in onStop and reapplied in onResume, and onDestroy
 * saves the position and releases the player.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanlelia.nvchuang.bean.CourseDetailResponse2;
import com.lanlelia.nvchuang.bean.CourseInfo2;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.nv_course.NvCourseAudioService;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreDetailActivity;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreDetailActivity1;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseCallback;
import com.lanlelia.nvchuang.utils.TimeFormatter;
import com.lanlelia.nvchuang.yc_minmba.event.EpisodeSelectedEvent;
import com.lanlelia.nvchuang.yc_minmba.event.EpisodeTitleEvent;
import com.lanlelia.nvchuang.yc_minmba.event.FreeFlagEvent;
import com.lanlelia.nvchuang.yc_minmba.event.MemberCountEvent;
import com.lanlelia.nvchuang.yc_minmba.event.MemberListEvent;
import com.lanlelia.nvchuang.yc_minmba.event.VideoIdEvent;
import com.lanlelia.nvchuang.yc_readmetting.ReadMettingAudioCommentsActivity;
import com.lanlelia.yingchuang.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MinCourseAudioActivity extends BaseActivity implements View.OnClickListener,
        NvMediaRelativeLayout.NvMediaSizeChangeListener, ResponseCallback {

    static final java.lang.String TAG = MinCourseAudioActivity.class.getSimpleName();
    /**
     * Static, so every instance shares it and it outlives this screen. initPlayer overwrites it
     * from the EXTRA_COURSE_CONTEXT extra, and getStringExtra leaves it null when the intent lacks
     * that extra.
     */
    public static java.lang.String courseContext = "";
    /**
     * Intent extra keys read in initData. Each has a fallback there when missing: the course id
     * falls back to "0", and the title and author fall back to fixed texts.
     */
    public static java.lang.String EXTRA_COURSE_ID = "course_id";
    public static java.lang.String EXTRA_COURSE_TITLE = "course_title";
    public static java.lang.String EXTRA_AUTHOR = "author";
    public static java.lang.String EXTRA_FREE = "free";

    public static java.lang.String EXTRA_COURSE_CONTEXT = "course_context";
    private java.lang.String authorName;
    /**
     * Text of the "iron" field in the permission reply. It is "null" when the server sends JSON
     * null; otherwise it is a count of seconds that onResponse parses with Integer.parseInt.
     */
    java.lang.String expireTime;
    /**
     * Raw class_id values taken from the permission reply's "one" array. When there is no expiry,
     * onResponse hides the buy button if one of these equals courseId.
     */
    ArrayList classIds;
    private TextView playNumView;
    private TextView likeNumView;
    private DisplayImageOptions imageOptions;
    private RoundImageView coverImage;

    IWXAPI wxApi;
    /**
     * Set to 86400000 (24 * 60 * 60 * 1000) in initData. daysBetween uses its own local of the
     * same value.
     */
    private long dayMillis;
    private SimpleDateFormat timeFormat;
    java.lang.String courseTitle;
    private int lastPosition;
    int tabIndex = 1;
    /**
     * Rebuilt with the vid and credentials on every VideoIdEvent, so it holds the most recent vid
     * even when no new playback was started.
     */
    com.aliyun.vodplayer.media.AliyunVidSts vidSts;
    /**
     * Flag text stored by the FreeFlagEvent handler; nothing in this class reads it back.
     */
    java.lang.String eventText;
    private static java.lang.String FLAG_ONE = "1";
    private static java.lang.String FLAG_PAID = "1";
    private static java.lang.String FLAG_TRIAL = "3";
    private static java.lang.String FLAG_SUBSCRIBED = "2";
    private static java.lang.String FLAG_FREE_ACCESS = "1";
    /**
     * Member list and count, each replaced whole by its own event handler.
     */
    List<TotalMemberInfo> members;
    int memberCount;
    /**
     * Raw text of the "read" and "one" fields from the permission reply. For "one" this is the
     * array's JSON text.
     */
    private java.lang.String readValue;
    private java.lang.String oneValue;

    @BindView(R.id.nv_course_audio_main_rl)
    NvMediaRelativeLayout nvCourseAudioMainRl;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.failTxt)
    TextView failTxt;
    @BindView(R.id.reloadTxt)
    TextView reloadTxt;
    @BindView(R.id.close_rl)
    RelativeLayout close_rl;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.nv_media_detail_back_btn)
    Button nvMediaDetailBackBtn;
    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.status_view_disable)
    View statusViewDisable;
    private android.content.Intent playIntent;
    /**
     * Registered in onStart and unregistered in onStop, so it receives audio and connectivity
     * broadcasts only while the screen is started.
     */
    private android.content.BroadcastReceiver connectReceiver = new AudioStateReceiver(this);
    /**
     * onNetworkStateChanged sends it message 0 when the network is up and message 1 when it is
     * down.
     */
    private android.os.Handler connectionHandler = new ConnectionHandler(this);
    private android.content.Intent controlIntent;
    private CoursePagerAdapter pagerAdapter;
    // 最外层布局
    private NvMediaRelativeLayout mediaLayout;
    // 标题布局，即返回布局
    private View toolbarView;
    ArrayList<android.support.v4.app.Fragment> fragments = new ArrayList<>();
    List<java.lang.String> tabTitles;
    private Boolean pendingFlag = false;
    /**
     * Set to true by markServiceStarted and never set back to false in this class.
     */
    boolean serviceStarted;
    /**
     * Null until the first startAudioService call. While it is non-null, later calls broadcast
     * controlIntent instead of starting the service again.
     */
    android.content.Intent serviceIntent;
    private Button titleLeftButton;
    private Button titleRightButton;
    private LinearLayout discussLayout;
    SurfaceView surfaceView;
    Button playButton;

    // 进度条
    SeekBar seekBar;
    // 显示当前时间
    private TextView currentPositionView;
    // 显示总时间
    private TextView durationView;
    // 阿里云播放器sdk对象
    com.aliyun.vodplayer.media.AliyunVodPlayer vodPlayer;
    /**
     * Snapshot taken in onStop and read in onResume. It is null before the first onStop, which
     * makes resumePlayback do nothing.
     */
    private com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState playerState;
    /**
     * Message 0 on this handler is the one-second progress tick. onDestroy removes the tick and
     * then sets the field to null.
     */
    private android.os.Handler progressHandler = new ProgressHandler(this);
    ProgressBar loadingProgress;
    android.app.AlertDialog alertDialog;
    private boolean isPaused = false;
    /**
     * Passed to showShareMenu by the share branch of onClick.
     */
    private android.os.Handler shareHandler = new ShareHandler(this);

    /**
     * "1" means the user has praised. togglePraise sets it before the server answers, and case 2
     * of onResponse sets it back to "0" on a failed result.
     */
    private java.lang.String praised;
    /**
     * "1" means collected and "0" means not collected. It flips only in case 3 of onResponse, and
     * only when the result is "0".
     */
    private java.lang.String collected;
    /**
     * Maps a key to a button label. Keys 0, 1 and 2 decide which of the three buttons
     * showShareDialog shows.
     */
    private java.util.HashMap<java.lang.Integer, java.lang.String> shareItems;
    /**
     * Starts as "-1". In onClick, "-1" shows a no-network toast, "1" starts the audio service
     * directly, and any other value asks first about mobile data.
     */
    java.lang.String networkState;
    /**
     * Like count as text. It first comes from the intent extra and is then replaced by the
     * course-detail reply. It restores the label after a failed praise.
     */
    java.lang.String likeNum;
    int pendingSeek = 0;
    /**
     * Empty until a VideoIdEvent arrives. onDestroy uses it as the prefix of the preferences file
     * name for the saved position.
     */
    java.lang.String vid = "";
    private NetworkChangeReceiver2 networkReceiver;
    /**
     * Becomes true once an EpisodeSelectedEvent has arrived; nothing here sets it back.
     */
    private Boolean hasEvent = false;
    private Button buyButton;
    /**
     * Set to "" in initViews. The payment branch of onResponse replaces it with the order number
     * after the pay request is sent.
     */
    private java.lang.String outTradeNo;
    /**
     * Starts at 1 and is replaced by the position carried in EpisodeSelectedEvent.
     */
    int qualityIndex = 1;
    TextView countView;
    /**
     * Both dates have whole-second precision. onResponse builds them and compares them with
     * daysBetween.
     */
    private Date expireDate;
    private Date currentDate;
    private Boolean autoPlay = false;
    private TextView authorView;
    private Dialog loadingDialog;
    private java.lang.String recordId;
    private java.lang.String courseSource;
    /**
     * "0" when extras exist without the key. It stays null when there are no extras at all.
     */
    java.lang.String courseId;

    @Override
    @SuppressLint({"SimpleDateFormat", "UseValueOf"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application object before any view work is done.
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.min_mba_course_audio_view1);
        ButterKnife.bind(this);
        // All steps share one try. An exception in any step, such as missing intent extras in
        // initViews, skips every step after it, including the course-detail request.
        try {
            EventBus.getDefault().register(this);
            // Only a logged-in user gets the permission request (code 0). A uid of "" or "-1"
            // counts as logged out, the same test isLoggedIn uses.
            if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid()))
                requestStoreDetails();
            // Order matters here. initViews finds authorView, which initData writes to, and
            // initData sets courseId before requestCourseDetails puts it in the request.
            initViews();
            initPlayer();
            initData();
            requestCourseDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 详情
     */
    private void requestCourseDetails() {
        // The request sends course_type "1" and comes back as code 4. There applyCourseDetail
        // dismisses the loading dialog, and onError dismisses it on failure.
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("action", "YCourseDetails");
            object.put("user_id", MyApplication.getUid());
            object.put("course_id", courseId);
            object.put("course_type", "1");
            // The loading dialog is raised before the request is sent, so it is up before any
            // reply can arrive.
            showLoading();
            ApiClient.request(4, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(java.lang.String message) {
        // The first call creates the dialog and makes it non-cancelable. Later calls keep the
        // current dialog while it is showing; otherwise they show a new one and store it in
        // loadingDialog in place of the old one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, message, true, null);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.show(this, message, true, null);
        }
    }

    /**
     * Does nothing when no dialog exists yet or the current one is already dismissed, so onError
     * and applyCourseDetail can both call it.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showMessageDialog("加载中...");
    }

    @Subscribe
    public void onEventMainThread(FreeFlagEvent event) {
        eventText = event.getFlag();
    }

    @Subscribe
    public void onEventMainThread(MemberListEvent event) {
        members = event.getMemberList();
    }

    @Subscribe
    public void onEventMainThread(MemberCountEvent event) {
        memberCount = event.getCount();
    }

    @Subscribe
    public void onEventMainThread(EpisodeSelectedEvent event) {
        // Records that an episode was chosen and keeps its position in qualityIndex.
        hasEvent = true;
        qualityIndex = event.getPosition();
    }


    @Subscribe
    public void onEventMainThread(EpisodeTitleEvent event) {
        // countView is assigned in initViews, which runs after onCreate has registered with
        // EventBus.
        countView.setText(event.getTitle());
    }

    /**
     * 接收要播放的 vid
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(VideoIdEvent event) {
        java.lang.String msg = "onEventMainThread收到了消息：" + event.getVideoId();
        // The loading layout is hidden as soon as any vid arrives.
        loadingLayout.setVisibility(View.GONE);
        vid = event.getVideoId();
        // vidSts is rebuilt with the new vid even when nothing is playing. In that case no
        // prepareAsync is issued here, and only vid and vidSts change.
        vidSts = new com.aliyun.vodplayer.media.AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId("YOUR_ACCESS_KEY_ID");
        vidSts.setAkSceret("YOUR_ACCESS_KEY_SECRET");
        vidSts.setSecurityToken("YOUR_SECURITY_TOKEN");
        // The player is switched only while the current one is playing. The old player is stopped
        // and released, and a new one gets the same 2.0 speed, listener types and display as in
        // initPlayer; it does not get the surface callback.
        if (vodPlayer.isPlaying()) {
            //释放播放器
            if (vodPlayer != null) {
                vodPlayer.stop();
                vodPlayer.release();
            }

            vodPlayer = null;
            vodPlayer = new com.aliyun.vodplayer.media.AliyunVodPlayer(this);
            vodPlayer.setPlaySpeed(2.0f);
            vodPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            vodPlayer.setOnErrorListener(new PlayerErrorListener(this));
            vodPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            vodPlayer.setOnBufferingUpdateListener(new PlayerBufferingListener(this));
            vodPlayer.setDisplay(surfaceView.getHolder());
            vodPlayer.setOnChangeQualityListener(new PlayerQualityListener(this));
            if (surfaceView != null) {
                surfaceView.setVisibility(View.GONE);
                // 直接显示出来
                surfaceView.setVisibility(View.VISIBLE);
            }
            // A second vidSts with the same vid and credentials replaces the one built above, and
            // prepareAsync then starts loading it.
            vidSts = new com.aliyun.vodplayer.media.AliyunVidSts();
            vidSts.setVid(vid);
            vidSts.setAcId("YOUR_ACCESS_KEY_ID");
            vidSts.setAkSceret("YOUR_ACCESS_KEY_SECRET");
            vidSts.setSecurityToken("YOUR_SECURITY_TOKEN");
            vodPlayer.prepareAsync(vidSts);
        }
    }

    void scheduleProgressUpdate() {
        // Removing message 0 first keeps at most one tick pending, so repeated calls do not stack
        // up extra updates.
        progressHandler.removeMessages(0);
        // 每隔一秒返回一次
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    final void updateProgress() {
        // Position and duration are cast to int, and the seek bar's max is set to the duration so
        // its progress maps one to one. For example, position 65000 with duration 300000 sets the
        // bar to 65000 out of 300000, and both labels show TimeFormatter's text.
        int currentPosition = (int) vodPlayer.getCurrentPosition();
        currentPositionView.setText(TimeFormatter.format(currentPosition));
        int duration = (int) vodPlayer.getDuration();
        durationView.setText("/" + TimeFormatter.format(duration));
        seekBar.setMax(duration);
        seekBar.setProgress(currentPosition);
        // Rescheduling at the end keeps the one-second cycle going. cancelProgressUpdate removes
        // the pending tick to stop it.
        scheduleProgressUpdate();
    }

    final void cancelProgressUpdate() {
        // Removes the pending tick. onDestroy calls this before it sets progressHandler to null.
        progressHandler.removeMessages(0);
    }

    void updateBufferProgress(int progress) {
        // progress is a buffering percentage, turned into a position on the seek bar's scale. For
        // example, duration 300000 and progress 40 give 300000 * 40 / 100 = 120000 as the
        // secondary progress.
        int totalDuration = (int) vodPlayer.getDuration();
        int currentPosition = (int) (totalDuration * progress * 1.0F / 100.0F);
        seekBar.setSecondaryProgress(currentPosition);
    }


    @Override
    public void onResponse(int requestCode, Object response) throws JSONException {
        // Every reply is logged before the switch on the request code.
        Log.e("接口返回的数据",response.toString());
        switch (requestCode) {
            // Permission reply to requestStoreDetails.
            case 0://获取权限
                Log.e("获取权限",response.toString());
                // 获取系统的日期
                java.util.Date currenDate = new java.util.Date();
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                java.lang.String str = format.format(currenDate);
                currentDate = null;
                try {
                    currentDate = format.parse(str);
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
                // A missing "read", "iron" or "one" field throws JSONException out of onResponse
                // before the buy button is touched.
                org.json.JSONObject permissions = new org.json.JSONObject(response.toString());
                readValue = permissions.getString("read");
                expireTime = permissions.getString("iron");
                oneValue = permissions.getString("one");
                org.json.JSONArray oneArray = permissions.getJSONArray("one");
                classIds = new ArrayList();
                for (int i = 0; i < oneArray.length(); i++) {
                    org.json.JSONObject jsonObject = oneArray.getJSONObject(i);
                    classIds.add(jsonObject.get("class_id"));
                }
                // Buy-button rule. With no expiry ("null") the button is hidden only when this
                // course is among the class ids; with an expiry it is always hidden, and only the
                // day count is logged.
                java.lang.Boolean flag = false;
                if (expireTime.equals("null")) {
                    if (classIds != null) {
                        for (int i = 0; i < classIds.size(); i++) {
                            if (classIds.get(i).equals(courseId)) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {

                            buyButton.setVisibility(View.GONE);
                        } else {
                            buyButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    buyButton.setVisibility(View.GONE);
                    // expireTime is in seconds, and formatTime multiplies it by 1000. "0" gives
                    // "", the parse below then fails, expireDate stays null and the day count is
                    // skipped. Non-numeric text throws NumberFormatException out of onResponse.
                    java.lang.String endTime = formatTime("yyyy-MM-dd HH:mm:ss", java.lang.Integer.parseInt(expireTime));
                    Log.e("会员到期时间", endTime);
                    expireDate = null;
                    try {
                        expireDate = format.parse(endTime);
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }
                    if (expireDate != null) {
                        daysBetween(currentDate, expireDate);
                        Log.e("相差的天数", daysBetween(currentDate, expireDate) + "");
                    }
                }
                break;
            // Praise reply. togglePraise has already shown the new state. On failure the label is
            // restored from likeNum, which togglePraise never changed, so it shows the count from
            // before the tap.
            case 2:
                java.lang.String msg=new JSONObject(response.toString()).getString("result");
                if (!"0".equals(msg)) {
                    praised = "0";
                    nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
                    likeNumView.setText(likeNum);
                    Toast.makeText(this, "点赞失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // collected flips only on result "0", from "1" to "0" or from "0" to "1". Any
                // other value, such as null, stays as it is with no toast. The icon was already
                // switched by toggleCollect.
                try {
                    hideLoading();
                    Log.e("收藏返回的数据",response.toString());
                    org.json.JSONObject json = new org.json.JSONObject(response.toString());
                    java.lang.String collectResult = json.getString("result");
                    if (collectResult.equals("0")) {
                        if ("1".equals(collected)) {
                            Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                            collected = "0";
                        } else if ("0".equals(collected)) {
                            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                            collected = "1";
                        }
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // Detail reply to requestCourseDetails. It is mapped with gson onto
                // CourseDetailResponse2 and handed to applyCourseDetail.
                try {
                    org.json.JSONObject obj = new org.json.JSONObject(response.toString());
                    Log.e("tree", "onSuccess: 音频2页面数据==" + obj.toString());
                    CourseDetailResponse2 courseDetailResponse = gson.fromJson(
                            obj.toString(), CourseDetailResponse2.class);
                    applyCourseDetail(courseDetailResponse);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Payment reply to requestPay. It has no try here, so a JSON or Gson error goes out of
            // onResponse to its caller.
            case 10:
                Log.e("购买课程接口",response.toString());
                Log.w("w==", response.toString());
                java.lang.String result = response.toString();
                org.json.JSONObject json = new org.json.JSONObject(result);
                // "data" holds JSON as a string, so it is parsed again with Gson to reach
                // out_trade_no and appApiParameters.
                com.google.gson.JsonObject parse = new com.google.gson.JsonParser().parse(json.getString("data")).getAsJsonObject();
                com.google.gson.JsonElement out_trade_no = parse.get("out_trade_no");
                com.google.gson.JsonElement appApiParameters = parse.get("appApiParameters");
                com.google.gson.JsonObject  appApiParametersParse =   new com.google.gson.JsonParser().parse(appApiParameters.toString()).getAsJsonObject();
                com.google.gson.JsonElement sign = appApiParametersParse.get("sign");
                com.google.gson.JsonElement timestamp = appApiParametersParse.get("timestamp");
                com.google.gson.JsonElement packagestr = appApiParametersParse.get("package");
                com.google.gson.JsonElement noncestr = appApiParametersParse.get("noncestr");
                com.google.gson.JsonElement partnerid = appApiParametersParse.get("partnerid");
                com.google.gson.JsonElement appid = appApiParametersParse.get("appid");
                com.google.gson.JsonElement prepayid = appApiParametersParse.get("prepayid");
                PayReq req = new PayReq();
                // JsonElement.toString returns JSON text, so string values keep their quotes, and
                // replaceAll strips them; "wx1" in quotes becomes wx1. A missing key gives null,
                // and the toString call then throws.
                req.appId = appid.toString().replaceAll("\"", "");
                req.partnerId = partnerid.toString().replaceAll("\"", "");
                req.prepayId = prepayid.toString().replaceAll("\"", "");
                req.nonceStr = noncestr.toString().replaceAll("\"", "");
                req.timeStamp = timestamp.toString().replaceAll("\"", "");
                req.packageValue = packagestr.toString().replaceAll("\"", "");
                req.sign = sign.toString().replaceAll("\"", "");
                req.extData = "app data";
                // The request is handed to the WeChat SDK before outTradeNo is stored.
                wxApi.sendReq(req);
                outTradeNo = out_trade_no.toString().replaceAll("\"", "");
                break;
        }
    }

    private void applyCourseDetail(CourseDetailResponse2 courseDetailResponse) {
        // Copies praised and collected ("1" means done) and both counts from the reply. It then
        // picks the red or grey icon for each and dismisses the loading dialog only after all
        // fields are set. Replacing likeNum here means a later praise rollback shows the server's
        // count.
        try {

            CourseInfo2 courseInfo = courseDetailResponse.getCourse();
            praised = courseDetailResponse.getPraised();
            collected = courseDetailResponse.getCollected();
            playNumView.setText(courseInfo.getPlayNum() + "");
            likeNum = courseInfo.getLikeCount();
            likeNumView.setText(likeNum);
            if ("1".equals(praised)) {
                nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);
            } else {
                nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
            }
            if ("1".equals(collected)) {
                nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            } else {
                nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            }
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes seconds, not milliseconds: 90 becomes new Date(90000). Zero returns "" rather than the
     * epoch. The pattern is applied in the device's default time zone.
     */
    public static java.lang.String formatTime(java.lang.String format, long seconds) {
        if (seconds == 0) {
            return "";
        }
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(format);
        java.lang.String time = simpleDateFormat.format(new java.util.Date(seconds * 1000L));

        return time;
    }

    /**
     * Both dates are moved to midnight in the default time zone before subtracting, so the result
     * counts calendar days rather than 24-hour spans. Integer division truncates, and the result
     * is negative when bdate is earlier. For example, 23:00 on one day to 01:00 two days later
     * gives 2, not 1.
     */
    public static int daysBetween(java.util.Date smdate, java.util.Date bdate) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(smdate);
        // set hour to midnight
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        java.util.Calendar cal2 = java.util.Calendar.getInstance();
        cal2.setTime(bdate);
// set hour to midnight

        cal2.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal2.set(java.util.Calendar.MINUTE, 0);
        cal2.set(java.util.Calendar.SECOND, 0);
        cal2.set(java.util.Calendar.MILLISECOND, 0);
// get the number of days in between

        java.lang.Long dayMillis = 86400000L;
        return (int) ((cal2.getTime().getTime() - cal.getTime().getTime()) / dayMillis);
    }

    @Override
    public void onError(int requestCode) {
        // Failures of every request code are handled alike: log and dismiss the loading dialog.
        // Icons already switched by togglePraise or toggleCollect stay as they are.
        Log.e("接口返回的数据","访问失败");
        hideLoading();
    }

    /**
     * 提示
     */
    private void showAlertDialog(java.lang.String msg) {
        // Builder.show() both creates and shows the dialog. The positive button hands the message
        // to ShareCallback.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("温馨提示").setMessage(msg).setPositiveButton("确定",
                new ShareCallback(this, msg)).create();
        alertDialog = alertDialogBuilder.show();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void initViews() {
        // Besides finding views, this sets up state that other methods need. The WeChat API object
        // is used by the payment branch, and shareItems is filled by onClick before each dialog.
        shareItems = new java.util.HashMap<>();
        outTradeNo = "";
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        leftTextBtn.setVisibility(View.VISIBLE);
        leftTextBtn.setBackgroundResource(R.drawable.nv_share_selector);
        // The share button starts disabled, so the left_text_btn branch of onClick cannot run
        // until something enables it.
        leftTextBtn.setEnabled(false);
        discussLayout = (LinearLayout) findViewById(R.id.readmetting_audio_discussnewest);
        discussLayout.setOnClickListener(this);
        countView = (TextView) findViewById(R.id.textView4);
        authorView = (TextView) findViewById(R.id.author);
        titleLeftButton = (Button) findViewById(R.id.left);
        titleRightButton = (Button) findViewById(R.id.rignt);
        buyButton = (Button) findViewById(R.id.tobuycourse);
        buyButton.setOnClickListener(this);
        // getExtras() is used without a null check here. Without extras the exception ends
        // onCreate's try, so initPlayer, initData and the detail request do not run.
        Bundle extras = this.getIntent().getExtras();
        java.lang.String teacherHead = extras.getString("teacherheard");
        likeNum = extras.getString("likenum");
        likeNumView = (TextView) findViewById(R.id.audiolike);
        likeNumView.setText(likeNum);
        playNumView = (TextView) findViewById(R.id.audioplaynum);
        coverImage = (RoundImageView) findViewById(R.id.nv_course_audio_detail_pic_iv);
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.read_head).showImageForEmptyUri(R.drawable.read_head).showImageOnFail(R.drawable.read_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        // The teacher's head image uses read_head as placeholder, empty-URI and failure image, and
        // fades in over 300 ms.
        ImageLoader.getInstance().displayImage(teacherHead, coverImage, imageOptions);
    }

    private void initPlayer() {
        // networkReceiver is registered here and unregistered only in onDestroy, so it covers the
        // whole lifetime, unlike connectReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver2(this);
        registerReceiver(networkReceiver, filter);
        if (NvCourseStoreDetailActivity.hasReadPermission || !NvCourseStoreDetailActivity1.audioUnlocked) {
        }
        courseContext = getIntent().getStringExtra(EXTRA_COURSE_CONTEXT);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);

        playButton = (Button) findViewById(R.id.play);
        playButton.setBackgroundResource(R.drawable.read_audio_play);
        loadingProgress = (ProgressBar) findViewById(R.id.progressbar);
        currentPositionView = (TextView) findViewById(R.id.currentPosition);
        durationView = (TextView) findViewById(R.id.totalDuration);
        seekBar = (SeekBar) findViewById(R.id.progress);

        // Speed is fixed at 2.0. The VideoIdEvent handler uses the same value when it rebuilds the
        // player.
        vodPlayer = new com.aliyun.vodplayer.media.AliyunVodPlayer(this);
        vodPlayer.setPlaySpeed(2.0f);
        vodPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        vodPlayer.setOnErrorListener(new PlayerErrorListener(this));
        vodPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        vodPlayer.setOnBufferingUpdateListener(new PlayerBufferingListener(this));
        vodPlayer.setDisplay(surfaceView.getHolder());
        vodPlayer.setOnChangeQualityListener(new PlayerQualityListener(this));
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        close_rl.setOnClickListener(new CloseClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        titleRightButton.setOnClickListener(new RightClickListener(this));
        titleLeftButton.setOnClickListener(new LeftClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Replaces the options built in initViews. Images loaded with imageOptions after this
        // point fall back to default_read instead of read_head.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_read)
                .showImageOnFail(R.mipmap.default_read)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        // Initializes the shared ImageLoader with a default configuration only if nothing has
        // initialized it yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(configuration);
        }
        nvMediaDetailBackBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
        // This is the same view as nvCourseAudioMainRl. Registering this activity as its listener
        // routes its callbacks here.
        mediaLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_audio_main_rl);
        mediaLayout.setNvMediaListenner(this);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        toolbarView = findViewById(R.id.nv_course_audio_detail_toolbar);
        nvCourseTabRg.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
    }

    private void initData() {
        // 设置默认值
        dayMillis = 1000 * 60 * 60 * 24;
        networkState = "-1";
        lastPosition = -1;
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        tabTitles = new ArrayList<java.lang.String>();
        // Both intents are built once. startAudioService broadcasts controlIntent once
        // serviceIntent exists.
        playIntent = new android.content.Intent(MyApplication.ACTION_AUDIO_PLAY);
        controlIntent = new android.content.Intent(MyApplication.ACTION_AUDIO_CONTROL);
        Bundle extras = this.getIntent().getExtras();

        // With no extras nothing below runs: courseId stays null and no pager is set up.
        if (extras != null) {
            recordId = extras.getString("ID");
            courseId = extras.getString(EXTRA_COURSE_ID, "0");
            courseTitle = extras.getString(EXTRA_COURSE_TITLE, "课程详情");
            authorName = extras.getString(EXTRA_AUTHOR, "作者");
            authorView.setText(authorName);
            middleTv.setText(courseTitle);
            middleTv.setTextColor(Color.parseColor("#000000"));
            title_content.setText(courseTitle);
            loadingLayout.setVisibility(View.GONE);
            setupPager(courseId);
        }
    }

    private void setupPager(java.lang.String courseId) {
        // Appends one title and one fragment to the lists before the adapter is created with this
        // activity. The lists are never cleared, so another call would add a second tab.
        tabTitles.add("课程详细");
        fragments.add(MinCourseListFragment.newInstance(courseId));
        pagerAdapter = new CoursePagerAdapter(this, getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        vp.setCurrentItem(0);
    }

    final void showMobileDataDialog() {
        // Asks before playing over mobile data. The confirm and cancel buttons get fresh listeners
        // each time the dialog is shown.
        try {
            confirmDialog.showConfirm("提示", "您正在使用手机流量，确定继续播放？", "确定", "取消", true);
            confirmDialog.setCancelable(true);
            confirmDialog.getSureBtn().setOnClickListener(new MobileDataConfirmListener(this));
            confirmDialog.getCancelBtn().setOnClickListener(new MobileDataCancelListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startAudioService() {
        try {
            if (!serviceStarted) {
            }

            // The first call builds serviceIntent with the course id, title and source and starts
            // NvCourseAudioService. Every later call broadcasts controlIntent instead, because
            // serviceIntent is then non-null.
            if (serviceIntent == null) {
                serviceIntent = new android.content.Intent(this, NvCourseAudioService.class);
                serviceIntent.putExtra(NvCourseAudioService.courseIdExtra, courseId);
                serviceIntent.putExtra(NvCourseAudioService.titleExtra, courseTitle);
                serviceIntent.putExtra(NvCourseAudioService.urlExtra, courseSource);
                startService(serviceIntent);
            } else {
                sendBroadcast(controlIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Registered on every start and removed in onStop, so audio and connectivity
            // broadcasts reach connectReceiver only while the screen is visible.
            IntentFilter filter = new IntentFilter();
            filter.addAction(MyApplication.ACTION_AUDIO_START);
            filter.addAction(MyApplication.ACTION_AUDIO_PAUSE);
            filter.addAction(MyApplication.ACTION_AUDIO_STOP);
            filter.addAction(MyApplication.ACTION_AUDIO_UPDATE);
            filter.addAction(MyApplication.ACTION_AUDIO_COMPLETE);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectReceiver, filter);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Player state is captured first, so onResume can reapply it after the screen returns.
        savePlayerState();
        try {
            unregisterReceiver(connectReceiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers with EventBus again after a restart; onStop unregistered it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the player state saved in onStop.
        resumePlayback();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog last stored in alertDialog, from showShareDialog or showAlertDialog, is
        // dismissed so it does not outlive the activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // 移除事件通道
        EventBus.getDefault().unregister(this);
        // 移除网络广播
        unregisterReceiver(networkReceiver);
        // 释放内存
        System.gc();
        // Saves the position under "position" in a preferences file named vid followed by "1"; vid
        // "v9" uses the file "v91". commit writes synchronously, and the position is read before
        // the player is released.
        int position = Integer.parseInt(String.valueOf(vodPlayer.getCurrentPosition()));
        SharedPreferences sp = getSharedPreferences(vid + "1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("position", position);
        editor.commit();
        vodPlayer.release();
        cancelProgressUpdate();
        // The tick is removed first, then the handler reference is dropped.
        progressHandler = null;
        // Resets static flags held by the two store-detail activities, so their state does not
        // carry over to the next screen.
        NvCourseStoreDetailActivity.hasReadPermission = false;
        NvCourseStoreDetailActivity1.audioUnlocked = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = getResources().getConfiguration().orientation;
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            // Portrait uses 16:9 from the screen width. For example, 1080 px wide gives a height
            // of 607.
            params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        } else if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape sets the window fullscreen flag, hides navigation and the status bar, and
            // fills the screen with the surface.
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    private void resumePlayback() {
        // Only Paused and Started are reapplied. Any other saved state, or null before the first
        // onStop, leaves the player untouched.
        if (playerState == com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState.Paused) {
            vodPlayer.pause();
        } else if (playerState == com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState.Started) {
            vodPlayer.start();
        }
    }

    private void savePlayerState() {
        playerState = vodPlayer.getPlayerState();
    }

    void markServiceStarted(android.content.Intent intent) {
        try {
            // Sets serviceStarted the first time a service intent is handled.
            if (!serviceStarted) {
                serviceStarted = true;
            }
            Bundle extra = intent.getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void handleServiceExtras(android.content.Intent intent) {
        try {
            Bundle extra = intent.getExtras();
            boolean flag = false;
            if (extra != null) {
                // Reads isPlayExtra and falls back to false when the extras or the key are
                // missing.
                flag = extra.getBoolean(NvCourseAudioService.isPlayExtra, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // All branches share one try. An exception in any handler, such as togglePraise's int
        // parse, is only printed.
        try {
            switch (view.getId()) {
                case R.id.tobuycourse:
                    // Logged-out users get the login dialog. Otherwise only key 1 is put, so
                    // showShareDialog shows just its second button, labelled for WeChat payment,
                    // and hides the other two.
                    if ("".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid())) {
                        showLoginDialog();
                    } else {
                        if (this.shareItems.size() > 0) {
                            this.shareItems.clear();
                        }
                        this.shareItems.put(1, "微信支付");
                        showShareDialog(shareItems);
                    }
                    break;
                case R.id.left_btn:
                    finish();
                    break;
                // Praise and collect both need a login. Otherwise they open the login dialog
                // instead.
                case R.id.nv_media_toolbar_praise_rl:
                    if (isLoggedIn()) {
                        togglePraise();
                    } else {
                        showLoginDialog();
                    }
                    break;
                case R.id.nv_media_toolbar_collect_rl:
                    if (isLoggedIn()) {
                        toggleCollect();
                    } else {
                        showLoginDialog();
                    }
                    break;
                case R.id.readmetting_audio_discussnewest:
                    // Opens the comments screen with courseId under the extra "CourseaId", but
                    // only for a logged-in user.
                    if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                        android.content.Intent intent = new Intent();
                        intent.putExtra("CourseaId", courseId);
                        intent.setClass(getApplicationContext(), ReadMettingAudioCommentsActivity.class);
                        startActivity(intent);
                    } else {
                        showLoginDialog();
                    }
                    break;
                case R.id.nv_media_detail_back_btn:
                    finish();
                    break;
                case R.id.nv_course_audio_start_btn:
                    // Chooses by networkState: "-1" shows a toast, "1" starts or controls the
                    // audio service, and anything else asks about mobile data first.
                    if ("-1".equals(networkState)) {
                        Toast.makeText(this, R.string.nv_no_network, Toast.LENGTH_LONG).show();
                    } else if ("1".equals(networkState)) {
                        startAudioService();
                    } else {
                        showMobileDataDialog();
                    }
                    break;
                case R.id.left_text_btn:
                    if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                        // Tags rightBtn "1", then offers keys 0 and 1 (friends and moments)
                        // through showShareMenu with shareHandler.
                        rightBtn.setTag("1");
                        if (this.shareItems.size() > 0) {
                            this.shareItems.clear();
                        }
                        this.shareItems.put(0, getResources().getString(R.string.share_to_wx_friends));
                        this.shareItems.put(1, getResources().getString(R.string.share_to_wx_moments));
                        showShareMenu(shareItems, shareHandler);
                    } else {
                        showLoginDialog();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleCollect() {
        // Switches the icon at once and sends type "2" to cancel or "1" to collect. collected
        // itself changes only when the reply in case 3 of onResponse has result "0".
        if ("1".equals(collected)) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            uploadCollect("2");
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            uploadCollect("1");
        }
    }

    /**
     * Praise only goes one way. likeNum must parse as an int, otherwise the exception ends in
     * onClick's catch. praised is set without waiting for the reply, which rolls it back unless
     * its result is "0".
     */
    private void togglePraise() {
        if ("1".equals(praised)) {
            Toast.makeText(this, "您已赞过该课程哦~", Toast.LENGTH_SHORT).show();
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);
            java.lang.String praiseStr = java.lang.Integer.toString(java.lang.Integer.parseInt(likeNum) + 1);
            likeNumView.setText(praiseStr);
            reportPoint();
            praised = "1";
        }
    }

    public boolean isLoggedIn() {
        // A uid of "" or "-1" means logged out. onCreate and some onClick branches repeat this
        // test inline.
        boolean condition = "".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid());
        return !condition;
    }

    public void showLoginDialog() {
        // Back and outside touches cannot dismiss it. The confirm listener is given the dialog
        // instance and is attached after show().
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示",
                "登录账号，享受更多功能", "再想想", "马上登录");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOnCancelListener(null);
        confirmDialog.show();
        confirmDialog.setOnConfirmListener(new LoginDialogListener(this, confirmDialog));
    }

    private void requestStoreDetails() {
        try {
            // Sends only the action and user id. The reply comes back under code 0, where
            // readValue, expireTime, classIds and the buy button are set.
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("action", "courseStoreDetails");
            object.put("user_id", MyApplication.getUid());
            ApiClient.request(0, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 累计点赞
     */
    private void reportPoint() {
        try {
            // Called by togglePraise only when praised is not "1". The reply comes back under code
            // 2.
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("action", "point");
            object.put("user_id", MyApplication.getUid());
            object.put("course_id", courseId);
            ApiClient.request(2, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 收藏与取消收藏
     *
     * @param collectType "1" 收藏，"2" 取消收藏
     */
    private void uploadCollect(java.lang.String collectType) {
        try {
            // The reply comes back under code 3, where collected is flipped on success.
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("action", "like");
            object.put("course_id", courseId);
            object.put("user_id", MyApplication.getUid());
            object.put("type", collectType);
            Log.e("上传收藏", collectType + object.toString());
            ApiClient.request(3, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        // Updates the second tab's label with the comment count, for example count 5 gives the
        // comment label followed by "(5)". It does so only when the comment's relate id equals
        // courseId and its type is COMMENT_TYPE. courseId must be non-null for the equals call.
        if (event.comment != null) {
            if (courseId.equals(event.comment
                    .getRelateId())) {
                if (CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {
                    nvCourseTabSecondRb.setText(getResources()
                            .getString(R.string.activity_comment)
                            + "("
                            + event.comment.getCount()
                            + ")");
                }
            }
        }
    }

    @Override
    public void onNetworkStateChanged(boolean b) {
        // true sends message 0 and false sends message 1 to connectionHandler, whose handling is
        // defined in ConnectionHandler.
        if (b) {
            connectionHandler.sendEmptyMessage(0);
        } else {
            connectionHandler.sendEmptyMessage(1);
        }
    }

    final void requestPay() {
        try {
            // The reply comes back under code 10, where the WeChat PayReq is built and sent.
            JSONObject object = new JSONObject();
            object.put("action", "userPay");
            object.put("user_id", MyApplication.getUid());
            object.put("course_id", courseId);
            ApiClient.request(10, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享弹出框
     */
    protected void showShareDialog(HashMap<Integer, java.lang.String> dialogItems) {
        // A new dialog is created and shown on every call and stored in alertDialog for onDestroy
        // to dismiss. The window layout and content are set after show().
        alertDialog = new android.app.AlertDialog.Builder(this).create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

        Window win = alertDialog.getWindow();
        win.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        win.setWindowAnimations(R.style.mystyle); // 添加动画
        win.setContentView(R.layout.dialog_delete_details_dynamic);
        WindowManager.LayoutParams lp = win.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics dm = new DisplayMetrics();
        lp.width = this.getResources().getDisplayMetrics().widthPixels; // 宽度铺满全屏
        win.setAttributes(lp);
        Button shareWechatBtn = (Button) win.findViewById(R.id.share_wechat_dynamic_button);
        // Each button appears only when its key is present in dialogItems: 0 for the first share
        // button, 1 for the second and 2 for the delete button.
        if (dialogItems.get(0) == null) {
            shareWechatBtn.setVisibility(View.GONE);
        } else {
            shareWechatBtn.setVisibility(View.VISIBLE);
            shareWechatBtn.setText(dialogItems.get(0));
            shareWechatBtn.setOnClickListener(new ShareWechatListener(this));
        }

        Button shareCircleBtn = (Button) win.findViewById(R.id.share_wechat_circle_dynamic_button);
        if (dialogItems.get(1) == null) {
            shareCircleBtn.setVisibility(View.GONE);
        } else {
            shareCircleBtn.setVisibility(View.VISIBLE);
            shareCircleBtn.setText(dialogItems.get(1));
            shareCircleBtn.setOnClickListener(new ShareMomentsListener(this));
        }
        Button deleteBtn = (Button) win.findViewById(R.id.delete_dynamic_button);
        if (dialogItems.get(2) == null) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setText(dialogItems.get(2));
            deleteBtn.setOnClickListener(new DeleteClickListener(this));
        }
        Button cancelBtn = (Button) win
                .findViewById(R.id.delete_dynamic_cancel_button);
        // The cancel button is always wired, whatever keys were given.
        cancelBtn.setOnClickListener(new CancelClickListener(this));
    }
}
