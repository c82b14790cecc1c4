/*
 * Plays a course's audio through the Aliyun player and allows playback only to logged-in users who
 * have permission. onCreate sends two requests: membership and purchased classes (code 0), and
 * course detail with its full-length track and episodes (code 4). Both replies come back through
 * onResponse in either order, and playback starts on the second one, because starting needs both
 * hasPermission and a playUrl. currentIndex 1 is the full-length track, and 2..totalItems map onto
 * items[0] onward. The seek bar, the player callbacks and a one-second handler loop keep the
 * progress in step, and inSeek pauses that redrawing while a seek runs.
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
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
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
import com.alivc.player.MediaPlayer;
import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.lanlelia.nvchuang.adapter.CourseListAdapter;
import com.lanlelia.nvchuang.bean.AudioEpisode;
import com.lanlelia.nvchuang.bean.AudioInfo;
import com.lanlelia.nvchuang.bean.CourseDetailResponse;
import com.lanlelia.nvchuang.bean.CourseInfo;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.me.TobememberActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云播放器播放音频
 */

public class NewAudioActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    /**
     * Intent extra key under which callers pass the course id; onCreate reads it with "0" as the
     * fallback when the key is absent.
     */
    public static String COURSE_ID = "course_id";
    private static final String TAG = "NewAudioActivity";

    /**
     * One loading dialog reference shared by every request; showLoadingDialog can replace it with
     * a fresh instance and hideLoading dismisses whichever one it holds at that moment.
     */
    private Dialog loadingDialog;
    /**
     * 是否有权限判断标志位
     */
    private boolean hasPermission;
    /**
     * Main-thread handler used only for the progress loop: every message calls updateProgress,
     * which posts the next message one second later, so the loop keeps itself going until
     * cancelProgress removes the pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
        }
    };
    /**
     * Shared listener for the speed popup's buttons. The chosen speed is stored in playSpeed even
     * without a player, so startPlayback applies it to every later track, and the popup closes
     * whether or not the tapped view carried a Float tag.
     */
    private View.OnClickListener speedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 选中的倍速保存在tag中
            if (v.getTag() instanceof Float) {
                playSpeed = (Float) v.getTag();
                if (player != null) {
                    player.setPlaySpeed(playSpeed);
                }
            }
            if (speedWindow != null) {
                speedWindow.dismiss();
            }
        }
    };
    private NetWatchdog netWatchdog;
    /**
     * Raw list of class_id values from the membership reply's "one" array; refreshPermission
     * compares each with courseId through equals, and null means that reply has not been parsed
     * yet.
     */
    private ArrayList classIds;
    /**
     * Episodes shown by the adapter; list position i corresponds to currentIndex i + 2, because
     * index 1 is reserved for the full-length audio.
     */
    List<AudioEpisode> items = new ArrayList<>();
    private CourseListAdapter adapter;
    /**
     * pageNo is only read in this class and stays 1, so bindCourseData always replaces the list
     * instead of appending a page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    //当前课程是否在已购买的班级列表中
    private boolean isCourseInClass;
    private Gson gson;
    /**
     * Permission type for the full-length track, passed to refreshPermission; the value "1" by
     * itself grants access. It starts as "0" and becomes the full audio's id once the course
     * detail is bound.
     */
    private String currentType = "0";

    private String courseId;
    private String collectState;
    private String praiseState;
    /**
     * Id of the most recently tapped episode; it is used as that episode's permission type.
     */
    private String currentItemId;
    /**
     * readLimit, ironLimit and oneLimit hold the raw "read", "iron" and "one" fields of the
     * membership reply; of these only readLimit takes part in the permission decision.
     */
    private String readLimit;
    private String ironLimit;
    private String oneLimit;
    private String wholeTitle;
    /**
     * The previous/next paths and the full-audio click pass this through stripQuotes before
     * playing it.
     */
    private String wholeUrl;
    private String wholeDuration;
    private String wholeAudioId;
    /**
     * Server like count as text. praiseCourse adds one only to the displayed number, so this field
     * keeps the pre-praise count, which a failed praise shows again.
     */
    private String likeCount;
    AlertDialog dialog;
    android.support.v7.app.AlertDialog compatDialog = null;
    //获取view
    @BindView(R.id.item_whole_bg_ll)
    LinearLayout whole_bg_ll;
    @BindView(R.id.item_whole_title)
    TextView whole_title;
    @BindView(R.id.item_whole_time)
    TextView whole_time;
    @BindView(R.id.tobuycourse)
    Button bugCourse;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sound_name)
    TextView title1;
    @BindView(R.id.sound_time)
    TextView content1;
    @BindView(R.id.sound_keywords)
    TextView content2;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.play)
    Button btnplay;
    @BindView(R.id.pause)
    Button btnpause;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.right)
    RelativeLayout right;
    @BindView(R.id.tv_currentTime)
    TextView tv_currentTime;
    @BindView(R.id.tv_totalTime)
    TextView tv_totalTime;
    @BindView(R.id.id_back_rl)
    RelativeLayout back_rl;
    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.readmetting_audio_discussnewest)
    LinearLayout readmetting_audio_discussnewest;
    @BindView(R.id.beisu_rl)
    RelativeLayout beisu_rl;
    @BindView(R.id.item_small_title)
    TextView tv_small_title;
    @BindView(R.id.item_whole_flag)
    LinearLayout whole_flag;
    @BindView(R.id.iv_whole_play)
    ImageView iv_whole_play;
    /**
     * Position of the current track. Index 1 is the full-length audio and 2..totalItems map to
     * items[0..totalItems-2]. For example, with three episodes totalItems is 4, so index 4 plays
     * items[2].
     */
    private int currentIndex = 1;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    private SurfaceView surfaceView;
    /**
     * Episode count plus one for the full-length track; set in bindCourseData.
     */
    private int totalItems;
    private TextView playCountView;
    private TextView likeCountView;
    //微信支付
    private IWXAPI wxApi;
    /**
     * Merchant order number from the latest payment reply, stored after the WeChat request is
     * sent; it stays empty until such a reply arrives.
     */
    private String outTradeNo;
    /**
     * Maps a slot key to a button label for showOptionDialog: keys 0, 1 and 2 fill its three
     * buttons, and an absent key hides that button.
     */
    private HashMap<Integer, String> optionMap;

    //播放器相关
    AliVcMediaPlayer player;
    float playSpeed = 1.0f;
    /**
     * True while a seek is in flight; updateProgress leaves the bar and the labels alone during
     * that time, so a stale position cannot pull the thumb back.
     */
    boolean inSeek = false;
    /**
     * While true, bar seeks are skipped; the only write in this class sets it to false in
     * onCompleted.
     */
    private boolean buffering = false;
    TimesTheSpeedPopupWindow speedWindow;
    String playUrl = null;
    /**
     * Set as soon as prepareToPlay has been called; it decides whether the play button prepares a
     * source or only resumes one.
     */
    private boolean sourcePrepared = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display from sleeping while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_audio);
        // Has to follow setContentView, because the @BindView fields are looked up in the inflated
        // layout and bindListeners dereferences them right below.
        ButterKnife.bind(this);
        optionMap = new HashMap<>();
        gson = new Gson();

        //播放器
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        // Registered before initPlayer creates the player, which is why the surface callback
        // checks player for null.
        bindListeners();
        /**
         * 微信支付
         */
        outTradeNo = "";
        //第二个参数是你应用在微信开放平台上的AppID
        wxApi = WXAPIFactory.createWXAPI(NewAudioActivity.this, "YOUR_WECHAT_APP_ID");
        //播放器初始化
        initPlayer();
        // Extras carry the course id and a teacher avatar URL loaded with Glide; without extras
        // courseId stays null and the detail request sends it that way.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getString(COURSE_ID, "0");
            String teacherAvatar = extras.getString("teacherheard");
            Glide.with(NewAudioActivity.this).load(teacherAvatar).into(iv_head);
        }

        // Created here but started only by refreshPermission, once the user turns out to have
        // permission.
        netWatchdog = new NetWatchdog(this);
        initNetWatchdog();

        likeCountView = (TextView) findViewById(R.id.audiolike);
        playCountView = (TextView) findViewById(R.id.audioplaynum);

        //获取阅读会员相关数据并进行后续刷新权限和显示控件
        requestStoreDetails();
        // The adapter has to exist before the course detail reply reaches bindCourseData, which
        // fills it.
        initRecyclerView();
        //请求全部课程详情，并播放
        requestCourseDetails();

    }

    /**
     * 监听网络变化
     */
    private void initNetWatchdog() {
        // Each network change only raises a toast; playback is left as it is.
        netWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
                Toast.makeText(getApplicationContext(), "检测到WiFi切换为4G", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void on4GToWifi() {
                Toast.makeText(getApplicationContext(), "检测到4G切换为WiFi", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetDisconnected() {
                Toast.makeText(getApplicationContext(), "检测到没有网络连接", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Called from onDestroy ahead of releasePlayer; the null check covers a player that was never
     * created.
     */
    final void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Creates the player on the surface and sends every player callback to a method of this
     * activity. The stopped callback goes to onSeekFailed, which clears inSeek and restarts the
     * progress loop, and errors go to onPlayError.
     */
    private void initPlayer() {
        player = new AliVcMediaPlayer(this, surfaceView);
        player.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                NewAudioActivity.this.onPrepared();
            }
        });
        player.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {
            @Override
            public void onPcmData(byte[] pcmData, int size) {
                NewAudioActivity.this.onPcmData(pcmData, size);
            }
        });
        player.setCircleStartListener(new MediaPlayer.MediaPlayerCircleStartListener() {
            @Override
            public void onCircleStart() {
                NewAudioActivity.this.onCircleStart();
            }
        });
        player.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
                onFrameInfo();
            }
        });
        player.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int model, String detail) {
                onPlayError(model, detail);
            }
        });
        player.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                NewAudioActivity.this.onCompleted();
            }

        });
        player.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
                onSeekComplete();
            }
        });
        player.setStoppedListener(new MediaPlayer.MediaPlayerStopedListener() {
            @Override
            public void onStopped() {
                onSeekFailed();
            }
        });
        //关闭native日志
        player.disableNativeLog();
    }

    /**
     * Creates the dialog on first use, non-cancelable, which also shows it. If the held dialog has
     * since been dismissed, a new one is shown and replaces the reference, so hideLoading always
     * targets the latest. A call while a dialog is already visible does nothing.
     */
    public void showLoadingDialog(String hint){
        if (loadingDialog==null){
            loadingDialog = LoadingDialog.show(this,hint,true,null);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog = LoadingDialog.show(this,hint,true,null);
        }
    }

    /**
     * Dismisses only when a dialog exists and is visible, so repeated calls from refreshPermission
     * and onError have no further effect.
     */
    public void hideLoading(){
        if (loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public void showLoading(){
        // 自定义loadingView
        showLoadingDialog("加载中...");
    }


    /**
     * Asks for the user's membership data under request code 0; the reply fills readLimit and
     * classIds and then recomputes permission.
     */
    private void requestStoreDetails() {
        try {
            showLoading();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseStoreDetails");
            jsonObject.put("user_id", MyApplication.getUid());
            ApiClient.request(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放器prepared回调：关闭加载框并开始播放。
     */
    final void onPrepared() {
        // Runs once the source prepared by startPlayback is ready: closes any loading dialog,
        // starts playing, and clears inSeek so updateProgress draws again.
        hideLoading();
        // 启动播放
        player.play();
        inSeek = false;
    }

    //recyclerView的初始化
    private void initRecyclerView() {
        // Passes this activity as the click listener; onClick expects episode rows to arrive as
        // R.id.item_bg_ll with their AudioEpisode as the view tag.
        adapter = new CourseListAdapter(items, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setDisplayMode(1);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 为组件绑定监听器
     */
    private void bindListeners() {
        // Drags seek live through seekThrottled; progress set by updateProgress arrives with
        // fromUser false and is ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // 进度变化则Seek到指定位置。
                    seekThrottled(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the refresh loop while the thumb is held, so updateProgress does not drag
                // it back to the playing position.
                cancelProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final position is sought without the one-second throttle, and the
                // time is recorded so the next drag waits a full second.
                if (player != null && !buffering) {
                    inSeek = true;
                    player.seekTo(seekBar.getProgress());
                    lastSeekTime = System.currentTimeMillis();
                }
                // Restarts the refresh loop that onStartTrackingTouch cancelled; this happens even
                // when no seek was issued.
                updateProgress();
            }
        });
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

        // The player renders onto this surface, so the surface is handed over when created and
        // detached again before it is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // 设置surface到播放器
                if (player != null) {
                    player.setVideoSurface(holder.getSurface());
                } else {
                    Log.e("VodmodeAtivity", "mediaPlayer is null");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // surface销毁时，解除surface和播放器的关联
                if (player != null) {
                    player.setVideoSurface(null);
                }
            }
        });
    }

    /**
     * SeekBar进度改变时seek到当前位置，两次seek之间至少间隔1秒。
     */
    private long lastSeekTime = -1L;

    /**
     * Throttles seeks during a drag to one per second. The very first call seeks at once; later
     * calls seek only when more than 1000 ms have passed since the last seek. Example: after a
     * seek at 0 ms, moves at 400 and 1200 ms give one more seek, at 1200. While buffering, no seek
     * happens and inSeek is cleared.
     */
    private void seekThrottled(int position) {
        if (player != null) {
            if (buffering) {
                inSeek = false;
            } else if (lastSeekTime < 0) {
                lastSeekTime = System.currentTimeMillis();
                inSeek = true;
                player.seekTo(position);
            } else {
                long now = System.currentTimeMillis();
                long dur = now - lastSeekTime;
                // 距上一次seek超过1秒才再次seek
                if (dur > 1 * 1000) {
                    inSeek = true;
                    player.seekTo(position);
                    lastSeekTime = now;
                }
            }
        }
    }

    /**
     * 请求全部课程详情，获取当前课程的课程信息
     */
    private void requestCourseDetails() {
        // Asks for the course detail under request code 4 with course_type "1"; its reply goes to
        // bindCourseData, which fills the list and may start the full-length audio.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "YCourseDetails");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("course_id", courseId);
            jsonObject.put("course_type", "1");
            showLoading();
            ApiClient.request(4, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Playback controls check login first and permission second: without a login they open the
        // login prompt, and without permission they open the membership prompt.
        switch (view.getId()) {
            //上一首
            case R.id.left:
                if (isLoggedIn()) {
                    if (hasPermission) {
                        // Direction 1 means previous and 2 means next in playPrevOrNext.
                        playPrevOrNext(1);
                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }
                break;
            //下一首
            case R.id.right:
                if (isLoggedIn()) {
                    if (hasPermission) {
                        playPrevOrNext(2);
                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }
                break;

            //完整版音频
            case R.id.item_whole_bg_ll:

                if (isLoggedIn()) {
                    // Choosing the full-length audio resets currentIndex to 1 and clears the list
                    // selection with -1, so no episode row stays highlighted.
                    currentIndex = 1;
                    whole_bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
                    whole_time.setVisibility(View.GONE);
                    iv_whole_play.setVisibility(View.VISIBLE);
                    Glide.with(this).asGif().load(R.mipmap.haha).into(iv_whole_play);
                    currentType = wholeAudioId;
                    adapter.setSelectedPosition(-1);
                    adapter.notifyDataSetChanged();
                    // Permission is recomputed with the full track's id as type before deciding,
                    // because the previously chosen track could have had different access.
                    refreshPermission(currentType);

                    if (hasPermission) {
                        if (!TextUtils.isEmpty(wholeUrl)) {
                            // The old source is stopped before the new URL is prepared; an empty
                            // wholeUrl leaves the current playback running.
                            playUrl = stripQuotes(wholeUrl);
                            player.stop();
                            startPlayback(false);
                        }

                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }
                break;

            //立即购买按钮
            case R.id.tobuycourse:
                // Buying needs a login. The option dialog then receives only key 1, so just the
                // WeChat pay button and the cancel button are visible.
                if ("".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid())) {
                    showLoginDialog();
                } else {
                    if (optionMap.size() > 0) {
                        optionMap.clear();
                    }
                    optionMap.put(1, "微信支付");
                    showOptionDialog(optionMap);
                }
                break;

            //返回键
            case R.id.id_back_rl:
                finish();
                break;

            //倍数按钮
            case R.id.beisu_rl:
                showSpeedPopup();
                break;

            //播放按钮
            case R.id.play:
                Log.e(TAG, "onClick:play 当前是否有权限ishaveLimit ==" + hasPermission);
                if (isLoggedIn()) {
                    if (hasPermission) {
                        // The first tap prepares the current playUrl; once a source has been
                        // prepared, further taps only resume it.
                        if (!sourcePrepared){
                            startPlayback(false);
                        }else {
                            resumePlayback();
                        }
                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }
                break;

            //暂停按钮
            case R.id.pause:
                Log.e(TAG, "onClick:play 当前是否有权限ishaveLimit ==" + hasPermission);
                if (isLoggedIn()) {
                    if (hasPermission) {
                        pausePlayback();
                    } else {
                        showMemberDialog();
                    }
                } else {
                    showLoginDialog();
                }
                break;
            //点赞
            case R.id.nv_media_toolbar_praise_rl:
                if (isLoggedIn()) {
                    praiseCourse();
                } else {
                    showLoginDialog();
                }
                break;
            //收藏
            case R.id.nv_media_toolbar_collect_rl:
                if (isLoggedIn()) {
                    toggleCollect();
                } else {
                    showLoginDialog();
                }
                break;
            //评论
            case R.id.readmetting_audio_discussnewest:
                // Comments need the same login test as isLoggedIn plus permission; without
                // permission a toast says membership is required.
                if ("".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid())) {
                    showLoginDialog();
                } else {
                    if (hasPermission) {
                        Intent intent = new Intent();
                        intent.putExtra("CourseaId", courseId);
                        intent.setClass(getApplicationContext(), ReadMettingAudioCommentsActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(NewAudioActivity.this, "成为会员才可以评论哦~", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            //列表中的单集音频
            case R.id.item_bg_ll:
                if (isLoggedIn()) {
                    whole_bg_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                    whole_time.setVisibility(View.VISIBLE);
                    iv_whole_play.setVisibility(View.GONE);
                    // The tapped row carries its AudioEpisode as tag. Its list position plus 2
                    // becomes currentIndex, so the third row (position 2) gives index 4.
                    AudioEpisode playbackAudio = (AudioEpisode) view.getTag();
                    currentItemId = playbackAudio.getId();
                    tv_small_title.setText(playbackAudio.getTitle() + "");
                    currentIndex = items.indexOf(playbackAudio) + 2;
                    adapter.setSelectedPosition(items.indexOf(playbackAudio));
                    adapter.notifyDataSetChanged();
                    // The episode id is the permission type. When access is denied for a logged-in
                    // user, refreshPermission has already shown the membership dialog, so nothing
                    // else happens here.
                    refreshPermission(currentItemId);
                    if (hasPermission) {
                        // An episode whose URL is empty after stripping quotes updates the
                        // selection but leaves the audio that was already playing.
                        if (!TextUtils.isEmpty(stripQuotes(playbackAudio.getUrl()))) {
                            playUrl = stripQuotes(playbackAudio.getUrl());
                            player.stop();
                            startPlayback(false);
                        }
                    }
                } else {
                    showLoginDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Prepares playUrl; actual playback begins in onPrepared, which also dismisses the loading
     * dialog. The buttons switch to the pause state immediately, and playSpeed is set so a speed
     * chosen earlier carries over to each new track.
     */
    private void startPlayback(final boolean withLoading) {
        Log.e(TAG, "start: 执行了当前rul==" + playUrl);
        if (withLoading) {
            showLoading();
        }

        if (player != null) {
            player.prepareToPlay(playUrl);
            sourcePrepared = true;
            btnplay.setVisibility(View.INVISIBLE);
            btnpause.setVisibility(View.VISIBLE);
            player.setPlaySpeed(playSpeed);
        }
    }

    /**
     * Playback reached the end: one last refresh shows the final position, and then the loop is
     * cancelled so the handler stops polling.
     */
    final void onCompleted() {
        buffering = false;
        updateProgress();
        cancelProgress();
    }

    /**
     * 恢复播放方法
     */
    final void resumePlayback() {
        // Resumes the already prepared source and switches the buttons to the pause state.
        if (player != null) {
            Log.e(TAG, "resume: 执行了");
            player.play();
            btnplay.setVisibility(View.INVISIBLE);
            btnpause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 暂停播放
     */
    final void pausePlayback() {
        Log.e(TAG, "pause: 点击了暂停");
        // sourcePrepared stays true, so the next play tap goes to resumePlayback instead of
        // preparing again.
        if (player != null) {
            player.pause();
            btnplay.setVisibility(View.VISIBLE);
            btnpause.setVisibility(View.GONE);
        }
    }

    /**
     * 播放上一首或者下一首
     *
     * @param direction 1代表上一首 2代表下一首
     */
    private void playPrevOrNext(int direction) {
        // Without episodes, previous and next do nothing, even while the full-length audio is
        // playing.
        if (items.isEmpty()) {
            return;
        }
        //上一首
        if (1 == direction) {
            //当前是完整版音频，切到列表最后一集
            if (currentIndex == 1) {
                // Wraps from the full audio to the last episode: index totalItems maps to
                // items[totalItems - 2]. With 3 episodes that is index 4 and items[2].
                currentIndex = totalItems;
                whole_bg_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                whole_time.setVisibility(View.VISIBLE);
                iv_whole_play.setVisibility(View.GONE);
                adapter.setSelectedPosition(totalItems - 2);
                adapter.notifyDataSetChanged();
                AudioEpisode playbackAudio = items.get(totalItems - 2);
                playUrl = stripQuotes(playbackAudio.getUrl());
                Log.e(TAG, "playLastOrNext: 111点击上一首时候的url==" + playUrl);
                tv_small_title.setText(playbackAudio.getTitle() + "");
                player.stop();
                startPlayback(false);
            }
            //当前是列表第一集，切回完整版音频
            else if (currentIndex == 2) {
                // From the first episode, previous returns to the full-length audio and marks it
                // as selected again.
                currentIndex = 1;
                playUrl = stripQuotes(wholeUrl);
                Log.e(TAG, "playLastOrNext: 22点击上一首时候的url==" + playUrl);
                whole_bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
                whole_time.setVisibility(View.GONE);
                iv_whole_play.setVisibility(View.VISIBLE);
                Glide.with(NewAudioActivity.this).asGif().load(R.mipmap.haha).into(iv_whole_play);
                currentType = wholeAudioId;
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                tv_small_title.setText(wholeTitle);
                player.stop();
                startPlayback(false);
            }
            //当前是列表中其后的某一集
            else if (currentIndex > 2 && currentIndex <= totalItems) {
                // Index i plays items[i - 2], so the previous track is items[i - 3]. From index 4
                // this picks items[1] and then stores index 3.
                adapter.setSelectedPosition(currentIndex - 2 - 1);
                adapter.notifyDataSetChanged();
                AudioEpisode playbackAudio = items.get(currentIndex - 2 - 1);
                playUrl = stripQuotes(playbackAudio.getUrl());
                Log.e(TAG, "playLastOrNext: 33点击上一首时候的url==" + playUrl);
                tv_small_title.setText(playbackAudio.getTitle() + "");
                currentIndex = currentIndex - 1;
                player.stop();
                startPlayback(false);
            }
        }
        //下一首
        else if (2 == direction) {
            //当前是完整版音频，切到列表第一集
            if (currentIndex == 1) {
                // Next from the full audio starts at the first episode: index 2, items[0].
                currentIndex = 2;
                whole_bg_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                whole_time.setVisibility(View.VISIBLE);
                iv_whole_play.setVisibility(View.GONE);
                adapter.setSelectedPosition(0);
                adapter.notifyDataSetChanged();
                AudioEpisode playbackAudio = items.get(0);
                playUrl = stripQuotes(playbackAudio.getUrl());
                tv_small_title.setText(playbackAudio.getTitle() + "");
                player.stop();
                startPlayback(false);
            }

            //当前是列表最后一集，切回完整版音频
            else if (currentIndex == totalItems) {
                // After the last episode, next wraps back to the full-length audio. This test
                // comes before the middle case, so index totalItems is never incremented.
                currentIndex = 1;
                playUrl = stripQuotes(wholeUrl);
                whole_bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
                whole_time.setVisibility(View.GONE);
                iv_whole_play.setVisibility(View.VISIBLE);
                Glide.with(NewAudioActivity.this).asGif().load(R.mipmap.haha).into(iv_whole_play);
                currentType = wholeAudioId;
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                tv_small_title.setText(wholeTitle);
                player.stop();
                startPlayback(false);
            }
            //当前是列表中间的某一集
            else if (currentIndex > 1 && currentIndex < totalItems) {
                // Increments first and then reads items[currentIndex - 2]; from index 2 this moves
                // to index 3 and items[1].
                currentIndex++;
                adapter.setSelectedPosition(currentIndex - 2);
                adapter.notifyDataSetChanged();
                AudioEpisode playbackAudio = items.get(currentIndex - 2);
                playUrl = stripQuotes(playbackAudio.getUrl());
                tv_small_title.setText(playbackAudio.getTitle() + "");
                player.stop();
                startPlayback(false);
            }
        }
    }

    /**
     * Shows a dialog at the bottom whose three buttons come from map keys 0, 1 and 2, and a
     * missing key hides its button. Only key 1 does work: it sends the payment request and then
     * closes the dialog. The window is configured after show(), and its width is set to the screen
     * width in pixels.
     */
    protected void showOptionDialog(HashMap<Integer, String> map) {
        //1.创建对话框，并添加布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setWindowAnimations(R.style.mystyle);
        window.setContentView(R.layout.dialog_delete_details_dynamic);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        params.width = this.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        Button shareWechat = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
        if (map.get(0) == null) {
            shareWechat.setVisibility(View.GONE);
        } else {
            shareWechat.setVisibility(View.VISIBLE);
            shareWechat.setText(map.get(0));
            shareWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        Button sharedwebo = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
        if (map.get(1) == null) {
            sharedwebo.setVisibility(View.GONE);
        } else {
            sharedwebo.setVisibility(View.VISIBLE);
            sharedwebo.setText(map.get(1));
            sharedwebo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //微信支付
                    requestPay();
                    dialog.dismiss();
                }
            });
        }
        Button deletebutton = (Button) window.findViewById(R.id.delete_dynamic_button);
        if (map.get(2) == null) {
            deletebutton.setVisibility(View.GONE);
        } else {
            deletebutton.setVisibility(View.VISIBLE);
            deletebutton.setText(map.get(2));
            deletebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        Button cancelButton = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to create a payment for this course under request code 10; the reply carries
     * the parameters that are forwarded to WeChat.
     */
    final void requestPay() {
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

    //刷新权限，表示已经进行了网络请求 获取了数据 type 表示当前的类型
    private void refreshPermission(String type) {
        // Checks in order: logged out means no access; a reading member (readLimit set and not the
        // text "null") has access; type "1" has access; otherwise the course must appear among the
        // purchased class ids. A logged-in user who is denied also sees the membership dialog, and
        // the buy button's visibility follows the result.
        try {
            //判断是否登录
            if (isLoggedIn()) {
                //判断是否为读书会会员，如果readlimit有数据，表示用户已经为读书会会员
                if (!"null".equals(readLimit) && readLimit != null) {
                    Log.e("tree", "isShowBottomView: readlimite==" + readLimit);
                    Log.e("tree", "isShowBottomView: 当前用户是读书会会员");
                    //隐藏购买按钮
                    bugCourse.setVisibility(View.GONE);
                    hasPermission = true;
                }
                //类型为1时直接有权限
                else if (type.equals("1")) {
                    bugCourse.setVisibility(View.GONE);
                    hasPermission = true;
                }
                //判断当前课程是否在已经付费的班级列表中
                else if (classIds != null) {
                    // The loop stops at the first matching class id; if none matches, the last
                    // comparison leaves isCourseInClass false.
                    for (int i = 0; i < classIds.size(); i++) {
                        if (classIds.get(i).equals(courseId)) {
                            Log.e("tree", "isShowBottomView: 3333");
                            isCourseInClass = true;
                            break;
                        } else {
                            Log.e("tree", "isShowBottomView: 4444");
                            isCourseInClass = false;
                        }
                    }
                    if (isCourseInClass) {
                        bugCourse.setVisibility(View.GONE);
                        hasPermission = true;
                    } else {
                        bugCourse.setVisibility(View.VISIBLE);
                        hasPermission = false;
                        showMemberDialog();
                    }
                } else {
                    showMemberDialog();
                    bugCourse.setVisibility(View.VISIBLE);
                    hasPermission = false;
                }
            } else {
                bugCourse.setVisibility(View.VISIBLE);
                hasPermission = false;
            }
            // This runs at the end of the membership reply, so the loading dialog is closed here;
            // the network watchdog runs only while the user may play.
            hideLoading();
            if (hasPermission) {
                netWatchdog.startWatch();
            } else {
                netWatchdog.stopWatch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSpeedPopup() {
        // Builds a new popup each time, seeded with the current speed; its buttons share
        // speedListener.
        speedWindow = new TimesTheSpeedPopupWindow(this, speedListener, playSpeed);
        speedWindow.showAtLocation((View) findViewById(R.id.beisu_rl), Gravity.RIGHT, 0, 0);
    }

    /**
     * 收藏操作
     */
    private void toggleCollect() {
        // The icon changes at once, before the server answers; collectState changes only when case
        // 3 of onResponse gets result "0". Type "2" asks to remove the collection and "1" to add
        // it.
        if ("1".equals(collectState)) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            //取消操作
            sendCollectRequest("2");
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            sendCollectRequest("1");
        }
    }

    /**
     * Sent under request code 3, so the reply is handled in the collect branch of onResponse.
     */
    private void sendCollectRequest(String s) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "like");
            jsonObject.put("course_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("type", s);
            Log.e("上传收藏", s + jsonObject.toString());
            ApiClient.request(3, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    private void praiseCourse() {
        // Users who already praised only get a toast. Otherwise the red icon and the count plus
        // one are shown at once and the request is sent; for example likeCount "12" shows 13, and
        // a failed reply shows 12 again. With no known count, nothing happens.
        if ("1".equals(praiseState)) {
            Toast.makeText(NewAudioActivity.this, "您已赞过该课程哦~", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(likeCount)) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);
            String likecount = Integer.toString(Integer.parseInt(likeCount) + 1);
            likeCountView.setText(likecount);
            requestPoint();
            praiseState = "1";
        }
    }

    private void requestPoint() {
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


    @Override
    public void onResponse(int requestCode, Object obj) throws JSONException {
        // Routes each reply by the code passed to ApiClient.request: 0 membership, 2 praise, 3
        // collect, 4 course detail, 10 payment. Branches 0, 3 and 4 catch JSONException
        // themselves; branches 2 and 10 let it propagate out of this method.
        switch (requestCode) {
            case 0: {
                Log.e("tree获取权限new", obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // A JSON null read through getString arrives as the text "null", which
                    // refreshPermission treats the same as a missing value.
                    readLimit = jsonObject.getString("read");
                    ironLimit = jsonObject.getString("iron");
                    oneLimit = jsonObject.getString("one");
                    classIds = new ArrayList();
                    // The "one" field is read as an array of objects, each with a class_id.
                    JSONArray jsonArray = jsonObject.getJSONArray("one");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        //classids是一个取到的班级编号数组
                        classIds.add(json.get("class_id"));
                    }
                    //刷新权限 表示当前已经请求到了权限
                    refreshPermission(currentType);
                    // Covers the case where course detail came first: bindCourseData set playUrl
                    // but could not play, because permission was still false. If the detail has
                    // not arrived yet, playUrl is still null and nothing starts.
                    if (hasPermission && !sourcePrepared && !TextUtils.isEmpty(playUrl)) {
                        startPlayback(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                JSONObject jsonObject2 = new JSONObject(obj.toString());
                if ("0".equals(jsonObject2.getString("result"))) {
                    Toast.makeText(NewAudioActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Praise failed: the grey icon and the unchanged likeCount come back, and
                    // praising is allowed again.
                    praiseState = "0";
                    nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
                    likeCountView.setText(likeCount + "");
                    Toast.makeText(NewAudioActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3:
                try {
                    Log.e("收藏返回的数据new", obj.toString());
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    String result = jsonObject.getString("result");
                    if (result.equals("0")) {
                        // On success collectState flips; a null or any other value leaves both the
                        // state and the toast untouched.
                        if ("1".equals(collectState)) {
                            Toast.makeText(NewAudioActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                            collectState = "0";
                        } else if ("0".equals(collectState)) {
                            Toast.makeText(NewAudioActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            collectState = "1";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    Log.e("tree", "onSuccess: 新音频页面数据==" + jsonObject.toString());
                    // Gson maps the reply onto CourseDetailResponse; a JSONException only skips
                    // the binding.
                    CourseDetailResponse response = gson.fromJson(jsonObject.toString(), CourseDetailResponse.class);
                    bindCourseData(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10: {
                Log.e("购买课程接口new", obj.toString());
                Log.w("w==", obj.toString());

                JSONObject jsonObject = new JSONObject(obj.toString());
                // "data" holds the order, and its nested appApiParameters object carries the
                // fields that WeChat needs.
                JsonObject topJsonObject = new JsonParser().parse(jsonObject.getString
                        ("data")).getAsJsonObject();
                JsonElement outtradeno = topJsonObject.get("out_trade_no");
                JsonElement t_json = topJsonObject.get("appApiParameters");
                JsonObject jsonObject2 = new JsonParser().parse(t_json.toString()).getAsJsonObject();
                JsonElement sign = jsonObject2.get("sign");
                JsonElement timestamp = jsonObject2.get("timestamp");
                JsonElement packagevalue = jsonObject2.get("package");
                JsonElement noncestr = jsonObject2.get("noncestr");
                JsonElement partnerid = jsonObject2.get("partnerid");
                JsonElement appid = jsonObject2.get("appid");
                JsonElement prepayid = jsonObject2.get("prepayid");
                PayReq request = new PayReq();
                // JsonElement.toString returns JSON text, so string values keep their surrounding
                // quotes; replaceAll strips them before they go into PayReq.
                request.appId = appid.toString().replaceAll("\"", "");
                request.partnerId = partnerid.toString().replaceAll("\"", "");
                request.prepayId = prepayid.toString().replaceAll("\"", "");
                request.nonceStr = noncestr.toString().replaceAll("\"", "");
                request.timeStamp = timestamp.toString().replaceAll("\"", "");
                request.packageValue = packagevalue.toString().replaceAll("\"", "");
                request.sign = sign.toString().replaceAll("\"", "");
                request.extData = "app data";
                // WeChat takes over the payment from here; the order number is stored only after
                // the request has been sent.
                wxApi.sendReq(request);
                outTradeNo = outtradeno.toString().replaceAll("\"", "");

                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onError(int requestCode) {
        // Any failed request closes the loading dialog and shows a toast; the praise and collect
        // icons changed in advance are not reverted here.
        hideLoading();
        Toast.makeText(NewAudioActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the header, the full-length track and the episode list from the course detail,
     * preselects the full-length audio and makes it playUrl. It plays right away only if the
     * membership reply has already granted permission; otherwise branch 0 of onResponse starts it
     * later.
     */
    private void bindCourseData(CourseDetailResponse response) {
        // Counts the full track as well: 5 episodes give totalItems 6.
        totalItems = response.getList().size() + 1;
        CourseInfo courseInfo = response.getCourse();
        AudioInfo audio = response.getAudio();
        tv_title.setText(courseInfo.getTitle() + "");
        title1.setText(courseInfo.getTitle() + "");
        content1.setText(courseInfo.getTime() + "");
        content2.setText(courseInfo.getKeywords() + "");
        playCountView.setText(courseInfo.getPlayCount() + "");
        likeCount = courseInfo.getLikeCount();
        likeCountView.setText(likeCount + "");

        wholeDuration = audio.getDuration() + "";
        wholeUrl = audio.getUrl();
        wholeTitle = audio.getTitle() + "";
        wholeAudioId = audio.getId();
        whole_title.setText(wholeTitle + "（完整版音频）");
        tv_small_title.setText(audio.getTitle() + "");
        if (TextUtils.isEmpty(wholeDuration)) {
            whole_time.setText("");
        } else {
            whole_time.setText(audio.getDuration() + "");
        }

        whole_bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
        whole_time.setVisibility(View.GONE);
        iv_whole_play.setVisibility(View.VISIBLE);
        Glide.with(this).asGif().load(R.mipmap.haha).into(iv_whole_play);
        // The full track's id becomes the permission type for later membership checks.
        currentType = audio.getId();

        praiseState = response.getPraise();
        collectState = response.getCollect();

        if ("1".equals(praiseState)) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.zan_red);
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.drawable.zan_hui);
        }
        if ("1".equals(collectState)) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
        }

        List<AudioEpisode> course = response.getList();

        if (pageNo == 1) {
            items.clear();
            items.addAll(course);
            adapter.setNewData(items);
        } else if (pageNo > 1) {
            adapter.addData(course);
        }
        // playUrl is set whether or not the user may play, so the membership reply can start it
        // once permission arrives.
        playUrl = wholeUrl;
        if (hasPermission) {
            startPlayback(true);
        }
    }

    //去掉双引号
    private String stripQuotes(String s) {
        // Removes every double quote anywhere in the text, not just surrounding ones; a null
        // argument throws NullPointerException.
        return s.replaceAll("\"", "");
    }

    //**********************************************
    //播放器执行的回调
    //**********************************************

    private void onPcmData(byte[] pcmData, int size) {

    }


    final void onCircleStart() {
        Log.d("lfj0929", "MediaPlayerCircleStartListener onCircleStart  ");
    }

    /**
     * A player error switches the buttons to the paused state and shows a fixed message followed
     * by the player's detail text.
     */
    private void onPlayError(int errorModel, String errorDetail) {
        pausePlayback();
        Toast.makeText(getApplicationContext(), getString(R.string.toast_fail_msg) + errorDetail, Toast.LENGTH_SHORT).show();
    }

    /**
     * seek完成
     */
    final void onSeekComplete() {
        // The player reports the seek finished, so updateProgress may draw positions again.
        Log.e("treepolo", "onseekcomplete");
        inSeek = false;
        Log.d("lfj0929", "MediaPlayerSeekCompleteListener inSeek = " + inSeek);
    }

    final void onFrameInfo() {
    }

    /**
     * 播放停止回调
     */
    final void onSeekFailed() {
        // Receives the player's stopped callback: clearing inSeek keeps a stop during a seek from
        // freezing the bar, and the refresh restarts the one-second loop.
        inSeek = false;
        updateProgress();
    }

    /**
     * Reads position, duration and buffer position from the player and draws them unless a seek is
     * in flight; in every case it schedules the next run one second later.
     */
    final void updateProgress() {
        if (player != null) {
            int curPosition = player.getCurrentPosition();
            int duration = player.getDuration();
            int bufPositon = player.getBufferPosition();
            Log.d("lfj0929", "curPosition = " + curPosition +
                    " , duration = " + duration + " ， inSeek = " + inSeek);
            //避免seek的时候读取数据不准
            if (!inSeek) {
                tv_currentTime.setText(TimeFormatter.format(curPosition));
                tv_totalTime.setText(TimeFormatter.format(duration));
                // The maximum is set before the progress, so the new position is not clamped to an
                // older, smaller maximum.
                seekBar.setMax(duration);
                seekBar.setSecondaryProgress(bufPositon);
                seekBar.setProgress(curPosition);
            }
        }
        scheduleProgress();
    }


    // handle progress
    private static final int MSG_REFRESH_PROGRESS = 0;

    private void scheduleProgress() {
        // Removing first leaves at most one pending refresh, even though updateProgress is called
        // from several places.
        handler.removeMessages(MSG_REFRESH_PROGRESS);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 1000);
    }

    private void cancelProgress() {
        handler.removeMessages(MSG_REFRESH_PROGRESS);
    }

    private void releasePlayer() {
        // Stops and then destroys the native player.
        if (player != null) {
            player.stop();
            player.destroy();
        }
    }
    //*****************************************************
    //*****************************************************

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("lfj0930", "VodmodeAtivity onResume()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses when the activity leaves the foreground; player is always set by then, since
        // onCreate calls initPlayer.
        pauseIfPlaying();
        Log.e("lfj0930", "VodmodeAtivity onStop()");
    }

    private void pauseIfPlaying() {
        if (player.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop and destroy the player, cancel the pending refresh while handler is
        // still set (cancelProgress dereferences it), then drop the handler and stop the watchdog.
        stopPlayer();
        releasePlayer();
        cancelProgress();
        handler = null;
        netWatchdog.stopWatch();
        Log.e("lfj0930", "VodmodeAtivity onDestroy()");
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        // Portrait leaves full screen and gives the surface a 16:9 box; landscape hides the status
        // and navigation bars.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            this.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup.LayoutParams p = surfaceView.getLayoutParams();
            // Height is the screen width times 9/16: a 1080-pixel width gives 607.5, which the
            // cast truncates to 607.
            p.height = (int) (screenWidth(this) * 9.0f / 16.0f);
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            surfaceView.getLayoutParams();
        }

    }

    /**
     * The context has to be an Activity, because it is cast to reach the window manager.
     */
    public static int screenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void showLoginDialog() {
        // The prompt can only be closed through its buttons; confirming closes it and opens the
        // login screen.
        final ConfirmDialog confirmWindow = new ConfirmDialog(this, "提示", "登录账号，享受更多功能", "再想想", "马上登录");
        // 点击返回退出无效
        confirmWindow.setCancelable(false);
        confirmWindow.setCanceledOnTouchOutside(false);
        confirmWindow.setOnCancelListener(null);
        confirmWindow.show();
        confirmWindow.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirmWindow.dismiss();
                startActivity(new Intent(NewAudioActivity.this, NewLoginActivity.class));
            }
        });
    }

    public void showMemberDialog() {
        // Same non-dismissable prompt as the login one; confirming opens the membership screen.
        final ConfirmDialog confirmWindow = new ConfirmDialog(this, "提示", "成为会员或者购买单课才可以收听音频哦", "再想想", "成为会员");
        // 点击返回退出无效
        confirmWindow.setCancelable(false);
        confirmWindow.setCanceledOnTouchOutside(false);
        confirmWindow.setOnCancelListener(null);
        confirmWindow.show();
        confirmWindow.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirmWindow.dismiss();
                startActivity(new Intent(NewAudioActivity.this, TobememberActivity.class));
            }
        });
    }

    public boolean isLoggedIn() {
        // A user counts as logged in unless the stored uid is empty or "-1".
        return !("".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid()));
    }
}
