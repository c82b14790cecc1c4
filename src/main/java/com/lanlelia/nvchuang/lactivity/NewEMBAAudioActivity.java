/*
 * Plays an audio course through AliVcMediaPlayer and lets it play only when the user is logged in
 * and has access. onCreate sends two server requests through ApiClient, one for access (code 0)
 * and one for course details (code 4). Their replies reach onResponse in either order:
 * applyCourseDetails fills the episode list and the first audio URL, refreshPermission turns the
 * access flags into hasAccess, and whichever reply comes second starts playback. Every button and
 * episode row goes through onClick, which checks login and then hasAccess before acting. Player
 * callbacks drive a once-a-second Handler tick that refreshes the seek bar and time labels while
 * no seek is pending.
 */
package com.lanlelia.nvchuang.lactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alivc.player.AliVcMediaPlayer;
import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.bumptech.glide.Glide;
import com.lanlelia.nvchuang.adapter.CourseListAdapter;
import com.lanlelia.nvchuang.model.AudioEpisode;
import com.lanlelia.nvchuang.model.AudioInfo;
import com.lanlelia.nvchuang.model.CourseDetailResponse;
import com.lanlelia.nvchuang.model.CourseInfo;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.yingchuang.widget.TimesTheSpeedPopupWindow;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseCallback;
import com.lanlelia.nvchuang.utils.TimeFormatter;
import com.lanlelia.nvchuang.yc_readmetting.ReadMettingAudioCommentsActivity;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener and as the ResponseCallback for each ApiClient request it
 * sends; replies are told apart by the request code passed to ApiClient.request.
 */
public class NewEMBAAudioActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {

    @BindView(R.id.id_back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.play)
    Button btnplay;
    @BindView(R.id.pause)
    Button btnpause;
    @BindView(R.id.right)
    Button right;
    @BindView(R.id.left)
    Button left;
    /**
     * Holds the class_id values from the access reply's "one" array, and refreshPermission
     * compares them with courseId by equals. It is null until the first access reply arrives, and
     * refreshPermission treats null as no single purchase.
     */
    private ArrayList purchasedClassIds;

    /**
     * One loading dialog shared by all requests; it is hidden by onError, refreshPermission and
     * onPlayerPrepared.
     */
    private Dialog loadingDialog;
    /**
     * Raw "read" value from the access reply; the shown code only logs it.
     */
    private String readFlag;
    /**
     * Result of the last purchased-list scan in refreshPermission. Because it is a field, an empty
     * list leaves the earlier answer in place.
     */
    private boolean inCourseList;
    /**
     * Membership flags from the access reply. refreshPermission grants access when either one is
     * any text other than "null", which is what org.json's getString returns for a JSON null.
     */
    private String ironFlag;
    private String ironUp;
    /**
     * The "one" array kept as text; in the shown code it is only stored.
     */
    private String oneFlag;


