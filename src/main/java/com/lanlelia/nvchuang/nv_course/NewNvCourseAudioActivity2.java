/*
 * Shows one audio course: it fetches the course detail over HTTP, lays out the cover, the praise
 * and collect counts and two tab pages (info and comments), and drives playback through
 * NvCourseAudioService1. onCreate binds the views, and initData reads the course id and sends
 * request 3; its reply in onSuccess builds the pages. A play tap is gated by playState, which
 * statusReceiver sets from connectivity broadcasts. startPlayback starts the service the first
 * time and sends control broadcasts after that. The service's progress, state and error broadcasts
 * come back through statusReceiver, which is registered only between onStart and onStop, into
 * methods that share the prepared flag and the start button's tag. Praise, collect and comment
 * requests use ids 0 to 2 and come back through the ResponseListener callbacks, and changed counts
 * are posted on EventBus.
 */
package com.lanlelia.nvchuang.nv_course;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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

import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.NvCourseMediaDetailModel;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ScreenUtils2;
import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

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
 * Implements View.OnClickListener for every clickable toolbar and control view,
 * NvMediaSizeChangeListener for layout size changes on the main layout, and ResponseListener for
 * the HTTP replies sent by this class.
 */
public class NewNvCourseAudioActivity2 extends BaseActivity implements View.OnClickListener , NvMediaRelativeLayout.NvMediaSizeChangeListener, ResponseListener {
    /**
     * Sent as course_type in the detail request built by loadCourseDetail.
     */
    private static String courseType = "1";
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.nv_course_audio_container_rl)
    RelativeLayout nvCourseAudioContainerRl;
    @BindView(R.id.nv_course_audio_detail_pic_iv)
    ImageView nvCourseAudioDetailPicIv;
    @BindView(R.id.nv_course_audio_detail_curr_time_tv)
    TextView nvCourseAudioDetailCurrTimeTv;
    @BindView(R.id.nv_course_audio_detail_seek_bar)
    SeekBar nvCourseAudioDetailSeekBar;
    @BindView(R.id.nv_course_audio_detail_total_time_tv)
    TextView nvCourseAudioDetailTotalTimeTv;
    @BindView(R.id.nv_course_audio_detail_control_ll)
    LinearLayout nvCourseAudioDetailControlLl;
    @BindView(R.id.nv_course_audio_start_btn)
    Button nvCourseAudioStartBtn;
    @BindView(R.id.nv_course_audio_detail_play_progress_bar)
    ProgressBar nvCourseAudioDetailPlayProgressBar;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.nv_media_detail_back_btn)
    Button nvMediaDetailBackBtn;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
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
    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;
    @BindView(R.id.nv_course_tab_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.nv_course_sliding_tab)
    SlidingTabLayout nvCourseSlidingTab;
    @BindView(R.id.nv_course_audio_main_rl)
    NvMediaRelativeLayout nvCourseAudioMainRl;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.status_view_disable)
    View statusViewDisable;
    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    /**
     * Pages for vp, in a fixed order: index 0 is the info page and index 1 is the comments page,
     * which matches the two radio buttons. onSuccess fills it for request 3.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Intent extra keys that callers use to pass the course id and title, read in initData.
     */
    public static String courseIdExtra = "course_id";
    public static String courseTitleExtra = "course_title";
    /**
     * Current-time text shown before any progress arrives, and the fallback when a progress
     * broadcast has no time string.
     */
    static String zeroTime = "00:00:00";
    /**
     * Total-time text shown until the first accepted progress broadcast carries a duration.
     */
    private static String emptyTime = "--:--:--";
    /**
     * Broadcast by startPlayback on every play tap after the first one, once the service has been
     * started.
     */
    private Intent controlIntent;
    List<String> tabTitles;

    private String courseId;
    private String audioUrl;
    /**
     * Text of the last comment sent. sendComment stores it so that onSuccess for request 0 can put
     * it into the posted event.
     */
    private String sentComment;
    private String courseTitle;

    /**
     * Type codes sent as the "type" parameter by sendComment, sendPraise and sendCollect.
     */
    private static String commentType = "1";
    private static String praiseType = "3";
    private static String contentType = "2";
    private static String collectType = "1";
    /**
     * Current collect and praise states. They choose the state value that the next tap sends, and
     * only updateCollectView, updatePraiseView and the detail reply change them.
     */
    private boolean collected;
    private boolean praised;
    private NvMediaRelativeLayout mainLayout;
    /**
     * The bottom toolbar view that the handler hides and shows together with the title bar.
     */
    private View detailToolbar;

    private DisplayImageOptions options;
    private CoursePagerAdapter pagerAdapter;


    /**
     * Created during field initialisation on the main thread, so messages run on the main looper.
     * what 0 hides the toolbar and title bar, and what 1 shows them again. Any other value is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (detailToolbar != null) {
                        detailToolbar.setVisibility(View.GONE);
                    }
                    titleLayoutLl.setVisibility(View.GONE);
                    break;
                case 1:
                    if (detailToolbar != null) {
                        detailToolbar.setVisibility(View.VISIBLE);
                    }
                    titleLayoutLl.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The order matters: the layout is set before ButterKnife.bind, bind runs before initViews
     * because that method uses the bound fields, and initData runs last because it writes into
     * those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Compares each running service's class name with the fully qualified name given here.
        isServiceRunning(this, "com.lanlelia.nvchuang.nv_course.NvCourseAudioService1");
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.new_nv_course_audio_view);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        // Each cover load uses the default picture for an empty URI or a failed load, caches in
        // memory and on disk, and fades in over 300 ms.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.defaultpic)
                .showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
                .build();

        // ImageLoader is a process-wide singleton, so it gets a default configuration only if no
        // other screen has set it up yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(config);
        }

        // Seeking is sent only when the finger is lifted, so one drag produces a single seek
        // broadcast rather than one per progress step.
        nvCourseAudioDetailSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progressP = nvCourseAudioDetailSeekBar.getProgress();
                if (progressP >= 0) {
                    Intent intent = new Intent(MyApplication.audioSeekAction);
                    intent.putExtra(NvCourseAudioService1.seekToKey, progressP);
                    // The service's static courseId is checked so that moving this page's seek bar
                    // never seeks the playback of a different course.
                    if (courseId.equals(NvCourseAudioService1.courseId)) {
                        sendBroadcast(intent);
                    }
                }
            }
        });
        // An alpha of 150 out of 255 makes the control bar background partly see-through over the
        // cover image.
        nvCourseAudioDetailControlLl.getBackground().setAlpha(150);
        nvMediaToolbarCommentRl.setVisibility(View.GONE);
        nvCourseAudioStartBtn.setOnClickListener(this);
        // The seek bar stays disabled until updatePlayState sees a playing state. Nothing in this
        // class disables it again.
        nvCourseAudioDetailSeekBar.setEnabled(false);
        nvMediaDetailBackBtn.setOnClickListener(this);
        nvMediaToolbarSendBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
        // This is the same view as nvCourseAudioMainRl. Registering this activity routes its size
        // changes to onNetworkStateChanged.
        mainLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_audio_main_rl);
        mainLayout.setNvMediaListenner(this);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        detailToolbar = findViewById(R.id.nv_course_audio_detail_toolbar);
        // The radio buttons move the pager here, and the page listener added in onSuccess checks
        // the matching button. Together they keep the tabs and the pages in step both ways.
        nvCourseTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.nv_course_tab_rb:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.nv_course_tab_second_rb:
                        vp.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    /**
     * 判断某个服务是否正在运行的方法
     *
     * @param mContext
     * @param serviceName 是包名+服务的类名
     * @return true代表正在运行，false代表服务没有正在运行
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        // Scans every running service that the ActivityManager reports. It returns true on the
        // first class name that matches exactly, and false for an empty list or no match.
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(Integer.MAX_VALUE);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    Intent serviceIntent;

    Intent stateIntent;

    /**
     * Resets the playback display to idle, then reads the extras and starts the detail request. It
     * must run after the views are bound.
     */
    private void initData() {
        // 86,400,000 ms is one day.
        dayMillis = 86400000l;
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        // "-1" means no network. Until a connectivity broadcast reaches statusReceiver, a play tap
        // only shows the no-network toast.
        playState = "-1";
        // -1 means the duration is not yet known. updateProgress replaces it with milliseconds
        // from the service.
        totalDuration = -1;
        tabTitles = new ArrayList<>();
        stateIntent = new Intent(MyApplication.ACTION_STATE);
        controlIntent = new Intent(MyApplication.audioAction);

        nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
        nvCourseAudioDetailCurrTimeTv.setText(zeroTime);
        nvCourseAudioDetailTotalTimeTv.setText(emptyTime);
        // Without extras, courseId stays null and no detail request is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing id falls back to "0", which is still sent to the server because only an
            // empty id is skipped.
            courseId = bundle.getString(courseIdExtra, "0");
            // The service is playing a different course, so the controls go back to the idle
            // state. Progress broadcasts from the other course still arrive, and updateProgress
            // ignores them.
            if (NvCourseAudioService1.courseId != null && !courseId.equals(NvCourseAudioService1.courseId)) {
                Log.w("w==", "" + courseId);
                prepared = false;
                nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
                nvCourseAudioDetailCurrTimeTv.setText(zeroTime);
                nvCourseAudioDetailSeekBar.setProgress(0);
                nvCourseAudioDetailSeekBar.setEnabled(false);
            }
            courseTitle = bundle.getString(courseTitleExtra, "课程详情");
            middleTv.setText(courseTitle);
            // The reply comes back asynchronously through onSuccess, onNoData or onNetworkError
            // with id 3.
            loadCourseDetail(courseId);
        }
    }

    private long dayMillis;
    SimpleDateFormat timeFormat;

    /**
     * Builds the JSON request for the course detail and sends it with request id 3. An empty id
     * sends nothing, and any exception while building the request is printed and dropped.
     */
    private void loadCourseDetail(String courseId) {
        try {
            if (!"".equals(courseId)) {
                JSONObject param = new JSONObject();
                param.put("action", "coursePlayDetails");
                param.put("course_id", courseId);
                param.put("user_id", MyApplication.getUid());
                param.put("course_type", courseType);
                LogUtil.debug("coursePlayDetails", "" + param);
                HttpRequest.send(3, param.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int id, Object message) {
        // Request ids match the HttpUtil.post calls: 0 is send comment, 1 is praise, 2 is collect
        // and 3 is course detail. onNoData and onNetworkError use the same ids.
        switch (id) {
            case 0:
                try {
                    LogUtil.debug("send comment result", "" + message);
                    // Every reply is parsed from message.toString() with gson. Here the server's
                    // id and count are combined with the local courseId and sentComment into the
                    // event that other pages receive.
                    NvDeliverResponseModel responseModel = gson.fromJson(message.toString(), NvDeliverResponseModel.class);
                    CommentConstants countBean = new CommentConstants();
                    countBean.setId(responseModel.getId());
                    countBean.setRelateId(courseId);
                    countBean.setType(CommentConstants.COMMENT_TYPE);
                    countBean.setContent(sentComment);
                    countBean.setCount(responseModel.getCount());

                    /**一条评论成功发送到服务器并返回，此处发送事件通知，让其他页面更新相关的评论列表数据*/
                    EventBus.getDefault().post(new DynamicEvent(countBean));
                    // The comment tab label is rebuilt as "<label>(<count>)" from the server
                    // count, for example "(12)", not increased locally.
                    nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + responseModel.getCount() + ")");
                    nvMediaToolbarSendCommentEt.setText("");
                    // Clears the input and closes the soft keyboard only after the server has
                    // accepted the comment.
                    inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    LogUtil.debug("praise result", "" + message);
                    // The praise item is re-enabled before parsing, so a parse exception still
                    // leaves it clickable.
                    nvMediaToolbarPraiseRl.setEnabled(true);
                    NvDeliverResponseModel responseModel = gson.fromJson(message.toString(), NvDeliverResponseModel.class);
                    if (responseModel != null) {
                        // A state of "1" marks the course as praised. Any other state, a null
                        // state or a null model shows it as not praised.
                        if (responseModel.getState() != null && "1".equals(responseModel.getState())) {
                            updatePraiseView(true);
                        } else {
                            updatePraiseView(false);
                        }
                        // The count is applied and broadcast only when the server returns one.
                        // Otherwise the count text keeps its previous value.
                        if (responseModel.getCount() != null) {
                            CommentConstants countBean = new CommentConstants();
                            countBean.setId(responseModel.getId());
                            countBean.setType(CommentConstants.PRAISE_TYPE);
                            countBean.setCount(responseModel.getCount());

                            /** 点赞成功数据到达，发送事件，以通知其他页面，直接更新点赞的数量*/
                            EventBus.getDefault().post(new DynamicEvent(countBean));

                            nvMediaToolbarPraiseCountsTv.setText(responseModel.getCount());
                        }
                    } else {
                        updatePraiseView(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                try {
                    LogUtil.debug("collect result", "" + message);
                    // Same flow as the praise reply: re-enable first, then take the state from the
                    // reply and apply the count only if it is present.
                    nvMediaToolbarCollectRl.setEnabled(true);
                    NvDeliverResponseModel responseModel = gson.fromJson(message.toString(), NvDeliverResponseModel.class);
                    if (responseModel != null) {
                        if (responseModel.getState() != null && "1".equals(responseModel.getState())) {
                            updateCollectView(true);
                        } else {
                            updateCollectView(false);
                        }
                        if (responseModel.getCount() != null) {
                            CommentConstants countBean = new CommentConstants();
                            countBean.setId(responseModel.getId());
                            countBean.setType(CommentConstants.COLLECT_TYPE);
                            countBean.setCount(responseModel.getCount());

                            /** 发送事件，以便更新其他页面的收藏数量的数据*/
                            EventBus.getDefault().post(new DynamicEvent(countBean));

                            nvMediaToolbarCollectionCountsTv.setText(responseModel.getCount());
                        }
                    } else {
                        updateCollectView(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:
                try {
                    // The loading layout is hidden before parsing, so a parse failure shows the
                    // data-error text in the failure layout.
                    loadingLayout.setVisibility(View.GONE);
                    // A null model shows the data-error failure layout, and so does an exception
                    // thrown while parsing or building the pages.
                    NvCourseMediaDetailModel detailModel = gson.fromJson(message.toString(), NvCourseMediaDetailModel.class);
                    if (detailModel != null) {
                        // A missing URL becomes an empty string, so startPlayback always puts a
                        // non-null URL into the service intent.
                        if (detailModel.getAudioUrl() != null) {
                            audioUrl = detailModel.getAudioUrl();
                        } else {
                            audioUrl = "";
                        }

                        if (detailModel.getIsPraise() != null && "1".equals(detailModel.getIsPraise())) {
                            praised = true;
                        } else {
                            praised = false;
                        }
                        if (detailModel.getIsCollect() != null && "1".equals(detailModel.getIsCollect())) {
                            collected = true;
                        } else {
                            collected = false;
                        }

                        // The container and the cover are sized to the full screen width at 16:9
                        // using integer maths. For example, a width of 1080 px gives a height of
                        // 1080*9/16 = 607 px.
                        nvCourseAudioContainerRl.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(NewNvCourseAudioActivity2.this),
                                ScreenUtils2.getScreenWidth(NewNvCourseAudioActivity2.this) * 9 / 16));
                        nvCourseAudioDetailPicIv.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils2.getScreenWidth(NewNvCourseAudioActivity2.this),
                                ScreenUtils2.getScreenWidth(NewNvCourseAudioActivity2.this) * 9 / 16));

                        // The cover URL gets width and height parameters at twice the dp size. For
                        // example, 1080 px at density 3 is 360 dp, so w is 720 and h is 360*9/16*2
                        // = 404.
                        ImageLoader.getInstance().displayImage(detailModel.getCover() + "?imageView2/1/w/" + (pxToDp(this, ScreenUtils2.getScreenWidth(NewNvCourseAudioActivity2.this)) * 2) + "/h/" + (pxToDp(this, ScreenUtils2.getScreenWidth(NewNvCourseAudioActivity2.this)) * 9 / 16 * 2)
                                , nvCourseAudioDetailPicIv, options);
                        // The server's count strings are shown as they are, with no number
                        // parsing.
                        nvMediaToolbarCommentCountsTv.setText(detailModel.getCommentNum());
                        nvMediaToolbarPraiseCountsTv.setText(detailModel.getPraiseNum());
                        nvMediaToolbarCollectionCountsTv.setText(detailModel.getCollectNum());
                        // Applies the initial praise and collect icons and colours. These calls
                        // also store the same flags that were set above.
                        if (detailModel.getIsPraise() != null && "1".equals(detailModel.getIsPraise())) {
                            updatePraiseView(true);
                        } else {
                            updatePraiseView(false);
                        }
                        if (detailModel.getIsCollect() != null && "1".equals(detailModel.getIsCollect())) {
                            updateCollectView(true);
                        } else {
                            updateCollectView(false);
                        }
                        // Tab titles are in page order: the detail label, then the comment label
                        // with its count.
                        tabTitles.add(getResources().getString(R.string.nv_course_detail_value));
                        tabTitles.add(getResources().getString(R.string.activity_comment) + "(" + detailModel.getCommentNum() + ")");
                        nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + detailModel.getCommentNum() + ")");
                        // The info page gets the raw JSON reply, so it reads its own fields from
                        // the same response.
                        fragments.add(NvCourseInfoFragment.newInstance(message.toString(), getIntent().getStringExtra("")));
                        // The comments page is keyed by course id, so its list belongs to this
                        // course.
                        fragments.add(NvCourseCommentsFragment.newInstance(courseId));
                        pagerAdapter = new CoursePagerAdapter(NewNvCourseAudioActivity2.this, getSupportFragmentManager());
                        vp.setAdapter(pagerAdapter);
                        // This is the same view as nvCourseSlidingTab. It takes its tabs from the
                        // pager once the adapter is set.
                        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.nv_course_sliding_tab);
                        slidingTabLayout.setViewPager(vp);
                        // Checks the radio button that matches the selected page, the reverse of
                        // the radio group listener in initViews.
                        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                switch (position){
                                    case 0:
                                        nvCourseTabRg.check(R.id.nv_course_tab_rb);
                                        break;
                                    case 1:
                                        nvCourseTabRg.check(R.id.nv_course_tab_second_rb);
                                        break;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Opens on the info page, index 0.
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

    @Override
    public void onNoData(int what) {
        switch (what) {
            case 0:
                Toast.makeText(NewNvCourseAudioActivity2.this, "" + getResources().getString(R.string.nv_dynamic_comment_success), Toast.LENGTH_SHORT).show();
                break;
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
                failTxt.setText(R.string.nv_no_data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkError(int what) {
        // Shows the no-network toast for every request id before the id-specific handling. A
        // comment (id 0) gets only the toast, and its input text is kept.
        Toast.makeText(NewNvCourseAudioActivity2.this, "" + getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
        switch (what) {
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
                failTxt.setText(R.string.nv_no_network);
                break;
            default:
                break;
        }
    }


    /**
     * Asks for confirmation before playing over mobile data. Confirm starts playback and then
     * dismisses the dialog, while cancel only dismisses. Tapping outside can also dismiss it,
     * because it is cancelable.
     */
    private void showMobileDataDialog() {
        try {
            confirmDialog.showConfirm("提示", "您正在使用手机流量，确定继续播放？", "确定", "取消", true);
            confirmDialog.setCancelable(true);
            confirmDialog.getSureBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlayback();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.getCancelBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading spinner in place of the start button until the service's first progress
     * broadcast sets prepared. The first call on this page starts the service with the course id,
     * title and URL. serviceIntent is then kept, so every later call broadcasts controlIntent
     * instead. A new instance of this page starts the service again with its own extras.
     */
    final void startPlayback() {
        try {
            if (!prepared && nvCourseAudioDetailPlayProgressBar.getVisibility() == View.GONE) {
                nvCourseAudioDetailPlayProgressBar.setVisibility(View.VISIBLE);
                nvCourseAudioStartBtn.setVisibility(View.GONE);
            }

            if (serviceIntent == null) {
                serviceIntent = new Intent(this, NvCourseAudioService1.class);
                serviceIntent.putExtra(NvCourseAudioService1.courseIdKey, courseId);
                serviceIntent.putExtra(NvCourseAudioService1.audioTitleKey, courseTitle);
                serviceIntent.putExtra(NvCourseAudioService1.audioUrlKey, audioUrl);
                startService(serviceIntent);
            } else {
                sendBroadcast(controlIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False until the first progress broadcast for this course arrives. loadFailure and initData
     * reset it when the service is playing another course.
     */
    boolean prepared;
    /**
     * The duration in milliseconds, taken from the first accepted progress broadcast. -1 means
     * unknown.
     */
    int totalDuration;

    /**
     * Registers for the service's five actions plus connectivity changes, and joins EventBus.
     * onStop undoes both, so broadcasts and events sent while the page is stopped are not seen
     * here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(MyApplication.ACTION_PROGRESS);
            intentFilter.addAction(MyApplication.ACTION_NETWORK_ERROR);
            intentFilter.addAction(MyApplication.ACTION_PLAY_ERROR);
            intentFilter.addAction(MyApplication.ACTION_PLAYING_CHANGED);
            intentFilter.addAction(MyApplication.ACTION_LOAD_ERROR);
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(statusReceiver, intentFilter);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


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

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                switch (action) {
                    // Maps connectivity to playState: no active or available network gives "-1", a
                    // non-Wi-Fi network gives "0" with a mobile-data toast, and Wi-Fi gives "1".
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        @SuppressLint("WrongConstant") ConnectivityManager manager = (ConnectivityManager) context
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
                        if (info == null || !info.isAvailable()) {
                            playState = "-1";
                            Toast.makeText(NewNvCourseAudioActivity2.this, R.string.network_disabled, Toast.LENGTH_LONG).show();
                        } else {
                            if (info.getType() != ConnectivityManager.TYPE_WIFI) {
                                playState = "0";
                                Toast.makeText(NewNvCourseAudioActivity2.this, R.string.network_mobiledata_use, Toast.LENGTH_SHORT).show();
                            } else {
                                playState = "1";
                            }
                        }
                        break;
                    case MyApplication.ACTION_PROGRESS:
                        updateProgress(intent);
                        break;
                    case MyApplication.ACTION_NETWORK_ERROR:
                        Toast.makeText(NewNvCourseAudioActivity2.this, R.string.mediaplayer_network_failure, Toast.LENGTH_LONG).show();
                        break;
                    // A playback error and a load error are handled the same way: reset the
                    // controls, then show the failure toast.
                    case MyApplication.ACTION_PLAY_ERROR:
                        loadFailure();
                        Toast.makeText(NewNvCourseAudioActivity2.this, R.string.mediaplayer_failure, Toast.LENGTH_LONG).show();
                        break;
                    case MyApplication.ACTION_PLAYING_CHANGED:
                        updatePlayState(intent);
                        break;
                    case MyApplication.ACTION_LOAD_ERROR:
                        loadFailure();
                        Toast.makeText(NewNvCourseAudioActivity2.this, R.string.mediaplayer_failure, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Puts the controls back to not-prepared: the spinner is replaced by the start button, the
        // tag is cleared and the play icon is shown. The next progress broadcast then runs the
        // prepared branch in updateProgress again.
        private void loadFailure() {
            try {
                prepared = false;
                if (nvCourseAudioDetailPlayProgressBar.getVisibility() == View.VISIBLE) {
                    nvCourseAudioDetailPlayProgressBar.setVisibility(View.GONE);
                    nvCourseAudioStartBtn.setVisibility(View.VISIBLE);
                }
                nvCourseAudioStartBtn.setTag(null);
                nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On the first accepted broadcast it sets prepared and swaps the spinner for the start button.
     * A null tag on the start button switches it to the pause icon. The seek position comes from
     * audioProgressKey (default 0), and the current time comes from the service's preformatted
     * string.
     */
    private void updateProgress(Intent intent) {
        try {
            // Progress from another course's playback is not shown on this page.
            if (courseId == null || !courseId.equals(NvCourseAudioService1.courseId)) {
                return;
            }
            if (!prepared) {
                prepared = true;
                if (nvCourseAudioDetailPlayProgressBar.getVisibility() == View.VISIBLE) {
                    nvCourseAudioDetailPlayProgressBar.setVisibility(View.GONE);
                    nvCourseAudioStartBtn.setVisibility(View.VISIBLE);
                }
            }
            if (nvCourseAudioStartBtn.getTag() == null) {
                nvCourseAudioStartBtn.setTag("1");
                nvCourseAudioStartBtn.setBackgroundResource(R.drawable.uamp_ic_pause_white_24dp);
            }
            nvCourseAudioDetailSeekBar.setProgress(intent.getIntExtra(NvCourseAudioService1.audioProgressKey, 0));

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                nvCourseAudioDetailCurrTimeTv.setText(bundle.getString(NvCourseAudioService1.currTimeKey, zeroTime));
            }
            // The total-time tag is set before the duration is read, so only the first accepted
            // broadcast is used. If that broadcast carries no duration (-1), later ones are not
            // read and the text stays at emptyTime.
            if (nvCourseAudioDetailTotalTimeTv.getTag() == null) {
                nvCourseAudioDetailTotalTimeTv.setTag("1");
                totalDuration = intent.getIntExtra(NvCourseAudioService1.totalTimeKey, -1);
                if (-1 != totalDuration) {
                    // The service sends the duration in milliseconds, and this formats it as
                    // hours, minutes and seconds. For example, 125,000 ms gives "00:02:05". A
                    // duration of a day or more wraps, because only HH:mm:ss is printed.
                    nvCourseAudioDetailTotalTimeTv.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", totalDuration / 3600000 % 24, totalDuration / 60000 % 60, totalDuration / 1000 % 60));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The start button's tag mirrors the state: "1" with the pause icon while playing, and null
     * with the play icon otherwise, including when the broadcast has no extras. Only the playing
     * branch enables the seek bar.
     */
    private void updatePlayState(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.getBoolean(NvCourseAudioService1.isPlayKey, false)) {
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
     * Network state from statusReceiver: "-1" for none, "0" for mobile data and "1" for Wi-Fi. It
     * gates the start button in onClick.
     */
    String playState;

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.left_btn:
                    finish();
                    break;
                case R.id.nv_course_audio_start_btn:
                    // "-1" shows the no-network toast, "1" plays at once, and any other value
                    // ("0") asks for confirmation first.
                    if ("-1".equals(playState)) {
                        Toast.makeText(NewNvCourseAudioActivity2.this, R.string.nv_no_network, Toast.LENGTH_LONG).show();
                    } else if ("1".equals(playState)) {
                        startPlayback();
                    } else {
                        showMobileDataDialog();
                    }
                    break;
                case R.id.nv_media_detail_back_btn:
                    finish();
                    break;
                case R.id.nv_media_toolbar_praise_rl:
                    // The toolbar item stays disabled until onSuccess, onNoData or onNetworkError for
                    // request 1 re-enables it. This keeps a second request from being sent while
                    // one is in flight.
                    v.setEnabled(false);
                    if (praised) {
                        sendPraise("1");
                    } else {
                        sendPraise("0");
                    }
                    break;
                case R.id.nv_media_toolbar_collect_rl:
                    // Disabled until a reply for request 2 re-enables it, the same as the praise
                    // item.
                    v.setEnabled(false);
                    if (collected) {
                        sendCollect("1");
                    } else {
                        sendCollect("0");
                    }
                    break;
                case R.id.nv_media_toolbar_send_btn:
                    // The text is trimmed, so input that is only whitespace is dropped by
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
     * Sends a non-empty comment as request 0. sentComment is set before sending so that the reply
     * handler can add the text to the event it posts.
     */
    private void sendComment(String comment) {
        try {
            if (!"".equals(comment)) {
                JSONObject param = new JSONObject();
                param.put("action", "articleCourseCommentEdit");
                param.put("relate_id", courseId);
                param.put("user_id", MyApplication.getUid());
                param.put("content", comment);
                sentComment = comment;
                param.put("type", commentType);
                LogUtil.log("deliverComment", "" + param);
                HttpRequest.send(0, param.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current praise state ("1" when praised, "0" when not) as request 1. The state in
     * the reply, not the tap, decides the new icon.
     */
    private void sendPraise(String status) {
        try {
            JSONObject param = new JSONObject();
            param.put("action", "articleCoursePraise");
            param.put("relate_id", courseId);
            param.put("user_id", MyApplication.getUid());
            param.put("state", status);
            param.put("type", praiseType);
            LogUtil.debug("deliverPraise", "" + param);
            HttpRequest.send(1, param.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current collect state as request 2. The new state is taken from the reply in
     * onSuccess.
     */
    private void sendCollect(String state) {
        try {
            JSONObject param = new JSONObject();
            param.put("action", "articleCourseCollectEdit");
            param.put("relate_id", courseId);
            param.put("user_id", MyApplication.getUid());
            param.put("state", state);
            param.put("type", collectType);
            LogUtil.debug("deliverCollect", "" + param);
            HttpRequest.send(2, param.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the state and shows the red icon with the highlight text colour, or the gray icon
     * with the normal text colour.
     */
    private void updatePraiseView(boolean status) {
        praised = status;
        if (status) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * The collect counterpart of updatePraiseView: it stores the state and switches the icon and
     * the count colour.
     */
    private void updateCollectView(boolean status) {
        collected = status;
        if (status) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * Runs on the main thread. Only comment events for this course update the comment tab label,
     * and events with no comment are ignored. This page also receives the event it posts itself
     * after sending a comment, which sets the same count again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        if (event.comment != null) {
            /** 收到发表新评论的事件通知*/
            if (courseId.equals(event.comment.getRelateId()) && CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {
                nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + event.comment.getCount() + ")");
            }
        }
    }

    /**
     * 布局发生了变化
     *
     * @param flag true键盘弹出 false键盘收起
     */
    @Override
    public void onNetworkStateChanged(boolean flag) {
        // true posts message 0, which hides the toolbar and the title bar. false posts message 1,
        // which shows them again. Both changes run later on the handler's looper.
        if (flag) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Divides by the screen density and rounds to the nearest whole number by adding 0.5 before
     * truncating. For example, 1000 px at density 2.625 is 380.95, plus 0.5 is 381.45, which
     * becomes 381.
     */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
