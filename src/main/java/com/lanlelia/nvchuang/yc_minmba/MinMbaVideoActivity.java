/*
 * Plays one course video in the Aliyun player and shows the course's detail, comments and course
 * list in tabs, with praise, collect and comment actions. On creation it binds views, registers a
 * connectivity receiver and requests the course detail. Every server call goes through
 * HttpRequest.send with a request type (0 comment, 1 praise, 2 collect, 3 detail), and the answer
 * comes back to onSuccess, onNoData or onNetworkError, which switch on that same number. The
 * detail answer sets the player's video id, seeds the praise and collect flags and counters, and
 * builds the tab fragments. EventBus is registered from onStart or onRestart until onStop, and
 * onDestroy saves the playback position under the video id.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

import com.aliyun.vodplayer.media.AliyunDataSource.AliyunDataSourceBuilder;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout.NvMediaSizeChangeListener;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.NvCourseMediaDetailModel;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.nv_course.NvCourseCommentsFragment;
import com.lanlelia.nvchuang.nv_course.NvCourseInfoFragment;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back button and toolbar items, as the size-change listener
 * of the media layout, and as the ResponseListener passed to every HttpRequest.send call.
 */
public class MinMbaVideoActivity extends BaseActivity implements View.OnClickListener,
        NvMediaSizeChangeListener, ResponseListener {
    /**
     * Sent as course_type in the coursePlayDetails request.
     */
    private static String courseType = "0";

    // 评论状态
    private static String commentType = "1";
    // 点赞状态
    private static String praiseType = "3";
    private static String typeTwo = "2";
    // 收藏状态
    private static String collectType = "1";

    /**
     * Intent extra keys: the id and title keys are read from the extras bundle in initData, and
     * the context key is read in initView and again when the info fragment is built.
     */
    public static String courseIdKey = "course_id";
    public static String courseTitleKey = "course_title";
    public static String courseContextKey = "course_context";
    // 是否免费
    public static String freeKey = "free";

    /**
     * Set from the intent in initView; being static, it is shared by all instances, and each newly
     * created one overwrites it.
     */
    public static String currentCourseContext = "";

    private NvMediaRelativeLayout mediaLayout;

    /**
     * Lives for the whole activity: it is registered in initView and unregistered in onDestroy,
     * unlike connectivityReceiver, which follows onStart and onStop.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Assigned only by showNetworkErrorDialog; onDestroy dismisses it if it was ever shown.
     */
    AlertDialog networkDialog;

    @BindView(R.id.left_btn)
    Button leftBtn;

    @BindView(R.id.middle_tv)
    TextView middleTv;

    @BindView(R.id.container_rl)
    RelativeLayout nvCourseMediaVideoContainerRl;
    /**
     * Looked up in initView rather than bound; onResume, onStop and onDestroy forward the
     * lifecycle to it, and the detail response gives it its video id.
     */
    AliyunVodPlayerView videoPlayerView;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    // 数据加载失败
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.nv_course_video_main_rl)
    NvMediaRelativeLayout nvCourseVideoMainRl;
    @BindView(R.id.tab_layout)
    SlidingTabLayout nvCourseSlidingTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;

    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;

    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;

    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;
    @BindView(R.id.nv_media_toolbar_praise_counts_tv)
    TextView nvMediaToolbarPraiseCountsTv;

    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.nv_course_tab_crouse_rb)
    RadioButton nvCourseTabCrouseRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;

    @BindView(R.id.status_view_disable)
    View statusViewDisable;

    @BindView(R.id.right_btn)
    Button rightBtn;

    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;

    @BindView(R.id.left_text_btn)
    Button leftTextBtn;

    @BindView(R.id.right_text_btn)
    Button rightTextBtn;

    private TabPagerAdapter pagerAdapter;
    /**
     * Filled with three titles (detail, comments with count, course list) when the detail response
     * arrives, in the same order as fragments.
     */
    List<String> tabTitles;

    /**
     * Holds the info, comments and course-list fragments in that order; both lists are appended to
     * on each successful detail response.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    //是否赞
    private boolean isPraised;

    //是否藏
    private boolean isCollected;

    private String cachedTitle = "";

    // 视频ID，也用作保存播放位置的SP文件名
    String videoId = "";
    ProgressBar videoProgress;

    /**
     * Parsed from the type-3 response; when it is null the failure layout is shown instead of the
     * tabs.
     */
    private NvCourseMediaDetailModel courseDetail;
    /**
     * Defaults to "0" when the extras lack the key; used as relate_id in every toolbar request and
     * to filter incoming DynamicEvents.
     */
    private String courseId;
    /**
     * Remembered by sendComment so the type-0 response can put the sent text into the broadcast
     * event.
     */
    private String sentComment;

    private InputMethodManager inputMethodManager;
    String lastResultMark;

    /**
     * Registered in onStart and unregistered in onStop, so it only listens while the activity is
     * visible.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * Gets empty messages 0 and 1 from onNetworkStateChanged and a delayed message 2 from
     * initData.
     */
    private Handler uiHandler = new UiHandler(this);

    private RelativeLayout videoContainer;
    /**
     * Portrait height of the video container, captured before any rotation so that leaving
     * landscape, which sets it to MATCH_PARENT, can restore it.
     */
    private int containerPortraitHeight;

    // android阿里云视屏
    private AliyunVodPlayerView backupPlayerView;

    /**
     * Hidden together with the tab group and pager in landscape.
     */
    private View toolbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.minmba_video_view);
        // Binding must come before initView, which dereferences the bound fields. initView must
        // come before initData, because the detail response uses the player view that initView
        // looks up.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    // 对话框
    final void showNetworkErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示")
                .setMessage("网络断开，请设置网络后重试")
                .setPositiveButton("确定", new ConfirmClickListener(this))
                .create();
        // builder.show() both creates and displays the dialog. The later setCancelable(false)
        // stops back presses from closing it, leaving the positive button's ConfirmClickListener
        // to handle it.
        networkDialog = builder.show();
        networkDialog.setCancelable(false);
        networkDialog.show();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        // This first connectivity receiver stays registered until onDestroy; a second one is
        // registered in onStart.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 创建接收对象
        networkReceiver = new NetworkReceiver(MinMbaVideoActivity.this);
        // 注册receiver
        this.registerReceiver(networkReceiver, filter);

        videoProgress = (ProgressBar) findViewById(R.id.videoprogress);
        videoContainer = (RelativeLayout) findViewById(R.id.video_viewll);
        // This is the layout's declared height: a pixel value if the layout fixes one, otherwise
        // the MATCH_PARENT or WRAP_CONTENT constant.
        containerPortraitHeight = videoContainer.getLayoutParams().height;

        // Null when the intent carries no context extra.
        currentCourseContext = getIntent().getStringExtra(courseContextKey);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        toolbarView = findViewById(R.id.nv_course_video_detail_toolbar);
        // 阿里云
        videoPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);

        // 备用的阿里云播放视图
        backupPlayerView = new AliyunVodPlayerView(MinMbaVideoActivity.this);

        // listener
        videoPlayerView.setOnPreparedListener(new PreparedListener(this));

        // 日志
        videoPlayerView.enableNativeLog();

        // 隐藏评论入口
        nvMediaToolbarCommentRl.setVisibility(View.GONE);

        // 发送评论
        nvMediaToolbarSendBtn.setOnClickListener(MinMbaVideoActivity.this);

        // 课程详情点赞的事件
        nvMediaToolbarPraiseRl.setOnClickListener(MinMbaVideoActivity.this);

        // 课程详情收藏的事件
        nvMediaToolbarCollectRl.setOnClickListener(MinMbaVideoActivity.this);

        // Same view as the bound nvCourseVideoMainRl; registering this activity here makes it
        // receive the layout's size-change callbacks.
        mediaLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_video_main_rl);
        mediaLayout.setNvMediaListenner(this);

        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);

        nvCourseTabRg.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    private void initData() {
        // Set here and not read anywhere else in this class.
        lastResultMark = "-1";
        tabTitles = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        // Without an extras bundle no detail request is sent, so the loading layout is never
        // hidden.
        if (bundle != null) {
            // 课程的ID
            courseId = bundle.getString(courseIdKey, "0");
            LogUtil.debug("course id", courseId);

            middleTv.setText(bundle.getString(courseTitleKey, "课程详情"));
            requestCourseDetail(courseId);
        }

        // Posted whether or not the bundle was present.
        uiHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Builds the coursePlayDetails request and sends it as type 3, so the answer lands in case 3
     * of the three callbacks. An empty id sends nothing, but the default "0" is not empty and is
     * still requested. Exceptions from JSONObject.put are only printed.
     */
    private void requestCourseDetail(String courseId) {
        try {
            if (!"".equals(courseId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "coursePlayDetails");
                jsonObject.put("course_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("course_type", courseType);
                LogUtil.debug("coursePlayDetails", "" + jsonObject);
                HttpRequest.send(3, jsonObject.toString(), MinMbaVideoActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int type, Object response) {
        LogUtil.debug("audio result", "" + response);

        NvDeliverResponseModel deliverModel;

        switch (type) {
            case 0:
                // 评论成功之后更新评论数量
                try {
                    LogUtil.debug("send comment result", "" + response);
                    // The count from the server updates the comment tab title here and is also
                    // broadcast. Since the event carries this courseId and COMMENT_TYPE,
                    // onMessageEvent in this activity receives it too and sets the same title
                    // again.
                    deliverModel = JsonUtil.fromJson(response.toString(), NvDeliverResponseModel.class);
                    CommentConstants comment = new CommentConstants();
                    comment.setId(deliverModel.getId());
                    // 目标id
                    comment.setRelateId(courseId);
                    comment.setType(CommentConstants.COMMENT_TYPE);
                    // The text is the comment kept when the request was sent, so edits made to the
                    // input box while the request was in flight do not change the event body.
                    comment.setContent(sentComment);
                    comment.setCount(deliverModel.getCount());
                    EventBus.getDefault().post(new DynamicEvent(comment));
                    nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + deliverModel.getCount() + ")");
                    // The input is cleared and the keyboard hidden only after the server confirms
                    // the comment.
                    nvMediaToolbarSendCommentEt.setText("");
                    inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    LogUtil.debug("praise result", "" + response);
                    // Re-enables the button that onClick disabled. It runs before parsing, so a
                    // parse failure still leaves the button usable.
                    nvMediaToolbarPraiseRl.setEnabled(true);
                    deliverModel = JsonUtil.fromJson(response.toString(), NvDeliverResponseModel.class);
                    if (deliverModel != null) {
                        // Only a state of exactly "1" counts as praised. A null, "0" or any other
                        // value, or a null model, shows the gray icon.
                        if (deliverModel.getState() != null
                                && "1".equals(deliverModel.getState())) {
                            updatePraiseState(true);
                        } else {
                            updatePraiseState(false);
                        }
                        if (deliverModel.getCount() != null) {
                            // This event sets no relateId, so onMessageEvent in this activity,
                            // which compares courseId against it, ignores it; only other
                            // subscribers can act on it.
                            CommentConstants comment = new CommentConstants();
                            comment.setId(deliverModel.getId());
                            comment.setType(CommentConstants.PRAISE_TYPE);
                            comment.setCount(deliverModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(comment));
                            nvMediaToolbarPraiseCountsTv
                                    .setText(deliverModel.getCount());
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
                    LogUtil.debug("collect result", "" + response);
                    // Re-enabled before parsing for the same reason as the praise button.
                    nvMediaToolbarCollectRl.setEnabled(true);
                    deliverModel = JsonUtil.fromJson(response.toString(), NvDeliverResponseModel.class);
                    if (deliverModel != null) {
                        // Same rule as praise: only "1" counts as collected.
                        if (deliverModel.getState() != null
                                && "1".equals(deliverModel.getState())) {
                            updateCollectState(true);
                        } else {
                            updateCollectState(false);
                        }
                        if (deliverModel.getCount() != null) {
                            CommentConstants comment = new CommentConstants();
                            comment.setId(deliverModel.getId());
                            comment.setType(CommentConstants.COLLECT_TYPE);
                            comment.setCount(deliverModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(comment));
                            nvMediaToolbarCollectionCountsTv
                                    .setText(deliverModel.getCount());
                        }
                    } else {
                        updateCollectState(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // 课程详情
                try {
                    // Hidden before parsing, so the spinner goes away even if the response cannot
                    // be read.
                    loadingLayout.setVisibility(View.GONE);
                    courseDetail = JsonUtil.fromJson(response.toString(), NvCourseMediaDetailModel.class);

                    AliyunDataSourceBuilder dataSourceBuilder = new AliyunDataSourceBuilder(MinMbaVideoActivity.this);
                    dataSourceBuilder.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
                    // When parsing yields null, the previous videoId (initially empty) is kept and
                    // still passed to the player.
                    videoId = courseDetail != null ? courseDetail.getVideoId() : videoId;
                    dataSourceBuilder.setVideoId(videoId);
                    dataSourceBuilder.setPlayKey("YOUR_PLAY_KEY");
                    AliyunVidSts vidSts = new AliyunVidSts();
                    vidSts.setVid(videoId);
                    // The player gets the video through an AliyunVidSts that carries only the vid.
                    videoPlayerView.setVidSts(vidSts);

                    if (courseDetail != null) {
                        if (courseDetail.getIsPraise() != null
                                && "1".equals(courseDetail.getIsPraise())) {
                            isPraised = true;
                        } else {
                            isPraised = false;
                        }
                        if (courseDetail.getIsCollect() != null
                                && "1".equals(courseDetail.getIsCollect())) {
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }

                        nvMediaToolbarCommentCountsTv
                                .setText(courseDetail.getCommentNum());
                        nvMediaToolbarPraiseCountsTv
                                .setText(courseDetail.getPraiseNum());
                        nvMediaToolbarCollectionCountsTv
                                .setText(courseDetail.getCollectNum());
                        // updatePraiseState sets isPraised again and also switches the icon and
                        // counter color.
                        if (courseDetail.getIsPraise() != null
                                && "1".equals(courseDetail.getIsPraise())) {
                            updatePraiseState(true);
                        } else {
                            updatePraiseState(false);
                        }

                        if (courseDetail.getIsCollect() != null
                                && "1".equals(courseDetail.getIsCollect())) {
                            updateCollectState(true);
                        } else {
                            updateCollectState(false);
                        }

                        tabTitles.add(getResources().getString(R.string.nv_course_detail_value));
                        // The comment count is taken from the detail response here; later changes
                        // arrive through the type-0 response and DynamicEvents.
                        tabTitles.add(getResources().getString(R.string.activity_comment) + "(" + courseDetail.getCommentNum() + ")");
                        tabTitles.add("课程列表");

                        nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + courseDetail.getCommentNum() + ")");
                        // 课程详情
                        fragments.add(NvCourseInfoFragment.newInstance(response.toString(), getIntent().getStringExtra(courseContextKey)));
                        fragments.add(NvCourseCommentsFragment.newInstance(courseId));
                        fragments.add(MinCourseListFragment.newInstance(courseId));

                        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
                        vp.setAdapter(pagerAdapter);
                        nvCourseSlidingTab.setViewPager(vp);
                        vp.setOnPageChangeListener(new PageChangeListener(this));
                        // Starts on the detail tab.
                        vp.setCurrentItem(0);
                    } else {
                        // A response that parses to null shows the data-error text in the failure
                        // layout.
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(R.string.nv_data_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNoData(int type) {
        switch (type) {
            case 0:
                Toast.makeText(this, "" + getResources().getString(R.string.nv_dynamic_comment_success), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Re-enables the button onClick disabled, so the user can retry.
                nvMediaToolbarPraiseRl.setEnabled(true);
                LogUtil.debug("praise result", "no data");
                break;
            case 2:
                LogUtil.debug("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            case 3:
                // For the detail request, the failure layout replaces the content with the no-data
                // text.
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkError(int type) {
        Toast.makeText(this, getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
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
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_network);
                break;
            default:
                break;
        }
    }

    /**
     * Android calls onRestart before onStart, so after a restart the isRegistered check in onStart
     * sees this registration.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onStart skips registering when this activity is already registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // 监听网络
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Paired with the unregister in onStop; this receiver is separate from the one
            // registered in initView.
            this.registerReceiver(connectivityReceiver, filter);
            // Registers only if needed, which keeps the onRestart registration from being
            // repeated.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerView != null) {
            videoPlayerView.onStop();
        }
        try {
            // Both unregisters share one try block, so if the receiver was never registered, the
            // exception is printed and EventBus stays registered.
            unregisterReceiver(connectivityReceiver);
            EventBus.getDefault().unregister(this);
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
                    v.setEnabled(false);
                    // The request carries the current state, not the desired one: a praised course
                    // sends "1". The returned state decides the new icon, so a reply of "0" turns
                    // it gray.
                    if (isPraised) {
                        praise("1");
                    } else {
                        praise("0");
                    }
                    break;
                case R.id.nv_media_toolbar_collect_rl:
                    v.setEnabled(false);
                    if (isCollected) {
                        collect("1");
                    } else {
                        collect("0");
                    }
                    break;
                case R.id.nv_media_toolbar_send_btn:
                    // Trimmed text; whitespace-only input becomes empty and is dropped by
                    // sendComment.
                    sendComment(nvMediaToolbarSendCommentEt.getText().toString().trim());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the comment as request type 0 with type commentType. Empty content sends nothing and
     * does not change sentComment.
     */
    private void sendComment(String content) {
        try {
            if (!"".equals(content)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseCommentEdit");
                jsonObject.put("relate_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("content", content);
                // Stored only when a request is actually sent, so the type-0 response reads the
                // text of the latest sent comment.
                sentComment = content;
                jsonObject.put("type", commentType);

                LogUtil.debug("jsonObject", "" + jsonObject);
                HttpRequest.send(0,
                        jsonObject.toString(), MinMbaVideoActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the praise request as type 1; the response or error callback re-enables the praise
     * item.
     */
    private void praise(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCoursePraise");
            jsonObject.put("relate_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", praiseType);
            LogUtil.debug("jsonObject", "" + jsonObject);
            HttpRequest.send(1,
                    jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the collect request as type 2 with type collectType; the callbacks re-enable the
     * collect item.
     */
    private void collect(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCourseCollectEdit");
            jsonObject.put("relate_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", collectType);
            LogUtil.debug("jsonObject", "" + jsonObject);
            HttpRequest.send(2,
                    jsonObject.toString(), MinMbaVideoActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps isPraised and the praise icon and counter color in step; the response handlers change
     * the flag only through this method.
     */
    private void updatePraiseState(boolean state) {
        isPraised = state;
        if (state) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * Collect counterpart of updatePraiseState, keeping isCollected and its icon and color in
     * step.
     */
    private void updateCollectState(boolean state) {
        isCollected = state;
        if (state) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * Runs on the main thread. It reacts only to comment events whose relateId equals this
     * courseId, and then updates the comment tab count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        if (event.comment != null
                && courseId.equals(event.comment.getRelateId())) {
            if (CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {
                nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + event.comment.getCount() + ")");
            }
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isNetworkConnected) {
        if (isNetworkConnected) {
            uiHandler.sendEmptyMessage(0);
        } else {
            uiHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 界面可见时继续播放
     */
    @Override
    public void onResume() {
        super.onResume();
        // The null check guards against the player not being set up yet.
        if (videoPlayerView != null) {
            videoPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity's window.
        super.onDestroy();
        System.gc();

        if (networkDialog != null) {
            networkDialog.dismiss();
        }

        // 退出的时候记录播放的位置
        //将当前视频的播放位置保存到SP文件中
        int current = Integer.parseInt(String.valueOf((long) videoPlayerView.getCurrentPosition()));
        //获取SP
        SharedPreferences sp = getSharedPreferences(videoId, MODE_PRIVATE);
        //创建Editor对象
        SharedPreferences.Editor editor = sp.edit();
        //存储数据
        editor.putInt("position", current);
        //提交数据
        editor.commit();

        // 结束
        if (videoPlayerView != null) {
            videoPlayerView.onDestroy();
        }
        if (backupPlayerView != null) {
            // The backup player is created in initView and only released here.
            backupPlayerView.onDestroy();
        }
        // Pairs with the registration in initView.
        unregisterReceiver(networkReceiver);
    }

    // 判断手机的方向
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayerView != null) {
            int mCurrentOrientation = getResources().getConfiguration().orientation;
            ViewGroup.LayoutParams mVideoViewLayoutParams;

            // 全屏展示
            if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                //退出全屏显示。
                // 显示状态栏。
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Portrait leaves fullscreen, shows the status bar again, restores the width of
                // both the container and the player to MATCH_PARENT and the container's height.
                videoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // In portrait only the width of the player's own layout params is reset; its
                // height is left as landscape set it.
                mVideoViewLayoutParams = videoPlayerView.getLayoutParams();

                // 设置宽
                videoContainer.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
                // Restores the height captured in initView, for example 600 pixels if the layout
                // fixed it there.
                videoContainer.getLayoutParams().height = containerPortraitHeight;
                mVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                // In landscape the container and then the player both get MATCH_PARENT in both
                // dimensions, so the video fills the fullscreen window.
                mVideoViewLayoutParams = videoContainer.getLayoutParams();
                mVideoViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                mVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                mVideoViewLayoutParams = videoPlayerView.getLayoutParams();
                mVideoViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                mVideoViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
        }

        // Tabs and toolbar are hidden only in landscape; any other orientation, including
        // undefined, shows them.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTabsVisible(false);
        } else {
            setTabsVisible(true);
        }
    }

    /**
     * Toggles the tab radio group, pager and bottom toolbar together between VISIBLE and GONE.
     */
    private void setTabsVisible(boolean isVisible) {
        if (isVisible) {
            nvCourseTabRg.setVisibility(View.VISIBLE);
            vp.setVisibility(View.VISIBLE);
            toolbarView.setVisibility(View.VISIBLE);
        } else {
            nvCourseTabRg.setVisibility(View.GONE);
            vp.setVisibility(View.GONE);
            toolbarView.setVisibility(View.GONE);
        }
    }
}
