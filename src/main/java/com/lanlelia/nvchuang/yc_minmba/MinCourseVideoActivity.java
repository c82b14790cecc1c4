/*
 * Plays one course's video and shows its details, comments and episode list in tabs. onCreate
 * binds the views, wires up the player and toolbar, then requests the course detail with request
 * code 3. The reply supplies the video id for the player, the praise, collect and comment counts,
 * and the three tab fragments. Comment, praise and collect taps send requests with codes 0, 1 and
 * 2, and every reply comes back through onSuccess, onNoData or onNetworkError, which switch on
 * that same code. Rotation switches between a fullscreen player and the portrait layout, and
 * onDestroy saves the play position under the video id.
 */
package com.lanlelia.nvchuang.yc_minmba;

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
import android.util.Log;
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

import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.model.NvCourseMediaDetailModel;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.nv_course.NvCourseCommentsFragment;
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
 * Receives server replies as a ResponseListener, toolbar taps as a click listener, and layout
 * callbacks from NvMediaRelativeLayout; all three land on this one instance.
 */
public class MinCourseVideoActivity  extends BaseActivity implements  View.OnClickListener, NvMediaRelativeLayout.NvMediaSizeChangeListener, ResponseListener {


    private NvCourseMediaDetailModel mediaDetail;
    /**
     * Message 2 is posted one second after initData runs; messages 0 and 1 are posted by
     * onNetworkStateChanged. What each one does is decided inside MessageHandler.
     */
    private Handler handler = new MessageHandler(this);


    /**
     * Registered in onStart and unregistered in onStop, so it only listens while the activity is
     * visible.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * Sent as the course_type field of the detail request.
     */
    private static String courseType = "0";
    public static String courseIdKey = "course_id";//课程id
    public static String courseTitleKey = "course_title";//课程title
    public static String courseContextKey = "course_context";//课程description
    public static String freeKey = "free";//课程是否收费

    /**
     * commentType, praiseType and collectType are sent as the "type" field of the comment, praise
     * and collect requests.
     */
    private static String commentType = "1";//评论
    private static String praiseType = "3";//点赞
    private static String defaultType = "2";
    private static String collectType = "1";//收藏

    /**
     * Mirrors the toolbar state. onClick sends the current value as the request state, and the
     * server's reply then sets the new value.
     */
    private boolean praised;//是否点赞
    private boolean collected;//是否收藏
    private InputMethodManager inputMethodManager;
    private View detailToolbar;


    /**
     * Static, so it keeps the last course's description after this activity is gone; initViews
     * overwrites it from the intent on each launch.
     */
    public static String courseContext = "";

    @BindView(R.id.nv_course_media_video_container_rl) RelativeLayout nvCourseMediaVideoContainerRl;
    @BindView(R.id.nv_course_video_main_rl)  NvMediaRelativeLayout nvCourseVideoMainRl;



    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;
    @BindView(R.id.nv_course_tab_crouse_rb)
    RadioButton nvCourseTabCrouseRb;
    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;

    @BindView(R.id.nv_course_sliding_tab)
    SlidingTabLayout nvCourseSlidingTab;
    private String mediaId;//媒体id

