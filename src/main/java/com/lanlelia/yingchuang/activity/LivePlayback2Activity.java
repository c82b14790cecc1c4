/*
 * Plays one replay named by the "playbackid" extra. It loads the replay's details from the server,
 * checks login, the server flag and consent to use mobile data, and resumes from the position the
 * server has stored. initData fills in the URLs and the player source. The player's prepare
 * callback then seeks to the saved position and starts or pauses according to isAutoPlay. The same
 * video can be cast through LelinkPlayer: a device picked in TVDeviceActivity is connected, its
 * callbacks become Handler messages, and handleMessage drives the small cast controls on the main
 * thread. Progress is posted to the server on pause, stop, an incoming call, the start of a cast
 * and each completed seek.
 */
package com.lanlelia.yingchuang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.FragmentAdapter;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
import com.lanlelia.yingchuang.bean.PlayVideoPageBean;
import com.lanlelia.yingchuang.fragment.CoursePPTFragment;
import com.lanlelia.yingchuang.fragment.LiveplaybackFragment;
import com.lanlelia.yingchuang.inner.CourseClickListenr;
import com.lanlelia.yingchuang.inner.IsHaveVipLimitCallback;
import com.lanlelia.yingchuang.pop.SharePopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyActivityManager;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ScreenStatusController;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lanlelia.yingchuang.widget.UIAlertView2;
import com.google.gson.Gson;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.IRelevantInfoListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *   Description: 直播回放
 * </pre>
 */
public class LivePlayback2Activity extends AppCompatActivity implements CourseClickListenr, View.OnClickListener {
    /**
     * Log tag used by saveHistory's response logging.
     */
    private static final String TAG = "LivePlayback2Activity";
    /**
     * Name of the connected cast device. It is sent to TVDeviceActivity as "currentDevice", set
     * from the chosen device in onActivityResult and cleared when the cast is quit.
     */
    private String connectdeviceName = "";
    /**
     * Set only by the player's own TV button. The first position update (message 8) after a
     * connection reads it, moves the TV to the local position and clears it. A cancelled device
     * pick or a track switch also clears it.
     */
    private boolean clickTVBtn = false;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Kept parallel to titles: index 0 is the details page and index 1 is the PPT page.
     * initViewPager clears and refills both before building the adapter.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private String shareTitle;
    private String shareUrl;
    private String shareDesc;
    /**
     * URL of the interpretation track. The track switch (onlive_ll) is shown only when this is
     * non-null and non-empty.
     */
    private String tongchuanUrl;
    private String playbackId;
    /**
     * URL of the track last selected, original or interpretation. Handler message 5 casts this
     * URL, so switching track before connecting changes what the TV plays.
     */
    private String currentPlayUrl;
    ImageView video_cover_iv;
    LinearLayout onlive_ll;
    TextView tv_tongchuan;
    TextView tv_original_sound;
    RelativeLayout up_rl;
    /**
     * Read by onPrepared to decide between start() and pause(). Every gate check sets it: true
     * only when the user is logged in, isHaveLimit is true and the mobile-data check passes.
     */
    private boolean isAutoPlay;
    private Dialog loadingDialog;
    private String cover_url;
    //是否限制观看
    private int limitFlag;
    private IntentFilter intentFilter;
    private RefrfeshReciever refreshReceiver;
    /**
     * Consent to play this replay over mobile data. It is stored under "4gplay" plus the replay
     * id, so a replay allowed once is not asked about again, while other replays still are.
     */
    private boolean flowplay;
    private ScreenStatusController mScreenStatusController;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Every playback path in this class goes ahead only when this is true (server flag 1). When it
     * is false (flag 0), the membership prompt is shown instead.
     */
    boolean isHaveLimit;
    private NetWatchdog mNetWatchdog;
    TextView change_tv;
    RelativeLayout back_rl;
    TextView quit_tv;
    RelativeLayout device_rl;
    TextView device_name_tv;
    TextView device_state_tv;
    RelativeLayout up_back;
    /**
     * Controls inside the cast panel. The seekbar's max and progress come from the cast player in
     * seconds, and the two texts show them formatted after conversion to milliseconds.
     */
    private TextView mSmallPositionText;
    private TextView mSmallDurationText;
    private SeekBar mSmallSeekbar;
    ProgressBar progressBar;
    LinearLayout bottom_control_ll;
    ImageView iv_playState, iv_screenMode;