    /**
     * The first call creates and shows the dialog with cancelling turned off. Later calls build a
     * new dialog only when the current one is not showing, so repeated calls during one load do
     * not stack dialogs. The hints text matters only when a dialog is built.
     */
    public void showLoading(String hints) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, hints, true, null);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.show(this, hints, true, null);
        }
    }

    /**
     * Does nothing when no dialog exists or it has already been dismissed, so any reply path can
     * call it.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDefaultLoading() {
        showLoading("加载中...");
    }

    /**
     * Sends request code 0. Its reply lands in onResponse case 0, which fills the membership flags
     * and purchase list and then calls refreshPermission.
     */
    private void requestCourseStoreDetails() {
        try {
            showDefaultLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseStoreDetails");
            jsonObject.put("user_id", MyApplication.getUid());
            ApiClient.request(0, jsonObject.toString(), NewEMBAAudioActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SurfaceView surfaceView;
    AlertDialog bottomDialog;
    /**
     * Episode list given to the adapter in setupRecyclerView. applyCourseDetails refills it, and
     * currentIndex indexes into it.
     */
    List<AudioEpisode> episodes = new ArrayList<>();
    private CourseListAdapter adapter;
    /**
     * No shown code changes pageNum, so applyCourseDetails always replaces the list instead of
     * appending to it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Course type used when an access reply arrives. It stays "0" until a details reply stores the
     * audio's type, so an access reply that arrives first is judged against a course that is not
     * free.
     */
    private String lastCourseType = "0";
    /**
     * Gate for play, pause, episode switching and comments; only refreshPermission sets it.
     */
    private boolean hasAccess = false;
    /**
     * Size of the episode list from the last details reply; switchEpisode wraps around using it.
     */
    private int episodeCount = 0;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    private String currentAudioId;
    /**
     * Index into episodes; starts at 0, which matches the first episode that applyCourseDetails
     * selects.
     */
    private int currentIndex;//用户点播的课程索引

    @BindView(R.id.seekbar)
    SeekBar seekBar;
    /**
     * Applied to the player after each prepareAndPlay and passed to the speed popup as its current
     * value; 1.0 is normal speed.
     */
    float playSpeed = 1.0f;
    /**
     * True from a seekTo call until the seek-complete or frame-info callback. While it is true,
     * updateProgress leaves the bar and labels alone so a pending seek is not overwritten.
     */
    boolean seeking = false;
    /**
     * Set by onPlayerStopped and cleared by onPlayerPrepared. While it is set, seekTo only clears
     * seeking and does not move the player.
     */
    private boolean buffering = false;
    private String courseId;
    /**
     * Intent extra key for the course id; onCreate falls back to "0" when the extras lack it.
     */
    public static String COURSE_ID_KEY = "course_id";
    /**
     * Created once in initPlayer with the surface view and destroyed in onDestroy.
     */
    AliVcMediaPlayer player;
    String audioUrl = null;
    private IWXAPI wxApi;
    private String outTradeNo;
    private Gson gson;
    /**
     * Maps a key to a button label for showShareDialog; keys 0, 1 and 2 stand for its three
     * buttons.
     */
    private HashMap<Integer, String> dialogOptions;
    private NetWatchdog netWatchdog;
    /**
     * Time of the last accepted seek in milliseconds, or -1 before the first one; seekTo accepts
     * another seek only when more than 1000 ms have passed.
     */
    long lastSeekTime = -1L;
    private String wholeTimeText;
    private String wholeTime;
    private String wholeTitle;
    private String coverUrl;
    private TextView likeCountView;
    /**
     * Like count as text from the details reply. praiseCourse shows this value plus one, and a
     * failed praise reply puts this unchanged value back on screen.
     */
    private String praiseCount;
    private TextView playNumView;
    android.support.v7.app.AlertDialog unusedDialog = null;
    /**
     * collected and praised hold "1" when set. They come from the details reply and stay null
     * until it arrives.
     */
    private String collected;
    private String praised;

    @BindView(R.id.tv_currentTime)
    TextView tv_currentTime;
    @BindView(R.id.tv_totalTime)
    TextView tv_totalTime;
    @BindView(R.id.beisu_rl)
    RelativeLayout beisu_rl;
    TimesTheSpeedPopupWindow speedPopup;
    @BindView(R.id.readmetting_audio_discussnewest)
    LinearLayout readmetting_audio_discussnewest;
    /**
     * Handed to every speed popup that showSpeedPopup builds.
     */
    private View.OnClickListener popupClickListener = new BugCourseListener(this);
    @BindView(R.id.iv_head)
    ImageView iv_head;//讲师头像

    /**
     * Order matters here. Views must be bound before setListeners uses them, and surfaceView must
     * be found before initPlayer passes it to the player. netWatchdog must exist before either
     * request goes out, because refreshPermission starts or stops it. The adapter is built before
     * the details request because applyCourseDetails uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕常亮

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_emba_audio);
        ButterKnife.bind(this);
        dialogOptions = new HashMap<>();
        gson = new Gson();

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        setListeners();
        outTradeNo = "";
        // This handle is used only to send the payment request built in onResponse case 10.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        initPlayer();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without any extras bundle, courseId stays null.
            courseId = bundle.getString(COURSE_ID_KEY, "0");
            //加载讲师头像
            String teacherHead = bundle.getString("teacherheard");
            Glide.with(this).load(teacherHead).into(iv_head);
        }

        netWatchdog = new NetWatchdog(this);
        initNetWatch();

        likeCountView = (TextView) findViewById(R.id.audiolike);
        playNumView = (TextView) findViewById(R.id.audioplaynum);

        // Both requests go out back to back and may be answered in either order; onResponse case 0
        // and applyCourseDetails each cover the case where the other reply came first.
        requestCourseStoreDetails();
        setupRecyclerView();
        //请求课程的详细数据
        requestCourseDetails();
    }

    private void initNetWatch() {
        netWatchdog.setNetChangeListener(new NetChangeListener2(this));
    }

    /**
     * 停止播放
     */
    final void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {

        // All listeners are registered here, before any prepareToPlay call, which only happens
        // later from prepareAndPlay; each listener object receives this activity.
        player = new AliVcMediaPlayer(NewEMBAAudioActivity.this, surfaceView);

        player.setPreparedListener(new PreparedListener2(this));
        player.setPcmDataListener(new PcmDataListener2(this));
        player.setCircleStartListener(new CircleStartListener2(this));
        player.setFrameInfoListener(new FrameInfoListener2(this));
        player.setErrorListener(new ErrorListener2(this));
        player.setCompletedListener(new CompletedListener2(this));
        player.setSeekCompleteListener(new SeekCompleteListener2(this));
        player.setStoppedListener(new StoppedListener2(this));
        player.disableNativeLog();

    }

    @Override
    public void onError(int requestCode) {
        hideLoading();
    }

    void onPcmData(byte[] data, int dataLen) {

    }

    /**
     * 循环播放开始
     */
    final void onCircleStart() {
        Log.d("lfj0929", "MediaPlayerCircleStartListener onCircleStart  ");
    }

    /**
     * Pauses first so the buttons switch back to play, then shows the failing id in a toast.
     */
    void onFetchFailed(int errorCode, String videoId) {
        pausePlayback();
        Toast.makeText(getApplicationContext(),
                getString(R.string.toast_fail_msg) + videoId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 准备成功之后开始播放
     */
    final void onPlayerPrepared() {
        // prepareAndPlay only prepares the stream, and playback actually starts here. Clearing
        // buffering lets seekTo work again after a stop, such as the stop done before each episode
        // switch.
        hideLoading();
        player.play();
        seeking = false;
        buffering = false;
    }

    /**
     * 刷新一次进度后停止定时更新，之后不再允许seek
     */
    final void onPlayerStopped() {
        buffering = true;
        updateProgress();
        // This cancel has to come after updateProgress, because updateProgress schedules the next
        // tick itself.
        cancelProgressUpdate();
    }


    /**
     * 底层seek完成回调
     * inSeek为false说明整个seek流程结束，
     * 可以允许更新bufferPosition
     */
    final void onSeekComplete() {
        Log.e("treepolo", "onseekcomplete");

        seeking = false;

        Log.d("lfj0929", "MediaPlayerSeekCompleteListener inSeek = " + seeking);
    }

    /**
     * 播放完成回调
     */
    final void onPlayCompleted() {
    }

    /**
     * 帧信息回调
     */
    final void onFrameInfo() {
        // Clearing seeking lets the refresh below write to the bar, and updateProgress then keeps
        // rescheduling itself every second.
        seeking = false;

        updateProgress();

    }

    /*定时更新当前播放进度*/
    private Handler progressHandler = new ProgressHandlerCallback(this);

    /**
     * 更新播放进度
     */
    final void updateProgress() {
        // 查询当前播放时长和进度
        if (player != null) {
            // The same player values feed TimeFormatter and the seek bar's max, buffer and
            // progress, so a bar position is already in the player's units for seekTo.
            int curPosition = player.getCurrentPosition();
            int duration = player.getDuration();
            int bufferPosition = player.getBufferPosition();

            Log.d("lfj0929", "curPosition = " + curPosition + " , duration = " + duration + " ， inSeek = " + seeking);

            if (!seeking) {
                tv_currentTime.setText(TimeFormatter.format(curPosition));
                tv_totalTime.setText(TimeFormatter.format(duration));
                seekBar.setMax(duration);
                seekBar.setSecondaryProgress(bufferPosition);
                seekBar.setProgress(curPosition);
            }
        }

        // The next tick is scheduled even when player is null.
        scheduleProgressUpdate();

    }

    private void scheduleProgressUpdate() {
        // Removing any pending message 0 first keeps at most one tick in the queue, so calls from
        // several places do not speed up the refresh.
        progressHandler.removeMessages(0);
        progressHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void cancelProgressUpdate() {
        progressHandler.removeMessages(0);
    }

    /**
     * 释放播放器资源
     */
    private void releasePlayer() {

        // Called only from onDestroy.
        if (player != null) {
            player.stop();
            player.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("lfj0930", "VodmodeAtivity onResume()");

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback pauses when the activity leaves the screen, and onResume does not restart it,
        // so the user has to press play again.
        pauseIfPlaying();
        Log.e("lfj0930", "VodmodeAtivity onStop()");
    }

    /**
     * 播放时暂停
     */
    private void pauseIfPlaying() {
        // Relies on player having been created in initPlayer during onCreate.
        if (player.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        releasePlayer();
        // The pending tick is removed before the Handler reference is dropped, so no queued
        // message outlives the teardown.
        cancelProgressUpdate();
        progressHandler = null;
        netWatchdog.stopWatch();
        Log.e("lfj0930", "VodmodeAtivity onDestroy()");
        super.onDestroy();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {


        super.onConfigurationChanged(newConfig);
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            // In portrait the surface is sized to 16:9 of the screen width: a 1080-pixel screen
            // gives 1080 * 9 / 16 = 607.5, cut to 607 pixels high. A width of -1 is MATCH_PARENT.
            layoutParams.height = (int) (getScreenWidth(this) * 9.0f / 16);
            layoutParams.width = -1;
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape turns the window and the system bars full screen and leaves the surface
            // size as it was.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            surfaceView.getLayoutParams();
        }

    }

    /**
     * context must be an Activity, because it is cast to reach its window manager; returns the
     * display width in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void setupRecyclerView() {
        adapter = new CourseListAdapter(episodes, this, NewEMBAAudioActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setDisplayMode(1);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        // Every clickable control is sent to onClick in this class, which tells them apart by view
        // id.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        btnplay.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        bugCourse.setOnClickListener(this);
        whole_bg_ll.setOnClickListener(this);
        btnpause.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
        readmetting_audio_discussnewest.setOnClickListener(this);
        beisu_rl.setOnClickListener(this);
        surfaceView.getHolder().addCallback(new SurfaceCallback2(this));
    }

    /**
     * Seeks are throttled. The first call goes through and records the time, and a later call is
     * sent only when more than 1000 ms have passed since the last accepted seek. For example,
     * calls at 0, 600 and 1200 ms send the first and the third. While buffering is set after a
     * stop, the call only clears seeking so progress updates can resume.
     */
    void seekTo(int position) {
        if (player != null) {
            if (buffering) {
                seeking = false;
            } else {
                if (lastSeekTime < 0) {
                    lastSeekTime = System.currentTimeMillis();
                    seeking = true;
                    player.seekTo(position);
                } else {
                    long current = System.currentTimeMillis();
                    if (current - lastSeekTime > 1000) {
                        seeking = true;
                        player.seekTo(position);
                        lastSeekTime = current;
                    }
                }
            }
        }
    }

    //CourseDetails调用接口
    private void requestCourseDetails() {
        // Request code 4 asks for the details with course_type "1". The reply is mapped by Gson
        // onto CourseDetailResponse and applied by applyCourseDetails.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "YCourseDetails");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("course_id", courseId);
            jsonObject.put("course_type", "1");
            showDefaultLoading();
            ApiClient.request(4, jsonObject.toString(), NewEMBAAudioActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Most controls first require isLoggedIn and then hasAccess. Failing the first shows the
        // login prompt and failing the second shows the membership prompt.
        switch (id) {
            case R.id.tobuycourse:
                // The map is emptied and given only key 1, so showShareDialog shows just its
                // second button, with this payment label.
                if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                    if (dialogOptions.size() > 0) {
                        dialogOptions.clear();
                    }
                    dialogOptions.put(1, "微信支付");
                    showShareDialog(dialogOptions);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.id_back_rl:
                finish();
                break;
            case R.id.left:
                //左切换
                if (isLoggedIn()) {
                    if (hasAccess) {
                        switchEpisode(1);
                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.right:
                //右切换
                if (isLoggedIn()) {
                    if (hasAccess) {
                        switchEpisode(2);
                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.beisu_rl:
                showSpeedPopup();
                break;
            case R.id.play:
                Log.e("NewEMBAAudioActivity", "onClick:play 当前是否有权限ishaveLimit ==" + hasAccess);
                if (isLoggedIn()) {
                    if (hasAccess) {
                        // While audio is playing, play prepares the current URL again instead of
                        // resuming; when paused, it resumes the existing stream.
                        if (player.isPlaying()) {
                            prepareAndPlay(false);
                        } else {
                            resumePlayback();
                        }
                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.pause:
                Log.e("NewEMBAAudioActivity", "onClick:play 当前是否有权限ishaveLimit ==" + hasAccess);
                if (isLoggedIn()) {
                    if (hasAccess) {
                        pausePlayback();
                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.nv_media_toolbar_praise_rl:
                if (isLoggedIn()) {
                    praiseCourse();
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
                if (!"".equals(MyApplication.getUid()) && !"-1".equals(MyApplication.getUid())) {
                    // Comments need both login and access. Without access a toast appears instead
                    // of the membership dialog.
                    if (hasAccess) {
                        Intent intent = new Intent();
                        intent.putExtra("CourseaId", courseId);
                        intent.setClass(getApplicationContext(), ReadMettingAudioCommentsActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "成为会员才可以评论哦~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.item_bg_ll:
                //用户登录可以点击切换
                if (isLoggedIn()) {
                    //白色
                    whole_bg_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                    // Together with the background change above, this undoes the look that
                    // applyCourseDetails gives the whole-course row: the time becomes visible and
                    // the animated icon is hidden.
                    whole_time.setVisibility(View.VISIBLE);
                    iv_whole_play.setVisibility(View.GONE);
                    // The row's tag must be the AudioEpisode it shows. Its course type, not an id,
                    // goes into currentAudioId and decides access below.
                    AudioEpisode audioEpisode = (AudioEpisode) v.getTag();
                    currentAudioId = audioEpisode.getCourseType();
                    tv_small_title.setText("" + audioEpisode.getTitle());
                    // indexOf finds the tagged episode in episodes by equals and gives -1 if it is
                    // absent.
                    currentIndex = episodes.indexOf(audioEpisode);
                    adapter.setSelectedPosition(episodes.indexOf(audioEpisode));
                    adapter.notifyDataSetChanged();
                    //重新判断播放权限
                    refreshPermission(currentAudioId);
                    // Playback starts only when the recomputed access allows it and the URL is not
                    // empty after quotes are stripped. The old stream is stopped before the new
                    // one is prepared.
                    if (hasAccess && !TextUtils.isEmpty(stripQuotes(audioEpisode.getUrl()))) {
                        audioUrl = stripQuotes(audioEpisode.getUrl());
                        player.stop();
                        prepareAndPlay(false);
                    }
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    /**
     * fromStart only decides whether the loading dialog appears; onPlayerPrepared later hides it
     * and calls play. The buttons switch to pause at once, before preparation finishes, and the
     * current playSpeed is applied again to each new stream.
     */
    private void prepareAndPlay(boolean fromStart) {
        Log.e("NewEMBAAudioActivity", "start: 执行了当前rul==" + audioUrl);
        if (fromStart) {
            showDefaultLoading();
        }
        if (player != null) {
            //开始播放前准备并设置播放网络路径
            player.prepareToPlay(audioUrl);
            btnplay.setVisibility(View.INVISIBLE);
            btnpause.setVisibility(View.VISIBLE);
            player.setPlaySpeed(playSpeed);
        }
    }

    /**
     * Continues the prepared stream without preparing it again; the play button uses this when
     * nothing is playing.
     */
    final void resumePlayback() {
        if (player != null) {
            Log.e("NewEMBAAudioActivity", "resume: 执行了");
            player.play();
            btnplay.setVisibility(View.INVISIBLE);
            btnpause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Here play becomes VISIBLE and pause GONE, while the play-showing methods set play to
     * INVISIBLE, so the two buttons differ in whether a hidden one keeps its space.
     */
    final void pausePlayback() {
        Log.e("NewEMBAAudioActivity", "pause: 点击了暂停");
        if (player != null) {
            player.pause();
            btnplay.setVisibility(View.VISIBLE);
            btnpause.setVisibility(View.GONE);
        }
    }

    /**
     * direction 1 steps to the previous episode and 2 to the next, wrapping at both ends. For example,
     * with episodeCount 5, previous from index 0 goes to 4 and next from index 4 goes to 0. Any
     * other value does nothing.
     */
    private void switchEpisode(int direction) {
        if (1 == direction) {
            if (currentIndex > 0 && currentIndex < episodeCount) {
                currentIndex--;
                adapter.setSelectedPosition(currentIndex);
                adapter.notifyDataSetChanged();
                AudioEpisode audioEpisode = episodes.get(currentIndex);
                audioUrl = stripQuotes(audioEpisode.getUrl());
                tv_small_title.setText("" + audioEpisode.getTitle());
                // The old stream is stopped before the new URL is prepared. The switch does not
                // recheck access, because onClick has already checked hasAccess.
                player.stop();
                prepareAndPlay(false);
            } else if (currentIndex == 0) {
                currentIndex = episodeCount - 1;
                adapter.setSelectedPosition(currentIndex);
                adapter.notifyDataSetChanged();
                AudioEpisode audioEpisode = episodes.get(currentIndex);
                audioUrl = stripQuotes(audioEpisode.getUrl());
                tv_small_title.setText("" + audioEpisode.getTitle());
                player.stop();
                prepareAndPlay(false);
            }
        } else if (2 == direction) {
            // Next steps forward from any index below the last and wraps to 0 from the last. An
            // index at or past episodeCount matches neither branch, so nothing happens.
            if (currentIndex >= 0 && currentIndex < episodeCount - 1) {
                currentIndex++;
                adapter.setSelectedPosition(currentIndex);
                adapter.notifyDataSetChanged();
                AudioEpisode audioEpisode = episodes.get(currentIndex);
                audioUrl = stripQuotes(audioEpisode.getUrl());
                tv_small_title.setText("" + audioEpisode.getTitle());
                player.stop();
                prepareAndPlay(false);
            } else if (currentIndex == episodeCount - 1) {
                currentIndex = 0;
                adapter.setSelectedPosition(currentIndex);
                adapter.notifyDataSetChanged();
                AudioEpisode audioEpisode = episodes.get(currentIndex);
                audioUrl = stripQuotes(audioEpisode.getUrl());
                tv_small_title.setText("" + audioEpisode.getTitle());
                player.stop();
                prepareAndPlay(false);
            }
        }
    }


    /**
     * Buy button; every branch of refreshPermission shows it exactly when it leaves hasAccess
     * false.
     */
    @BindView(R.id.tobuycourse)
    Button bugCourse;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.tv_small_title)
    TextView tv_small_title;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //音频
    @BindView(R.id.whole_bg_ll)
    LinearLayout whole_bg_ll;
    @BindView(R.id.whole_title)
    TextView whole_title;
    @BindView(R.id.whole_time)
    TextView whole_time;
    @BindView(R.id.whole_flag)
    LinearLayout whole_flag;
    @BindView(R.id.iv_whole_play)
    ImageView iv_whole_play;

    /**
     * Keys 0, 1 and 2 of the map label the three option buttons in that order, and a missing key
     * hides its button. show() runs before the window is set up because AlertDialog installs its
     * own content on show, which would replace the layout set here. The window is anchored to the
     * bottom and stretched to the full display width.
     */
    protected void showShareDialog(final HashMap<Integer, String> dialogOptions) {
        bottomDialog = new AlertDialog.Builder(this).create();
        if (!bottomDialog.isShowing()) {
            bottomDialog.show();
        }

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setWindowAnimations(R.style.mystyle);
        window.setContentView(R.layout.dialog_delete_details_dynamic);
        WindowManager.LayoutParams lp = window.getAttributes();
        new DisplayMetrics();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);

        Button btn_wechat = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
        if (dialogOptions.get(0) == null) {
            btn_wechat.setVisibility(View.GONE);
        } else {
            btn_wechat.setVisibility(View.VISIBLE);
            btn_wechat.setText(dialogOptions.get(0));
            btn_wechat.setOnClickListener(new ShareWechatListener2(this));
        }
        Button btn_circle = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
        if (dialogOptions.get(1) == null) {
            btn_circle.setVisibility(View.GONE);
        } else {
            btn_circle.setVisibility(View.VISIBLE);
            btn_circle.setText(dialogOptions.get(1));
            btn_circle.setOnClickListener(new ShareCircleListener(this));
        }
        Button btn_delete = (Button) window.findViewById(R.id.delete_dynamic_button);
        if (dialogOptions.get(2) == null) {
            btn_delete.setVisibility(View.GONE);
        } else {
            btn_delete.setVisibility(View.VISIBLE);
            btn_delete.setText(dialogOptions.get(2));
            btn_delete.setOnClickListener(new DeleteListener(this));
        }

        Button btn_cancel = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
        btn_cancel.setOnClickListener(new ShareCancelListener(this));
    }


    //进入支付接口
    final void requestPay() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userPay");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("course_id", courseId);
            ApiClient.request(10, jsonObject.toString(), NewEMBAAudioActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works out hasAccess in this order: a logged-out user is denied, a membership flag other than
     * "null" grants access, course type "1" grants it as free, and otherwise courseId must be in
     * purchasedClassIds, with a null list denying. Each denial for a logged-in user also shows the
     * membership dialog. Network watching starts when access is granted and stops otherwise.
     * Exceptions, for example from a flag not yet filled by an access reply, are printed and leave
     * hasAccess and the loading dialog as they were.
     */
    private void refreshPermission(String courseType) {
        try {
            //登录状态
            if (isLoggedIn()) {
                if (!ironFlag.equals("null") || !ironUp.equals("null")) {
                    Log.e("tree", "isShowBottomView: readlimite==" + readFlag);
                    Log.e("tree", "isShowBottomView: 当前用户是读书会会员");
                    bugCourse.setVisibility(View.GONE);
                    hasAccess = true;
                } else {
                    //免费
                    if (courseType.equals("1")) {
                        bugCourse.setVisibility(View.GONE);
                        hasAccess = true;
                    } else {

                        if (purchasedClassIds != null) {
                            //不免费，判断是否在已买列表
                            for (int i = 0; i < purchasedClassIds.size(); i++) {
                                if (purchasedClassIds.get(i).equals(courseId)) {
                                    Log.e("tree", "isShowBottomView: 3333");
                                    inCourseList = true;
                                    break;
                                } else {
                                    Log.e("tree", "isShowBottomView: 4444");
                                    inCourseList = false;
                                }
                            }
                            //在已买列表
                            if (inCourseList) {
                                //可以播放
                                bugCourse.setVisibility(View.GONE);
                                hasAccess = true;
                            } else {
                                //不可以播放
                                bugCourse.setVisibility(View.VISIBLE);
                                hasAccess = false;
                                showMemberDialog();
                            }
                        } else {
                            //单个购买列表为空，肯定不可以播放
                            showMemberDialog();
                            bugCourse.setVisibility(View.VISIBLE);
                            hasAccess = false;
                        }
                    }
                }
            } else {
                //未登录，不允许播放
                bugCourse.setVisibility(View.VISIBLE);
                hasAccess = false;
            }
            // Hides the loading dialog shown by whichever request led here.
            hideLoading();
            if (hasAccess) {
                netWatchdog.startWatch();
            } else {
                netWatchdog.stopWatch();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSpeedPopup() {
        // A new popup is built on each call with the current speed, and choices come back through
        // popupClickListener.
        speedPopup = new TimesTheSpeedPopupWindow(NewEMBAAudioActivity.this, popupClickListener, playSpeed);
        speedPopup.showAtLocation((View) NewEMBAAudioActivity.this.findViewById(R.id.beisu_rl), Gravity.RIGHT, 0, 0);//设置弹框的位置
    }

    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;

    /**
     * Flips the icon at once and sends type "2" to remove or "1" to add. collected itself changes
     * only when onResponse case 3 reports success.
     */
    private void toggleCollect() {
        if ("1".equals(collected)) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            requestCollect("2");
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            requestCollect("1");
        }
    }

    private void requestCollect(String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "like");
            jsonObject.put("course_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("type", type);
            Log.e("上传收藏", type + jsonObject.toString());
            ApiClient.request(3, jsonObject.toString(), NewEMBAAudioActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once praised is "1", only a toast appears, so a praise cannot be undone here. Otherwise the
     * icon turns red and the count shows praiseCount plus one (for example "12" shows 13) before
     * the server answers. praiseCount itself is unchanged so a failed reply can restore the
     * display. Nothing happens while praiseCount is null, before the details reply. praiseCount
     * must be a decimal integer for parseInt.
     */
    private void praiseCourse() {
        if ("1".equals(praised)) {
            Toast.makeText(this, "您已赞过该课程哦~", Toast.LENGTH_SHORT).show();
        } else if (praiseCount != null) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);
            int count = Integer.parseInt(praiseCount);
            count++;
            String praiseStr = Integer.toString(count);
            likeCountView.setText(praiseStr);
            requestPoint();
            praised = "1";
        }
    }

    /**
     * Request code 2. onResponse case 2 keeps the optimistic praise on result "0" and rolls it
     * back otherwise.
     */
    private void requestPoint() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "point");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("course_id", courseId);
            ApiClient.request(2, jsonObject.toString(), NewEMBAAudioActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * requestId is the code passed to ApiClient.request: 0 access, 2 praise, 3 collect, 4 details,
     * 10 payment. Any other code is ignored.
     */
    @Override
    public void onResponse(int requestId, Object result) throws JSONException {


        switch (requestId) {

            case 0://权限
                Log.e("tree获取权限new", result.toString());
                JSONObject jsonObject2 = null;
                try {
                    jsonObject2 = new JSONObject(result.toString());
                    readFlag = jsonObject2.getString("read");
                    // getString turns a JSON null into the text "null", which refreshPermission
                    // tests for.
                    ironFlag = jsonObject2.getString("iron");
                    oneFlag = jsonObject2.getString("one");
                    // A new list is made for each reply, so ids from an earlier reply do not carry
                    // over.
                    purchasedClassIds = new ArrayList();
                    JSONArray oneClass = jsonObject2.getJSONArray("one");
                    // ironUp is optional; when the reply lacks it, the field keeps its previous
                    // value.
                    if (jsonObject2.has("ironUp")) {
                        ironUp = jsonObject2.getString("ironUp");
                        Log.e("tree获取权限", "ironUp数据==" + ironUp);
                    }
                    for (int j = 0; j < oneClass.length(); j++) {
                        JSONObject object = oneClass.getJSONObject(j);
                        Object classID = object.get("class_id");
                        purchasedClassIds.add(classID);
                    }
                    // If no details reply has been applied yet, lastCourseType is still "0", so
                    // the course is judged not free at this point.
                    refreshPermission(lastCourseType);
                    // audioUrl is non-null only after a details reply has been applied, so this
                    // branch covers the case where details arrived first. The isPlaying check
                    // stops a running stream from being prepared a second time.
                    if (hasAccess && audioUrl != null && !player.isPlaying()) {
                        prepareAndPlay(true); // the course details came first: start as they would have
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2://点赞
                JSONObject jsonObject = new JSONObject(result.toString());
                // Result "0" is success. Any other value undoes praiseCourse's red icon and raised
                // count and clears praised so the user can try again.
                if ("0".equals(jsonObject.getString("result"))) {
                    Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
                } else {
                    praised = "0";
                    nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
                    likeCountView.setText("" + praiseCount);
                    Toast.makeText(this, "点赞失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4://课程详细信息

                try {
                    JSONObject jsonObject3 = new JSONObject(result.toString());
                    Log.e("tree", "onSuccess: 新音频页面数据==" + jsonObject3.toString());
                    // Parsing into a JSONObject first means malformed text throws before Gson maps
                    // it, and the JSONObject is also logged.
                    applyCourseDetails(gson.fromJson(jsonObject3.toString(), CourseDetailResponse.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3://收藏
                try {
                    Log.e("收藏返回的数据new", result.toString());
                    JSONObject jsonObject1 = new JSONObject(result.toString());
                    String status = jsonObject1.getString("result");
                    // Success flips collected between "1" and "0"; when collected is neither
                    // value, nothing changes.
                    if (status.equals("0")) {
                        if ("1".equals(collected)) {
                            Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                            collected = "0";
                        } else if ("0".equals(collected)) {
                            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                            collected = "1";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10://购买课程
                Log.e("购买课程接口new", result.toString());
                Log.w("w==", result.toString());
                JSONObject jsonObject4 = new JSONObject(result.toString());
                // data is itself JSON text and is parsed with Gson's JsonParser. JsonElement
                // values print with their quotes, so each field below has its double quotes
                // removed with replaceAll.
                String result1 = jsonObject4.getString("data");
                JsonObject succesResult = new JsonParser().parse(result1).getAsJsonObject();
                Object tradeNo = succesResult.get("out_trade_no");
                Object appApiParameters = succesResult.get("appApiParameters");

                // appApiParameters is parsed again from its JSON text to reach the individual
                // payment fields.
                JsonObject po = new JsonParser().parse(appApiParameters.toString()).getAsJsonObject();

                Object sign = po.get("sign");
                Object timestamp = po.get("timestamp");
                Object pk = po.get("package");
                Object noncestr = po.get("noncestr");
                Object partnerid = po.get("partnerid");
                Object appid = po.get("appid");
                Object prepayid = po.get("prepayid");

                PayReq payReq = new PayReq();
                payReq.appId = appid.toString().replaceAll("\"", "");
                payReq.partnerId = partnerid.toString().replaceAll("\"", "");
                payReq.prepayId = prepayid.toString().replaceAll("\"", "");
                payReq.nonceStr = noncestr.toString().replaceAll("\"", "");
                payReq.timeStamp = timestamp.toString().replaceAll("\"", "");
                payReq.packageValue = pk.toString().replaceAll("\"", "");
                payReq.sign = sign.toString().replaceAll("\"", "");
                payReq.extData = "app data";
                // The trade number is stored after the request is handed to WeChat.
                wxApi.sendReq(payReq);
                outTradeNo = tradeNo.toString().replaceAll("\"", "");
                break;
        }


    }


    /**
     * Fills the page from a details reply: course text and counts, the whole-course row, praise
     * and collect state, and the episode list. The reply must hold at least one episode, because
     * the first one's title and URL are read directly. That first URL is used as stored, without
     * stripQuotes. Playback starts here only if an access reply has already granted access;
     * otherwise onResponse case 0 starts it later.
     */
    private void applyCourseDetails(CourseDetailResponse result) {
        //目录集
        episodeCount = (result.getEpisodes()).size();
        //课程信息
        CourseInfo audioApiResponseArtile = result.getCourseInfo();
        //音频信息
        AudioInfo audioApiResponseAudio = result.getAudioInfo();
        tv_title.setText("" + audioApiResponseArtile.getTitle());
        title1.setText("" + audioApiResponseArtile.getTitle());
        content1.setText("" + audioApiResponseArtile.getSubtitle());
        content2.setText("" + audioApiResponseArtile.getContent());
        playNumView.setText("" + audioApiResponseArtile.getPlayCount());
        praiseCount = audioApiResponseArtile.getPraiseCount();
        likeCountView.setText("" + praiseCount);
        //音频页
        coverUrl = audioApiResponseAudio.getDuration() + "";
        wholeTime = audioApiResponseAudio.getTime();
        wholeTitle = audioApiResponseAudio.getTitle() + "";
        wholeTimeText = audioApiResponseAudio.getCourseType();

        whole_title.setText(wholeTitle);
        if (TextUtils.isEmpty(coverUrl)) {
            whole_time.setText("");
        } else {
            whole_time.setText("" + audioApiResponseAudio.getDuration());
        }

        // Gives the whole-course row a grey background, hides its time and shows an animated GIF
        // icon; a click on an episode row reverses this.
        whole_bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
        whole_time.setVisibility(View.GONE);
        iv_whole_play.setVisibility(View.VISIBLE);

        Glide.with(this).asGif().load(R.mipmap.haha).into(iv_whole_play);

        // Stored for the next access reply, which passes it to refreshPermission.
        lastCourseType = audioApiResponseAudio.getCourseType();
        praised = result.getPraised();
        collected = result.getCollected();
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
        List<AudioEpisode> commonEpisodeList = result.getEpisodes();
        //设置列表数据
        tv_small_title.setText("" + commonEpisodeList.get(0).getTitle());
        audioUrl = commonEpisodeList.get(0).getUrl();
        // Selection 0 matches the first episode loaded above.
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        if (hasAccess) {
            prepareAndPlay(true);
        }
        // pageNum is 1 in all shown code, so the list is refilled and handed to the adapter again.
        if (pageNum == 1) {
            episodes.clear();
            episodes.addAll(commonEpisodeList);
            adapter.setNewData(episodes);
        } else if (pageNum > 1) {
            adapter.addData(commonEpisodeList);
        }
    }

    /**
     * Removes every double quote character, so a value wrapped as "a.mp3" comes back as a.mp3. str
     * must not be null.
     */
    private String stripQuotes(String str) {
        return str.replaceAll("\"", "");
    }


    public void showLoginDialog() {
        // Each call builds a new dialog that cannot be cancelled. The confirm action belongs to
        // LoginTipListener, which receives the dialog.
        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "登录账号，享受更多功能", "再想想", "马上登录");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setOnConfirmListener(new LoginTipListener(this, dialog));
    }

    //升级会员提示对话框
    public void showMemberDialog() {
        // Several of these can open in a row, for example from refreshPermission and then a click,
        // because each call builds a separate dialog.
        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "成为会员或者购买单课才可以收听音频哦", "再想想", "成为会员");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setOnConfirmListener(new MemberTipListener(this, dialog));
    }

    public boolean isLoggedIn() {
        // Logged in means the stored uid is neither empty nor "-1". The buy and comment cases in
        // onClick repeat this test inline.
        return "".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid()) ? false : true;
    }

}
