/*
 * Plays one course's audio through an Aliyun VOD player and shows the course's like count, play
 * count and praise and collect state, along with purchase, share and comment entry points. Server
 * calls go out through ApiClient with a numeric request type and come back into onResponse, which
 * switches on that type: 0 is permissions, 2 is praise, 3 is collect, 4 is course details and 10
 * is payment. Other screens drive playback through EventBus events; a VideoIdEvent carries the
 * video id and can rebuild the player. onCreate must run initViews, initPlayer and initData before
 * requestCourseDetails, because initData reads views found in initViews and sets the courseId that
 * the request sends. The praise and collect flags and likeCount are shared state:
 * applyCourseDetails seeds them, click handlers change them ahead of the server, and the response
 * cases confirm or undo those changes.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.bean.CourseDetailResponse2;
import com.lanlelia.nvchuang.bean.CourseInfo2;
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
import com.lanlelia.nvchuang.yc_minmba.MinCourseListFragment;
import com.lanlelia.nvchuang.yc_minmba.RoundImageView;
import com.lanlelia.nvchuang.yc_minmba.event.FreeFlagEvent;
import com.lanlelia.nvchuang.yc_minmba.event.MemberCountEvent;
import com.lanlelia.nvchuang.yc_minmba.event.EpisodeSelectedEvent;
import com.lanlelia.nvchuang.yc_minmba.event.EpisodeTitleEvent;
import com.lanlelia.nvchuang.yc_minmba.event.MemberListEvent;
import com.lanlelia.nvchuang.yc_minmba.event.VideoIdEvent;
import com.lanlelia.yingchuang.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, media-size listener and ResponseCallback, so every reply to a
 * request it sends arrives in onResponse keyed by the request type passed to ApiClient.request.
 */
public class ReadMettingAudioActivity extends BaseActivity implements View.OnClickListener, NvMediaRelativeLayout.NvMediaSizeChangeListener ,ResponseCallback{
    static final String TAG = ReadMettingAudioActivity.class.getSimpleName();
    Button playButton;
    /**
     * Created in initPlayer and replaced in the VideoIdEvent handler when a new video arrives
     * during playback; onDestroy reads its position and then releases it.
     */
    AliyunVodPlayer vodPlayer;
    private LinearLayout discussLayout;
    SeekBar seekBar;
    SurfaceView surfaceView;
    TextView titleView;
    private TextView authorView;
    private TextView currentTimeView;
    private TextView durationView;
    /**
     * Snapshot taken by savePlayerState in onStop and replayed by resumePlayback in onResume; it
     * stays null until the first onStop.
     */
    private IAliyunVodPlayer.PlayerState playerState;
    private RoundImageView coverImage;
    private TextView likeCountView;               //点赞数
    private TextView playCountView;               //播放*次
    /**
     * 图片显示选项
     */
    private DisplayImageOptions imageOptions;

    private ViewPagerAdapter pagerAdapter;
    /**
     * Keys for the launching intent's extras; initData falls back to "0", a default title and a
     * default author when a key is missing.
     */
    public static String  EXTRA_COURSE_ID = "course_id";          //课程id
    public static String  EXTRA_COURSE_TITLE = "course_title";        //课程名字
    public static String  EXTRA_AUTHOR = "author";          //作者
    public static String EXTRA_COURSE_CONTEXT = "course_context";
    public static String EXTRA_FREE = "free";


    /**
     * FLAG_ONE is compared with praisedFlag and collectedFlag to mean "already praised or
     * collected"; toggleCollect sends FLAG_ONE to add a collect and FLAG_TWO to remove one.
     */
    private static String FLAG_DEFAULT = "1";

    private static String FLAG_ONE = "1";
    private static String FLAG_ONE_PRAISE = "1";
    private static String FLAG_TWO = "2";
    private static String FLAG_THREE = "3";
    /**
     * Broadcast by startAudioService on every call after the first, once the service has already
     * been started with serviceIntent.
     */
    private Intent serviceControlIntent;
    /**
     * Static, so the value read from EXTRA_COURSE_CONTEXT in initPlayer is shared by every
     * instance and stays after this activity is gone.
     */
    public static String courseContext = "";