    /**
     * Device and manufacturer list checked in two places: onCreate skips the
     * transparent-status-bar theme for these devices, and updatePlayerViewMode skips the landscape
     * fullscreen flags for them.
     */
    private boolean isStrangePhone() {
        return Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes") || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu")) || (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
    }

    /**
     * Kept as a field so popClickListener can dismiss the popup after a platform is chosen.
     */
    private SharePopWindow popWindow;

    //直播回放分享
    private void showSharePop() {

        // A new popup is built on every call. Its buttons report back through popClickListener.
        popWindow = new SharePopWindow(this, popClickListener);
        //在页面底部居中弹出
        popWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Dispatches the two share buttons to showShare with the WeChat chat or Moments platform name,
     * then dismisses the popup. Any other id is ignored.
     */
    View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_wx_share_rl://微信分享
                    showShare(Wechat.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
                case R.id.id_qun_share_rl://朋友圈分享
                    showShare(WechatMoments.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Builds a one-key share from the fields filled in by initData and shows it. A null platform
     * leaves the platform unset on the share object.
     */
    private void showShare(String platform) {

        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The user's name is joined straight onto the server's share title with no separator. For
        // example, "Li" and "的回放" give "Li的回放".
        oks.setTitle(AppSetting.getUserName() + shareTitle);

        oks.setText(shareDesc);
        // Prefers the "imageUrl" intent extra; initData falls back to the cover URL when that
        // extra is empty.
        oks.setImageUrl(shareimage);
        oks.setUrl(shareUrl);
        oks.show(this);
    }

    /**
     * Called by the details fragment. Sharing needs a login; otherwise the login prompt is shown.
     */
    @Override
    public void liveplaybackShare() {
        if (isLogin()) {
            showSharePop();
        } else {
            showLogTipDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back://返回键
                // In portrait the back button closes the screen. In landscape it only forces
                // portrait, which triggers onConfigurationChanged and the layout update.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                break;
            case R.id.id_change_tv://换成tv
                // isOnTV is raised before any device is picked. onActivityResult sets it again on
                // success, and messages 6, 9 and 14 clear it.
                isOnTV = true;
                Intent intent = new Intent(this, TVDeviceActivity.class);
                intent.putExtra("currentDevice", connectdeviceName);
                startActivityForResult(intent, 100);
                break;
            case R.id.id_quit://退出投屏
                // Leaving the cast stops the TV, resumes local playback through onResume (under
                // the same gate checks) and then seeks locally to the last TV position. tvposition
                // is in seconds, so 65 becomes seekTo(65000).
                isOnTV = false;
                connectdeviceName = "";
                device_rl.setVisibility(View.GONE);
                leLinkPlayer.stop();
                onResume();
                mAliyunVodPlayerView.seekTo((int) (tvposition * 1000));
                break;
            case R.id.id_tongchuan://同传
                if (isLogin()) {
                    // Switching track follows the same gate as the overlay: login first, then the
                    // server flag, then mobile-data consent. A blocked step leaves the overlay
                    // visible and shows the matching prompt.
                    if (isHaveLimit) {
                        if (NetWatchdog.is4GConnected(this) && !flowplay) {
                            up_rl.setVisibility(View.VISIBLE);
                            isAutoPlay = false;
                            //提示用户是否可以在4g下观看
                            show4gAlert();
                        } else {
                            tv_tongchuan.setTextColor(getResources().getColor
                                    (R.color.appRed));
                            tv_original_sound.setTextColor(getResources()
                                    .getColor(R.color.white));
                            // The new URL becomes currentPlayUrl, so a later cast connection plays
                            // this track.
                            currentPlayUrl = tongchuanUrl;
                            clickTVBtn = false;
                            // While the cast panel is visible, the new track is sent straight to
                            // the TV, and isAutoPlay stays false so the local player does not also
                            // start.
                            if (device_rl.getVisibility() == View.VISIBLE) {
                                isAutoPlay = false;
                                playNetMedia(tongchuanUrl);
                            } else {
                                isAutoPlay = true;
                            }
                            up_rl.setVisibility(View.GONE);
                            // Replaces the local source. isAutoPlay, set above, is what onPrepared
                            // reads to start or pause once the new source is ready.
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(tongchuanUrl);
                            urlSource.setTitle("");
                            mAliyunVodPlayerView.setLocalSource(urlSource);
                        }
                    } else {
                        up_rl.setVisibility(View.VISIBLE);
                        showisVipAlert();
                    }
                } else {
                    up_rl.setVisibility(View.VISIBLE);
                    showLogTipDialog();
                }
                break;
            case R.id.id_original_sound://原声
                // The try guards the getColor lookups, which throw Resources.NotFoundException for
                // a missing colour.
                try {
                    if (isLogin()) {
                        if (isHaveLimit) {
                            if (NetWatchdog.is4GConnected(this) && !flowplay) {
                                up_rl.setVisibility(View.VISIBLE);
                                isAutoPlay = false;
                                //提示用户是否可以在4g下观看
                                show4gAlert();
                            } else {
                                tv_tongchuan.setTextColor(getResources().getColor
                                        (R.color.white));
                                tv_original_sound.setTextColor(getResources().getColor(R
                                        .color.appRed));
                                currentPlayUrl = play_url;
                                clickTVBtn = false;
                                if (device_rl.getVisibility() == View.VISIBLE) {
                                    isAutoPlay = false;
                                    playNetMedia(play_url);
                                } else {
                                    isAutoPlay = true;
                                }
                                up_rl.setVisibility(View.GONE);
                                UrlSource urlSource = new UrlSource();
                                urlSource.setUri(play_url);
                                urlSource.setTitle("");
                                mAliyunVodPlayerView.setLocalSource(urlSource);

                            }
                        } else {
                            up_rl.setVisibility(View.VISIBLE);
                            showisVipAlert();
                        }
                    } else {
                        up_rl.setVisibility(View.VISIBLE);
                        showLogTipDialog();
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.up_back:
                finish();
                break;
            // Toggles the TV player from isPlay, which the cast player listener keeps up to date
            // (true after onStart, false after pause, completion or stop).
            case R.id.player_state:
                if (isPlay) {
                    leLinkPlayer.pause();
                } else {
                    leLinkPlayer.resume();
                }
                break;
            case R.id.screen_mode:
                // Rotation is handled by SystemUtil. The resulting configuration change then
                // resizes the views and updates this button's icon.
                SystemUtil.changeScreenMode(this);
                break;
        }
    }

    /**
     * Listener told the value of isHaveLimit after each successful detail load.
     */
    IsHaveVipLimitCallback limitCallback;

    public void setLimitCallback(IsHaveVipLimitCallback limitCallback) {
        this.limitCallback = limitCallback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The theme is set before super.onCreate and setContentView so that the window takes it.
        // All setup runs in one try, so an exception is printed and the remaining steps are
        // skipped.
        try {
            //透明状态栏
            if (!isStrangePhone()) {
                setTheme(R.style.ThemeActivity);
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_live_playback2);
            // Registers this screen with the app-wide activity manager.
            MyActivityManager.addActivity(this);
            ButterKnife.bind(this);
            // The watchdog is created here, but startWatch is only called after the first detail
            // response has been parsed.
            initNetWatchdog();
            setListeners();
            // Share image from the caller. It may be null, in which case initData replaces it with
            // the cover.
            shareimage = getIntent().getStringExtra("imageUrl");
            //设置电话监听
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // Listens for call state so a ringing phone pauses playback. onDestroy switches this
            // back to LISTEN_NONE.
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            //缓存
            sp = getSharedPreferences("yingchuang", Context.MODE_PRIVATE);
            // Shared editor, used for the mobile-data consent and the "logintype" flag.
            editor = sp.edit();
            playbackId = getIntent().getStringExtra("playbackid");
            // The detail request is asynchronous. initPlayer runs straight after it, so the player
            // is set up before any URL is known.
            initData(playbackId);

            initPlayer();
            // Consent stored by an earlier show4gAlert for this replay id; false when never given.
            flowplay = sp.getBoolean("4gplay" + playbackId, false);

            //动态注册广播
            intentFilter = new IntentFilter();
            // A "successRefresh" broadcast makes RefrfeshReciever reload the details.
            intentFilter.addAction("successRefresh");
            refreshReceiver = new RefrfeshReciever();
            registerReceiver(refreshReceiver, intentFilter);

            // Tapping the overlay runs the gate again. The overlay is hidden only when the user is
            // logged in, the flag allows playback and mobile data is either unused or already
            // consented to.
            up_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        if (isHaveLimit) {
                            if (NetWatchdog.is4GConnected(LivePlayback2Activity.this) && !flowplay) {
                                up_rl.setVisibility(View.VISIBLE);
                                isAutoPlay = false;
                                //提示用户是否可以在4g下观看
                                show4gAlert();
                            } else {
                                //用户可以正常观看
                                up_rl.setVisibility(View.GONE);
                                isAutoPlay = true;
                            }
                        } else {
                            isAutoPlay = false;
                            up_rl.setVisibility(View.VISIBLE);
                            showisVipAlert();
                        }
                    } else {
                        isAutoPlay = false;
                        up_rl.setVisibility(View.VISIBLE);
                        showLogTipDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Gives the cast panel and the overlay a 16:9 height based on screen width, creates the cast
     * player with its listeners, and wires the click targets. It must run after the content view
     * is set.
     */
    private void setListeners() {
        android.view.ViewGroup.LayoutParams params = device_rl.getLayoutParams();
        // Width times 9/16, truncated to whole pixels. A 1080 px wide screen gives 607.5, so 607.
        params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        device_rl.setLayoutParams(params);

        android.view.ViewGroup.LayoutParams upparams = up_rl.getLayoutParams();
        upparams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
        upparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        up_rl.setLayoutParams(upparams);

        // Created once here and released in onDestroy. onActivityResult sets the same player
        // listener again before each connection.
        leLinkPlayer = new LelinkPlayer(this);
        leLinkPlayer.setConnectListener(connectListener);
        leLinkPlayer.setPlayerListener(playerListener);
        leLinkPlayer.setRelevantInfoListener(new IRelevantInfoListener() {
            @Override
            public void onSendRelevantInfoResult(int what, String msg) {

            }
        });

        back_rl.setOnClickListener(this);
        change_tv.setOnClickListener(this);
        quit_tv.setOnClickListener(this);
        mSmallPositionText = ((TextView) findViewById(R.id.tv_position));
        mSmallDurationText = ((TextView) findViewById(R.id.tv_duration));
        mSmallSeekbar = (SeekBar) findViewById(R.id.tv_seekbar);
        iv_playState.setOnClickListener(this);
        iv_screenMode.setOnClickListener(this);
        // Seeking is applied only when the thumb is released; see mProgressChangeListener.
        mSmallSeekbar.setOnSeekBarChangeListener(mProgressChangeListener);
        tv_original_sound.setOnClickListener(this);
        tv_tongchuan.setOnClickListener(this);
        up_back.setOnClickListener(this);
    }

    //保存上次播放历史位置
    private void saveHistory(int time) {
        // Posts the play position for this user and replay. The argument is in milliseconds.
        Map<String, String> map = new HashMap<>();
        map.put("action", "PlayBackHistory");
        map.put("user_id", AppSetting.getUserId());
        map.put("back_id", playbackId);
        // Integer division truncates to whole seconds. For example, 65400 ms is sent as "65".
        map.put("time", time / 1000 + "");
        JSONObject jsonObject = new JSONObject(map);
        String s = jsonObject.toString();
        // The JSON is encoded by MyUtils.getParamStr into the single "para" form field. The
        // decoded reply is only logged.
        PostRequest postRequest = OkGo.post("http://api.example").params("para", MyUtils.getParamStr(s));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String resultstr = MyUtils.getResultStr(s);
                Log.e(TAG, "存储数据==" + resultstr);

            }
        });
    }

    /**
     * URL of the original-sound track. It is the default track after each detail load.
     */
    private String play_url;

    /**
     * Sends a URL to the connected TV and starts it. Progress and state then arrive through
     * playerListener as handler messages.
     */
    public void playNetMedia(String url) {
        LelinkPlayerInfo leLinkPlayerInfo = new LelinkPlayerInfo();
        //视频类型
        leLinkPlayerInfo.setType(102);
        leLinkPlayerInfo.setUrl(url);
        leLinkPlayer.setDataSource(leLinkPlayerInfo);
        leLinkPlayer.start();
    }

    //直播回放列表
    private void initData(String id) {
        // Loads the replay details and, on success, sets the flag, URLs, cover, tabs and local
        // source, then runs the gate. A loading dialog covers the request and is dismissed on
        // every path.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("action", "NewPlayBack");
        map.put("back_id", id);
        map.put("type", "0");
        // Page 1 with 20 rows of the replay list.
        map.put("p", "1");
        map.put("row", "20");
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(map);
        String s = jsonObject.toString();
        PostRequest request = OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(s));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(MyUtils.getResultStr(s));
                    String result = json.getString("result");
                    // "0" means success. "6" goes to the single-login handling below. Any other
                    // result only dismisses the loader.
                    if ("0".equals(result)) {
                        LivePlaybacklistBean playbacklistBean = JSON.parseObject(MyUtils.getResultStr(s), LivePlaybacklistBean.class);
                        String history = playbacklistBean.getHistory();
                        if (history != null) {
                            // The server stores seconds; onPrepared needs milliseconds. For
                            // example, "120" becomes 120000. A non-numeric value throws, and the
                            // outer catch dismisses the loader without setting up the player.
                            int i = Integer.parseInt(history);
                            currentPosition = i * 1000;
                        }
                        // Both tab fragments receive the same decoded JSON string.
                        initViewPager(MyUtils.getResultStr(s));
                        //判断当前的用户是否限制观看,0 是免费，不用限制，1 限制
                        limitFlag = playbacklistBean.getFlag();
                        // Only 0 and 1 are mapped. Any other flag keeps the previous isHaveLimit,
                        // which is false on the first load.
                        if (limitFlag == 0) {
                            isHaveLimit = false;
                        } else if (1 == limitFlag) {
                            isHaveLimit = true;
                        }
                        if (limitCallback != null) {
                            limitCallback.setVipLimit(isHaveLimit);
                        }
                        LivePlaybacklistBean.PlaybackBean playback = playbacklistBean.getPlayback();
                        playbacklistBean.getAllback();
                        // The gate runs before the URLs are set, so a prompt can appear while the
                        // source is still empty.
                        if (isLogin()) {
                            if (isHaveLimit) {
                                if (NetWatchdog.is4GConnected(LivePlayback2Activity.this) && !flowplay) {
                                    up_rl.setVisibility(View.VISIBLE);
                                    isAutoPlay = false;
                                    //提示用户是否可以在4g下观看
                                    show4gAlert();
                                } else {
                                    //用户可以正常观看
                                    up_rl.setVisibility(View.GONE);
                                    isAutoPlay = true;
                                }
                            } else {
                                isAutoPlay = false;
                                up_rl.setVisibility(View.VISIBLE);
                                showisVipAlert();
                            }
                        } else {
                            isAutoPlay = false;
                            up_rl.setVisibility(View.VISIBLE);
                            showLogTipDialog();
                        }
                        shareTitle = playback.getShare_title();
                        shareDesc = playback.getShare_desc();
                        shareUrl = MyUtils.getStr(playback.getShare_url());
                        cover_url = MyUtils.getStr(playback.getCover());
                        play_url = MyUtils.getStr(playback.getPlay_url());
                        tongchuanUrl = MyUtils.getStr(playback.getInterpretation_url());
                        // Shows the cover on the player before playback and in video_cover_iv.
                        mAliyunVodPlayerView.setCoverUri(cover_url);
                        //分享的图片
                        if (TextUtils.isEmpty(shareimage)) {
                            shareimage = cover_url;
                        }
                        Glide.with(LivePlayback2Activity.this).load(cover_url).into(video_cover_iv);
                        // The track switch is shown only for a non-null, non-empty interpretation
                        // URL.
                        if (!TextUtils.isEmpty("" + tongchuanUrl) && tongchuanUrl != null) {
                            onlive_ll.setVisibility(View.VISIBLE);
                        } else {
                            onlive_ll.setVisibility(View.GONE);
                        }
                        // Each load resets to the original track, even if the interpretation track
                        // was chosen before a refresh.
                        currentPlayUrl = play_url;

                        UrlSource urlSource = new UrlSource();
                        urlSource.setUri(play_url);
                        urlSource.setTitle("");
                        Log.e("PlaybackDebug", "回放地址==" + play_url);
                        mAliyunVodPlayerView.setLocalSource(urlSource);
                    } else if ("6".equals(result)) {
                        String msg = null;
                        try {
                            msg = json.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isAutoPlay = false;
                        up_rl.setVisibility(View.VISIBLE);
                        AppSetting.getInstance().SingleLogin(LivePlayback2Activity.this, msg);
                    }
                    // The watchdog starts only after a response has been handled without an
                    // exception; the catch path never starts it.
                    dismissLoading();
                    mNetWatchdog.startWatch();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showShortToast("请求失败，请重试");
                dismissLoading();
            }
        });
    }


    /**
     * Rebuilds the two tabs, details and PPT, from the same JSON. Only the PPT tab also gets the
     * replay id.
     */
    private void initViewPager(String s) {
        titles.clear();
        fragments.clear();

        titles.add("课程详情");
        titles.add("课程PPT");
        LiveplaybackFragment lessonFragment = new LiveplaybackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PageBeanJson", s);
        lessonFragment.setArguments(bundle);
        lessonFragment.setCourseClickListenr(this);
        CoursePPTFragment coursePPTFragment = new CoursePPTFragment();
        Bundle playbackBundle = new Bundle();
        playbackBundle.putString("playbackid", playbackId);
        playbackBundle.putString("PageBeanJson", s);
        coursePPTFragment.setArguments(playbackBundle);
        fragments.add(lessonFragment);
        fragments.add(coursePPTFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept.
        viewPager.setOffscreenPageLimit(0);
        // The tabs take their labels from the adapter's titles list.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.xTablayout);

        // TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void CourseItemClick(PlayVideoPageBean.CourselistBean courselistBean, int position) {

    }

    /**
     * Reads login state from AppSetting each time it is called, so a login made in another screen
     * counts immediately.
     */
    public boolean isLogin() {

        if (AppSetting.getInstance().isLogin())
            return true;

        return false;
    }

    /**
     * Turns cast player callbacks into handler messages so that view updates run in handleMessage.
     * Codes: 10 loading, 7 start, 11 pause, 12 completion, 9 stop, 13 seek done, 14 error, 15
     * volume, 8 position.
     */
    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
        @Override
        public void onLoading() {
            // No handleMessage case matches 10, so loading has no visible effect.
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(10, ""));
        }

        @Override
        public void onStart() {
            // isPlay is written here, before the message is sent, so the play button is updated
            // from the new state.
            isPlay = true;
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(7, ""));

        }

        @Override
        public void onPause() {
            isPlay = false;
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(11, ""));
        }

        @Override
        public void onCompletion() {
            isPlay = false;
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(12, ""));
        }

        @Override
        public void onStop() {
            isPlay = false;
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(9, ""));

        }

        @Override
        public void onSeekComplete(int i) {
            // The seek position (in seconds) travels as obj and is boxed to Integer.
            Message message = new Message();
            message.what = 13;
            message.obj = i;
            handler.sendMessage(message);

        }

        @Override
        public void onError(int i, int detailInt) {
            // The outer code picks a group and the detail code picks the text. Detail 210002, and
            // some unlisted detail codes, leave message null, yet message 14 is still sent and
            // ends the cast.
            String message = null;
            //按乐联投屏错误码生成提示
            if (i == 210000) {
                if (detailInt == 210001) {
                    message = "文件不存在";
                } else if (detailInt == 210004) {
                    message = "IM TV不在线";
                } else if (detailInt == 210002) {
                    //不提示
                } else if (detailInt == 210003) {
                    message = "IM不支持的媒体类型";
                } else {
                    message = "未知";
                }
            } else if (i == 210010) {
                if (detailInt == 210012) {
                    message = "播放无响应";
                } else if (detailInt == 22100) {
                    // Under group 210010, detail 22100 returns before any message is sent, so the
                    // cast carries on.
                    return;
                } else if (detailInt == 211027) {
                    message = "投屏码模式不支持抢占";
                }

            } else if (i == 210030) {
                if (detailInt == 210012) {
                    message = "退出 播放无响应";
                }

            } else if (i == 210020) {
                if (detailInt == 210012) {
                    message = "暂停无响应";
                }

            } else if (i == 210040) {
                if (detailInt == 210012) {
                    message = "恢复无响应";
                }

            }
            // Message 14 shows the text, hides the cast panel and resumes local playback.
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(14, message));
        }

        @Override
        public void onInfo(int i, int i1) {

        }


        @Override
        public void onVolumeChanged(float v) {
            // No handleMessage case matches 15, so volume changes are not shown.
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(15, ""));
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            // Duration and position are packed as [duration, position], both in seconds, for
            // message 8.
            long data[] = new long[2];
            data[0] = duration;
            data[1] = position;
            Message message = new Message();
            message.what = 8;
            message.obj = data;
            handler.sendMessage(message);

        }
    };

    /**
     * Connection success becomes message 5, which starts casting. A disconnect becomes message 6
     * with a reason text.
     */
    IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int result) {
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(5, ""));
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
            String message = null;
            //按乐联断开原因生成提示
            if (what == 212000) {
                // When the device has no name the text refers to a PIN-code connection; otherwise
                // the device name is put first.
                message = TextUtils.isEmpty(lelinkServiceInfo.getName()) ? "pin码连接断开" : lelinkServiceInfo.getName() + "连接断开";
            } else if (what == 212010) {
                if (extra == 212011) {
                    message = lelinkServiceInfo.getName() + "连接失败";
                } else if (extra == 212012) {
                    message = lelinkServiceInfo.getName() + "等待确认";
                } else if (extra == 212013) {
                    message = lelinkServiceInfo.getName() + "连接拒绝";
                } else if (extra == 212014) {
                    message = lelinkServiceInfo.getName() + "连接超时";
                } else if (extra == 212015) {
                    message = lelinkServiceInfo.getName() + "连接黑名单";
                }

            }
            // Other codes leave message null, so the toast shows "设备连接失败null".
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(6, message));
        }
    };


    /**
     * Only a finished drag seeks the TV. The seekbar's max is the duration in seconds, so progress
     * is passed on as seconds.
     */
    private SeekBar.OnSeekBarChangeListener mProgressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            leLinkPlayer.seekTo(progress);
        }
    };

    /**
     * Runs on the main thread and applies the cast state messages built by playerListener and
     * connectListener. Codes with no case are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failed or lost connection hides the cast panel and calls onResume, which
                // resumes local playback only if the gate checks pass.
                case 6:
                    ToastUtil.showLongToast("设备连接失败" + msg.obj);
                    isOnTV = false;
                    device_rl.setVisibility(View.GONE);
                    onResume();
                    break;
                // Once connected, the current track is cast and the local player is paused if it
                // was playing.
                case 5:
                    ToastUtil.showShortToast("设备连接成功");
                    playNetMedia(currentPlayUrl);
                    if (mAliyunVodPlayerView.isPlaying()) {
                        mAliyunVodPlayerView.pause();
                    }
                    break;
                // Playback on the TV pauses the local player again, in case it was restarted in
                // the meantime.
                case 7:
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.pause();
                    }
                    device_state_tv.setText("投放中");
                    SystemUtil.updatePlayButton(isPlay, iv_playState);
                    break;
                // tvposition is in seconds, while saveHistory expects milliseconds, so it is
                // multiplied back. For example, 65 is saved as 65000.
                case 9:
                    isOnTV = false;
                    SystemUtil.updatePlayButton(isPlay, iv_playState);
                    saveHistory((int) (tvposition * 1000));

                    break;
                case 14:
                    ToastUtil.showLongToast((String) msg.obj);
                    isOnTV = false;
                    device_rl.setVisibility(View.GONE);
                    onResume();
                    break;
                case 12:
                    SystemUtil.updatePlayButton(isPlay, iv_playState);
                    break;
                case 11:
                    SystemUtil.updatePlayButton(isPlay, iv_playState);
                    break;
                // Stores the latest TV position in tvposition, which quitting the cast and message
                // 9 both read.
                case 8:
                    long[] data = (long[]) msg.obj;
                    long duration = data[0];
                    tvposition = data[1];
                    mSmallSeekbar.setMax((int) duration);
                    // On the first update after the TV button, the TV jumps to the local position.
                    // For example, 65400 ms becomes seekTo(65), while anything up to 1000 ms
                    // becomes seekTo(0). The seekbar is left until the next update.
                    if (clickTVBtn) {
                        int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
                        if (currentPosition > 1000) {
                            leLinkPlayer.seekTo(currentPosition / 1000);
                        } else {
                            leLinkPlayer.seekTo(0);
                        }
                        clickTVBtn = false;
                    } else {
                        mSmallSeekbar.setProgress((int) tvposition);
                    }
                    // Seconds are multiplied by 1000 because TimeFormater.formatMs takes
                    // milliseconds.
                    mSmallPositionText.setText(TimeFormater.formatMs(tvposition * 1000));
                    mSmallDurationText.setText(TimeFormater.formatMs(duration * 1000));
                    break;
                // After a TV seek, the seekbar and position text jump to the reported position.
                case 13:
                    int seekprogress = (int) msg.obj;
                    mSmallSeekbar.setProgress(seekprogress);
                    mSmallPositionText.setText(TimeFormater.formatMs(seekprogress * 1000));
                    break;
            }
        }
    };

    /**
     * Image URL used by showShare. It comes from the intent or falls back to the cover.
     */
    String shareimage;


    //单独处理电话监听
    PhoneStateListener listener = new PhoneStateListener() {
        // Records whether playback was running when the phone rang, so the return to idle resumes
        // only playback that this listener paused.
        private boolean pausedByCall = false;

        // 重写onCallStateChanged
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // 第一个状态：空闲状态，没电话时候的状态
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resuming after a call needs the same conditions as onResume, plus not
                    // casting.
                    if (pausedByCall && isHaveLimit && isLogin() && mAliyunVodPlayerView != null && !isOnTV
                            && (!NetWatchdog.is4GConnected(LivePlayback2Activity.this) || flowplay)) {
                        mAliyunVodPlayerView.onResume();
                    }
                    pausedByCall = false;

                    break;
                // 来电响铃时暂停播放并保存进度
                case TelephonyManager.CALL_STATE_RINGING:
                    // History is saved only after the restore seek has finished (seekComplete ==
                    // 1), so a ringing phone before that point neither pauses nor overwrites the
                    // stored position.
                    if (mAliyunVodPlayerView != null && seekComplete == 1) {
                        pausedByCall = mAliyunVodPlayerView.isPlaying();
                        mAliyunVodPlayerView.pause();
                        int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
                        saveHistory(currentPosition);
                    }

                    break;
                // 第三种情况，接电话时候的状态
                default:

                    break;
            }

            super.onCallStateChanged(state, incomingNumber);
        }
    };
    /**
     * Restore position in milliseconds from the server's history. Zero means none; onPrepared
     * reads it.
     */
    private int currentPosition;
    /**
     * Whether the cast player is playing. It drives the play/pause toggle and its icon.
     */
    private boolean isPlay;
    /**
     * Last TV position in seconds, from message 8.
     */
    private long tvposition;
    /**
     * True while a cast is chosen or active. It stops onResume and the call listener from resuming
     * the local player.
     */
    private boolean isOnTV;

    //预加载视频源
    private void onPrepared() {
        // The toast appears only when playback can really go ahead, that is on Wi-Fi or with
        // consent. The seek happens either way, and the seek-complete callback then sets
        // seekComplete.
        if (isHaveLimit && currentPosition > 0) {
            //4g情况下看过弹出吐司
            if (flowplay || !NetWatchdog.is4GConnected(this)) {
                Toast toast = Toast.makeText(LivePlayback2Activity.this, "已为您定位到上次播放位置", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            mAliyunVodPlayerView.seekTo(currentPosition);
        } else if (currentPosition == 0) {
            seekComplete = 1;
        }

        //隐藏加载动画
        progressBar.setVisibility(View.GONE);
        if (isAutoPlay) {
            mAliyunVodPlayerView.start();
        } else {
            mAliyunVodPlayerView.pause();
        }

    }

    /**
     * Resumes the local player only when it is allowed, mobile data is absent or consented to, and
     * no cast is active. Handler messages 6 and 14 and the quit button also call this method
     * directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isHaveLimit && isLogin()) {
            if (!NetWatchdog.is4GConnected(this) || flowplay) {
                if (mAliyunVodPlayerView != null && !isOnTV) {
                    mAliyunVodPlayerView.onResume();
                }
            }
        }
    }

    /**
     * Stops the local player and saves progress only if it is playing and the restore seek has
     * finished.
     */
    @Override
    protected void onStop() {
        super.onStop();

        try {
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying() && seekComplete == 1) {
                mAliyunVodPlayerView.onStop();
                int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
                saveHistory(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves progress whenever the restore seek has finished, even while paused, so the last
     * position is stored before leaving.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            //退出的时候保存当前的播放进度：
            if (mAliyunVodPlayerView != null && seekComplete == 1) {
                int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
                saveHistory(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a rotation, resizes the player views and updates the screen-mode icon from the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //检查播放器视图的大小比例
        updatePlayerViewMode();
        SystemUtil.updateScreenBtn(this, iv_screenMode);
    }

    /**
     * 更新播放视图
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                up_rl.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                //设置播放器宽高
                RelativeLayout.LayoutParams videoviewParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                videoviewParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                videoviewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                //设置提示视图宽高
                RelativeLayout.LayoutParams upparams = (RelativeLayout.LayoutParams) up_rl.getLayoutParams();
                upparams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                upparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                up_rl.setLayoutParams(upparams);

                //设置投屏提示视图宽高
                RelativeLayout.LayoutParams deviceparams = (RelativeLayout.LayoutParams) device_rl.getLayoutParams();
                deviceparams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                deviceparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                device_rl.setLayoutParams(deviceparams);


            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On the listed devices the landscape layout still fills the parent, but the
                // fullscreen and immersive flags are not set.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                //设置宽高
                RelativeLayout.LayoutParams videoviewParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                videoviewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoviewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                //设置提示视图宽高
                RelativeLayout.LayoutParams upparams = (RelativeLayout.LayoutParams) up_rl.getLayoutParams();
                upparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                upparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                up_rl.setLayoutParams(upparams);

                RelativeLayout.LayoutParams deviceparams = (RelativeLayout.LayoutParams) device_rl.getLayoutParams();
                deviceparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                deviceparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                device_rl.setLayoutParams(deviceparams);
            }
        }

    }

    /**
     * Tear-down order: stop the call listener and the watchdog, stop the TV if casting, then
     * release the cast player, destroy the local player, stop screen-state listening and
     * unregister the receiver. Errors are printed and super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
            mNetWatchdog.stopWatch();
            if (leLinkPlayer != null) {
                if (isOnTV) {
                    leLinkPlayer.stop();
                }
                leLinkPlayer.release();
            }
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;
            }
            //停止屏幕状态监听
            mScreenStatusController.stopListen();
            //反注册广播
            if (refreshReceiver != null) {
                unregisterReceiver(refreshReceiver);
                refreshReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * When the player view does not handle a key it returns false here, and the activity's default
     * handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The window flags are applied again on every focus change, which keeps landscape fullscreen
     * after dialogs close.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //实现全屏效果
        updatePlayerViewMode();
    }

    /**
     * Non-cancellable prompt. "马上登录" stores "logintype"="1" both in the intent and in preferences
     * before opening the login screen.
     */
    public void showLogTipDialog( ) {
        final UIAlertView gotoscreenstyle = new UIAlertView(this, "提示", "登录账号，享受更多功能", "再想想", "马上登录");
        gotoscreenstyle.setCancelable(false);
        gotoscreenstyle.setCanceledOnTouchOutside(false);
        gotoscreenstyle.setOnCancelListener(null);
        gotoscreenstyle.show();
        gotoscreenstyle.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                gotoscreenstyle.dismiss();
            }

            @Override
            public void doRight() {
                gotoscreenstyle.dismiss();
                Intent intent = new Intent(LivePlayback2Activity.this, LoginRegistActivity.class);
                intent.putExtra("logintype", "1");
                editor.putString("logintype", "1");
                editor.commit();
                startActivity(intent);

            }
        });

    }


    /**
     * Prompt shown when the flag blocks playback. The right button opens the membership purchase
     * screen, and the left one only closes it.
     */
    public void showisVipAlert( ) {
        final UIAlertView2 isvipAlert = new UIAlertView2(this, "提示", "成为会员才可以观看直播回放哦", "再想想", "购买");
        isvipAlert.setCancelable(false);
        isvipAlert.setCanceledOnTouchOutside(false);
        isvipAlert.setOnCancelListener(null);
        if (!isvipAlert.isShowing()) {
            isvipAlert.show();
        }
        isvipAlert.setClicklistener(new UIAlertView2.ClickListenerInterface() {
            @Override
            public void doLeft() {
                isvipAlert.dismiss();
            }

            @Override
            public void doRight() {
                isvipAlert.dismiss();
                Intent intent = new Intent(LivePlayback2Activity.this, NewToBeVIPActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * True while the mobile-data dialog is open, so a network switch does not open a second
     * dialog.
     */
    private boolean alertisshow = false;

    /**
     * 0 until the first completed seek, or until a prepare with no position to restore; after
     * that, 1. Every progress save except message 9 requires 1.
     */
    private int seekComplete = 0;

    /**
     * 网络监听回调接口实现
     */
    private class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        /**
         * Held but not read; the callbacks reach the activity through the enclosing instance.
         */
        private WeakReference<LivePlayback2Activity> viewWeakReference;

        public MyNetChangeListener(LivePlayback2Activity view) {
            viewWeakReference = new WeakReference<LivePlayback2Activity>(view);
        }

        @Override
        public void onWifiTo4G() {
            // Moving from Wi-Fi to mobile data shows only a toast if consent was given. Otherwise,
            // for a logged-in user with playback allowed, the local player is paused and the
            // consent dialog is shown.
            if (!alertisshow) {
                if (isLogin()) {
                    if (flowplay) {
                        Toast toast = Toast.makeText(LivePlayback2Activity.this, "注意：当前为移动网络", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (!flowplay && isHaveLimit && mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.pause();
                        show4gAlert();
                    }
                }
            }

        }


        @Override
        public void onNetDisconnected() {
        }

        @Override
        public void on4GToWifi() {
        }
    }

    /**
     * Only creates and wires the watchdog; initData starts it after the first parsed response.
     */
    private void initNetWatchdog() {
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
    }


    /**
     * Asks whether to play over mobile data. Cancelling keeps the overlay and pauses. Continuing
     * saves consent for this replay id, hides the overlay and starts the local player.
     */
    private void show4gAlert( ) {
        final UIAlertView gotoscreenstyle = new UIAlertView(this, "提示", "当前为移动网络，是否继续播放？", "取消播放", "继续播放");
        gotoscreenstyle.setCancelable(false);
        gotoscreenstyle.setCanceledOnTouchOutside(false);
        gotoscreenstyle.setOnCancelListener(null);
        gotoscreenstyle.show();
        alertisshow = true;
        gotoscreenstyle.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                gotoscreenstyle.dismiss();
                alertisshow = false;
                up_rl.setVisibility(View.VISIBLE);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.pause();
                }
            }

            @Override
            public void doRight() {
                gotoscreenstyle.dismiss();
                alertisshow = false;
                // Written through commit(), so the consent is stored before the method returns and
                // survives leaving this screen.
                flowplay = true;
                editor.putBoolean("4gplay" + playbackId, flowplay);
                editor.commit();
                up_rl.setVisibility(View.GONE);
                isAutoPlay = true;
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.start();
                }
            }
        });
    }


    /* -------------------------------------------------------------------------------------------------------------
     * 阿里播放器
     * */

    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        /**
         * Weak reference, so the player's listener does not keep a destroyed activity reachable.
         * Callbacks after that point are dropped.
         */
        private WeakReference<LivePlayback2Activity> activityWeakReference;

        public MyPrepareListener(LivePlayback2Activity view) {
            activityWeakReference = new WeakReference<LivePlayback2Activity>(view);
        }

        /**
         * Forwards to the activity's onPrepared only while it is still alive.
         */
        @Override
        public void onPrepared() {
            LivePlayback2Activity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * 初始化播放器，必须在Activity的onCreate中调用
     */
    private void initPlayer() {
        // Configures the local player before any source exists: theme, prepare and seek listeners,
        // no looping, network timeout and retries, error handling, screen-state listening and the
        // TV button.
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);

        //橙色主题
        mAliyunVodPlayerView.setTheme(Theme.Orange);

        //设置预加载监听
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(LivePlayback2Activity.this));
        //完成seek监听
        mAliyunVodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Each completed seek, including the restore seek, enables saving and posts the
                // new position.
                seekComplete = 1;
                if (mAliyunVodPlayerView != null) {
                    int currentPosition = mAliyunVodPlayerView.getCurrentPosition();
                    saveHistory(currentPosition);
                }
            }
        });
        //循环播放
        mAliyunVodPlayerView.setCirclePlay(false);

        PlayerConfig config = mAliyunVodPlayerView.getPlayerConfig();
        // 300000 ms is five minutes. Together with two retries, a stalled stream can take several
        // minutes before an error appears.
        config.mNetworkTimeout = 300000;//设置请求超时时间（毫秒）
        config.mNetworkRetryCount = 2;//设置请求重试次数
        mAliyunVodPlayerView.setPlayerConfig(config);

        //设置错误监听
        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // On a player error only the spinner is hidden, and no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
        //禁止本地的日志
        mAliyunVodPlayerView.disableNativeLog();
        //申请屏幕状态监听
        mScreenStatusController = new ScreenStatusController(this);
        // Both screen callbacks are empty; stopListen in onDestroy ends the listening.
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }

        });
        mScreenStatusController.startListen();

        // Marks the cast as started from the player, so message 8 copies the local position to the
        // TV. Then it asks for a device with request code 100.
        mAliyunVodPlayerView.setOnTVClickListener(new AliyunVodPlayerView.OnTVListener() {
            @Override
            public void onTVClick() {
                clickTVBtn = true;
                Intent intent = new Intent(LivePlayback2Activity.this,
                        TVDeviceActivity.class);
                intent.putExtra("currentDevice", connectdeviceName);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * A successful device pick (code 100) brings the device as JSON in "info". It is decoded with
     * Gson, the cast panel is shown, the local player is stopped with progress saved, and the
     * connection begins. Any other result clears clickTVBtn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                String connectInfos = data.getStringExtra("info");
                Gson gson = new Gson();
                LelinkServiceInfo info = gson.fromJson(connectInfos,
                        LelinkServiceInfo.class);
                connectdeviceName = info.getName();
                device_name_tv.setText(connectdeviceName);
                device_rl.setVisibility(View.VISIBLE);
                device_state_tv.setText("连接中");
                isOnTV = true;
                isPlay = false;
                // Local progress is saved only when the local player is playing and the restore
                // seek has finished; otherwise the server keeps the earlier value.
                if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying() && seekComplete == 1) {
                    mAliyunVodPlayerView.onStop();
                    saveHistory(mAliyunVodPlayerView.getCurrentPosition());
                }
                leLinkPlayer.connect(info);
                leLinkPlayer.setPlayerListener(playerListener);
            }
        } else {
            clickTVBtn = false;
        }
    }
    /**
     * In landscape, Back returns the player to small mode instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (Configuration.ORIENTATION_LANDSCAPE == SystemUtil.getScreamState(this)) {
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Cast player created in setListeners and released in onDestroy. The click handler, the
     * seekbar and the handler all use it.
     */
    private LelinkPlayer leLinkPlayer;


    /**
     * Creates and shows a dialog on first use. A later call while it is showing returns; after a
     * dismissal, a new dialog replaces the old one.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, msg, true, null);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (loadingDialog.isShowing()) {
            return;
        } else {
            loadingDialog = LoadingDialog.show(this, msg, true, null);
        }
    }

    /**
     * Safe to call when no dialog was created or it is already hidden; it only dismisses a showing
     * dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Default loading text for initData.
     */
    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * Reloads the replay when the "successRefresh" broadcast arrives, for example after a login or
     * a purchase changes what may be played.
     */
    public class RefrfeshReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // initData answers asynchronously, so the isHaveLimit checked below is still the value
            // from the previous load.
            initData(playbackId);
            if (isLogin()) {
                if (isHaveLimit) {
                    up_rl.setVisibility(View.GONE);
                }
            }


        }
    }
}
