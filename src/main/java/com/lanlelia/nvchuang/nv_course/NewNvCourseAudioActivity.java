/*
 * Shows one course's audio screen: onCreate binds the views, then posts a course-detail request
 * whose reply fills the cover, the counts, the praise and collect icons and a two-tab pager.
 * Requests go through HttpRequest.send with ids 0 to 3, for comment, praise, collect and detail.
 * The ResponseListener callbacks switch on the same ids, so an id and its case must stay paired.
 * The first play tap starts NvCourseAudioService and later taps broadcast a toggle Intent.
 * Progress and play-state Intents update the seek bar, the time labels and the button. Comment,
 * praise and collect counts are also posted on EventBus as DynamicEvent.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.NvCourseMediaDetailModel;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.nvchuang.utils.ScreenUtils2;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own click, layout-size and HTTP-response listener, so a single instance owns every
 * view, flag and request this screen uses.
 */
public class NewNvCourseAudioActivity extends BaseActivity implements View.OnClickListener, NvMediaRelativeLayout.NvMediaSizeChangeListener, ResponseListener {

    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.nv_course_audio_detail_pic_iv)
    ImageView nvCourseAudioDetailPicIv;
    @BindView(R.id.nv_course_audio_start_btn)
    Button nvCourseAudioStartBtn;
    @BindView(R.id.nv_course_audio_detail_seek_bar)
    SeekBar nvCourseAudioDetailSeekBar;
    @BindView(R.id.nv_course_audio_detail_control_ll)
    LinearLayout nvCourseAudioDetailControlLl;
    @BindView(R.id.nv_course_audio_detail_total_time_tv)
    TextView nvCourseAudioDetailTotalTimeTv;
    @BindView(R.id.nv_course_audio_detail_curr_time_tv)
    TextView nvCourseAudioDetailCurrTimeTv;
    @BindView(R.id.nv_course_audio_detail_play_progress_bar)
    ProgressBar nvCourseAudioDetailPlayProgressBar;
    @BindView(R.id.nv_media_detail_back_btn)
    Button nvMediaDetailBackBtn;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_praise_counts_tv)
    TextView nvMediaToolbarPraiseCountsTv;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;
    @BindView(R.id.nv_course_audio_main_rl)
    NvMediaRelativeLayout nvCourseAudioMainRl;
    @BindView(R.id.nv_course_audio_container_rl)
    RelativeLayout nvCourseAudioContainerRl;
    @BindView(R.id.nv_course_sliding_tab)
    SlidingTabLayout nvCourseSlidingTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_tab_main_rg)
    RadioGroup nvCourseTabRg;

    // 加载时的视图控制
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    /**
     * Looked up by id in initViews and not read anywhere else in this class.
     */
    private View toolbarView;
    @BindView(R.id.titleLayoutLl)
    LinearLayout titleLayoutLl;
    @BindView(R.id.statusViewDisable)
    View statusViewDisable;

    /**
     * Used for the cover image; an empty URI or a failed load shows the default picture, and the
     * bitmap is cached in memory and on disk.
     */
    private DisplayImageOptions imageOptions;
    private NvMediaRelativeLayout mediaLayout;
    private CoursePagerAdapter3 pagerAdapter;

    /**
     * Read from the launching Intent; it is sent with every request and passed to the service and
     * to the comments fragment.
     */
    private String courseId;
    private String courseTitle;
    /**
     * Set from the detail reply's content, or to an empty string when that is null; passed to the
     * service only on the first play tap.
     */
    private String audioUrl;
    /**
     * Holds the text of the last comment sent, so the comment success handler posts what was sent
     * rather than what is now in the input box.
     */
    private String sentComment;
    /**
     * Mirrors the praise icon and is kept in step by updatePraiseState; a click sends it to the
     * server as state "1" when true and "0" when false.
     */
    private boolean isPraised;
    private boolean isCollected;
    private long dayMillis;

    /**
     * Extra keys the launching Intent must use; FREE_KEY is passed through untouched to the info
     * fragment.
     */
    public static String COURSE_ID_KEY = "course_id";
    public static String COURSE_TITLE_KEY = "course_title";
    public static String FREE_KEY = "free";

    /**
     * Values sent as the course_type or type field of each request; only courseType, commentType,
     * praiseType and collectType are read here.
     */
    private static String courseType = "1";
    /**
     * Package-visible, so other classes in this package can read it; it is also the fallback when
     * a progress Intent has no current-time extra.
     */
    static String defaultTime = "00:00:00";
    private static String placeholderTime = "--:--:--";
    private static String commentType = "1";
    private static String praiseType = "3";
    private static String articleType = "2";
    private static String collectType = "1";

    /**
     * Broadcast on every play tap after the first, once the service has already been started with
     * serviceIntent.
     */
    private Intent playToggleIntent;
    /**
     * Starts at -1 and is parsed once from the first progress Intent; despite the name, the
     * display code treats it as milliseconds.
     */
    int totalSeconds;
    SimpleDateFormat timeFormat;
    List<String> tabTitles;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * False until the first progress Intent arrives; while false, a play tap shows the spinner in
     * place of the button.
     */
    boolean isServiceReady;
    /**
     * Starts at "-1", which only toasts "no network" on a play tap; "1" plays at once and any
     * other value asks for confirmation first.
     */
    String networkState;
    /**
     * Null until the first play tap, which makes startPlayback call startService; after that it
     * only broadcasts the toggle.
     */
    Intent serviceIntent;
    Intent syncIntent;
    /**
     * Registered in onStart and unregistered in onStop, so status Intents only reach this screen
     * while it is started.
     */
    private BroadcastReceiver statusReceiver = new StatusReceiver(this);

    /**
     * Gets message 0 when the network connects and message 1 when it disconnects.
     */
    private Handler uiHandler = new UiHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the application object before the layout is set up.
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.new_nv_course_audio_view);
        // Must come before initViews and initData, because both use the @BindView fields.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.defaultpic)
                .showImageOnFail(R.mipmap.defaultpic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                .build();
        // 图片加载器未初始化时先进行初始化
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(config);
        }
        // The seek bar starts disabled; updatePlayButton enables it the first time a play-state
        // Intent reports that audio is playing.
        nvCourseAudioDetailSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Alpha 150 of 255 makes the control bar background about 59 percent opaque, so the cover
        // shows through it.
        nvCourseAudioDetailControlLl.getBackground().setAlpha(150);
        // The comment counter is hidden on the toolbar; the comment count is shown on the second
        // tab's label.
        nvMediaToolbarCommentRl.setVisibility(View.GONE);
        nvCourseAudioStartBtn.setOnClickListener(this);
        nvCourseAudioDetailSeekBar.setEnabled(false);
        nvMediaDetailBackBtn.setOnClickListener(this);

        nvMediaToolbarSendBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
        // 监听布局尺寸变化
        mediaLayout = (NvMediaRelativeLayout) this.findViewById(R.id.nv_course_audio_main_rl);
        mediaLayout.setNvMediaListenner(this);

        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        toolbarView = this.findViewById(R.id.nv_course_audio_detail_toolbar);

        nvCourseTabRg.setOnCheckedChangeListener(new TabCheckListener(this));
    }

    /**
     * Sets the initial labels and request Intents, then reads the extras and starts the detail
     * request; with no extras, no request is sent and the loading view stays up.
     */
    private void initData() {
        // This is 24 h in milliseconds.
        dayMillis = 86400000L;
        networkState = "-1";
        // -1 marks the total as not yet known until the first progress update overwrites it.
        totalSeconds = -1;
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        tabTitles = new ArrayList<String>();
        // Built once here and not sent anywhere in this class.
        syncIntent = new Intent(MyApplication.ACTION_PLAY_STATE);
        playToggleIntent = new Intent(MyApplication.ACTION_PLAY);
        nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
        nvCourseAudioDetailCurrTimeTv.setText(defaultTime);
        nvCourseAudioDetailTotalTimeTv.setText(placeholderTime);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns the default when the key is missing, so a missing id
            // becomes "0" and still triggers a request.
            courseId = bundle.getString(COURSE_ID_KEY, "0");
            courseTitle = bundle.getString(COURSE_TITLE_KEY, "课程详情");
            middleTv.setText(courseTitle);
            requestCourseDetail(courseId);
        }
    }

    /**
     * Sends request id 3; its reply arrives in onSuccess, onNoData or onNetworkError under case 3.
     * An empty id sends nothing.
     */
    private void requestCourseDetail(String courseId) {
        try {
            if (!"".equals(courseId)) {
                JSONObject obj = new JSONObject();
                obj.put("action", "coursePlayDetails");
                obj.put("course_id", courseId);
                obj.put("user_id", MyApplication.getUid());
                obj.put("course_type", courseType);
                LogUtil.info("coursePlayDetails", "" + obj);
                // The first argument is the request id that the three response callbacks switch
                // on; 3 is the detail request.
                HttpRequest.send(3, obj.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the four request ids. Each case catches its own exceptions, so a bad reply only logs
     * a stack trace instead of closing the screen.
     */
    @Override
    public void onSuccess(int id, Object result) {
        switch (id) {
            case 0:
                try {
                    LogUtil.info("send comment result", "" + result);
                    // Comment reply: the new id and count are posted as a COMMENT_TYPE event tied
                    // to this course. onMessageEvent accepts it too while registered, and both
                    // paths set the same tab label.
                    NvDeliverResponseModel deliverResponseModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    CommentConstants commentConstants = new CommentConstants();
                    commentConstants.setId(deliverResponseModel.getId());
                    commentConstants.setRelateId(courseId);
                    commentConstants.setType(CommentConstants.COMMENT_TYPE);
                    // The text is the comment kept when the request was sent, so edits made to the
                    // input box while the request was in flight do not change the event body.
                    commentConstants.setContent(sentComment);
                    commentConstants.setCount(deliverResponseModel.getCount());
                    EventBus.getDefault().post(new DynamicEvent(commentConstants));
                    nvCourseTabSecondRb.setText(this.getResources().getString(R.string.activity_comment) + "(" + deliverResponseModel.getCount() + ")");
                    // Clears the input and hides the keyboard only after a successful parse; if
                    // parsing throws, the typed text stays.
                    nvMediaToolbarSendCommentEt.setText("");
                    inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    LogUtil.info("praise result", "" + result);
                    // Praise reply: the toolbar button, disabled on click, is enabled again first,
                    // so a parse error cannot leave it stuck.
                    nvMediaToolbarPraiseRl.setEnabled(true);
                    NvDeliverResponseModel deliverResponseModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    if (deliverResponseModel != null) {
                        // The icon follows the server's state and not the click: state "1" shows
                        // the praised icon, and anything else, including null, shows the plain
                        // icon.
                        if (deliverResponseModel.getState() != null && "1".equals(deliverResponseModel.getState())) {
                            updatePraiseState(true);
                        } else {
                            updatePraiseState(false);
                        }
                        // The count label and the EventBus event are updated only when the reply
                        // carries a count, so a reply with only a state changes the icon alone.
                        if (deliverResponseModel.getCount() != null) {
                            CommentConstants commentConstants = new CommentConstants();
                            commentConstants.setId(deliverResponseModel.getId());
                            commentConstants.setType(CommentConstants.PRAISE_TYPE);
                            commentConstants.setCount(deliverResponseModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(commentConstants));
                            nvMediaToolbarPraiseCountsTv.setText(deliverResponseModel.getCount());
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
                    LogUtil.info("collect result", "" + result);
                    // Collect reply: handled the same way as praise, using its own button, icon,
                    // count label and COLLECT_TYPE event.
                    nvMediaToolbarCollectRl.setEnabled(true);
                    NvDeliverResponseModel deliverResponseModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    if (deliverResponseModel != null) {
                        if (deliverResponseModel.getState() != null && "1".equals(deliverResponseModel.getState())) {
                            updateCollectState(true);
                        } else {
                            updateCollectState(false);
                        }
                        if (deliverResponseModel.getCount() != null) {
                            CommentConstants commentConstants = new CommentConstants();
                            commentConstants.setId(deliverResponseModel.getId());
                            commentConstants.setType(CommentConstants.COLLECT_TYPE);
                            commentConstants.setCount(deliverResponseModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(commentConstants));
                            nvMediaToolbarCollectionCountsTv.setText(deliverResponseModel.getCount());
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
                    // The loading view is hidden before parsing. A null model or an exception
                    // shows the data-error view.
                    loadingLayout.setVisibility(View.GONE);
                    // A null model shows the data-error view; a parse exception reaches the catch
                    // below, which shows the same view.
                    NvCourseMediaDetailModel courseDetail = JsonUtils.parse(result.toString(), NvCourseMediaDetailModel.class);
                    if (courseDetail != null) {
                        if (courseDetail.getContent() != null) {
                            audioUrl = courseDetail.getContent();
                        } else {
                            audioUrl = "";
                        }

                        // Only the string "1" counts as praised or collected; null or any other
                        // value is false.
                        if (courseDetail.getIsPraise() != null && "1".equals(courseDetail.getIsPraise())) {
                            isPraised = true;
                        } else {
                            isPraised = false;
                        }

                        if (courseDetail.getIsCollect() != null && "1".equals(courseDetail.getIsCollect())) {
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }

                        // The container and the picture are screen width by 9/16 of it. On a 1080
                        // px wide screen at density 3.0 that is 1080 by 607 px, and the thumbnail
                        // request asks for 720 by 404, each being pxToDp(1080) = 360 dp, scaled by
                        // 9/16 with integer division for the height, then doubled.
                        nvCourseAudioContainerRl.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(this), ScreenUtils2.getScreenWidth(this) * 9 / 16));
                        nvCourseAudioDetailPicIv.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils2.getScreenWidth(this), ScreenUtils2.getScreenWidth(this) * 9 / 16));

                        // 按屏幕宽度请求 16:9 的缩略图
                        ImageLoader.getInstance().displayImage(courseDetail.getCover()+"?imageView2/1/w/"+ pxToDp(this,ScreenUtils2.getScreenWidth(this))*2 + "/h/" + pxToDp(this,ScreenUtils2.getScreenWidth(this))*9/16*2, nvCourseAudioDetailPicIv, imageOptions);

                        // The counts are shown as the server's strings; setText(CharSequence)
                        // shows a null count as empty text.
                        nvMediaToolbarCommentCountsTv.setText(courseDetail.getCommentNum());
                        nvMediaToolbarPraiseCountsTv.setText(courseDetail.getPraiseNum());
                        nvMediaToolbarCollectionCountsTv.setText(courseDetail.getCollectNum());

                        // Repeats the checks above through updatePraiseState and
                        // updateCollectState, so the icons and colors match the flags just set.
                        if (courseDetail.getIsPraise() != null && "1".equals(courseDetail.getIsPraise())) {
                            updatePraiseState(true);
                        } else {
                            updatePraiseState(false);
                        }

                        if (courseDetail.getIsCollect() != null && "1".equals(courseDetail.getIsCollect())) {
                            updateCollectState(true);
                        } else {
                            updateCollectState(false);
                        }

                        // The tab titles and the fragments are added in the same order, detail
                        // info first and comments second.
                        tabTitles.add(getResources().getString(R.string.nv_course_detail_value));
                        tabTitles.add(getResources().getString(R.string.activity_comment) + "(" + courseDetail.getCommentNum() + ")");
                        nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + courseDetail.getCommentNum() + ")");


                        // The info fragment gets the raw detail JSON and the free flag from the
                        // launching Intent; the comments fragment gets only the course id.
                        fragments.add(NvCourseInfoFragment.newInstance(result.toString(), this.getIntent().getStringExtra(FREE_KEY)));
                        fragments.add(NvCourseCommentsFragment.newInstance(courseId));

                        // Built only after both fragments are in the list, then bound to the pager
                        // and the sliding tab, which opens on the first page.
                        pagerAdapter = new CoursePagerAdapter3(this, getSupportFragmentManager());
                        vp.setAdapter(pagerAdapter);
                        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.nv_course_sliding_tab);
                        tabs.setViewPager(vp);
                        vp.setOnPageChangeListener(new PageChangeListener(this));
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
            default:
                break;
        }
    }

    /**
     * Handles replies that came back without data. Praise and collect only enable their buttons
     * again, and a detail request with no data shows the no-data view.
     */
    @Override
    public void onNoData(int id) {
        switch (id) {
            case 0:
                // Case 0 shows the comment-success toast, so a comment reply without data is still
                // reported as sent.
                Toast.makeText(this, ""+this.getResources().getString(R.string.nv_dynamic_comment_success), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                LogUtil.info("praise result", "no data");
                nvMediaToolbarPraiseRl.setEnabled(true);
                break;
            case 2:
                LogUtil.info("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            case 3:
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_data);
                break;
            default:
                break;
        }
    }

    /**
     * Every id first shows the no-network toast. Ids 1 and 2 then enable their buttons again, and
     * id 3 swaps the loading view for the failure view; id 0 gets only the toast.
     */
    @Override
    public void onNetworkError(int id) {
        Toast.makeText(this, this.getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
        switch (id) {
            case 1:
                LogUtil.info("praise result", "no data");
                nvMediaToolbarPraiseRl.setEnabled(true);
                break;
            case 2:
                LogUtil.info("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            case 3:
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_network);
                break;
            default:
                break;
        }
    }

    /**
     * Asks before playing on a network state other than "1" or "-1". The sure and cancel buttons
     * get listeners built around this activity.
     */
    private void showMobileDataDialog() {
        try {
            confirmDialog.showConfirm("提示", "您正在使用手机流量，确定继续播放？", "确定", "取消", true);
            confirmDialog.setCancelable(true);
            confirmDialog.getSureBtn().setOnClickListener(new ConfirmClickListener(this));
            confirmDialog.getCancelBtn().setOnClickListener(new CancelClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first call it shows the spinner in place of the play button and starts the service
     * with the course id, title and URL. After that it only broadcasts the toggle Intent.
     */
    final void startPlayback() {
        try {
            // The spinner is shown only while the service has not reported progress and is not
            // already visible, so repeat taps do not re-toggle the views.
            if (isServiceReady == false && nvCourseAudioDetailPlayProgressBar.getVisibility() == View.GONE) {
                nvCourseAudioDetailPlayProgressBar.setVisibility(View.VISIBLE);
                nvCourseAudioStartBtn.setVisibility(View.GONE);
            }
            if (this.serviceIntent == null) {
                this.serviceIntent = new Intent(this, NvCourseAudioService.class);
                this.serviceIntent.putExtra(NvCourseAudioService.courseIdExtra, this.courseId);
                this.serviceIntent.putExtra(NvCourseAudioService.titleExtra, this.courseTitle);
                this.serviceIntent.putExtra(NvCourseAudioService.urlExtra, this.audioUrl);
                this.startService(this.serviceIntent);
            } else {
                this.sendBroadcast(this.playToggleIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for the app's play-state, progress, prepared, close and error actions, plus the
     * system connectivity change, and joins EventBus so comment-count events reach onMessageEvent.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(MyApplication.ACTION_PLAY_STATE);
            filter.addAction(MyApplication.ACTION_PROGRESS);
            filter.addAction(MyApplication.ACTION_AUDIO_PREPARED);
            filter.addAction(MyApplication.ACTION_CLOSE);
            filter.addAction(MyApplication.ACTION_AUDIO_ERROR);
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(statusReceiver, filter);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes both registrations from onStart; each unregister would throw if its matching register
     * had failed, and the catch stops that from crashing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(statusReceiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a progress Intent. The first call marks the service as ready and swaps the spinner
     * back to the button. Each call moves the seek bar and the current time, and the first call
     * also fixes the total time label.
     */
    void updatePlaybackProgress(Intent intent) {
        try {
            if (!isServiceReady) {
                isServiceReady = true;
                if (nvCourseAudioDetailPlayProgressBar.getVisibility() == View.VISIBLE) {
                    nvCourseAudioDetailPlayProgressBar.setVisibility(View.GONE);
                    nvCourseAudioStartBtn.setVisibility(View.VISIBLE);
                }
            }
            // A null tag means the play icon is shown; tag "1" means the pause icon. Arriving
            // progress implies playback, so the button switches to pause.
            if (nvCourseAudioStartBtn.getTag() == null) {
                nvCourseAudioStartBtn.setTag("1");
                nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_pause_white_24dp);
            }
            nvCourseAudioDetailSeekBar.setProgress(intent.getIntExtra(NvCourseAudioService.progressExtra, 0));
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The current time falls back to 00:00:00 when the extra is missing.
                nvCourseAudioDetailCurrTimeTv.setText(bundle.getString(NvCourseAudioService.currTimeExtra, defaultTime));
            }
            // The tag is set on the total label on the first progress update, so the total is
            // parsed and formatted only once.
            if (nvCourseAudioDetailTotalTimeTv.getTag() == null) {
                nvCourseAudioDetailTotalTimeTv.setTag("1");
                this.totalSeconds = Integer.parseInt(bundle.get(NvCourseAudioService.totalTimeExtra).toString());

                // Only a positive total replaces the --:--:-- placeholder. For example, 3725000
                // gives 3725000/3600000 = 1 hour, 62 minutes mod 60 = 2 and 3725 seconds mod 60 =
                // 5, shown as 01:02:05. The mod 24 on hours wraps totals of a day or more.
                if (this.totalSeconds > 0) {
                    // The total is in milliseconds and is shown as hours, minutes and seconds.
                    nvCourseAudioDetailTotalTimeTv.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", this.totalSeconds / 3600000 % 24, this.totalSeconds / 60000 % 60, this.totalSeconds / 1000 % 60));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the button to the isPlay extra: true enables the seek bar and shows pause with tag
     * "1". False, or an Intent with no extras, shows play with a null tag.
     */
    void updatePlayButton(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.getBoolean(NvCourseAudioService.isPlayExtra, false)) {
                    nvCourseAudioDetailSeekBar.setEnabled(true);
                    nvCourseAudioStartBtn.setTag("1");
                    nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_pause_white_24dp);
                } else {
                    nvCourseAudioStartBtn.setTag(null);
                    nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
                }
            } else {
                nvCourseAudioStartBtn.setTag(null);
                nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each bound click. The play button is gated on networkState, and the praise and
     * collect buttons are disabled until their reply or failure callback enables them again.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.nv_course_audio_start_btn:
                    if ("-1".equals(networkState)) {
                        Toast.makeText(this, R.string.nv_no_network, Toast.LENGTH_LONG).show();
                    } else if ("1".equals(networkState)) {
                        startPlayback();
                    } else {
                        showMobileDataDialog();
                    }
                    break;
                case R.id.nv_media_detail_back_btn:
                    this.finish();
                    break;
                case R.id.nv_media_toolbar_send_btn:
                    sendComment(nvMediaToolbarSendCommentEt.getText().toString().trim());
                    break;
                case R.id.nv_media_toolbar_praise_rl:
                    view.setEnabled(false);
                    // Sends the current local state; the server's reply state, not this flag,
                    // decides the icon shown afterward.
                    if (isPraised) {
                        sendPraise("1");
                    } else {
                        sendPraise("0");
                    }
                    break;
                case R.id.nv_media_toolbar_collect_rl:
                    view.setEnabled(false);
                    if (isCollected) {
                        sendCollect("1");
                    } else {
                        sendCollect("0");
                    }
                    break;
                case R.id.left_btn:
                    this.finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends request id 0 with the trimmed text; an empty string sends nothing. The text is saved
     * in sentComment only on the path that sends.
     */
    private void sendComment(String string) {
        try {
            if (!"".equals(string)) {
                JSONObject obj = new JSONObject();
                obj.put("action", "articleCourseCommentEdit");
                obj.put("relate_id", courseId);
                obj.put("user_id", MyApplication.getUid());
                obj.put("content", string);
                sentComment = string;
                obj.put("type", commentType);
                LogUtil.debug("deliverComment", "" + obj);
                HttpRequest.send(0, obj.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends request id 1 with state "1" or "0" from onClick; the reply goes to case 1 of the
     * response callbacks.
     */
    private void sendPraise(String state) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", "articleCoursePraise");
            obj.put("relate_id", courseId);
            obj.put("user_id", MyApplication.getUid());
            obj.put("state", state);
            obj.put("type", praiseType);
            LogUtil.info("deliverPraise", "" + obj);
            HttpRequest.send(1, obj.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends request id 2 in the same form as praise, with its own action name and collectType.
     */
    private void sendCollect(String state) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", "articleCourseCollectEdit");
            obj.put("relate_id", courseId);
            obj.put("user_id", MyApplication.getUid());
            obj.put("state", state);
            obj.put("type", collectType);
            LogUtil.info("deliverCollect", "" + obj);
            HttpRequest.send(2, obj.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single place that sets isPraised to match the icon: red icon and theme color when true,
     * gray icon and the info text color when false.
     */
    private void updatePraiseState(boolean isPraised) {
        this.isPraised = isPraised;
        if (isPraised) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(this.getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(this.getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * Same as updatePraiseState, for the collect flag and its icon.
     */
    private void updateCollectState(boolean isCollected) {
        this.isCollected = isCollected;
        if (isCollected) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(this.getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(this.getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * Runs on the main thread. It updates the comment tab only for comment events whose relate id
     * equals this course's id; praise and collect events never pass this check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent dynamicEvent) {
        if (dynamicEvent.comment != null && courseId.equals(dynamicEvent.comment.getRelateId()) && CommentConstants.COMMENT_TYPE.equals(dynamicEvent.comment.getType())) {
            nvCourseTabSecondRb.setText(this.getResources().getString(R.string.activity_comment) + "(" + dynamicEvent.comment.getCount() + ")");
        }
    }

    /**
     * Maps the connection state to handler message 0 for connected and 1 for disconnected, so the
     * reaction runs through uiHandler.
     */
    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        if (isConnected) {
            uiHandler.sendEmptyMessage(0);
        } else {
            uiHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Converts pixels to density-independent pixels and rounds to the nearest whole number; for
     * example, 1080 px at density 3.0 gives 360.5, which truncates to 360.
     */
    public static int pxToDp(Context context, float px){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

}
