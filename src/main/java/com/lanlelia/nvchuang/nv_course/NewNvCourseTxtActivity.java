/*
 * Shows one course's detail: a 16:9 cover image, a two-tab pager with an info page and a comments
 * page, and a toolbar for praising, collecting and commenting. onCreate binds the views and wires
 * the listeners, then reads the course id from the intent extras and posts the detail request.
 * Every server call goes through HttpRequest.send with a request code, and that code routes the
 * reply into a branch of onSuccess, onNoData or onNetworkError. The praised and collected flags
 * hold the toolbar state between a click and its reply, and the praise and collect buttons stay
 * disabled until one of those callbacks re-enables them. Comment counts are shared with other
 * screens through EventBus DynamicEvent posts, which this screen receives only between onStart and
 * onStop.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Course detail screen with a cover image, an info tab and a comments tab. Request codes 0 to 3
 * (comment, praise, collect, detail) tie each request to its branch in onSuccess,
 * onNoData and onNetworkError.
 */
public class NewNvCourseTxtActivity extends BaseActivity implements View.OnClickListener, NvMediaRelativeLayout.NvMediaSizeChangeListener, ResponseListener {

    @BindView(R.id.nv_course_txt_detail_pic_iv)
    ImageView nvCourseTxtDetailPicIv;
    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;
    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;
    /**
     * Parsed detail reply; null until request 3 succeeds, and it stays null when parsing yields
     * nothing, in which case the failure layout is shown instead.
     */
    private NvCourseMediaDetailModel courseDetail;


    private InputMethodManager imm;
    /**
     * Values sent as the "type" field: commentType with comments, praiseType with praise requests
     * and collectType with collect requests; courseType goes into the detail request as
     * course_type.
     */
    private static String commentType = "1";
    private static String praiseType = "3";
    private static String collectType = "1";
    private static  String courseType = "0";

    List<String> tabTitles;
    private NvMediaRelativeLayout videoLayout;