    /**
     * Maps a button slot (0, 1 or 2) to its label for showShareDialog and showShareMenu; each
     * click handler clears it and refills it before opening a dialog.
     */
    private HashMap<Integer, String> shareOptions;
    private String authorName;
    String courseTitle;
    private String serviceExtra;
    private SimpleDateFormat timeFormat;
    private long oneDayMillis;
    /**
     * Read by the start button: "-1" shows a no-network toast, "1" starts playback in the service,
     * and any other value asks first through the mobile-data warning; initData starts it at "-1".
     */
    String networkState;
    private int lastPosition;
    IWXAPI wxApi;
    private View toolbarView;
    private NvMediaRelativeLayout mediaLayout;
    /**
     * Set to true by handleServiceIntent the first time the service broadcasts to this activity.
     */
    boolean receiverReady;
    String courseId;                             //课程id
    List<String> tabTitles;
    /**
     * Stays null until the first startAudioService call; its presence is what switches later calls
     * from startService to a broadcast.
     */
    Intent serviceIntent;
    private Intent updateIntent;

    /**
     * Filled by initFragments before the pager adapter is created, so the adapter sees the single
     * course-detail page.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    private Boolean loadFlag = false;
    private boolean hasStarted = false;
    int qualityIndex = 1;
    private String extraId;
    int bufferedProgress = 0;
    /** * 当前视频id */
    String currentVid = "";
    /**
     * Both set by EpisodeSelectedEvent; episodeIndex holds the selected position from that event.
     */
    private Boolean progressEventSeen = false;
    int episodeIndex = 1;

    /**
     * Carries message 0 for the once-per-second progress loop; onDestroy sets it to null after
     * removing pending messages.
     */
    private Handler progressHandler = new ProgressHandler(this);
    /** * 加载对话框 */
    private Dialog loadingDialog;

    ProgressBar loadingSpinner;
    /** * 后台服务广播接收 */

    private BroadcastReceiver serviceReceiver=new ServiceReceiver(this);

    /**
     * ButterKnife fills these fields in onCreate right after setContentView; before that call they
     * are null.
     */
    @BindView(R.id.nv_course_tab_rg)
    RadioGroup nvCourseTabRg;