    @BindView(R.id.nv_media_toolbar_btn_ll) LinearLayout nvMediaToolbarBtnLl;
    @BindView(R.id.nv_media_toolbar_praise_rl)  LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_praise_iv) ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_praise_counts_tv)  TextView nvMediaToolbarPraiseCountsTv;


    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;


    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;

    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;

    private  String courseId;
    private String sentComment;
    private  String courseTitle;
    private  String courseDescription;


    /**
     * Set to "-1" in initData.
     */
    java.lang.String tabSelection;

    /**
     * Filled with three titles once the detail reply arrives, in the same order as the fragments
     * list.
     */
    List<String> tabTitles;


    private NetworkChangeReceiver networkReceiver;


    @BindView(R.id.vp) ViewPager vp;

    /**
     * Holds the info, comments and episode-list fragments in that order; CourseTabAdapter is built
     * from this activity after the list is filled.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();


    @BindView(R.id.middle_tv) TextView middleTv;
    @BindView(R.id.right_btn) Button rightBtn;
    @BindView(R.id.title_layout_ll) LinearLayout titleLayoutLl;
    @BindView(R.id.left_btn) Button leftBtn;
    @BindView(R.id.right_text_btn) Button rightTextBtn;
    @BindView(R.id.left_text_btn) Button leftTextBtn;


    @BindView(R.id.loading_layout) LinearLayout loadingLayout;
    @BindView(R.id.reload_txt) TextView reloadTxt;
    @BindView(R.id.loading_fail_layout) LinearLayout loadingFailLayout;


    @BindView(R.id.status_view_disable) View statusViewDisable;

    @BindView(R.id.fail_txt) TextView failTxt;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;

    private NvMediaRelativeLayout mainLayout;


    private CourseTabAdapter pagerAdapter;

    AlertDialog  networkDialog;


    ProgressBar videoProgress;


    AliyunVodPlayerView  playerView;


    /**
     * Created in initViews and destroyed in onDestroy along with playerView.
     */
    private AliyunVodPlayerView backupPlayerView;
    private RelativeLayout video_view;
    /**
     * Portrait heights taken from the layout before any rotation, so that onConfigurationChanged
     * can restore them after landscape has set both views to MATCH_PARENT.
     */
    private int playerPortraitHeight;
    private int videoViewPortraitHeight;


    /**
     * ACCESS_KEY_SECRET and PLAY_KEY are handed to the data source builder when the detail reply
     * is handled.
     */
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    private static final String PLAY_KEY = "YOUR_PLAY_KEY";


    /**
     * The intent must carry extras, because getExtras() is dereferenced right away.
     * ButterKnife.bind has to run before initViews, which uses the bound fields. initViews has to
     * run before initData, because the detail reply configures playerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置视频的背景透明度
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        //屏幕常亮--播放时屏幕会保持到最亮，并且不会变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.new_nv_course_video_view);
        ButterKnife.bind(this);
        mediaId = (String) getIntent().getExtras().get("id");

        initViews();
        initData();
    }


    /**
     * Builds a dialog that cannot be cancelled by tapping outside it; only its positive button,
     * handled by NetworkDialogListener, closes it. The dialog is kept in networkDialog so that
     * onDestroy can dismiss it.
     */
    final void showNetworkDialog(){
        //网络监听弹出dialog
        AlertDialog.Builder dialog =  new AlertDialog.Builder(MinCourseVideoActivity.this);
        dialog.setTitle("温馨提示")
                .setMessage("网络断开，请设置网络后重试")
                .setPositiveButton("确定", new NetworkDialogListener(this)).create();
        networkDialog=  dialog.show();
        //false,点Dialog 以外的地方 Dialog不会dismiss,
        //true,默认情况下点击界面以外的区域会使dialog取消。
        // 如果不想要用户使用点击屏幕外部来取消dialog的功能,这样设置即可
        networkDialog.setCancelable(false);
        networkDialog.show();
    }


    /**
     * Registers a NetworkChangeReceiver, which stays registered until onDestroy, unlike
     * connectivityReceiver, which is only registered between onStart and onStop. Then it finds the
     * player views, records their portrait heights and attaches the click, tab and size listeners.
     */
    private void initViews() {

            //网络监听
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new NetworkChangeReceiver(MinCourseVideoActivity.this);
            registerReceiver(networkReceiver, filter);

            //菊花图  和 layout   等待数据加载
            videoProgress=(ProgressBar)findViewById(R.id.videoprogress);
            video_view=(RelativeLayout)findViewById(R.id.video_viewll);

            courseContext = getIntent().getStringExtra(courseContextKey);
            inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

            detailToolbar =findViewById(R.id.nv_course_video_detail_toolbar);

            //创建AliyunVodPlayerView
            playerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
            // These heights must be read here, before any configuration change, because landscape
            // mode overwrites them with MATCH_PARENT.
            playerPortraitHeight = playerView.getLayoutParams().height;
            videoViewPortraitHeight = video_view.getLayoutParams().height;

            backupPlayerView = new AliyunVodPlayerView(this);

            // 播放准备完成
            playerView.setOnPreparedListener(new VideoPreparedListener(this));

            // 开启logcat输出，方便debug，发布时请关闭
            playerView.enableNativeLog();


        // The comment counter row is hidden, but onSuccess still writes the count into its text
        // view.
        nvMediaToolbarCommentRl.setVisibility(View.GONE);


        nvMediaToolbarSendBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
        mainLayout = (NvMediaRelativeLayout)findViewById(R.id.nv_course_video_main_rl);
        // This is the same view as the bound nvCourseVideoMainRl; it reports its size changes back
        // to this activity.
        mainLayout.setNvMediaListenner(this);

        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);

        // TabCheckListener and TabPageListener (set in onSuccess) both receive this activity, so
        // they can tie the radio tabs to the pager.
        nvCourseTabRg.setOnCheckedChangeListener(new TabCheckListener(this));

    }


    /**
     * Reads the extras with fallbacks: courseId "0", an empty title and description, and the
     * course-details string for the title bar when no title is given. The detail request is sent
     * only when extras exist. Handler message 2 is scheduled after 1000 ms either way.
     */
    private void initData() {

        tabSelection ="-1";
        tabTitles = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            courseId= bundle.getString(courseIdKey, "0");
            courseTitle =bundle.getString(courseTitleKey, "");
            courseDescription = bundle.getString(courseContextKey, "");
            LogUtil.debug("course id", courseId);
            middleTv.setText(bundle.getString(courseTitleKey, "课程详情"));
            requestCourseDetail(courseId);

        }

        handler.sendEmptyMessageDelayed(2, 1000);

    }

    /**
     * Sends nothing for an empty id. If building the JSON throws, the exception is printed and no
     * request goes out, so the loading layout stays on screen.
     */
    private void requestCourseDetail(String id){
        try {
            if(!"".equals(id)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "coursePlayDetails");
                jsonObject.put(courseIdKey, id);
                jsonObject.put("user_id", MyApplication.getUid());
                //添加课程类型
                jsonObject.put("course_type", courseType);
                LogUtil.debug("coursePlayDetails", "" + jsonObject);
                Log.e("从看视频上传的参数", "" + jsonObject);
                // Code 3 is how onSuccess, onNoData and onNetworkError recognise the reply to this
                // request.
                HttpRequest.send(3, jsonObject.toString(), this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Dispatches on the request code given to HttpRequest.send: 3 is course detail, 0 is comment,
     * 2 is collect and 1 is praise. The outer try also catches errors from any case that has no
     * try of its own, such as a null comment reply in case 0.
     */
    @Override
    public void onSuccess(int type, Object response) {
        LogUtil.debug("audio result", "" + response);
        Log.e("看视频解析出的数据", "" + response);
        try {
            NvDeliverResponseModel responseModel;
            switch (type) {
                case 3:
                    loadingLayout.setVisibility(View.GONE);
                    // A null model sends control to the failure branch below, but the player
                    // source is still set first.
                    mediaDetail = JsonUtil.fromJson(response.toString(), NvCourseMediaDetailModel.class);

                    //从网络获取视频id
                    AliyunDataSource.AliyunDataSourceBuilder builder = new AliyunDataSource.AliyunDataSourceBuilder(MinCourseVideoActivity.this);
                    // When the model is null, the earlier videoId is kept; this same field later
                    // names the preferences file in onDestroy.
                    videoId = mediaDetail != null ? mediaDetail.getVideoId() : videoId;
                    builder.setAccessKeySecret(ACCESS_KEY_SECRET);//设置加密密钥
                    builder.setVideoId(videoId); //设置VideoId
                    builder.setPlayKey(PLAY_KEY); //设置PlayKey
                    // The player is given only the video id, wrapped in this object.
                    AliyunVidSts vidSts = new AliyunVidSts();
                    vidSts.setVid(videoId);
                    playerView.setVidSts(vidSts);

                    if(mediaDetail != null){
                        if(mediaDetail.getIsPraise() != null && "1".equals(mediaDetail.getIsPraise()))
                            praised = true;
                        else
                            praised = false;

                        if(mediaDetail.getIsCollect() != null && "1".equals(mediaDetail.getIsCollect()))
                            collected = true;
                        else
                            collected = false;

                        nvMediaToolbarCommentCountsTv.setText(mediaDetail.getCommentNum());
                        nvMediaToolbarPraiseCountsTv.setText(mediaDetail.getPraiseNum());
                        nvMediaToolbarCollectionCountsTv.setText(mediaDetail.getCollectNum());

                        // setPraised and setCollected also update the icon and count colour, not
                        // just the flags.
                        if(mediaDetail.getIsPraise() != null && "1".equals(mediaDetail.getIsPraise()))
                            setPraised(true);
                        else
                            setPraised(false);

                        if(mediaDetail.getIsCollect() != null && "1".equals(mediaDetail.getIsCollect()))
                            setCollected(true);
                        else
                            setCollected(false);

                            // For example, a commentNum of "12" gives the comment label followed
                            // by "(12)" in both the sliding tab title and the second radio button.
                            tabTitles.add(getResources().getString(R.string.nv_course_detail_value));
                            tabTitles.add(getResources().getString(R.string.activity_comment) + "(" + mediaDetail.getCommentNum() + ")");
                            tabTitles.add("选集");
                        nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + mediaDetail.getCommentNum() + ")");
                        // The description comes from the intent extras, not from the reply; the
                        // order must match tabTitles, because the adapter pairs them by position.
                        fragments.add(MinCourseInfoFragment.newInstance(courseDescription));
                        fragments.add(NvCourseCommentsFragment.newInstance(courseId));
                        fragments.add(MinCourseListFragment.newInstance(courseId));

                        // The adapter is only built once fragments and titles are filled. The
                        // sliding tab is bound to the pager, and page 0, the details tab, is shown
                        // first.
                        pagerAdapter = new CourseTabAdapter(this,getSupportFragmentManager());
                        vp.setAdapter(pagerAdapter);
                        nvCourseSlidingTab.setViewPager(vp);
                        vp.setOnPageChangeListener(new TabPageListener(this));
                        vp.setCurrentItem(0);

                    }else{
                        // A reply that parses to null shows the failure layout with the data-error
                        // text.
                        loadingFailLayout.setVisibility(View.VISIBLE);
                        failTxt.setText(R.string.nv_data_error);
                    }

                    break;
                // Builds an event from the server id and count plus the text saved in sendComment.
                // Because this activity is registered on the bus and the event carries courseId
                // and COMMENT_TYPE, onMessageEvent also receives it. After that, the input is
                // cleared and the keyboard is hidden.
                case 0:
                    LogUtil.debug("send comment result", "" + response);
                    responseModel = JsonUtil.fromJson(response.toString(), NvDeliverResponseModel.class);
                    CommentConstants comment = new CommentConstants();
                    comment.setId(responseModel.getId());
                    comment.setRelateId(courseId);
                    comment.setType(CommentConstants.COMMENT_TYPE);
                    comment.setContent(sentComment);
                    comment.setCount(responseModel.getCount());
                    EventBus.getDefault().post(new DynamicEvent(comment));
                    nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + responseModel.getCount() + ")");
                    nvMediaToolbarSendCommentEt.setText("");
                    inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                    break;

                // The collect row is enabled again first, because onClick disabled it to block
                // repeat taps until a reply came in. A state of "1" marks the course as collected;
                // any other state, or a null model, clears the mark. A null count skips both the
                // event and the counter update.
                case 2:
                    try {

                        LogUtil.debug("collect result", "" + response);
                        nvMediaToolbarCollectRl.setEnabled(true);
                        responseModel = JsonUtil.fromJson(response.toString(), NvDeliverResponseModel.class);
                        if(responseModel != null){
                            if(responseModel.getState() != null && "1".equals(responseModel.getState()))
                                setCollected(true);
                            else
                                setCollected(false);

                            if(responseModel.getCount() != null) {
                                CommentConstants comment2 = new CommentConstants();
                                comment2.setId(responseModel.getId());
                                comment2.setType(CommentConstants.COLLECT_TYPE);
                                comment2.setCount(responseModel.getCount());
                                EventBus.getDefault().post(new DynamicEvent(comment2));
                                nvMediaToolbarCollectionCountsTv.setText(responseModel.getCount());
                            }
                        }else {
                            setCollected(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                // Follows the same pattern as collect: the row is enabled again, the state "1"
                // decides the flag, and a non-null count is posted on the bus and shown.
                case 1:
                    try {

                        LogUtil.debug("praise result", "" + response);
                        nvMediaToolbarPraiseRl.setEnabled(true);
                        responseModel = JsonUtil.fromJson(response.toString(), NvDeliverResponseModel.class);
                        if(responseModel != null) {
                            if (responseModel.getState() != null && "1".equals(responseModel.getState()))
                                setPraised(true);
                            else
                                setPraised(false);

                            if (responseModel.getCount() != null) {
                                CommentConstants comment1 = new CommentConstants();
                                comment1.setId(responseModel.getId());
                                comment1.setType(CommentConstants.PRAISE_TYPE);
                                comment1.setCount(responseModel.getCount());
                                EventBus.getDefault().post(new DynamicEvent(comment1));
                                nvMediaToolbarPraiseCountsTv.setText(responseModel.getCount());
                            }
                        }else {
                            setPraised(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * A detail request with no data shows the no-data failure text. Collect and praise get their
     * rows enabled again. A comment request shows the comment-success toast, but the input field
     * is left as it is.
     */
    @Override
    public void onNoData(int type) {
        switch (type) {
            case 3:
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_data);
                break;
            case 2:
                LogUtil.debug("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            case 0:
                Toast.makeText(this, "" + getResources().getString(R.string.nv_dynamic_comment_success), Toast.LENGTH_SHORT).show();
                break;

            case 1:
                nvMediaToolbarPraiseRl.setEnabled(true);
                LogUtil.debug("praise result", "no data");
                break;
            default:
                break;
        }
    }

    /**
     * The no-network toast is shown for every request code. Code 0 has no case here, because
     * sending a comment never disables anything.
     */
    @Override
    public void onNetworkError(int type) {
        Toast.makeText(this, getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
        switch (type) {
            case 3:
                loadingLayout.setVisibility(View.GONE);
                loadingFailLayout.setVisibility(View.VISIBLE);
                failTxt.setText(R.string.nv_no_network);
                break;
            case 2:
                LogUtil.debug("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            case 1:
                LogUtil.debug("praise result", "no data");
                nvMediaToolbarPraiseRl.setEnabled(true);
                break;
            default:
                break;
        }
    }




    /**
     * Paired with onStop, so that each visible period registers the connectivity receiver and the
     * event bus exactly once. Registration errors are caught and printed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            //动态注册网络变化广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);

            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The player is stopped before the receiver and the bus are unregistered. Undoing the onStart
     * registrations here keeps repeated start and stop cycles balanced.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if(playerView!=null) {
            playerView.onStop();
        }

        try{
            unregisterReceiver(connectivityReceiver);
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The praise and collect rows disable themselves here and stay disabled until a reply callback
     * enables them again. The state sent is the current flag: "1" while praised or collected, "0"
     * otherwise.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.left_btn:
                    finish();
                    break;

                case R.id.nv_media_toolbar_praise_rl:
                    view.setEnabled(false);
                    if (praised)
                        praise("1");
                    else
                        praise("0");
                    break;
                case R.id.nv_media_toolbar_collect_rl:
                    view.setEnabled(false);
                    if (collected)
                        collect("1");
                    else
                        collect("0");
                    break;
                case R.id.nv_media_toolbar_send_btn:
                    // Trimmed text is passed on, so input made only of whitespace becomes empty
                    // and sendComment sends nothing.
                    sendComment(nvMediaToolbarSendCommentEt.getText().toString().trim());
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 发送评论
     * @param comment
     */
    private void sendComment(String comment) {
        try {
            if(!"".equals(comment)){

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseCommentEdit");
                jsonObject.put("relate_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("content", comment);
                // Saved before the request so that case 0 of onSuccess can put the sent text into
                // the event it posts.
                sentComment = comment;
                jsonObject.put("type", commentType);
                LogUtil.debug("jsonObject", "" + jsonObject);

                HttpRequest.send(0, jsonObject.toString(), this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    private void praise(String state){
        try {

            // The state argument is the current praise flag from onClick; the new flag comes from
            // the state field of the reply.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCoursePraise");
            jsonObject.put("relate_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", praiseType);
            LogUtil.debug("jsonObject", "" + jsonObject);
            HttpRequest.send(1, jsonObject.toString(), this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 收藏
     */
    private void collect(String state){
        try {
            // Works the same way as praise, but uses collectType and request code 2.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCourseCollectEdit");
            jsonObject.put("relate_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", collectType);
            LogUtil.debug("jsonObject", "" + jsonObject);
            HttpRequest.send(2, jsonObject.toString(), this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Keeps the flag and its visuals, the icon and the counter colour, in step in one place.
     */
    private void setPraised(boolean isPrised){
        this.praised = isPrised;
        if(isPrised){
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        }else{
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }
    private void setCollected(boolean isCollected){
        this.collected = isCollected;
        if(isCollected) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        }else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }
    /**
     * Runs on the main thread. Only comment-type events whose relate id equals this courseId
     * change the comment tab label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        if(event.comment != null && courseId.equals(event.comment.getRelateId()) && CommentConstants.COMMENT_TYPE.equals(event.comment.getType())){
            nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment) + "(" + event.comment.getCount() + ")");
        }
    }

    /**
     * Posts message 0 when the network is available and message 1 when it is not, so the handler
     * does the work rather than the caller's thread.
     */
    @Override
    public void onNetworkStateChanged(boolean netWork) {
        if(netWork) {
            handler.sendEmptyMessage(0);
        }else {
            handler.sendEmptyMessage(1);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * The play position is read and stored before playerView.onDestroy runs, because it cannot be
     * read once the player is destroyed. The milliseconds, for example 83000, are saved under
     * "position" in a preferences file named after videoId. commit writes them synchronously.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        if(networkDialog !=null){
            networkDialog.dismiss();
        }
        if(networkReceiver != null){
            unregisterReceiver(networkReceiver);
        }
        // 返回当前播放的毫秒数
        long currentpostion = playerView.getCurrentPosition();
        String positionText = String.valueOf(currentpostion);
        int positions = Integer.parseInt( positionText);
        SharedPreferences sp = getSharedPreferences(videoId, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("position",positions);
        // 使用commit方法保存键值
        editor.commit();
        if (playerView != null) {
            playerView.onDestroy();
        }
        if (backupPlayerView != null) {
            backupPlayerView.onDestroy();
        }

    }

    //判断对应的视频的时候用这个
    java.lang.String videoId="";

    /**
     * In portrait, the player and its container return to the heights saved in initViews, both at
     * full width, with fullscreen turned off. In landscape, both fill the parent, and fullscreen
     * plus a hidden navigation bar are set. Toolbar visibility follows newConfig.orientation,
     * while the resizing uses the resources' current orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {// 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                ViewGroup.LayoutParams relativeParams = video_view.getLayoutParams();
                relativeParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
                relativeParams.height = videoViewPortraitHeight;
                layoutParams.height = playerPortraitHeight;

            } else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {// 横屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏虚拟按钮
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                ViewGroup.LayoutParams params=video_view.getLayoutParams();
                params.height= RelativeLayout.LayoutParams.MATCH_PARENT;
                params.width=RelativeLayout.LayoutParams.MATCH_PARENT;

                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        }

        // 如果是横屏
        if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setToolbarVisible(false);
        }
        // 如果是竖屏
        else
        {
            setToolbarVisible(true);
        }

    }



    /**
     * Hides or shows the radio tabs, the pager and the detail toolbar together, so that in
     * landscape the player has the screen to itself.
     */
    private void setToolbarVisible(boolean isVisible){
        if(isVisible){
            nvCourseTabRg.setVisibility(View.VISIBLE);
            vp.setVisibility(View.VISIBLE);
            detailToolbar.setVisibility(View.VISIBLE);
        }else{
            nvCourseTabRg.setVisibility(View.GONE);
            vp.setVisibility(View.GONE);
            detailToolbar.setVisibility(View.GONE);
        }
    }




}