    private DisplayImageOptions options;
    private CoursePagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Intent extra keys: the course id and the header title are read in initData, and the context
     * string is handed to the info fragment in onSuccess.
     */
    public static String courseIdKey = "course_id";
    public static String courseTitleKey = "course_title";
    public static String courseContextKey = "course_context";
    @BindView(R.id.nv_course_video_main_rl)
    NvMediaRelativeLayout nvCourseVideoMainRl;
    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_media_toolbar_praise_counts_tv)
    TextView nvMediaToolbarPraiseCountsTv;
    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    /**
     * Current praise and collect state, as last set from the detail reply or a toggle reply; a
     * click sends this value, so it must match what the icons show.
     */
    private boolean praised;
    private boolean collected;

    @BindView(R.id.nv_course_sliding_tab)
    SlidingTabLayout nvCourseSlidingTab;


    @BindView(R.id.failTxt)
    TextView failTxt;
    @BindView(R.id.reloadTxt)
    TextView reloadTxt;
    @BindView(R.id.loadingFailLayout)
    LinearLayout loadingFailLayout;

    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.status_view_disable)
    View statusViewDisable;


    private static String legacyType = "2";
    private java.lang.String courseId;
    private String sentComment;
    java.lang.String pendingId;


    /**
     * onNetworkStateChanged sends messages 0 and 1 to this handler; the receiver is registered
     * only between onStart and onStop.
     */
    private Handler networkHandler = new NetworkStateHandler(this);
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    @BindView(R.id.loading_ll)
    LinearLayout loadingLayout;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.new_nv_course_txt_view);
        // Binding must come before initViews, which uses the bound fields at once.
        ButterKnife.bind(this);
        initViews();
        // initData may start the detail request, and its reply writes to views set up in
        // initViews, so this order matters.
        initData();

    }

    private void initViews() {
        // A missing or failed cover URL falls back to defaultpic; images fade in over 300 ms and
        // are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.defaultpic).showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
        // The shared ImageLoader is initialized only if nothing has done so yet; displayImage in
        // onSuccess needs it ready.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(configuration);
        }

        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The comment-count row stays hidden, although the detail reply still sets its text.
        nvMediaToolbarCommentRl.setVisibility(View.GONE);
        nvMediaToolbarSendBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);

        // The same view is also bound as nvCourseVideoMainRl; this reference is where the
        // size-change listener is registered.
        videoLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_video_main_rl);
        videoLayout.setNvMediaListenner(this);


        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);

        nvCourseTabRg.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    private void initData() {
        pendingId = "-1";
        tabTitles = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent, so the loading layout stays up and courseId stays
        // null.
        if (bundle != null) {
            // A missing id becomes "0", so loadCourseDetail still sends a request.
            courseId = bundle.getString(courseIdKey, "0");
            LogUtil.debug("course id", courseId);
            middleTv.setText(bundle.getString(courseTitleKey, "课程详情"));
            loadCourseDetail(courseId);
        }
    }

    private void loadCourseDetail(String courseId) {
        try {
            // An empty id sends nothing, and the loading layout then stays visible.
            if (!"".equals(courseId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "coursePlayDetails");
                jsonObject.put("course_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("course_type", courseType);
                LogUtil.debug("coursePlayDetails", "" + jsonObject);
                // Request code 3 routes the reply to the detail branch of each callback.
                HttpRequest.send(3, jsonObject.toString(), this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        LogUtil.debug("audio result", "" + result);
        try {
            switch (requestCode) {
                case 0:
                    LogUtil.debug("send comment result", "" + result);
                    // The response model only gives the id and count. The text is the comment kept
                    // when the request was sent.
                    NvDeliverResponseModel nvDeliverResponseModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    // The event carries the relate id and COMMENT_TYPE so that listeners can match
                    // it; while this activity is registered, its own onMessageEvent also receives
                    // it and sets the same tab text again.
                    CommentConstants commentConstants = new CommentConstants();
                    commentConstants.setId(nvDeliverResponseModel.getId());
                    commentConstants.setRelateId(courseId);
                    commentConstants.setType(CommentConstants.COMMENT_TYPE);
                    commentConstants.setContent(sentComment);
                    commentConstants.setCount(nvDeliverResponseModel.getCount());
                    EventBus.getDefault().post(new DynamicEvent(commentConstants));
                    nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + nvDeliverResponseModel.getCount() + ")");
                    // The field is cleared and the keyboard hidden only on success; on no data or
                    // a network error the typed text stays.
                    nvMediaToolbarSendCommentEt.setText("");
                    imm.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                    break;
                case 1:
                    LogUtil.debug("praise result", "" + result);
                    // Re-enabled before parsing, so a parse error below cannot leave the button
                    // disabled.
                    nvMediaToolbarPraiseRl.setEnabled(true);
                    NvDeliverResponseModel praiseModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    if (praiseModel != null) {
                        // Only a state of "1" counts as praised; any other value, a null state or
                        // a null model shows the gray icon.
                        if (praiseModel.getState() != null && "1".equals(praiseModel.getState())) {
                            updatePraiseState(true);
                        } else {
                            updatePraiseState(false);
                        }
                        if (praiseModel.getCount() != null) {
                            // No relate id is set here, so onMessageEvent in this activity ignores
                            // this event.
                            CommentConstants commentConstants1 = new CommentConstants();
                            commentConstants1.setId(praiseModel.getId());
                            commentConstants1.setType(CommentConstants.PRAISE_TYPE);
                            commentConstants1.setCount(praiseModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(commentConstants1));
                            // The count string from the reply replaces the shown count unchanged.
                            nvMediaToolbarPraiseCountsTv.setText(praiseModel.getCount());
                        }
                    } else {
                        updatePraiseState(false);
                    }
                    break;
                case 2:
                    LogUtil.debug("collect result", "" + result);
                    nvMediaToolbarCollectRl.setEnabled(true);
                    NvDeliverResponseModel collectModel = JsonUtils.parse(result.toString(), NvDeliverResponseModel.class);
                    if (collectModel != null) {
                        if (collectModel.getState() != null && "1".equals(collectModel.getState())) {
                            updateCollectState(true);
                        } else {
                            updateCollectState(false);
                        }
                        if (collectModel.getCount() != null) {
                            CommentConstants collectCons = new CommentConstants();
                            collectCons.setId(collectModel.getId());
                            collectCons.setType(CommentConstants.COLLECT_TYPE);
                            collectCons.setCount(collectModel.getCount());
                            EventBus.getDefault().post(new DynamicEvent(collectCons));
                            nvMediaToolbarCollectionCountsTv.setText(collectModel.getCount());
                        }
                    } else {
                        updateCollectState(false);
                    }
                    break;
                case 3:
                    // The loading layout is hidden before parsing, so a parse failure shows the
                    // data-error text in the failure layout (see the catch below).
                    loadingLayout.setVisibility(View.GONE);
                    courseDetail = JsonUtils.parse(result.toString(), NvCourseMediaDetailModel.class);
                    if (courseDetail != null) {
                        // The cover height is width × 9/16 in pixels; a 1080 px wide screen gives
                        // 1080 × 9 / 16 = 607 after integer division.
                        nvCourseTxtDetailPicIv.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils2.getScreenWidth(this), ScreenUtils2.getScreenWidth(this) * 9 / 16));
                        // The size parameters added to the cover URL are doubled dp values, worked
                        // out left to right with integer division: at density 3 on a 1080 px
                        // screen pxToDp gives 360, so w = 720 and h = 360 × 9 / 16 × 2 = 202 × 2 =
                        // 404.
                        ImageLoader.getInstance().displayImage(courseDetail.getCover() + "?imageView2/1/w/" + pxToDp(this, ScreenUtils2.getScreenWidth(this)) * 2 + "/h/" + pxToDp(this, ScreenUtils2.getScreenWidth(this)) * 9 / 16 * 2, nvCourseTxtDetailPicIv, options);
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

                        // The counts are shown as the strings the server returned, with no
                        // formatting.
                        nvMediaToolbarCommentCountsTv.setText(courseDetail.getCommentNum());
                        nvMediaToolbarPraiseCountsTv.setText(courseDetail.getPraiseNum());
                        nvMediaToolbarCollectionCountsTv.setText(courseDetail.getCollectNum());

                        // updatePraiseState and updateCollectState set the flags again and also
                        // pick the icon and the text color.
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

                        // tabTitles holds the info title and then the comment title with its
                        // count, in pager order.
                        tabTitles.add(getResources().getString(R.string.nv_course_detail_value));
                        tabTitles.add(getResources().getString(R.string.activity_comment) + "(" + courseDetail.getCommentNum() + ")");

                        nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + courseDetail.getCommentNum() + ")");

                        // The info fragment receives the whole raw reply plus the context extra,
                        // which is null when the intent lacks it; the comments fragment receives
                        // only the course id.
                        fragments.add(NvCourseInfoFragment.newInstance(result.toString(), getIntent().getStringExtra(courseContextKey)));
                        fragments.add(NvCourseCommentsFragment.newInstance(courseId));
                        pagerAdapter = new CoursePagerAdapter(NewNvCourseTxtActivity.this, getSupportFragmentManager());
                        vp.setAdapter(pagerAdapter);
                        nvCourseSlidingTab.setViewPager(vp);
                        vp.setOnPageChangeListener(new PageChangeListener(NewNvCourseTxtActivity.this));
                        vp.setCurrentItem(0);
                    } else {
                        // A null parse result counts as a data error, the same as an exception in
                        // the catch below.
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(R.string.nv_data_error);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the detail request shows the failure layout on an exception; for comment,
            // praise or collect replies the exception is only printed.
            if (requestCode == 3) {
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_data_error);
            }
        }
    }

    @Override
    public void onNoData(int requestCode) {
        switch (requestCode) {
            case 0:
                // With no data, the comment branch still shows the comment-success string, but it
                // leaves the input text and the keyboard as they are.
                Toast.makeText(this, "" + getResources().getString(R.string.nv_dynamic_comment_success), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                nvMediaToolbarPraiseRl.setEnabled(true);
                LogUtil.debug("praise result", "no data");
                break;
            case 2:
                LogUtil.debug("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            case 3:
                // The detail branch swaps the loading layout for the failure layout and shows the
                // no-data text.
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_data);
                break;
        }
    }

    @Override
    public void onNetworkError(int requestCode) {
        // The toast shows for every request code; code 0 has no branch, so after a failed comment
        // its text stays in the field.
        Toast.makeText(this, getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
        switch (requestCode) {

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
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册网络变换的广播接收器
        try {
            // A new filter is built on each start; onStop undoes both this receiver and the
            // EventBus subscription.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // If registerReceiver throws, the EventBus registration below is skipped too, because
            // both share one try.
            registerReceiver(connectivityReceiver, filter);
            // EventBus throws if this subscriber is registered twice; the catch absorbs that.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which would also skip the EventBus unregister; the catch keeps onStop from failing.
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
                    // The button stays disabled until the reply's callback re-enables it, so only
                    // one praise request is in flight at a time.
                    v.setEnabled(false);
                    // The current state is sent, not the wanted one: praised sends "1", otherwise
                    // "0"; the state in the reply then sets the icon.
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
                case R.id.nv_media_toolbar_send_btn:
                    // Leading and trailing spaces are trimmed, so a blank field sends nothing.
                    sendComment(nvMediaToolbarSendCommentEt.getText().toString().trim());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送评论
    private void sendComment(String content) {
        try {
            if (!"".equals(content)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseCommentEdit");
                jsonObject.put("relate_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("content", content);
                // Kept so that the success branch can put the sent text into the DynamicEvent; a
                // second send before the first reply overwrites it.
                sentComment = content;
                jsonObject.put("type", commentType);
                LogUtil.debug("jsonObject", "" + jsonObject);
                // Request code 0 routes the reply to the comment branches.
                HttpRequest.send(0, jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the praise toggle with request code 1; the code-1 branch of onSuccess reads back the
     * new state and count.
     */
    private void sendPraise(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCoursePraise");
            jsonObject.put("relate_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", praiseType);
            LogUtil.debug("jsonObject", "" + jsonObject);
            HttpRequest.send(1, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the collect toggle with request code 2; the code-2 branch of onSuccess reads back the
     * new state and count.
     */
    private void sendCollect(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCourseCollectEdit");
            jsonObject.put("relate_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", collectType);
            LogUtil.debug("jsonObject", "" + jsonObject);
            HttpRequest.send(2, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag that the next click sends, and paints the icon and count red for true and gray
     * for false.
     */
    private void updatePraiseState(boolean state) {
        praised = state;
        if (state) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * Same as updatePraiseState, but for the collect flag, icon and count.
     */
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


    /**
     * Runs on the main thread, so it may touch views; events arrive only while this activity is
     * registered in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        // Only comment events for this course change the tab title; praise and collect events are
        // ignored here.
        if (event.comment != null && courseId.equals(event.comment.getRelateId())) {
            if (CommentConstants.COMMENT_TYPE.equals(event.comment.getType())) {
                nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + event.comment.getCount() + ")");
            }
        }
    }

    @Override
    public void onNetworkStateChanged(boolean screenMode) {
        // True posts message 0 and false posts message 1 to networkHandler.
        if (screenMode) {
            networkHandler.sendEmptyMessage(0);
        } else {
            networkHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Converts pixels to dp by dividing by the display density and rounding half up: 1080 px at
     * density 3 gives 360, and 100 px at 1.5 gives 66.67 + 0.5, which becomes 67.
     */
    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