    @BindView(R.id.statusView_disable)
    View statusViewDisable;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.nv_course_sliding_tab)
    SlidingTabLayout nvCourseSlidingTab;

    @BindView(R.id.nv_course_tab_first_rb)
    RadioButton nvCourseTabFirstRb;
    @BindView(R.id.nv_course_tab_second_rb)
    RadioButton nvCourseTabSecondRb;

    @BindView(R.id.left_text_btn)
    Button leftTextBtn;

    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;

    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;

    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;

    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;


    @BindView(R.id.nv_media_detail_back_btn)
    Button nvMediaDetailBackBtn;              //返回

    @BindView(R.id.nv_course_audio_main_rl)
    NvMediaRelativeLayout nvCourseAudioMainRl;

    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;


    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;

    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;

    @BindView(R.id.close_rl)
    RelativeLayout close_rl;

    @BindView(R.id.title_content)
    TextView title_content;

    @BindView(R.id.left_btn)
    Button leftBtn;

    @BindView(R.id.right_btn)
    Button rightBtn;

    @BindView(R.id.right_text_btn)
    Button rightTextBtn;

    @BindView(R.id.middle_title_tv)
    TextView middleTv;

    @BindView(R.id.readmetting_audio_discussnewest)
    LinearLayout readmetting_audio_discussnewest;




    /**
     * Server value kept as a string; praiseCourse parses it to show the count plus one, and a
     * failed praise in case 2 restores the view from this unchanged value.
     */
    String likeCount;
    /**
     * class_id values from the "one" array of the permissions reply, used to tell whether this
     * course was bought on its own.
     */
    ArrayList classIds;
    List<TotalMemberInfo> memberList;
    int memberLevel;
    private String outTradeNo;

    /**
     * Each handler below only stores or shows the event's payload; other code reads the stored
     * fields later.
     */
    @Subscribe
    public void onEventMainThread(FreeFlagEvent event){
        teacherInfo = event.getFlag();
    }

    @Subscribe
    public void onEventMainThread(MemberListEvent event){
        memberList = event.getMemberList();
    }

    @Subscribe
    public void onEventMainThread(MemberCountEvent event){
        memberLevel = event.getCount();
    }

    @Subscribe
    public void onEventMainThread(EpisodeSelectedEvent event){
        progressEventSeen = true;
        episodeIndex = event.getPosition();
    }

    /**
     * titleView is found in initViews, so this event must not arrive before onCreate has finished.
     */
    @Subscribe
    public void onEventMainThread(EpisodeTitleEvent event){
        titleView.setText(event.getTitle());
    }

    AliyunVidSts vidSts;
    @Subscribe
    public void onEventMainThread(VideoIdEvent event){
        String message = "onEventMainThread收到了消息："+event.getVideoId();
        loadingLayout.setVisibility(View.GONE);

        currentVid = event.getVideoId();

        vidSts = new AliyunVidSts();
        vidSts.setVid(currentVid);
        vidSts.setAcId("YOUR_ACCESS_KEY_ID");
        vidSts.setAkSceret("YOUR_ACCESS_KEY_SECRET");
        vidSts.setSecurityToken("YOUR_SECURITY_TOKEN");

        // When the old player is playing, it is stopped and released and a new instance is made,
        // which has none of the old listeners or display, so both are attached again before
        // preparing.
        if(vodPlayer.isPlaying()) {
            if (vodPlayer != null) {
                vodPlayer.stop();
                vodPlayer.release();
            }
            vodPlayer = null;
            vodPlayer = new AliyunVodPlayer(this);

            vodPlayer.setOnPreparedListener(new PreparedListener(this));
            vodPlayer.setOnErrorListener(new ErrorListener(this));
            vodPlayer.setOnCompletionListener(new CompletionListener(this));
            vodPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            // 设置显示
            vodPlayer.setDisplay(surfaceView.getHolder());
            vodPlayer.setOnChangeQualityListener(new QualityListener(this));

            if (surfaceView != null) {
                surfaceView.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);
            }
            // A fresh credential object goes to prepareAsync; completion is reported later through
            // PreparedListener, or through ErrorListener on failure.
            vidSts = new AliyunVidSts();
            vidSts.setVid(currentVid);
            vidSts.setAcId("YOUR_ACCESS_KEY_ID");
            vidSts.setAkSceret("YOUR_ACCESS_KEY_SECRET");
            vidSts.setSecurityToken("YOUR_SECURITY_TOKEN");
            vodPlayer.prepareAsync(vidSts);

        }
    }

    /**
     * Removing message 0 first leaves at most one pending tick, so repeated calls do not speed the
     * loop up; the tick fires 1000 ms later.
     */
    void scheduleProgressUpdate() {
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Reads position and duration in milliseconds and uses the duration as the seek bar's max, so
     * progress is on the same millisecond scale. Example: position 65000 with duration 300000
     * gives max 300000 and progress 65000. It reschedules itself, so the loop runs until
     * stopProgressUpdate removes the pending tick.
     */
    final void updateProgress() {
        int currentPosition = (int) vodPlayer.getCurrentPosition();
        currentTimeView.setText(TimeFormatter.format(currentPosition));
        int totalDuration = (int) vodPlayer.getDuration();
        durationView.setText("/" + TimeFormatter.format(totalDuration));
        seekBar.setMax(totalDuration);
        seekBar.setProgress(currentPosition);
        scheduleProgressUpdate();
    }

    /** * 完全停止handler的方法 */
    final void stopProgressUpdate() {
        progressHandler.removeMessages(0);
    }

    /** * 刷新二级进度条 * @param percent 二级进度百分比 */

    void updateSecondaryProgress(int percent) {
        int totalDuration = (int) vodPlayer.getDuration();
        seekBar.setSecondaryProgress((int) (totalDuration * percent * 1.0f / 100.0f));
    }

    @Override
    public void onResponse(int requestType, Object obj) throws JSONException {
        String json = obj.toString();
        Log.e("接口返回的数据", json);
        switch (requestType) {
            // Collect reply: the icon was already switched in toggleCollect, and collectedFlag
            // flips only when result is "0". When the flag is neither "1" nor "0", both branches
            // are skipped.
            case 3:
                try {
                    dismissLoadingDialog();
                    Log.e("收藏返回的数据", json);
                    JSONObject jo = new JSONObject(json);
                    String state = jo.getString("result");
                    if (state.equals("0")) {
                        if(FLAG_ONE.equals(collectedFlag)){
                            Toast.makeText(ReadMettingAudioActivity.this,"取消收藏",Toast.LENGTH_SHORT).show();                    //收藏处理
                            collectedFlag = "0";
                        }else if("0".equals(collectedFlag)){
                            Toast.makeText(ReadMettingAudioActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();                    //收藏处理
                            collectedFlag = FLAG_ONE;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Course details are mapped with Gson into CourseDetailResponse2 and applied to the
            // views; applyCourseDetails dismisses the loading dialog that requestCourseDetails
            // opened.
            case 4:

                try {
                    JSONObject jsonObject = new JSONObject(json);

                    Log.e("tree", "onSuccess: 音频页面数据=="+jsonObject.toString() );
                    CourseDetailResponse2 entity = gson.fromJson(jsonObject.toString(), CourseDetailResponse2.class);
                    applyCourseDetails(entity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // The like count and icon were already changed in praiseCourse before this request was
            // sent; a result other than "0" rolls them back.
            case 2:    //点赞
                JSONObject praiseReply = new JSONObject(json);
                String result = praiseReply.getString("result");
                if (!"0".equals(result)) {
                    praisedFlag = "0";
                    nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
                    // likeCount was never incremented by praiseCourse, only the text view was, so
                    // this puts back the original count.
                    likeCountView.setText(likeCount);
                    Toast.makeText(this, "点赞失败", Toast.LENGTH_SHORT).show();
                }
                break;

            // org.json returns the text "null" from getString for a JSON null, which is why read
            // is compared with the string "null". When read is "null", the buy button is hidden
            // only if a class_id equals courseId; any other read value hides it.
            case 0:    //获取权限
                Log.e("获取权限",json);
                JSONObject permissions = new JSONObject(json);            //判断是否开通读书会的权限


                readPermission = permissions.getString("read");
                ironPermission= permissions.getString("iron");
                onePermission= permissions.getString("one");

                JSONArray oneArray = permissions.getJSONArray("one");
                classIds = new ArrayList();

                for(int i = 0; i < oneArray.length(); i++){
                    JSONObject jsonObject = oneArray.getJSONObject(i);
                    classIds.add(jsonObject.get("class_id"));       //存一个权限的id
                }
                Boolean isOwned = false;                      //课程是否拥有

                if(readPermission .equals("null")){                                         //read为空时按单独购买的课程判断
                    if(classIds != null){                      //将获得的class_id用循环和courseId匹配
                        for(int i = 0; i < classIds.size(); i++){
                            // Uses Object.equals against the String courseId, so a match needs
                            // class_id to be stored as a JSON string with the same text.
                            if(classIds.get(i).equals(courseId)){
                                isOwned = true;
                                break;
                            }
                        }
                        if(isOwned){                          //课程已拥有，隐藏购买按钮
                            buyButton.setVisibility(View.GONE);
                        }else {
                            buyButton.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    buyButton.setVisibility(View.GONE);
                }
                break;

            // The payment reply's "data" field is itself JSON text, so it is parsed again with
            // Gson to reach out_trade_no and the WeChat payment parameters.
            case 10:
                Log.e("购买课程接口",json);
                Log.w("w==",json);
                JSONObject js = new JSONObject(json);
                JsonElement jsonElement = new JsonParser().parse(js.getString("data"));
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                JsonElement out_trade_no = jsonObject.get("out_trade_no");              //订单号
                JsonElement appApiParameters = jsonObject.get("appApiParameters");   //微信支付
                JsonElement payParamsElement = new JsonParser().parse(appApiParameters.toString());
                JsonObject payParams = payParamsElement.getAsJsonObject();
                JsonElement sign = payParams.get("sign");
                JsonElement timestamp = payParams.get("timestamp");
                JsonElement packageElement= payParams.get("package");
                JsonElement noncestr= payParams.get("noncestr");
                JsonElement partnerid= payParams.get("partnerid");
                JsonElement appid = payParams.get("appid");
                JsonElement prepayid= payParams.get("prepayid");
                PayReq req = new PayReq();
                // toString on a Gson string element returns the quoted JSON form, so the quotes
                // are stripped. Example: "\"abc\"" becomes abc.
                req.appId = appid.toString().replaceAll("\"","");
                req.partnerId = partnerid.toString().replaceAll("\"","");
                req.prepayId = prepayid.toString().replaceAll("\"","");
                req.nonceStr= noncestr.toString().replaceAll("\"","");
                req.timeStamp= timestamp.toString().replaceAll("\"","");
                req.packageValue = packageElement.toString().replaceAll("\"","");
                req.sign = sign.toString().replaceAll("\"","");
                req.extData	= "app data"; // optional
                // Hands the signed request to the WeChat SDK; the order number is kept in
                // outTradeNo after the request is sent.
                wxApi.sendReq(req);
                outTradeNo = out_trade_no.toString().replaceAll("\"","");
                break;

            default:
                break;
        }
    }
    String teacherInfo;
    private String readPermission;
    private String onePermission;
    Button buyButton;
    private String ironPermission;
    private String collectedFlag;
    /**
     * Copies the server's praised and collected flags and counts into fields and views, choosing
     * each icon by comparing with FLAG_ONE. Any exception, such as a missing course object, is
     * logged and the loading dialog is still dismissed.
     */
    private void applyCourseDetails(CourseDetailResponse2 entity) {

        try {
            CourseInfo2 courseInfo = entity.getCourse();
            praisedFlag = entity.getPraised();
            collectedFlag = entity.getCollected();
            // Concatenating with an empty string passes a CharSequence whatever type getPlayNum
            // returns, so setText never takes its int resource-id overload.
            playCountView.setText(""+courseInfo.getPlayNum());//播放量
            likeCount = courseInfo.getLikeCount();
            likeCountView.setText(likeCount);//点赞数
            if(FLAG_ONE.equals(praisedFlag)){                          //判断是否点赞变色
                nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);
            }else {
                nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
            }
            if(FLAG_ONE.equals(collectedFlag)){
                nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            }else {
                nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            }


            dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }
    private String praisedFlag;

    /**
     * On the first call builds the dialog through LoadingDialog.show and makes it non-cancelable,
     * even by outside touches. On later calls, if the held dialog is not showing, a new one from
     * LoadingDialog.show replaces it.
     */
    public void showLoadingDialog(String loadingStr) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, loadingStr, true, null);

            loadingDialog.setCancelable(false); // 设置点击屏幕Dialog不消失
            // 点击加载框以外的区域
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.show(this, loadingStr, true, null);
        }
    }

    /**
     * Null-safe, and it keeps the instance so showLoadingDialog can check it again.
     */
    public void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDefaultLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void onError(int i) {
        Log.e("接口返回的数据", "访问失败");
        dismissLoadingDialog();
    }
    AlertDialog alertDialog;
    /**
     * Shows the given text in a non-cancelable alert; WarningDialogListener receives the same text
     * for the confirm button.
     */
    private void showWarningDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示").setMessage(url)
                .setPositiveButton("确定", new WarningDialogListener(this, url))
                .create();
        alertDialog = builder.show();
        /**
         * 点击屏幕外部，Dialog不消失的设置
         */
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.min_mba_course_audio_view1);
        ButterKnife.bind(this);
        try{
            EventBus.getDefault().register(this);
            if(!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                requestStoreDetails();
            }
            initViews();
            initPlayer();
            initData();
            requestCourseDetails();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Prepares the share button (visible but disabled), finds the header views and the buy button,
     * and loads the teacher avatar URL from the "teacherheard" extra into the round cover image.
     */
    private void initViews(){
        shareOptions = new HashMap<>();
        outTradeNo = "";
        // This API object is used again by case 10 of onResponse to send the WeChat payment
        // request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        leftTextBtn.setVisibility(View.VISIBLE);
        leftTextBtn.setBackgroundResource(R.drawable.nv_share_selector);
        leftTextBtn.setEnabled(false);

        discussLayout =(LinearLayout)findViewById(R.id.readmetting_audio_discussnewest);
        discussLayout.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.textView4);
        this.authorView = (TextView) findViewById(R.id.author);
        backButton = (Button) findViewById(R.id.left);
        shareButton = (Button) findViewById(R.id.rignt);
        buyButton = (Button) findViewById(R.id.tobuycourse);             //跳转购买本门课程的button
        buyButton.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        String teacherHeardUrl = bundle.getString("teacherheard");

        likeCountView = (TextView)findViewById(R.id.audiolike);
        playCountView = (TextView)findViewById(R.id.audioplaynum);

        // 圆角显示
        coverImage = (RoundImageView)findViewById(R.id.nv_course_audio_detail_pic_iv);
        // These options, with the read_head placeholders, apply to the cover load below;
        // initPlayer later replaces imageOptions with a set that uses default_read images.
        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.read_head)
                .showImageForEmptyUri(R.drawable.read_head)
                .showImageOnFail(R.drawable.read_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        ImageLoader.getInstance().displayImage(teacherHeardUrl, coverImage, imageOptions);  //老师头像

    }
    private NetworkReceiver networkReceiver;
    private Button backButton;
    private Button shareButton;
    /**
     * Registers a connectivity receiver (unregistered in onDestroy), creates the player with its
     * listeners and surface, and wires the playback, share, back, seek, praise, collect and tab
     * controls.
     */
    private void initPlayer(){
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkReceiver(this);
        registerReceiver(networkReceiver, networkFilter);
        if (NvCourseStoreDetailActivity.hasReadPermission
                || !NvCourseStoreDetailActivity1.audioUnlocked) {      //判断权限
        }
        courseContext = getIntent().getStringExtra(EXTRA_COURSE_CONTEXT);                 //获取课程上下文
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        playButton = (Button) findViewById(R.id.play);
        playButton.setBackgroundResource(R.drawable.read_audio_play);
        loadingSpinner = (ProgressBar) findViewById(R.id.progressbar);
        currentTimeView = (TextView) findViewById(R.id.currentPosition);
        durationView = (TextView) findViewById(R.id.totalDuration);
        seekBar = (SeekBar) findViewById(R.id.progress);
        // 创建播放器对象
        vodPlayer = new AliyunVodPlayer(this);

        vodPlayer.setOnPreparedListener(new PreparedListener(this));
        vodPlayer.setOnErrorListener(new ErrorListener(this));
        vodPlayer.setOnCompletionListener(new CompletionListener(this));
        vodPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        // 设置显示
        vodPlayer.setDisplay(surfaceView.getHolder());
        vodPlayer.setOnChangeQualityListener(new QualityListener(this));

        // The surface callback is added after setDisplay, so the player is already bound to this
        // holder when surface events start arriving.
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        close_rl.setOnClickListener(new CloseClickListener(this));//各方面触控行为设置
        playButton.setOnClickListener(new PlayClickListener(this ));
        shareButton.setOnClickListener(new ShareClickListener( this));
        backButton.setOnClickListener(new BackClickListener( this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_read)
                .showImageOnFail(R.mipmap.default_read)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        //UIL imageloader初始化
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(config);
        }

        nvMediaDetailBackBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);

        mediaLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_audio_main_rl);
        mediaLayout.setNvMediaListenner(this);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        toolbarView = findViewById(R.id.nv_course_audio_detail_toolbar);
        nvCourseTabRg.setOnCheckedChangeListener(new TabCheckListener(this));

    }

    /**
     * Resets runtime defaults and reads the course extras; with no extras bundle, none of the
     * course fields are set and no fragment page is added.
     */
    private void initData(){
        // 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, which fits in an int before being widened
        // to the long field.
        oneDayMillis = 24 * 60 * 60 * 1000;
        networkState = "-1";
        lastPosition = -1;
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        tabTitles = new ArrayList<>();
        // Both intents carry action names defined in MyApplication; serviceControlIntent is what
        // startAudioService broadcasts after the first start.
        updateIntent = new Intent(MyApplication.audioSeekAction);
        serviceControlIntent = new Intent(MyApplication.audioAction);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            extraId = bundle.getString("ID");
            courseId = bundle.getString(EXTRA_COURSE_ID, "0");
            courseTitle = bundle.getString(EXTRA_COURSE_TITLE, "课程详情");
            authorName = bundle.getString(EXTRA_AUTHOR,"作者");
            authorView.setText(authorName);
            middleTv.setText(courseTitle);
            middleTv.setTextColor(Color.parseColor("#000000"));
            title_content.setText(courseTitle);
            loadingLayout.setVisibility(View.GONE);
            initFragments(courseId);
        }
    }

    /**
     * Builds a single page, a MinCourseListFragment for this course, and fills the list before the
     * adapter is created and set on the pager.
     */
    private void initFragments(String courseId) {
        tabTitles.add("课程详细");
        fragments.add(MinCourseListFragment.newInstance(courseId));
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        vp.setCurrentItem(0);
    }

    /**
     * 展示移动网络播放警告
     */
    final void showMobileDataWarning() {
        try {
            confirmDialog.showConfirm("提示", "您正在使用手机流量，确定继续播放？", "确定", "取消", true);
            confirmDialog.setCancelable(true);
            confirmDialog.getSureBtn().setOnClickListener(new ConfirmListener(this));
            confirmDialog.getCancelBtn().setOnClickListener(new CancelListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换至后台执行
     */
    final void startAudioService() {
        try {
            if (!receiverReady) {
            }
            if (serviceIntent == null) {
                serviceIntent = new Intent(ReadMettingAudioActivity.this, NvCourseAudioService.class);
                serviceIntent.putExtra(NvCourseAudioService.courseIdExtra, courseId);
                serviceIntent.putExtra(NvCourseAudioService.titleExtra, courseTitle);
                serviceIntent.putExtra(NvCourseAudioService.urlExtra, serviceExtra);
                startService(serviceIntent);
            } else {
                sendBroadcast(serviceControlIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {

        super.onStart();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(MyApplication.audioPlayAction);
            filter.addAction(MyApplication.audioProgressAction);
            filter.addAction(MyApplication.audioSecondProgressAction);
            filter.addAction(MyApplication.audioCompleteAction);
            filter.addAction(MyApplication.audioCancelAction);
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(serviceReceiver, filter);

            EventBus.getDefault().register(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        savePlayerState();

        try {
            unregisterReceiver(serviceReceiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onRestart() {

        super.onRestart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        resumePlayback();
    }

    /**
     * Same login rule used inline elsewhere: a uid that is neither empty nor "-1".
     */
    public boolean isLoggedIn() {
        if(!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);          //注销监听
        System.gc();

        // The long position goes through its decimal string into an int. Example: 123456 ms
        // becomes "123456" and then 123456.
        int currentPosition = Integer.parseInt(String.valueOf(vodPlayer.getCurrentPosition()));
        /** * 保存播放历史进度 */
        SharedPreferences mySharePreferences = getSharedPreferences(currentVid + 1, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putInt("position", currentPosition);
        // commit writes synchronously before the player is released below.
        editor.commit();

        vodPlayer.release();
        stopProgressUpdate();
        progressHandler = null;

        // Resetting these statics means the next launch does not inherit the permission state from
        // this one.
        NvCourseStoreDetailActivity.hasReadPermission = false;
        NvCourseStoreDetailActivity1.audioUnlocked = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        ViewGroup.LayoutParams layoutParams;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            layoutParams = surfaceView.getLayoutParams();
            layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            layoutParams = surfaceView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Replays the state saved in onStop; before the first onStop playerState is null, so the first
     * onResume after onCreate changes nothing.
     */
    private void resumePlayback() {
        if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
            vodPlayer.pause();
        } else if (playerState == IAliyunVodPlayer.PlayerState.Started) {
            vodPlayer.start();
        }

    }

    private void savePlayerState() {
        playerState = vodPlayer.getPlayerState();
    }

    /**
     * Marks that the service has reached this screen through a broadcast.
     */
    void handleServiceIntent(Intent intent) {
        try {
            if (!receiverReady) {
                receiverReady = true;
            }
            Bundle extras = intent.getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the service's play flag, defaulting to false when the extra is absent.
     */
    void handlePlayStateIntent(Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                boolean playing = extras.getBoolean(NvCourseAudioService.isPlayExtra, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.tobuycourse:                                        //点击开通本课程功能
                   if(!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                       // Only slot 1 is filled, so showShareDialog shows just its second button,
                       // labelled for WeChat payment, and hides the other two.
                       if (shareOptions.size() > 0) {
                           shareOptions.clear();
                       }
                       shareOptions.put(1, "微信支付");
                       showShareDialog(shareOptions);
                   }else {
                       showLoginDialog();
                   }
                    break;
                case R.id.left_btn:
                    finish();
                    break;
                case R.id.nv_media_toolbar_praise_rl:                //点赞
                    if(isLoggedIn()) {
                        praiseCourse();
                    }else {
                        showLoginDialog();
                    }
                    break;
                case R.id.nv_media_toolbar_collect_rl:              //收藏
                    if(isLoggedIn()) {
                        toggleCollect();
                    }else {
                        showLoginDialog();
                    }
                    break;
                // Both paths reach a break; the logged-in path opens the comment screen with this
                // courseId.
                case R.id.readmetting_audio_discussnewest:                          //最新讨论
                    if(!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                        Intent intent = new Intent();
                        intent.putExtra("CourseaId", courseId);
                        intent.setClass(getApplicationContext(), ReadMettingAudioCommentsActivity.class);
                        startActivity(intent);
                        break;
                    }else {
                        showLoginDialog();
                    }
                    break;
                case R.id.nv_media_detail_back_btn:
                    finish();
                    break;
                // The action depends on networkState, as described at its field.
                case R.id.nv_course_audio_start_btn:
                    if ("-1".equals(networkState)) {
                        Toast.makeText(this, R.string.nv_no_network, Toast.LENGTH_LONG).show();
                    } else if ("1".equals(networkState)) {
                        startAudioService();
                    } else {
                        showMobileDataWarning();
                    }
                    break;
                case R.id.left_text_btn:
                    if(!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                    // Tags rightBtn with "1", then fills slots 0 and 1 with the friend and moments
                    // labels for the share menu handled by shareHandler.
                    rightBtn.setTag("1");
                    if (shareOptions.size() > 0) {
                        shareOptions.clear();
                    }
                    shareOptions.put(0, getResources().getString(R.string.share_to_wx_friends));
                    shareOptions.put(1, getResources().getString(R.string.share_to_wx_moments));
                    showShareMenu(shareOptions,shareHandler);
                }else {
                        showLoginDialog();
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Changes the UI before the server replies: red icon and likeCount + 1 shown (for example "12"
     * becomes "13") while likeCount itself stays "12", so a failed case 2 reply can restore it. A
     * non-numeric likeCount throws here and is caught by onClick.
     */
    private void praiseCourse() {
        if(FLAG_ONE.equals(praisedFlag)){
            Toast.makeText(this, "您已赞过该课程哦~", Toast.LENGTH_SHORT).show();
        }else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);
            String newLikeCount = Integer.toString((Integer.parseInt(likeCount) + 1));                                     //点赞增加
            likeCountView.setText(newLikeCount);
            submitPraise();
            praisedFlag = FLAG_ONE;
        }
    }

    /**
     * Switches the icon at once and sends FLAG_TWO to remove or FLAG_ONE to add; collectedFlag
     * changes only when case 3 of onResponse sees result "0".
     */
    private void toggleCollect() {
        if(FLAG_ONE.equals(collectedFlag)){
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            submitCollect(FLAG_TWO);
        }else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            submitCollect(FLAG_ONE);
        }
    }

    /**
     * Its reply is handled as type 0, which decides whether the buy button is visible.
     */
    private void requestStoreDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseStoreDetails");
            jsonObject.put("user_id", MyApplication.getUid());
            ApiClient.request(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the loading dialog before sending; the type 4 reply or onError closes it.
     */
    private void requestCourseDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "YCourseDetails");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("course_id", courseId);
            jsonObject.put("course_type", "1");
            showDefaultLoading();
            ApiClient.request(4, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its reply is handled as type 2, which rolls back the optimistic praise on failure.
     */
    private void submitPraise() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "point");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("course_id", courseId);
            ApiClient.request(2, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * collectFlag becomes the request's "type" field; the reply is handled as type 3.
     */
    private void submitCollect(String collectFlag) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "like");
            jsonObject.put("course_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("type", collectFlag);
            Log.e("上传收藏",collectFlag+jsonObject.toString());
            ApiClient.request(3, jsonObject.toString(),this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新评论标签上的评论数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        if (event.comment!=null && courseId.equals(event.comment.getRelateId())
                && CommentConstants.COMMENT_TYPE.equals(event.comment.getType())){
            nvCourseTabSecondRb.setText(getResources().getString(R.string.activity_comment)+"("+event.comment.getCount()+")");
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        if (connected) {
            networkHandler.sendEmptyMessage(0);
        } else {
            networkHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Both handlers are created with the activity itself when the activity object is constructed,
     * before onCreate runs.
     */
    private Handler networkHandler = new NetworkHandler(this);
    private Handler shareHandler = new ShareHandler(this);
     /**
      * Its reply is handled as type 10, which builds and sends the WeChat payment request.
      */
     final void requestPayment(){
         try {
             JSONObject jsonObject = new JSONObject();
             jsonObject.put("action", "userPay");
             jsonObject.put("user_id", MyApplication.getUid());
             jsonObject.put("course_id", courseId);
             ApiClient.request(10, jsonObject.toString(), this);
         } catch (Exception e) {
             e.printStackTrace();
         }
     }

     /**
      * show() runs before the window content is set because AlertDialog installs its own layout
      * when first shown; setting the content afterwards replaces that layout with this full-width
      * panel at the bottom of the screen.
      */
     protected void showShareDialog(HashMap<Integer, String> shareOptions) {

        alertDialog = new AlertDialog.Builder(this).create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setWindowAnimations(R.style.mystyle);
        window.setContentView(R.layout.dialog_delete_details_dynamic);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        Button share_wechat_button = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
        // Slots 0, 1 and 2 each control one button: a missing key hides the button, and a present
        // key sets its label and click listener. The cancel button is always wired.
        if (shareOptions.get(0) == null) {
            share_wechat_button.setVisibility(View.GONE);
        } else {
            share_wechat_button.setVisibility(View.VISIBLE);
            share_wechat_button.setText(shareOptions.get(0));
            share_wechat_button.setOnClickListener(new ShareWechatListener(this));

        }
        Button share_wechat_moments_button = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
        if (shareOptions.get(1) == null) {
            share_wechat_moments_button.setVisibility(View.GONE);
        } else {
            share_wechat_moments_button.setVisibility(View.VISIBLE);
            share_wechat_moments_button.setText(shareOptions.get(1));
            share_wechat_moments_button.setOnClickListener(new ShareCircleListener(this));

        }
        Button delete_button = (Button) window.findViewById(R.id.delete_dynamic_button);
        if (shareOptions.get(2) == null) {
            delete_button.setVisibility(View.GONE);
        } else {
            delete_button.setVisibility(View.VISIBLE);
            delete_button.setText(shareOptions.get(2));
            delete_button.setOnClickListener(new DeleteListener(this));
        }
        Button cancel_button = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
        cancel_button.setOnClickListener(new DismissListener(this));

    }

    /**
     * A non-cancelable ConfirmDialog; LoginDialogListener receives the dialog so it can act on the
     * chosen button.
     */
    public void showLoginDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(this, "提示", "登录账号，享受更多功能", "再想想", "马上登录");
        dialog.setCancelable(false); // 设置点击屏幕Dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setOnConfirmListener(new LoginDialogListener(this,dialog));
    }

}
