/*
 * Shows one course video in an Aliyun player above a two-tab pager (course info and comments),
 * with a toolbar for commenting, praising and collecting. onCreate binds the views, wires the
 * listeners and requests the course detail. Each server call goes through HttpRequest.send with a
 * request code (3 detail, 0 comment, 1 praise, 2 collect), and the reply comes back to onSuccess,
 * onNoData or onNetworkError, which switch on that code. The praised and collected flags hold the
 * toolbar state between a tap and its reply, and DynamicEvent posts on EventBus share new counts.
 * Rotation switches the player between a normal and a full-screen layout, and onDestroy stores the
 * playback position under the video id.
 */
package com.lanlelia.nvchuang.nv_course;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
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
 * The activity is its own click listener, media size listener and HTTP response listener, so every
 * view tap, size change and server reply below arrives at this one instance.
 */
public class NewNvCourseVideoActivity1 extends BaseActivity implements View.OnClickListener, NvMediaSizeChangeListener, ResponseListener {

    /**
     * Keys of the intent extras this screen reads: course id and title in loadCourseData, and
     * course context in initViews and in onSuccess for the info fragment.
     */
    public static String EXTRA_COURSE_ID = "course_id";
    public static String EXTRA_COURSE_TITLE = "course_title";
    public static String EXTRA_COURSE_CONTEXT = "course_context";
    public static String EXTRA_FREE = "free";

