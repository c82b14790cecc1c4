/*
 * Shows one course's media detail screen. On create it reads the course id and title from the
 * launching intent and requests the course detail with request code 3. When that reply arrives it
 * prepares the AliyunVodPlayer with the returned video id, loads the cover, fills the praise,
 * collect and comment counts, and builds a two-page tab pager. Praise, collect and comment actions
 * each send a JSON request through HttpRequest with their own code, and the ResponseListener
 * callbacks switch on that code to update the toolbar and post DynamicEvent messages on EventBus.
 * The playback receiver and the EventBus subscription live from onStart to onStop, and the network
 * receiver lives from onCreate to onDestroy, where the playback position is stored before the
 * player is released.
 */
package com.lanlelia.nvchuang.nv_course;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.NvCourseMediaDetailModel;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.nvchuang.utils.ScreenUtils2;
import com.lanlelia.nvchuang.utils.TimeFormatter;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewNvCourseAudioActivity1 extends BaseActivity implements View.OnClickListener, NvMediaRelativeLayout.NvMediaSizeChangeListener, ResponseListener {
    /**
     * Sent as course_type in the detail request that loadCourseDetail builds.
     */
    private static String courseType = "1";
    /**
     * Extra keys for the launching intent: initData reads the id and title from the extras bundle,
     * while initViews and the type-3 reply branch read the context string.
     */
    public static String courseIdKey = "course_id";
    public static String courseTitleKey = "course_title";
    public static String courseContextKey = "course_context";
    public static String freeKey = "free";
    /**
     * Sent as the type field of the comment request; praiseType and collectType play the same role
     * for the praise and collect requests.
     */
    private static String commentType = "1";//课程评论
    private static String praiseType = "3";//课程点赞
    private static String courseTypeTwo = "2";
    private static String collectType = "1";
    private long oneDayMillis;
    /**
     * Kept in step with the toolbar icons by updatePraiseState and updateCollectState; onClick
     * sends the current value of each flag as the request state.
     */
    private boolean praised;
    private boolean collected;
    @BindView(R.id.nv_media_detail_back_btn)
    Button nvMediaDetailBackBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.nv_course_audio_detail_pic_iv)
    ImageView nvCourseAudioDetailPicIv;
    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_praise_counts_tv)
    TextView nvMediaToolbarPraiseCountsTv;
    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    private View toolbarView;
    @BindView(R.id.nv_course_audio_main_rl)
    NvMediaRelativeLayout nvCourseAudioMainRl;
    private NvMediaRelativeLayout mediaLayout;
    /**
     * Static, so the value read from the intent in initViews stays reachable through the class
     * after this screen closes.
     */
    public static String courseContext = "";
    static final String TAG = NewNvCourseAudioActivity1.class.getSimpleName();
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    private CourseTabAdapter pagerAdapter;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.nv_course_sliding_tab)
    SlidingTabLayout nvCourseSlidingTab;
    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.status_view_disable)
    View statusViewDisable;
    /**
     * Filled only in the type-3 success branch, in the same order as tabTitles: the info page
     * first, then the comments page.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    int initialTab = 1;
    int selectedTab = 0;
    private DisplayImageOptions displayOptions;
    String currentVideoId = "";
    private SurfaceView surfaceView;
    /**
     * Surface height taken from the layout in initViews, before any rotation, so
     * onConfigurationChanged can restore it on returning to portrait.
     */
    private int portraitSurfaceHeight;
    /**
     * The last comment text sent to the server; the type-0 success branch uses it as the event
     * content.
     */
    private String sentComment;
    Button playButton;
    AliyunVodPlayer vodPlayer;
    ProgressBar progressBar;
    private TextView currentPositionTv;
    private TextView totalDurationTv;
    SeekBar progressSeekBar;
    private NetworkChangeReceiver networkReceiver;
    AlertDialog alertDialog;
    /**
     * Snapshot taken in onStop and replayed in onResume; it is null until the first stop.
     */
    private PlayerState playerState;
    private String courseId;
    private String courseTitle;
    private String videoId;
    /**
     * Receives message 0 when onNetworkStateChanged reports a mobile network and message 1
     * otherwise.
     */
    private Handler resultHandler = new ResultHandler2(this);
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    private SimpleDateFormat timeFormat;
    private int savedIndex;
    //控制器
    private Intent playIntent;
    private Intent controlIntent;
    //服务是否启动
    boolean serviceStarted;
    /**
     * Starts as "-1" in initData; onClick decides how the start button behaves from this value.
     */
    java.lang.String networkState;
    List<String> tabTitles;
    @BindView(R.id.titleLayout01)
    LinearLayout titleLayoutLl;

    /**
     * Message 0 on this handler is the pending progress tick that scheduleProgressUpdate and
     * stopProgressUpdate manage; onDestroy sets the field to null.
     */
    private Handler progressHandler = new ProgressHandler(this);
    private BroadcastReceiver playbackReceiver = new PlaybackReceiver(this);
    //服务的intent
    Intent serviceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.new_nv_course_audio_view);
        // Binding has to come before initViews, which uses bound views such as
        // nvCourseAudioDetailPicIv and leftBtn; initData runs last because the detail reply it
        // triggers uses vodPlayer and displayOptions, which initViews creates.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume playerState is still null, so neither branch runs; after a stop the
        // player returns to Paused or Started.
        resumePlayback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The registrations here pair with the unregister calls in onStop, so playback broadcasts
        // and DynamicEvent messages are only handled while the activity is started.
        try {
            //设置播放监听器
            IntentFilter playbackFilter = new IntentFilter();
            playbackFilter.addAction(MyApplication.ACTION_PLAY_STATE);
            playbackFilter.addAction(MyApplication.ACTION_PLAY_TIP);
            playbackFilter.addAction(MyApplication.ACTION_BUFFER);
            playbackFilter.addAction(MyApplication.ACTION_SERVICE_STARTED);
            playbackFilter.addAction(MyApplication.ACTION_PROGRESS);
            // The connectivity action reaches playbackReceiver too, in addition to the separate
            // networkReceiver that initViews registers.
            playbackFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(playbackReceiver, playbackFilter);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void savePlayerState() {
        // Read in onStop so that onResume can put the player back in the same state.
        playerState = vodPlayer.getPlayerState();
    }

    private void resumePlayback() {
        // Paused leads to pause(), so a player that was paused before the stop stays paused; any
        // state other than Paused or Started leaves the player untouched.
        if (playerState == PlayerState.Paused) {
            vodPlayer.pause();
        } else if (playerState == PlayerState.Started) {
            vodPlayer.start();
        }
    }

    //更新进度条
    private void scheduleProgressUpdate() {
        // Removing the pending message first keeps at most one tick queued, so repeated calls do
        // not stack extra refreshes; the next tick comes 1000 ms later.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 更新进度条
     */
    final void updateProgress() {
        //获取当前位置
        int mCurPositon = (int) vodPlayer.getCurrentPosition();
        //根据播放位置显示当前时间
        currentPositionTv.setText(TimeFormatter.format(mCurPositon));
        //获取视频总时长
        int mDuration = (int) vodPlayer.getDuration();
        totalDurationTv.setText("/" + TimeFormatter.format(mDuration));
        // The maximum is the duration and the progress is the current position, both in the
        // player's units, so the thumb sits at their ratio: a position of 30000 out of 120000 puts
        // it a quarter of the way along.
        progressSeekBar.setMax(mDuration);
        //设置进度条滑块的位置，以进度为度量单位
        progressSeekBar.setProgress(mCurPositon);
        // Each refresh queues the next tick, so updates repeat once a second until
        // stopProgressUpdate removes the message.
        scheduleProgressUpdate();
    }

    final void stopProgressUpdate() {
        progressHandler.removeMessages(0);
    }

    /**
     * 处理播放进度条的更新,保存缓冲进度
     *
     * @param progress,范围0-100
     */
    void updateBufferProgress(int progress) {
        // Turns the 0-100 buffer percentage into a position on the seek bar's scale: with a
        // duration of 200000 and progress 40, 200000 * 40 * 1.0f / 100 gives 80000 as the
        // secondary progress.
        int duration = (int) vodPlayer.getDuration();
        int secondProgress = (int) (duration * progress * 1.0f / 100);
        progressSeekBar.setSecondaryProgress(secondProgress);
    }

    /**
     * 显示弹框
     *
     * @param message
     */
    void showTipDialog(String message) {
        // builder.show() creates and shows the dialog. The instance is kept in alertDialog so
        // onDestroy can dismiss it, and setCancelable(false) leaves the positive button, whose
        // listener gets the message, as the way to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton("确定", new RetryClickListener2(this, message))
                .create();
        alertDialog = builder.show();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void initViews() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver(this);
        // Registered once per onCreate and unregistered in onDestroy, so this receiver covers the
        // whole life of the activity, unlike playbackReceiver.
        registerReceiver(networkReceiver, intentFilter);

        // The cover placeholder depends on two static flags set by other screens: if both are
        // true, hasReadPermission wins, and if neither is, no background is set. onDestroy clears
        // both flags.
        if (NvCourseStoreDetailActivity.hasReadPermission) {
            nvCourseAudioDetailPicIv.setBackgroundResource(R.mipmap.default_read);
        } else if (NvCourseStoreDetailActivity1.audioUnlocked) {
            nvCourseAudioDetailPicIv.setBackgroundResource(R.mipmap.default_mini);
        }
        courseContext = getIntent().getStringExtra(courseContextKey);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        portraitSurfaceHeight = surfaceView.getLayoutParams().height;
        playButton = (Button) findViewById(R.id.play);
        playButton.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        currentPositionTv = (TextView) findViewById(R.id.currentPosition);
        totalDurationTv = (TextView) findViewById(R.id.totalDuration);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);

        //初始化AliyunVodPlayer并设置监听
        vodPlayer = new AliyunVodPlayer(this);
        vodPlayer.setOnPreparedListener(new PreparedListener2(this));
        vodPlayer.setOnCompletionListener(new CompletionListener(this));
        vodPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));

        //对视频播放的surfaceView 加载SurfaceHolder,用来控制surface的大小,格式，以及如何编辑
        vodPlayer.setDisplay(surfaceView.getHolder());

        vodPlayer.setOnChangeQualityListener(new ChangeQualityListener(this));

        // 为surfaceHolder添加一个回调监听器
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));

        playButton.setOnClickListener(new PlayClickListener(this));

        progressSeekBar.setOnSeekBarChangeListener(new SeekBarListener2(this));
        // Cover images fall back to default_read when the URI is empty or loading fails, are
        // cached in memory and on disk, and fade in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_read)
                .showImageOnFail(R.mipmap.default_read)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                .build();
        // Initialises the shared ImageLoader only if it has not been initialised yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(config);
        }
        nvMediaToolbarCommentRl.setVisibility(View.GONE);
        nvMediaDetailBackBtn.setOnClickListener(this);
        nvMediaToolbarSendBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
        // The same view as the bound nvCourseAudioMainRl, looked up again to register this
        // activity as its listener.
        mediaLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_audio_main_rl);
        mediaLayout.setNvMediaListenner(this);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        toolbarView = findViewById(R.id.nv_course_audio_detail_toolbar);
        nvCourseTabRg.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

    private void initData() {
        // The int product 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int before it is
        // widened to long.
        oneDayMillis = 1000 * 60 * 60 * 24;
        networkState = "-1";
        savedIndex = -1;
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        tabTitles = new ArrayList<>();
        // Both intents carry ACTION_PLAY; startPlayback broadcasts controlIntent once
        // serviceIntent exists.
        playIntent = new Intent(MyApplication.ACTION_PLAY);
        controlIntent = new Intent(MyApplication.ACTION_PLAY);
        Bundle bdl = getIntent().getExtras();
        // Without extras no request is made and courseId stays null.
        if (bdl != null) {
            // Bundle.getString with a default returns "0" only when the key is missing or maps to
            // null; the title falls back to "课程详情" in the same way.
            courseId = bdl.getString(courseIdKey, "0");
            courseTitle = bdl.getString(courseTitleKey, "课程详情");
            middleTv.setText(courseTitle);
            loadCourseDetail(courseId);

        }
    }

    private void loadCourseDetail(String courseId) {
        try {
            // Only an empty id skips the request; the "0" default passes this check and is sent.
            if (!"".equals(courseId)) {
                JSONObject jo = new JSONObject();
                jo.put("action", "coursePlayDetails");
                jo.put("course_id", courseId);
                jo.put("user_id", MyApplication.getUid());
                jo.put("course_type", courseType);
                LogUtil.debug("coursePlayDetails", "" + jo);
                // Code 3 routes the reply to the course-detail branch of onSuccess, onNoData or
                // onNetworkError.
                HttpRequest.send(3, jo.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The type is the first argument given to HttpRequest.post: 0 is send comment, 1 is praise, 2
     * is collect and 3 is course detail. onNoData and onNetworkError use the same codes.
     */
    @Override
    public void onSuccess(int type, Object result) {
        switch (type) {
            case 0:
                try {
                    LogUtil.debug("send comment result", "" + result);
                    // The server's count for this course's comments comes from the reply and is
                    // used both in the event and in the tab label.
                    NvDeliverResponseModel nvDeliverResponseModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    CommentConstants commentConstants = new CommentConstants();
                    commentConstants.setId(nvDeliverResponseModel.getId());
                    commentConstants.setRelateId(courseId);
                    commentConstants.setType(CommentConstants.COMMENT_TYPE);
                    // The text is the comment kept when the request was sent, so edits made to the
                    // input box while the request was in flight do not change the event body.
                    commentConstants.setContent(sentComment);
                    commentConstants.setCount(nvDeliverResponseModel.getCount());
                    // The event carries courseId as relateId and COMMENT_TYPE, so this activity's
                    // own onMessageEvent also matches it and writes the same label; other
                    // subscribers receive the new count.
                    EventBus.getDefault().post(new DynamicEvent(commentConstants));
                    nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + nvDeliverResponseModel.getCount() + ")");
                    // The input box is cleared and the keyboard hidden only on success; if parsing
                    // throws, the typed text stays.
                    nvMediaToolbarSendCommentEt.setText("");
                    inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    LogUtil.debug("praise result", "" + result);
                    // This re-enables the praise row that onClick disabled before sending. It is
                    // also re-enabled in onNoData and onNetworkError, so no reply path
                    // leaves it stuck.
                    nvMediaToolbarPraiseRl.setEnabled(true);
                    // A state of "1" means praised; any other state, a null state or a null model
                    // leaves the icon gray.
                    NvDeliverResponseModel nvPraiseResponseModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    if (nvPraiseResponseModel != null) {
                        if (nvPraiseResponseModel.getState() != null && "1".equals(nvPraiseResponseModel.getState())) {
                            updatePraiseState(true);
                        } else {
                            updatePraiseState(false);
                        }
                        // The count and event update only when the reply carries a count. The
                        // praise event has no relateId, so onMessageEvent here ignores it.
                        if (nvPraiseResponseModel.getCount() != null) {
                            CommentConstants commentConstants = new CommentConstants();
                            commentConstants.setId(nvPraiseResponseModel.getId());
                            commentConstants.setType(CommentConstants.PRAISE_TYPE);
                            commentConstants.setCount(nvPraiseResponseModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(commentConstants));
                            nvMediaToolbarPraiseCountsTv.setText(nvPraiseResponseModel.getCount());
                        }
                    } else {
                        updatePraiseState(false);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                try {
                    LogUtil.debug("collect result", "" + result);
                    // Follows the praise branch: the row is re-enabled, "1" means collected, and a
                    // COLLECT_TYPE event is posted only when a count is present.
                    nvMediaToolbarCollectRl.setEnabled(true);
                    NvDeliverResponseModel nvCollectResponseModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    if (nvCollectResponseModel != null) {
                        if (nvCollectResponseModel.getState() != null && "1".equals(nvCollectResponseModel.getState())) {
                            updateCollectState(true);
                        } else {
                            updateCollectState(false);
                        }
                        if (nvCollectResponseModel.getCount() != null) {
                            CommentConstants commentConstants = new CommentConstants();
                            commentConstants.setId(nvCollectResponseModel.getId());
                            commentConstants.setType(CommentConstants.COLLECT_TYPE);
                            commentConstants.setCount(nvCollectResponseModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(commentConstants));
                            nvMediaToolbarCollectionCountsTv.setText(nvCollectResponseModel.getCount());
                        }
                    } else {
                        updateCollectState(false);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:
                try {
                    // Hidden first so the loading view is gone on success and on both failure
                    // paths below.
                    loadingLayout.setVisibility(View.GONE);
                    NvCourseMediaDetailModel nvCourseMediaDetailModel = JsonUtils.parse(result.toString(), NvCourseMediaDetailModel.class);
                    if (nvCourseMediaDetailModel != null) {
                        // A missing video id becomes an empty string, which is then passed to the
                        // player as the vid.
                        if (nvCourseMediaDetailModel.getVideoId() != null) {
                            videoId = nvCourseMediaDetailModel.getVideoId();

                        } else {
                            videoId = "";
                        }
                        currentVideoId = videoId;

                        // 准备数据
                        AliyunDataSource.AliyunDataSourceBuilder asb = new AliyunDataSource.AliyunDataSourceBuilder(this);
                        //todo:阿里云播放密钥
                        asb.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
                        asb.setVideoId(currentVideoId);
                        asb.setPlayKey("YOUR_PLAY_KEY");
                        asb.setQuality("OD");
                        // This vid source is what prepareAsync receives; preparation runs
                        // asynchronously and completion goes to the prepared listener set in
                        // initViews.
                        com.aliyun.vodplayer.media.AliyunVidSts source = new com.aliyun.vodplayer.media.AliyunVidSts();
                        source.setVid(currentVideoId);
                        vodPlayer.prepareAsync(source);
                        if (nvCourseMediaDetailModel.getIsPraise() != null && "1".equals(nvCourseMediaDetailModel.getIsPraise())) {
                            praised = true;
                        } else {
                            praised = false;
                        }
                        if (nvCourseMediaDetailModel.getIsCollect() != null && "1".equals(nvCourseMediaDetailModel.getIsCollect())) {
                            collected = true;
                        } else {
                            collected = false;
                        }
                        // Sizes the cover to a 16:9 box the width of the screen: a 1080-pixel-wide
                        // screen gives 1080 by 1080 * 9 / 16 = 607 pixels, with the integer
                        // division dropping the .5.
                        nvCourseAudioDetailPicIv.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils2.getScreenWidth(NewNvCourseAudioActivity1.this), ScreenUtils2.getScreenWidth(NewNvCourseAudioActivity1.this)
                                * 9 / 16));
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
                        // The cover URL gets resize parameters built from the width in dp,
                        // evaluated left to right with integer division: 1080 px at density 3
                        // gives pxToDp 360, so w is 360 * 2 = 720 and h is 360 * 9 / 16 * 2 = 202
                        // * 2 = 404.
                        imageLoader.displayImage(nvCourseMediaDetailModel.getCover() + "?imageView2/1/w/" + pxToDp(this, ScreenUtils2.getScreenWidth(this)) * 2 + "/h/" + pxToDp(this, ScreenUtils2.getScreenWidth(this)) * 9 / 16 * 2, nvCourseAudioDetailPicIv, displayOptions);

                        // 显示评论，收藏，点赞数量
                        nvMediaToolbarCommentCountsTv.setText(nvCourseMediaDetailModel.getCommentNum());
                        nvMediaToolbarPraiseCountsTv.setText(nvCourseMediaDetailModel.getPraiseNum());
                        nvMediaToolbarCollectionCountsTv.setText(nvCourseMediaDetailModel.getCollectNum());
                        if (nvCourseMediaDetailModel.getIsPraise() != null && "1".equals(nvCourseMediaDetailModel.getIsPraise())) {
                            updatePraiseState(true);
                        } else {
                            updatePraiseState(false);
                        }
                        if (nvCourseMediaDetailModel.getIsCollect() != null && "1".equals(nvCourseMediaDetailModel.getIsCollect())) {
                            updateCollectState(true);
                        } else {
                            updateCollectState(false);
                        }
                        // Appended to, not cleared, so each type-3 success adds two titles and,
                        // below, two fragments.
                        tabTitles.add(getResources().getString(R.string.nv_course_detail_value));
                        tabTitles.add(getResources().getString(R.string.activity_comment) + "(" + nvCourseMediaDetailModel.getCommentNum() + ")");
                        nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + nvCourseMediaDetailModel.getCommentNum() + ")");
                        fragments.add(NvCourseInfoFragment.newInstance(result.toString(), getIntent().getStringExtra(courseContextKey)));
                        fragments.add(NvCourseCommentsFragment.newInstance(courseId));
                        // The adapter receives this activity, whose fragments and tabTitles lists
                        // are filled just above, so the lists must be complete before setAdapter.
                        pagerAdapter = new CourseTabAdapter(this, getSupportFragmentManager());
                        vp.setAdapter(pagerAdapter);
                        final SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.nv_course_sliding_tab);
                        tabLayout.setViewPager(vp);
                        vp.setOnPageChangeListener(new PageChangeListener2(this));
                        // Opens on the info page, index 0.
                        vp.setCurrentItem(0);
                    } else {
                        // A null model shows the same data-error text that an exception in this
                        // branch shows below.
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(com.lanlelia.yingchuang.R.string.nv_data_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingFailLayout.setVisibility(View.VISIBLE);
                    failTxt.setText(com.lanlelia.yingchuang.R.string.nv_data_error);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int type) {
        // For praise and collect this only re-enables the row that onClick disabled; code 3
        // replaces the loading view with the no-data message.
        switch (type) {
            case 1:
                LogUtil.debug("praise result", "no data");
                nvMediaToolbarPraiseRl.setEnabled(true);
                break;
            case 2:
                LogUtil.debug("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            case 0:
                // A comment reply with no data shows a toast with nv_dynamic_comment_success, and
                // the input box is not cleared.
                Toast.makeText(NewNvCourseAudioActivity1.this, "" + getResources().getString(R.string.nv_dynamic_comment_success), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(com.lanlelia.yingchuang.R.string.nv_no_data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkError(int type) {
        // Code 0 falls through to default, so a comment network error shows nothing; codes 1 and 2
        // re-enable their rows so they can be tapped again.
        switch (type) {
            case 1:
                LogUtil.debug("praise result", "no data");
                nvMediaToolbarPraiseRl.setEnabled(true);
                break;
            case 2:
                LogUtil.debug("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            case 3:
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(com.lanlelia.yingchuang.R.string.nv_no_network);
                break;
            default:
                break;
        }
    }


    /**
     * 4G的提醒
     */
    final void showMobileDataDialog() {
        try {
            // Uses the confirmDialog instance, and both buttons get listeners that receive this
            // activity; any exception while setting up the dialog is only logged.
            confirmDialog.showConfirm("提示",
                    "您正在使用手机流量，确定继续播放？",
                    "确定",
                    "取消",
                    true);
            confirmDialog.setCancelable(true);
            confirmDialog.getSureBtn().setOnClickListener(new DialogConfirmListener(this));
            confirmDialog.getCancelBtn().setOnClickListener(new DialogCancelListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放，如果启动了服务则将intent传回，
     * 没有启动则启动服务，再播放
     */
    final void startPlayback() {
        try {
            if (!serviceStarted) {

            }
            // The first call starts NvCourseAudioService with the course id, the title and videoId
            // as the URL extra; later calls only broadcast controlIntent.
            if (serviceIntent == null) {
                serviceIntent = new Intent(this, NvCourseAudioService.class);
                serviceIntent.putExtra(NvCourseAudioService.courseIdExtra, courseId);
                serviceIntent.putExtra(NvCourseAudioService.titleExtra, courseTitle);
                serviceIntent.putExtra(NvCourseAudioService.urlExtra, videoId);
                startService(serviceIntent);

            } else {
                sendBroadcast(controlIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void handleServiceBroadcast(Intent broadcastIntent) {
        try {
            Bundle extras = broadcastIntent.getExtras();
            if (extras != null) {
                extras.getBoolean(NvCourseAudioService.isPlayExtra, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void handleServiceIntent(Intent intent) {
        try {
            // Flips to true on the first intent handled and then stays true.
            if (!serviceStarted) {
                serviceStarted = true;

            }
            Bundle extras = intent.getExtras();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.left_btn:
                    finish();
                    break;

                case R.id.nv_media_toolbar_praise_rl:
                    // The row stays disabled until a code 1 or 2 reply reaches onSuccess, onNoData
                    // or onNetworkError, so a second tap cannot send a request while one is
                    // pending.
                    v.setEnabled(false);
                    // Sends the shown state: praised sends "1" to cancel and not praised sends "0"
                    // to praise. If praised is true, "1" goes out, and a reply state of "0" turns
                    // the icon gray.
                    if (praised) {
                        deliverPraise("1");
                    } else {
                        deliverPraise("0");
                    }

                    break;
                case R.id.nv_media_toolbar_collect_rl:
                    v.setEnabled(false);
                    if (collected) {
                        deliverCollect("1");
                    } else {
                        deliverCollect("0");
                    }

                    break;
                case R.id.nv_media_detail_back_btn:
                    finish();
                    break;
                case R.id.nv_course_audio_start_btn:
                    // "-1" shows a no-network toast, "1" starts playback at once, and any other
                    // value first asks the user to confirm playing over mobile data.
                    if ("-1".equals(networkState)) {
                        Toast.makeText(this, R.string.nv_no_network, Toast.LENGTH_LONG).show();
                    } else if ("1".equals(networkState)) {
                        startPlayback();
                    } else {
                        showMobileDataDialog();
                    }
                    break;
                case R.id.nv_media_toolbar_send_btn:
                    // The text is trimmed, so whitespace-only input becomes "" and deliverComment
                    // sends nothing.
                    deliverComment(nvMediaToolbarSendCommentEt.getText().toString().trim());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deliverComment(String commentContent) {
        try {
            if (!"".equals(commentContent)) {
                JSONObject jo = new JSONObject();
                jo.put("action", "articleCourseCommentEdit");
                jo.put("relate_id", courseId);
                jo.put("user_id", MyApplication.getUid());
                jo.put("content", commentContent);
                // Kept before sending so the success branch can put the same text in the event it
                // posts.
                sentComment = commentContent;
                jo.put("type", commentType);
                LogUtil.log("deliverComment", "" + jo);
                HttpRequest.send(0, jo.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param state（0未点赞（点赞），1点赞（取消点赞））
     */
    private void deliverPraise(String state) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("action", "articleCoursePraise");
            jo.put("relate_id", courseId);
            jo.put("user_id", MyApplication.getUid());
            // "0" asks to praise and "1" asks to cancel, following the javadoc above; the reply's
            // state then sets the icon.
            jo.put("state", state);
            jo.put("type", praiseType);
            LogUtil.debug("deliverPraise", "" + jo);
            HttpRequest.send(1, jo.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param state（0未收藏,1.收藏）
     */
    private void deliverCollect(String state) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("action", "articleCourseCollectEdit");
            jo.put("relate_id", courseId);
            jo.put("user_id", MyApplication.getUid());
            jo.put("state", state);
            jo.put("type", collectType);
            LogUtil.debug("deliverCollect", "" + jo);
            HttpRequest.send(2, jo.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePraiseState(boolean state) {
        // The flag is set together with the icon, so the next tap sends a state that matches what
        // the user sees.
        praised = state;
        if (state) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    private void updateCollectState(boolean state) {
        collected = state;
        if (state) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        // Only comment events for this course change the label; praise and collect events fail the
        // type check.
        if (event.comment != null && courseId.equals(event.comment.getRelateId()) && CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {
            nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + event.comment.getCount() + ")");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The state is saved first; the unregister calls sit in a try, so a failure there is only
        // logged.
        savePlayerState();

        //取消广播接收
        try {
            unregisterReceiver(playbackReceiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a tip dialog that showTipDialog left open, so it does not outlive the
        // activity's window.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(networkReceiver);
        System.gc();
        // 退出的时候记录一下播放的时间点，下次进来的时候，再从此位置进行播放
        int currentPosition = Integer.parseInt(String.valueOf(vodPlayer
                .getCurrentPosition()));
        // The preferences file is named currentVideoId + "1", so the id "v42" uses the file "v421"
        // with the key "position".
        SharedPreferences mSp = getSharedPreferences(currentVideoId + "1", MODE_PRIVATE);
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("position", currentPosition);
        editor.commit();
        vodPlayer.release();
        // Must run before progressHandler is set to null, because it calls removeMessages on that
        // handler.
        stopProgressUpdate();
        progressHandler = null;
        // Clears the static flags that initViews reads, so the next screen starts with both false
        // unless another screen sets them again.
        NvCourseStoreDetailActivity.hasReadPermission = false;
        NvCourseStoreDetailActivity1.audioUnlocked = false;
    }

    @Override
    public void onNetworkStateChanged(boolean mobileNetworkState) {
        if (mobileNetworkState) {
            resultHandler.sendEmptyMessage(0);
        } else {
            resultHandler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = getResources().getConfiguration().orientation;
        // Portrait leaves fullscreen and restores the surface height saved in initViews, with the
        // width matching the parent.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            // "竖屏模式"
            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.height = portraitSurfaceHeight;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // "横屏模式"
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);


            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        }
    }

    public static int pxToDp(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by the screen density and adds 0.5 before truncation to round to the nearest dp:
        // 1080 px at density 3.0 gives 360.5, which becomes 360, and at density 2.75 it gives
        // 392.7 + 0.5, which becomes 393.
        return (int) (value / scale + 0.5f);
    }

}
