/*
 * Shows one course's video page. It reads the course id, title, teacher and context from the
 * launching intent and builds a three-page pager of info, list and comment fragments. It sets up
 * the VOD player and sends like, collect, view-count and permission requests through ApiClient,
 * whose integer request types come back into onResponse or onError. Playback starts only when a
 * VideoIdEvent arrives over EventBus. That handler checks freeFlag, which arrives through
 * FreeFlagEvent, plus the ironFlag and purchasedCourseIds stored by the type 0 permission
 * response; EventBus is registered in onStart and unregistered in onStop.
 */
package com.lanlelia.nvchuang.nv_course;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunPlayAuth.AliyunPlayAuthBuilder;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanlelia.nvchuang.cache.CacheHelper;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseCallback;
import com.lanlelia.nvchuang.yc_minmba.MinCourseInfoFragment;
import com.lanlelia.nvchuang.yc_minmba.MinCourseListFragment;
import com.lanlelia.nvchuang.yc_minmba.event.FreeFlagEvent;
import com.lanlelia.nvchuang.yc_minmba.event.VideoIdEvent;
import com.lanlelia.yingchuang.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程
 * 视频
 */
public class NewNvCourseVideoActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Intent extra keys; initViews and initTabs read the course id, title, teacher and context
     * through these.
     */
    public static String shareUrlKey = "share_url";
    public static String courseIdKey = "course_id";
    public static String courseTitleKey = "course_title";
    public static String courseContextKey = "course_context";
    public static String teacherKey = "teacher";
    public static String freeKey = "free";
    /**
     * Course id used when the launching intent carries no course_id extra.
     */
    private static String defaultCourseId = "0";
    /**
     * collectCourse type values: typeOne is sent on page open and when not yet collected, typeTwo
     * when the course is already collected.
     */
    private static String typeOne = "1";
    private static String typeTwo = "2";
    private static String typeThree = "3";
    /**
     * Sent as type_id in the lookNum request.
     */
    private static String typeOneValue = "1";
    public static String courseContextExtra = "";
    /**
     * Response type 10 sends the built payment request through this.
     */
    private IWXAPI api;

    /**
     * Trade number taken from response type 10, set after the payment request is sent.
     */
    private String outTradeNo;

    @BindView(R.id.nv_course_video_container_rl)
    RelativeLayout nvCourseMediaVideoContainerRl;


    @BindView(R.id.nv_course_slidingTab)
    SlidingTabLayout nvCourseSlidingTab;
    @BindView(R.id.nv_course_tab_RadioGroup)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.nv_course_tab_first)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_tab_thread)
    RadioButton nvCourseTabThread;

    private InputMethodManager inputMethodManager;
    private View toolbar;

    /**
     * 播放器
     */
    AliyunVodPlayerView playerView;

    ProgressBar progressBar;
    /**
     * Like count from the "likenum" extra; the praise click and praise response parse it as an int
     * and show it plus one.
     */
    private String likeNum;
    /**
     * "1" means the video can be played without checks; set only by FreeFlagEvent.
     */
    private String freeFlag;
    private String readFlag;
    /**
     * org.json getString turns a JSON null into the text "null", so "null" here means the
     * permission response had no value for "iron".
     */
    private String ironFlag;
    private String oneFlag;
    private TextView likeText;
    private TextView playNumText;
    private ImageView supportButton;

    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    @BindView(R.id.free_homework_fail_txt)
    TextView failTxt;
    private ImageView collectButton;

    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.title_bar)
    View statusViewDisable;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.top_middle_title_tv)
    TextView middleTv;
    private RelativeLayout videoContainer;
    @BindView(R.id.middle_tab_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.right_first_btn)
    Button rightBtn;

    @BindView(R.id.nv_right_second_tv)
    Button rightTextBtn;

    List<Fragment> fragments = new ArrayList<Fragment>();
    List<String> tabTitles = new ArrayList<String>();
    @BindView(R.id.vp)
    ViewPager vp;
    private CoursePagerAdapter pagerAdapter;

    private TextView authorText;
    private TextView titleText;
    private TextView videoTitleText;
    /**
     * Raw class_id values from the "one" array of the permission response, matched against
     * courseId with equals.
     */
    private ArrayList purchasedCourseIds;


    private String courseContext;
    private String courseTitle;
    private RelativeLayout mainContainer;
    private String unusedText = "";
    private String videoId = "";
    String rawStatus;
    private String teacherName;
    private String title;
    /**
     * Collect state from the latest type 3 response; the collect click uses it to choose typeTwo
     * or typeOne.
     */
    private Boolean collected = false;
    private Boolean hasLoadedCourse = false;
    AlertDialog networkDialog;
    private String courseId;
    private Boolean hasPaid = false;
    /**
     * Recreated and started on each VideoIdEvent that is allowed to play, with a listener chosen
     * by the access path (free, purchased, member).
     */
    private CacheHelper playRecorder = null;
    private NetworkChangeReceiver networkReceiver;

    /**
     * 是不是异常机型
     *
     * @return true为异常机型，fasle表示不是异常机型
     */
    private boolean isStrangeDevice() {
        // True only when Build.DEVICE matches one of the listed codes; two of them also need a
        // matching manufacturer.
        boolean isStrange = false;
        if (Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes")
                || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
                || (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"))) {
            isStrange = true;
        }
        // Logged on every call, so each onCreate writes one line.
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent window format and keep-screen-on are set before the content view exists.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyApplication.getInstance().registerActivity(this);

        // setTheme must run before setContentView to take effect; the listed devices keep the
        // manifest theme.
        if (!isStrangeDevice()) {
            setTheme(R.style.NoActionTheme);
        }
        setContentView(R.layout.new_nv_course_video_view);
        // ButterKnife binding has to come before any @BindView field such as loadingLayout is
        // touched.
        ButterKnife.bind(this);
        loadingLayout.setVisibility(View.VISIBLE);

        // Logged in means a uid that is neither "" nor "-1"; only then is the permission request
        // (type 0) sent, whose response fills readFlag, ironFlag and purchasedCourseIds.
        if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) { //登录状态判断
            requestCourseStoreDetails();
        }

        // initViews sets courseId first, so initPlayer, initTabs and requestLookNum all see it.
        initViews();
        initPlayer();
        initTabs();
        requestLookNum();

        if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) { //登录状态判断
            // Sends typeOne on open; the type 3 response sets the collect icon and the collected
            // flag.
            collectCourse(typeOne);
        }

    }


    @Subscribe
    public void onEventMainThread(FreeFlagEvent event) {
        // No threadMode is given, so EventBus runs this on whichever thread posted the event;
        // onResponse posts it when "read" is not "null".
        freeFlag = event.getFlag();
    }

    //EventBus需要订阅者，在此声明并实现对应方法
    @Subscribe
    public void onEventMainThread(VideoIdEvent event) {
        String msg = "onEventMainThread收到了消息：" + event.getVideoId();
        // The loading overlay shown in onCreate is hidden as soon as any video id arrives, whether
        // or not playback is allowed.
        loadingLayout.setVisibility(View.GONE);
        videoId = event.getVideoId();
        // Decision order: free video plays at once; otherwise a login is required; then a "null"
        // iron value sends it to the single-purchase check, and any other iron value plays as a
        // member.
        if (freeFlag.equals("1")) {
            Toast.makeText(getApplication(), "免费视频您可以直接收看", Toast.LENGTH_SHORT).show();
            setPlayAuth(videoId, courseTitle);
            playRecorder = new CacheHelper(this);
            playRecorder.setListener(new FreePlayRecordListener(this));
            playRecorder.start();
        } else {
            //收费视频
            if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) { //登录状态判断

                // Example: a permission response with "iron": null gives "null" here, so playback
                // depends on courseId being in purchasedCourseIds; with "iron": "1" the else
                // branch plays directly.
                if (ironFlag.equals("null")) {
                    // 判断是否购买
                    Boolean hasPaid = false;
                    // purchasedCourseIds stays null until the type 0 response arrives, in which
                    // case this path is treated as not purchased.
                    if (purchasedCourseIds != null) {
                        for (int j = 0; j < purchasedCourseIds.size(); j++) {
                            if (purchasedCourseIds.get(j).equals(this.courseId)) {
                                hasPaid = true;
                            }
                        }
                    }
                    if (hasPaid) {
                        Toast.makeText(getApplicationContext(), "您已经购买单课，可以直接收看", Toast.LENGTH_LONG).show();
                        setPlayAuth(videoId, courseTitle);
                        playRecorder = new CacheHelper(this);
                        playRecorder.setListener(new PurchasedPlayRecordListener(this));
                        playRecorder.start();

                    } else {
                        Toast.makeText(getApplicationContext(), "您不是铁杆会员，请开通权限", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Member path: iron was present in the permission response, so no purchase
                    // list check is made.
                    setPlayAuth(videoId, courseTitle);
                    playRecorder = new CacheHelper(this);
                    playRecorder.setListener(new MemberPlayRecordListener(this));
                    playRecorder.start();

                }

            } else {
                // Not logged in and not free: only a toast, no login screen is opened.
                Toast.makeText(getApplicationContext(), "此视频为会员专享，请登录", Toast.LENGTH_LONG).show();
            }

        }

    }


    /**
     * 网络断开提示
     */
    final void showNetworkError() {
        // The dialog's button is handled by NetworkDialogClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示")
                .setMessage("网络断开，请设置网络后重试")
                .setPositiveButton("确定", new NetworkDialogClickListener(this)).create();
        // Kept in networkDialog so onDestroy can dismiss it.
        networkDialog = builder.show();
        // Not cancelable, so back or an outside touch cannot close it; only the button can.
        networkDialog.setCancelable(false);
        networkDialog.show();
    }

    private void initViews() {

        // 获取传递传来的数据
        Bundle bundle = this.getIntent().getExtras();
        // getString with a default returns "0" when the extra is absent.
        courseId = bundle.getString(courseIdKey, defaultCourseId);


        likeNum = bundle.getString("likenum");
        likeText = (TextView) findViewById(R.id.video_like);
        // likeNum comes straight from the extra; the praise code later parses it with
        // Integer.parseInt.
        likeText.setText(likeNum);
        playNumText = (TextView) findViewById(R.id.video_playnum);

        supportButton = (ImageView) findViewById(R.id.vidoe_supportnewest);
        collectButton = (ImageView) findViewById(R.id.video_collectnewest);

        // Both buttons route to onClick, which tells them apart by view id.
        supportButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);

    }


    private void initPlayer() {
        // Listens for connectivity change broadcasts with NetworkChangeReceiver; onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, filter);


        /**
         * 播放器
         */
        progressBar = (ProgressBar) findViewById(R.id.videoprogress);
        videoContainer = (RelativeLayout) findViewById(R.id.video_viewll);


        // This static field is overwritten by every instance that reaches initPlayer, so it holds
        // the last opened course's context; a page opened without one leaves it "".
        courseContextExtra = getIntent().getStringExtra(courseContextKey);
        // Keeps the static field non-null for readers when the extra is missing.
        if (courseContextExtra == null) courseContextExtra = "";
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        toolbar = findViewById(R.id.nv_course_video_detail_toolbar);

        playerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        playerView.setKeepScreenOn(true);
        // Playing cache goes to a folder under the external storage root; 60 * 60 and 300L are
        // passed as the cache's duration and size limits.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String extSavedDir = sdDir + "/test_save_cache";
        playerView.setPlayingCache(true, extSavedDir, 60 * 60, 300L);
        playerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        // Circle play loops the video when it ends.
        playerView.setCirclePlay(true);
        // Each player callback is a separate listener class holding this activity, so the
        // callbacks can reach its methods.
        playerView.setOnPreparedListener(new PlayerPreparedListener(this));
        playerView.setOnCompletionListener(new PlayCompletionListener(this));
        playerView.setOnFirstFrameStartListener(new FirstFrameListener(this));
        playerView.setOnChangeQualityListener(new QualityChangeListener(this));
        playerView.setOnStoppedListner(new PlayerStoppedListener(this));
        playerView.setTitleBarCanShow(true);

        playerView.enableNativeLog();

        mainContainer = (RelativeLayout) findViewById(R.id.nv_course_video_main_rl);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        // Tab radio changes go to CourseTabCheckedListener.
        nvCourseTabRg.setOnCheckedChangeListener(new CourseTabCheckedListener(this));
    }


    final void onPlaybackCompleted() {


    }

    final void onPlaybackStopped() {


    }

    // 计算加载时间
    final void computeLoadTimes() {
        // Debug info values are decimal strings; create_player is a base time and each later stage
        // is added to it.
        Map<String, String> dumpInfo = playerView.getAllDebugInfo();
        long createStart = 0;
        long openurlStart = 0;
        long findStreamStart = 0;
        long openStreamStart = 0;

        // A missing key leaves its start at 0; without create_player the later stages add to a
        // base of 0.
        String createStr = dumpInfo.get("create_player");
        if (createStr != null) {
            createStart = (long) Double.parseDouble(createStr);
        }
        String openUrlStr = dumpInfo.get("open-url");
        if (openUrlStr != null) {
            // Example: create_player "1000.0" and open-url "35.5" give 1000 + 35 = 1035, since the
            // cast truncates the parsed double before the addition.
            openurlStart = (long) Double.parseDouble(openUrlStr) + createStart;
        }
        String findStreamStr = dumpInfo.get("find-stream");
        if (findStreamStr != null) {
            findStreamStart = (long) Double.parseDouble(findStreamStr) + createStart;
        }
        String openStreamStr = dumpInfo.get("open-stream");
        if (openStreamStr != null) {
            openStreamStart = (long) Double.parseDouble(openStreamStr) + createStart;
        }
    }

    private void loadVideo(String vid) {
    }

    void onPlayPosition(int position, String url) {
    }


    final void showEmptyMessage() {
        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
    }


    /**
     * 使用点播鉴权模式,点播ID形式来创建
     *
     * @param vid      点播视频id
     * @param playAuth 视频标题
     */
    private void setPlayAuth(String vid, String playAuth) {
        // The auth object carries only a title; the video id and credentials go in through
        // AliyunVidSts.
        AliyunPlayAuthBuilder builder = new AliyunPlayAuthBuilder();
        // Despite its name, playAuth is the title; every caller here passes courseTitle.
        builder.setTitle(playAuth);
        AliyunPlayAuth aliyunPlayAuth = builder.build();


        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        vidSts.setAcId("YOUR_ACCESS_KEY_ID");
        vidSts.setAkSceret("YOUR_ACCESS_KEY_SECRET");
        vidSts.setSecurityToken("YOUR_SECURITY_TOKEN");
        // The vid/STS source is set on the player first, then the auth info.
        playerView.setVidSts(vidSts);

        playerView.setAuthInfo(aliyunPlayAuth);

    }


    private void initTabs() {

        videoTitleText = (TextView) findViewById(R.id.video_title);
        titleText = (TextView) findViewById(R.id.texttitle);
        authorText = (TextView) findViewById(R.id.textauthor);

        // rawStatus is reset to "-1" every time the tabs are built.
        rawStatus = "-1";
        // A fresh list replaces the field's initial one, so the titles list starts empty each
        // time.
        tabTitles = new ArrayList<String>();
        // 获取传递传来的数据
        Bundle bundle = this.getIntent().getExtras();
        // With no extras the course fields keep their earlier values, and courseId keeps what
        // initViews set.
        if (bundle != null) {
            courseId = bundle.getString(courseIdKey, defaultCourseId);
            courseTitle = bundle.getString(courseTitleKey, "");
            courseContext = bundle.getString(courseContextKey, "");
            videoTitleText.setText(courseTitle);
            teacherName = bundle.getString(teacherKey, "");
            title = bundle.getString(courseTitleKey, "");
            LogUtil.log("course id", courseId);
            // The top title falls back to "课程详情" when there is no title extra.
            middleTv.setText(bundle.getString(courseTitleKey, "课程详情"));
        }
        authorText.setText(teacherName);
        titleText.setText(title);

        // Posts message 2 to delayedHandler one second later; that handler was created by the
        // field initializer, so it exists before onCreate runs.
        delayedHandler.sendEmptyMessageDelayed(2, 1000);


        // tabTitles and fragments are filled in the same order: index 0 info built from
        // courseContext, 1 list for courseId, 2 comments for courseId.
        tabTitles.add(getResources().getString(R.string.nv_course_detail_value));
        tabTitles.add("课程详情");
        tabTitles.add(getResources().getString(R.string.activity_comment));
        nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment));
        fragments.add(MinCourseInfoFragment.newInstance(courseContext));
        fragments.add(MinCourseListFragment.newInstance(courseId));
        fragments.add(NvCourseCommentsFragment.newInstance(courseId));

        pagerAdapter = new CoursePagerAdapter(NewNvCourseVideoActivity.this, getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        // The pager opens on index 1, the course list.
        vp.setCurrentItem(1);
    }

    /**
     * Field initializers run at construction, so both handlers exist before onCreate posts to
     * them.
     */
    private Handler delayedHandler = new DelayedHandler(this);
    private Handler mainHandler = new MainHandler(this);

    @Override
    public void onResponse(int requestType, Object objReceive) throws JSONException {
        Log.e("接口返回的数据", objReceive.toString());
        // Request types: 0 permissions, 1 view count, 2 praise, 3 collect, 10 payment order; a
        // JSONException from a missing key or wrong type goes to the caller.
        switch (requestType) {
            case 0:
                Log.e("获取权限", objReceive.toString());
                JSONObject userInfo = new JSONObject(objReceive.toString());
                // getString throws if "read" or "iron" is missing, which stops the rest of this
                // case.
                readFlag = userInfo.getString("read");
                ironFlag = userInfo.getString("iron");
                if(!readFlag.equals("null")){
                    // Any "read" value other than JSON null marks the video free by posting
                    // FreeFlagEvent "1", which sets freeFlag.
                    EventBus.getDefault().post(new FreeFlagEvent("1"));
                }

                oneFlag = userInfo.getString("one");

                //已经购买的课程
                JSONArray array = userInfo.getJSONArray("one");
                // Rebuilt on each permission response, so old entries never carry over.
                purchasedCourseIds = new ArrayList();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    purchasedCourseIds.add(jsonObject.get("class_id"));
                }
                Log.e("购买的单课", purchasedCourseIds.toString());

                break;

            case 1:
                JSONObject lookNum = new JSONObject(objReceive.toString());
                String newPlayNum = lookNum.getString("num");
                // Shows the server "num" value as the play count.
                playNumText.setText(newPlayNum);
                break;

            case 2:
                JSONObject result = new JSONObject(objReceive.toString());
                // A result of "1" only turns the icon red; any other result shows likeNum plus
                // one, e.g. likeNum "12" gives "13".
                if (result.getString("result").equals("1")) {
                    supportButton.setBackgroundResource(R.mipmap.nv_praise_red_icon);
                } else {
                    int likeNumInt = Integer.parseInt(likeNum);
                    String likeNumStr = Integer.toString(likeNumInt + 1);
                    likeText.setText(likeNumStr);
                }
                break;

            case 3:
                Log.e("收藏返回的数据", objReceive.toString());
                JSONObject resultCollect = new JSONObject(objReceive.toString());

                // The result decides both the icon and collected, so the next collect click sends
                // typeTwo after a "1" and typeOne otherwise.
                if (resultCollect.getString("result").equals("1")) {
                    collectButton.setBackgroundResource(R.mipmap.nv_collect_red_icon);
                    collected = true;
                } else {
                    collectButton.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
                    collected = false;
                }
                break;

            case 10:
                Log.e("购买课程接口", objReceive.toString());
                Log.w("w==", objReceive.toString());
                JSONObject object = new JSONObject(objReceive.toString());

                JsonParser jsonParser = new JsonParser();
                // "data" is a JSON string inside the response, parsed again with Gson to reach
                // out_trade_no and appApiParameters.
                JsonObject root = jsonParser.parse(object.getString("data")).getAsJsonObject();

                JsonElement codeEle = root.get("out_trade_no");
                JsonElement dataElement = root.get("appApiParameters");
                jsonParser = new JsonParser();
                JsonObject subObject = jsonParser.parse(dataElement.toString()).getAsJsonObject();
                JsonElement signElement = subObject.get("sign");
                JsonElement timestampElement = subObject.get("timestamp");
                JsonElement packageElement = subObject.get("package");
                JsonElement noncestrElement = subObject.get("noncestr");
                JsonElement partneridElement = subObject.get("partnerid");
                JsonElement appidElement = subObject.get("appid");
                JsonElement prepayidElement = subObject.get("prepayid");

                PayReq request = new PayReq();

                // JsonElement.toString keeps JSON quotes, so each value is stripped of them;
                // "\"abc\"" becomes abc.
                request.appId = appidElement.toString().replaceAll("\"", "");
                request.partnerId = partneridElement.toString().replaceAll("\"", "");
                request.prepayId = prepayidElement.toString().replaceAll("\"", "");
                request.nonceStr = noncestrElement.toString().replaceAll("\"", "");
                request.timeStamp = timestampElement.toString().replaceAll("\"", "");
                request.packageValue = packageElement.toString().replaceAll("\"", "");
                request.sign = signElement.toString().replaceAll("\"", "");
                request.extData = "app data"; // optional
                // The request is sent before outTradeNo is stored.
                api.sendReq(request);
                outTradeNo = codeEle.toString().replaceAll("\"", "");
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(int requestType) {
        // Every failure shows the no-network toast first, then takes any extra step for its type.
        Toast.makeText(this, getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
        switch (requestType) {
            case 1:
                LogUtil.log("praise result", "no data");
                break;
            case 2:
                LogUtil.log("collect result", "no data");
                break;
            case 3:
                // A failed type 3 (collect) request shows the load-failure layout with the
                // no-network text.
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_network);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The receiver and the EventBus registration are added in onStart and removed in
            // onStop, so events reach this page only while it is started.
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(this.connectivityReceiver, filter);
            // EventBus throws if this object is already registered; the catch turns that into a
            // logged stack trace.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            // The player is stopped before the receiver and EventBus are removed.
            playerView.onStop();
        }

        try {
            // unregisterReceiver throws for a receiver that is not registered; the catch absorbs
            // it, and EventBus is then left registered.
            unregisterReceiver(this.connectivityReceiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created at construction, so it exists by the time onStart registers it.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    @Override
    public void onClick(final View view) {
        try {
            switch (view.getId()) {
                case R.id.left_btn: {
                    finish();
                    break;

                }
                case R.id.vidoe_supportnewest:
                    //点赞
                    if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {

                        // The icon and count update before the server answers; the type 2 response
                        // then sets the icon or shows likeNum plus one again.
                        supportButton.setBackgroundResource(R.mipmap.nv_praise_red_icon);
                        requestPraise();
                        // Integer.parseInt throws on a null or non-numeric likeNum; the outer
                        // catch logs it, after the request has already been sent.
                        int likeNumInt = Integer.parseInt(likeNum);
                        String likeNumStr = Integer.toString(likeNumInt + 1);
                        likeText.setText(likeNumStr);
                    } else {
                        //跳转到登陆界面
                        Intent intentCollect = new Intent(getApplicationContext(), NewLoginActivity.class);
                        startActivity(intentCollect);
                    }


                    break;

                case R.id.video_collectnewest: { //收藏
                    if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) { //收藏
                        // collected picks the type to send: typeTwo when collected, typeOne when
                        // not; the type 3 response then sets the new state.
                        if (collected) {
                            collectCourse(typeTwo);
                        } else {
                            collectCourse(typeOne);
                        }

                    } else {
                        //跳转到登陆界面
                        Intent intentCollect = new Intent(getApplication(), NewLoginActivity.class);
                        startActivity(intentCollect);
                    }

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 接口请求
     * <p>
     */

    private void collectCourse(String type) {
        try {
            // Sent as request type 3 with action "like"; the type value tells the server which
            // collect action to take.
            JSONObject collectObject = new JSONObject();
            collectObject.put("action", "like");
            collectObject.put("course_id", courseId);
            collectObject.put("user_id", MyApplication.getUid());
            collectObject.put("type", type);
            Log.e("上传收藏", type + collectObject.toString());
            ApiClient.request(3, collectObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取权限
     *
     */
    private void requestCourseStoreDetails() {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "courseStoreDetails");
            object.put("user_id", MyApplication.getUid());
            // Request type 0; the response is parsed in onResponse case 0.
            ApiClient.request(0, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 上传点赞
     */
    private void requestPraise() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("action", "point");
            requestObject.put("user_id", MyApplication.getUid());
            requestObject.put("course_id", courseId);

            // Request type 2; the response is parsed in onResponse case 2.
            ApiClient.request(2, requestObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void requestLookNum() {
        try {
            JSONObject numObject = new JSONObject();
            numObject.put("action", "lookNum");
            numObject.put("course_id", courseId);
            // type_id is always "1" for this request, which is sent as type 1 whether or not the
            // user is logged in.
            numObject.put("type_id", typeOneValue);
            Log.e("上传", "SHANGCHUAN" + numObject.toString());


            ApiClient.request(1, numObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        // Only comments whose relate id equals this courseId and whose type is
        // CommentConstants.COMMENT_TYPE change the label; e.g. count 5 gives the comment title
        // followed by "(5)".
        if (event.comment != null && this.courseId.equals(event.comment.getRelateId()) && CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {
            nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + event.comment.getCount() + ")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            // Resumes the player paused by its onStop call in onStop.
            playerView.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);
        // Relayout runs after super, using the orientation the resources now report.
        adjustLayoutForOrientation();
    }

    /**
     * 切换小屏和全屏
     */
    private void adjustLayoutForOrientation() {
        if (playerView != null) {
            // Portrait clears fullscreen and sets container and player height to width * 9 / 16;
            // e.g. a width of 1080 gives 607, after truncating 607.5.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                ViewGroup.LayoutParams playParams = playerView.getLayoutParams();
                ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
                params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                playParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                playParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape makes both the container and the player fill the parent.
                ViewGroup.LayoutParams playParams = playerView.getLayoutParams();
                ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                playParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        if (networkDialog != null) {
            networkDialog.dismiss();
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        // The current position is saved in a preferences file named after the last videoId, under
        // "position", before the player is destroyed.
        int currentPosition = (int) playerView.getCurrentPosition();
        SharedPreferences.Editor editor = getSharedPreferences(videoId, Context.MODE_PRIVATE).edit();
        editor.putInt("position", currentPosition);
        // commit writes synchronously, so the value is stored before onDestroy goes on.
        editor.commit();

        if (playerView != null) {
            // Player resources are released only after its position has been read.
            playerView.onDestroy();
        }

        finish();
    }

}