    /**
     * Sent as course_type in the detail request.
     */
    private static String courseType = "0";
    /**
     * Values for the "type" field of the comment, praise and collect requests; the comment and
     * collect requests both send "1" but go to different actions.
     */
    private static String commentTypeCode = "1";//评论
    private static String praiseTypeCode = "3";//点赞
    private static String spareTypeCode = "2";
    private static String collectTypeCode = "1";//收藏

    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_video_main_rl)
    NvMediaRelativeLayout nvCourseVideoMainRl;
    @BindView(R.id.nv_course_media_video_container_rl)
    RelativeLayout nvCourseMediaVideoContainerRl;
    @BindView(R.id.nv_course_sliding_tab)
    SlidingTabLayout nvCourseSlidingTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;
    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_praise_counts_tv)
    TextView nvMediaToolbarPraiseCountsTv;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.loadingLayout)
    LinearLayout loadingLayout;
    @BindView(R.id.loadingFailLayout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.failTxt)
    TextView failTxt;
    @BindView(R.id.reloadTxt)
    TextView reloadTxt;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.statusViewDisable)
    View statusViewDisable;
    /**
     * Static, so it keeps the context of the most recently opened course after this activity
     * instance is gone; initViews sets it from the intent extra.
     */
    public static String currentCourseContext = "";

    ProgressBar videoProgress;
    private RelativeLayout videoContainer;
    private NetworkStateReceiver networkReceiver;

    private InputMethodManager inputMethodManager;

    View detailToolbar;

    private NvCourseMediaDetailModel courseDetail;

    AliyunVodPlayerView vodPlayerView;
    private AliyunVodPlayerView spareVodPlayerView;
    AlertDialog alertDialog;

    private NvMediaRelativeLayout mediaLayout;
    private CoursePagerAdapter2 pagerAdapter;
    /**
     * Toolbar state between calls: the next tap sends the value held here, and the server's reply
     * overwrites it through setPraiseState or setCollectState.
     */
    private boolean praised;
    private boolean collected;

    private String courseId;
    /**
     * Kept because the reply to request 0 carries only an id and a count, while the DynamicEvent
     * posted for it also needs the comment text.
     */
    private String sentComment;

    private String unusedText = "";
    String videoId = "";

    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver2(this);

    /**
     * Receives message 0 or 1 from onNetworkStateChanged and a delayed message 2 from
     * loadCourseData.
     */
    private Handler handler = new ToolbarHandler(this);


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyApplication.getInstance().registerActivity(this);

        // The layout must be set before ButterKnife.bind, and binding must come before initViews
        // and loadCourseData, which call methods on the bound fields; in any other order those
        // fields are still null.
        setContentView(R.layout.new_nv_course_video_view);
        ButterKnife.bind(this);
        initViews();
        loadCourseData();
    }

    /**
     * Builds a dialog that back and outside touches can't close, so only the positive button's
     * RetryClickListener ends it; the dialog is kept in alertDialog so that onDestroy can dismiss
     * it and no window is leaked.
     */
    final void showNetworkErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示")         //设置标题
                .setMessage("网络断开，请设置网络后重试")          //设置提示
                .setPositiveButton("确定", new RetryClickListener(this)) //点击事件
                .create();
        alertDialog = builder.show();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Registers networkReceiver, looks up the views that aren't bound by annotation, sets up the
     * player and attaches click and tab listeners; it has to run after binding because it calls
     * methods on bound views such as leftBtn.
     */
    private void initViews() {


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkStateReceiver(this);
        // This receiver is unregistered in onDestroy. Only connectivityReceiver is paired with
        // onStop.
        this.registerReceiver(networkReceiver, intentFilter);

        videoProgress = (ProgressBar) findViewById(R.id.videoprogress);
        videoContainer = (RelativeLayout) findViewById(R.id.video_viewll);
        currentCourseContext = getIntent().getStringExtra(EXTRA_COURSE_CONTEXT);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        detailToolbar = findViewById(R.id.nv_course_video_detail_toolbar);
        vodPlayerView = (AliyunVodPlayerView) this.findViewById(R.id.video_view);
        spareVodPlayerView = new AliyunVodPlayerView(this);
        //播放器事件回调
        vodPlayerView.setOnPreparedListener(new PlayerPreparedListener(this));
        vodPlayerView.enableNativeLog();
        // The toolbar's comment block is hidden from the start, so only the praise and collect
        // blocks take taps; comments go through the edit text and send button.
        nvMediaToolbarCommentRl.setVisibility(View.GONE);

        nvMediaToolbarSendBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
        // Same view as the bound nvCourseVideoMainRl (same id), looked up again so it can report
        // size changes to this activity.
        mediaLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_video_main_rl);
        mediaLayout.setNvMediaListenner(this);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        nvCourseTabRg.setOnCheckedChangeListener(new TabCheckedListener(this));


    }


    /**
     * Resets the tab titles and pending tab id, reads the course id and title from the extras and
     * fires the detail request; with no extras at all no request goes out and nothing in this file
     * hides the loading layout.
     */
    private void loadCourseData() {
        pendingTabId = "-1";
        tabTitles = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing id falls back to "0", which is still sent, because requestCourseDetail
            // skips only the empty string.
            courseId = bundle.getString(EXTRA_COURSE_ID, "0");
            LogUtil.log("course id", courseId);
            middleTv.setText(bundle.getString(EXTRA_COURSE_TITLE, "课程详情"));
            requestCourseDetail(courseId);
        }
        // Message 2 is queued one second later whether or not a request went out.
        handler.sendEmptyMessageDelayed(2, 1000);

    }

    /**
     * Sends the coursePlayDetails JSON (course, user, course type) with request code 3; an empty
     * id sends nothing, and a JSON error is only logged.
     */
    private void requestCourseDetail(String courseId) {
        try {
            if (!"".equals(courseId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "coursePlayDetails");
                jsonObject.put("course_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("course_type", courseType);
                LogUtil.log("coursePlayDetails", "" + jsonObject);
                HttpRequest.send(3, jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object value) {
        LogUtil.log("audio result", "" + value);
        switch (requestCode) {
            case 3:
                try {
                    // The loading view is hidden before parsing, so it also goes away when parsing
                    // fails and the fail layout is shown.
                    loadingLayout.setVisibility(View.GONE);
                    courseDetail = JsonUtils.parse(value.toString(), NvCourseMediaDetailModel.class);
                    if (courseDetail != null) {
                        AliyunDataSourceBuilder dsb = new AliyunDataSourceBuilder(this);
                        // The detail's content field holds the video id; it is handed to the
                        // player and also names the preferences file onDestroy writes.
                        videoId = courseDetail.getContent();
                        dsb.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
                        dsb.setVideoId(videoId);
                        dsb.setPlayKey("YOUR_PLAY_KEY");
                        AliyunVidSts vidSts = new AliyunVidSts();
                        vidSts.setVid(videoId);
                        vodPlayerView.setVidSts(vidSts);
                        // Only the exact string "1" counts as true, so null, "0" or any other
                        // value means not praised or not collected; setPraiseState and
                        // setCollectState below set the same flags again and also paint the icons.
                        if (courseDetail.getIsPraise() != null && "1".equals(courseDetail.getIsPraise())) {
                            praised = true;
                        } else {
                            praised = false;
                        }
                        if (courseDetail.getIsCollect() != null && "1".equals(courseDetail.getIsCollect())) {
                            collected = true;
                        } else {
                            collected = false;
                        }
                        // The counts are shown exactly as the server strings arrive.
                        nvMediaToolbarCommentCountsTv.setText(courseDetail.getCommentNum());
                        nvMediaToolbarPraiseCountsTv.setText(courseDetail.getPraiseNum());
                        nvMediaToolbarCollectionCountsTv.setText(courseDetail.getCollectNum());
                        if (courseDetail.getIsPraise() != null && "1".equals(courseDetail.getIsPraise())) {
                            setPraiseState(true);
                        } else {
                            setPraiseState(false);
                        }

                        if (courseDetail.getIsCollect() != null && "1".equals(courseDetail.getIsCollect())) {
                            setCollectState(true);
                        } else {
                            setCollectState(false);
                        }

                        // Titles and fragments are added before the adapter is created and
                        // attached; with a comment count of 12, the second label reads the
                        // activity_comment string followed by "(12)".
                        tabTitles.add(getResources().getString(R.string.nv_course_detail_value));
                        tabTitles.add(getResources().getString(R.string.activity_comment) + "(" + courseDetail.getCommentNum() + ")");
                        nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + courseDetail.getCommentNum() + ")");
                        // The info fragment gets the whole raw reply plus the course context,
                        // while the comments fragment needs only the course id.
                        fragments.add(NvCourseInfoFragment.newInstance(value.toString(), getIntent().getStringExtra(EXTRA_COURSE_CONTEXT)));
                        fragments.add(NvCourseCommentsFragment.newInstance(courseId));
                        pagerAdapter = new CoursePagerAdapter2(this, getSupportFragmentManager());
                        vp.setAdapter(pagerAdapter);
                        nvCourseSlidingTab.setViewPager(vp);
                        vp.setOnPageChangeListener(new TabPageChangeListener(this));
                        // The pager opens on the first page, the course info.
                        vp.setCurrentItem(0);
                    } else {
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(R.string.nv_data_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingFailLayout.setVisibility(View.VISIBLE);
                    failTxt.setText(R.string.nv_data_error);
                }
                break;
            case 0:
                try {
                    LogUtil.log("send comment result", "" + value);
                    // Reply to a sent comment: posts a comment event, sets the tab label from the
                    // server count (a count of 5 gives "(5)"), clears the input and hides the
                    // keyboard.
                    NvDeliverResponseModel deliverResponseModel = JsonUtils.parse(value.toString(), NvDeliverResponseModel.class);
                    CommentConstants comment = new CommentConstants();
                    comment.setId(deliverResponseModel.getId());
                    comment.setRelateId(courseId);
                    comment.setType(CommentConstants.COMMENT_TYPE);
                    comment.setContent(sentComment);
                    comment.setCount(deliverResponseModel.getCount());
                    // Other subscribers, and this activity's own onMessageEvent while it is
                    // started, receive the new count; the label line below sets the same text
                    // directly.
                    EventBus.getDefault().post(new DynamicEvent(comment));
                    nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + deliverResponseModel.getCount() + ")");
                    nvMediaToolbarSendCommentEt.setText("");
                    inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    LogUtil.log("praise result", "" + value);

                    // Re-enables the praise block that onClick disabled, before parsing, so a bad
                    // reply can't leave it locked.
                    nvMediaToolbarPraiseRl.setEnabled(true);
                    NvDeliverResponseModel praiseModel = JsonUtils.parse(value.toString(), NvDeliverResponseModel.class);
                    if (praiseModel != null) {
                        // The state in the server's reply, not the tapped value, decides the new
                        // look; a null model resets it to not praised.
                        if (praiseModel.getState() != null && "1".equals(praiseModel.getState())) {
                            setPraiseState(true);
                        } else {
                            setPraiseState(false);
                        }

                        // The count is shared only when present; this event carries no relate id,
                        // and its PRAISE_TYPE keeps it out of this activity's comment-only
                        // subscriber.
                        if (praiseModel.getCount() != null) {
                            CommentConstants comment = new CommentConstants();
                            comment.setId(praiseModel.getId());
                            comment.setType(CommentConstants.PRAISE_TYPE);
                            comment.setCount(praiseModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(comment));
                            nvMediaToolbarPraiseCountsTv.setText(praiseModel.getCount());
                        }
                    } else {
                        setPraiseState(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    LogUtil.log("collect result", "" + value);
                    // Same flow as the praise reply: unlock the block, take the state from the
                    // reply, then share and show the count if there is one.
                    nvMediaToolbarCollectRl.setEnabled(true);
                    NvDeliverResponseModel collectModel = JsonUtils.parse(value.toString(), NvDeliverResponseModel.class);
                    if (collectModel != null) {
                        if (collectModel.getState() != null && "1".equals(collectModel.getState())) {
                            setCollectState(true);
                        } else {
                            setCollectState(false);
                        }

                        if (collectModel.getCount() != null) {
                            CommentConstants comment = new CommentConstants();
                            comment.setId(collectModel.getId());
                            comment.setType(CommentConstants.COLLECT_TYPE);
                            comment.setCount(collectModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(comment));
                            nvMediaToolbarCollectionCountsTv.setText(collectModel.getCount());
                        }
                    } else {
                        setCollectState(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onNoData(int requestCode) {
        switch (requestCode) {
            case 3:
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_data);
                break;
            case 0:
                Toast.makeText(this, "" + getResources().getString(R.string.nv_dynamic_comment_success), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                nvMediaToolbarPraiseRl.setEnabled(true);
                LogUtil.log("praise result", "no data");
                break;
            case 2:
                LogUtil.log("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
        Toast.makeText(this, getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
        switch (requestCode) {
            case 3:
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_network);
                break;
            case 1:
                LogUtil.log("praise result", "no data");
                nvMediaToolbarPraiseRl.setEnabled(true);
                break;
            case 2:
                LogUtil.log("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(connectivityReceiver, intentFilter);

            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vodPlayerView != null) {
            vodPlayerView.onStop();
        }
        try {
            this.unregisterReceiver(connectivityReceiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back button closes the screen; send passes the trimmed input; the praise and collect blocks
     * disable themselves until a code 1 or 2 callback enables them again, so repeated taps can't
     * stack requests.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.left_btn:
                    finish();
                    break;
                case R.id.nv_media_toolbar_send_btn:
                    sendComment(nvMediaToolbarSendCommentEt.getText().toString().trim());
                    break;
                case R.id.nv_media_toolbar_praise_rl:
                    v.setEnabled(false);
                    // Sends the state held before the tap, "1" while praised and "0" otherwise;
                    // the reply's state then sets the icon.
                    if (praised) {
                        sendPraise("1");
                    } else {
                        sendPraise("0");
                    }
                    break;
                case R.id.nv_media_toolbar_collect_rl:
                    v.setEnabled(false);
                    if (collected) {
                        sendCollect("1");
                    } else {
                        sendCollect("0");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blank input is skipped: because the caller trims, "   " becomes "" and nothing is sent.
     */
    private void sendComment(String content) {
        try {
            if (!"".equals(content)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseCommentEdit");
                jsonObject.put("relate_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("content", content);
                // Saved before sending so the reply handler for code 0 can put the text into its
                // event.
                sentComment = content;
                jsonObject.put("type", commentTypeCode);
                LogUtil.log("jsonObject", "" + jsonObject);
                HttpRequest.send(0, jsonObject.toString(), this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the praise request with code 1; its reply is handled in the callbacks under case 1.
     */
    private void sendPraise(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCoursePraise");
            jsonObject.put("relate_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", praiseTypeCode);
            LogUtil.log("jsonObject", "" + jsonObject);
            HttpRequest.send(1, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the collect request with code 2; its reply is handled in the callbacks under case 2.
     */
    private void sendCollect(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCourseCollectEdit");
            jsonObject.put("relate_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", collectTypeCode);
            LogUtil.log("jsonObject", "" + jsonObject);
            HttpRequest.send(2, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag and switches the icon and count colour between red with nv_color and gray with
     * my_info_text_color; the count text itself is left alone.
     */
    private void setPraiseState(boolean state) {
        praised = state;
        if (state) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    private void setCollectState(boolean state) {
        collected = state;
        if (state) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * Runs on the main thread and changes the comment tab label only for comment events of this
     * course, so praise and collect events, and comments on other courses, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        if (event.comment != null && courseId.equals(event.comment.getRelateId())
                && CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {
            nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + event.comment.getCount() + ")");
        }
    }

    @Override
    public void onNetworkStateChanged(boolean state) {
        if (state) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (vodPlayerView != null) {
            vodPlayerView.onResume();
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
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (networkReceiver != null) {
            this.unregisterReceiver(networkReceiver);
        }
        // The position is stored as an int under key "position" in a preferences file named after
        // videoId, so each video keeps its own entry.
        long currentPosition = (long) vodPlayerView.getCurrentPosition();
        String value = String.valueOf(currentPosition);
        int position = Integer.parseInt(value);
        //创建一个SharedPreferences对象
        SharedPreferences sp = getSharedPreferences(videoId, MODE_PRIVATE);
        //创建edit()对象
        SharedPreferences.Editor editor = sp.edit();

        //保存退出时的播放位置
        editor.putInt("position",position);
        //保存对象
        editor.commit();

        if (vodPlayerView != null) {
            vodPlayerView.onDestroy();
        }
    }

    /**
     * 当configChanges发生改变时回调此函数
     *
     * @param newConfig 改变时的设置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //切换至正常竖屏模式
        if (vodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager
                        .LayoutParams.FLAG_FULLSCREEN);
                vodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                ViewGroup.LayoutParams layoutParams = vodPlayerView.getLayoutParams();
                ViewGroup.LayoutParams layoutParams1 = videoContainer.getLayoutParams();

                // Portrait resets the widths and restores the heights saved before landscape.
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Heights are saved once on entering landscape and restored once here: a 600 px
                // container and a 560 px player get MATCH_PARENT in landscape and get 600 and 560
                // back in portrait, after which the flag clears for the next rotation.
                if (portraitHeightsSaved) {
                    layoutParams1.height = portraitContainerHeight;
                    layoutParams.height = portraitPlayerHeight;
                    portraitHeightsSaved = false;
                }
            }
            //切换至横屏全屏并隐藏导航栏
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                vodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
                ViewGroup.LayoutParams layoutParams = vodPlayerView.getLayoutParams();
                ViewGroup.LayoutParams layoutParams1 = videoContainer.getLayoutParams();

                // Guarded so a second landscape callback can't save MATCH_PARENT (-1) over the
                // real portrait heights.
                if (!portraitHeightsSaved) {
                    portraitContainerHeight = layoutParams1.height;
                    portraitPlayerHeight = layoutParams.height;
                    portraitHeightsSaved = true;
                }
                layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;

                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        //横屏时隐藏标签栏、页面和工具栏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setToolbarVisible(false);
        } else {
            setToolbarVisible(true);
        }
    }

    /**
     * Shows or hides the tab group, the pager and the detail toolbar together, so in landscape
     * only the player stays on screen.
     */
    private void setToolbarVisible(boolean visible) {
        if (visible) {
            nvCourseTabRg.setVisibility(View.VISIBLE);
            vp.setVisibility(View.VISIBLE);
            detailToolbar.setVisibility(View.VISIBLE);
        } else {
            nvCourseTabRg.setVisibility(View.GONE);
            vp.setVisibility(View.GONE);
            detailToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Filled in onSuccess for code 3; loadCourseData resets tabTitles but never clears fragments.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    java.lang.String pendingTabId;
    List<java.lang.String> tabTitles;

    /**
     * Portrait heights of the container and the player, kept while in landscape; the flag tells
     * whether they hold a saved value.
     */
    private boolean portraitHeightsSaved;
    private int portraitContainerHeight;
    private int portraitPlayerHeight;


}
