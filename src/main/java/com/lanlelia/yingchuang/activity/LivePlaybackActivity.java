/*
 * Plays back a recorded live session. It fetches the playback's details and related list from the
 * server, plays one of two stream URLs in an embedded Aliyun player view, and can cast the same
 * URL to a TV through a Lelink player. Playback is gated in a fixed order: login, then the
 * membership flag from the response, then a per-playback mobile-data consent kept in shared
 * preferences. The cover overlay up_rl stays visible while any gate blocks. The resume position
 * arrives from the server in seconds and is applied in onPrepared, and the seekComplete flag keeps
 * the lifecycle, call and cast handlers from saving a position before that seek has finished. Cast
 * callbacks become numbered messages for the handler, whose cases update the device panel and hand
 * playback back to the local player through onResume when casting ends.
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
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.PlaybackAdaper;
import com.lanlelia.yingchuang.bean.LivePlaybacklistBean;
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

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlaybackActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout back_rl;
    TextView change_tv;
    TextView quit_tv;
    ImageView iv_playState;
    ImageView iv_screenMode;
    LinearLayout bottom_control_ll;
    /**
     * Assigned in initPlayer and set to null in onDestroy, which is why most later uses check it
     * for null first.
     */
    AliyunVodPlayerView mAliyunVodPlayerView;
    private NetWatchdog mNetWatchdog;
    private ScreenStatusController mScreenStatusController;
    LinearLayout share_ll;
    TextView tv_content1;
    RecyclerView recyclerView;
    PlaybackAdaper adapter;
    /**
     * Backing list shared with the adapter. initData clears and refills this same instance, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    List<LivePlaybacklistBean.AllbackBean> list = new ArrayList<>();
    /**
     * Starts as the "imageUrl" intent extra. initData replaces it with the cover URL when the
     * extra is empty.
     */
    String shareimage;
    private String shareTitle, shareDesc, shareUrl;
    private SharePopWindow popWindow;
    private TextView mSmallPositionText;
    private TextView mSmallDurationText;
    private SeekBar mSmallSeekbar;
    /**
     * Read from the "playbackid" extra. It keys both server requests and the stored mobile-data
     * consent.
     */
    private String playbackId;
    /**
     * Overlay over the player. It is shown while login, membership or mobile-data consent blocks
     * playback, and hidden once playback may start.
     */
    RelativeLayout up_rl;
    ImageView video_cover_iv;
    RelativeLayout up_back;
    /**
     * Device panel. Its visibility tells the track-switch clicks whether a device is attached, so
     * a new URL must be sent to the TV instead of playing locally.
     */
    RelativeLayout device_rl;
    private LelinkPlayer leLinkPlayer;
    /**
     * Last cast position in seconds, taken from message 8. It is multiplied by 1000 wherever it
     * feeds the local player or saveHistory.
     */
    private long tvposition;

    TextView device_state_tv;
    TextView device_name_tv;


    /**
     * Set when casting starts from the player's TV button. The next position update then seeks the
     * device to the local position and clears the flag.
     */
    private boolean clickTVBtn;
    /**
     * 0 until the resume position is settled, 1 afterwards. Every history save outside the seek
     * listener requires 1, so a not-yet-applied position cannot overwrite the server history.
     */
    private int seekComplete = 0;
    private SubsamplingScaleImageView imageview;
    SharedPreferences.Editor editor;
    SharedPreferences sp;
    /**
     * Mobile-data consent for this playback, loaded from preferences in onCreate and set by the
     * right button of show4gAlert.
     */
    private boolean flowplay;
    private IntentFilter intentFilter;
    private RefrfeshReciever refreshReceiver;
    ProgressBar progressBar;
    TextView tv_original_sound;
    TextView tv_tongchuan;
    LinearLayout onlive_ll;
    private String play_url;
    private String cover_url;
    private String tongchuanUrl;
    /**
     * Name of the attached cast device, passed to the device picker. Quitting resets it to empty.
     */
    private String connectdeviceName="";
    /**
     * The stream a later device connection casts. It is set to play_url by initData and swapped by
     * the two track buttons.
     */
    private String currentPlayUrl;
    /**
     * Cast playback state, set by the player listener. The play-state button uses it to choose
     * between pause and resume.
     */
    private boolean isPlay;
    /**
     * Read by onPrepared to choose between starting and pausing the local player once a source is
     * ready.
     */
    private boolean isAutoPlay;

    /**
     * True for a fixed list of Build.DEVICE values, two of them only with a matching manufacturer.
     * Matching devices skip the custom theme in onCreate and the immersive fullscreen flags in
     * landscape.
     */
    private boolean isStrangePhone() {
        return Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02") || Build.DEVICE.equalsIgnoreCase("hermes") ||
                (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu")) || (Build.DEVICE.equalsIgnoreCase("m1metal")
                && Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back:
                // In portrait the back arrow closes the screen. In landscape it only requests
                // portrait, and onConfigurationChanged then resizes the views.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.player_state:
                // Controls the cast device, not the local player. isPlay reflects the last start
                // or pause callback from the cast listener.
                if (isPlay) {
                    leLinkPlayer.pause();
                } else
                    leLinkPlayer.resume();
                break;
            case R.id.screen_mode:
                SystemUtil.changeScreenMode(this);
                break;
            case R.id.id_share_ll:
                if (isLogin()) {
                    showSharePop();
                } else {
                    showLogTipDialog();
                }
                break;
            case R.id.up_back:
                finish();
                break;
            case R.id.id_change_tv:
                // Marked as casting before the picker opens, so onResume does not restart local
                // playback while the picker is in front.
                isOnTV = true;
                Intent intent = new Intent(this, TVDeviceActivity.class);
                intent.putExtra("currentDevice", connectdeviceName);
                // Request code 100 is the one onActivityResult handles.
                startActivityForResult(intent, 100);                break;
            case R.id.id_original_sound:
                try {
                    // Same gate as the overlay click: login, then membership, then mobile-data
                    // consent. Each blocked step keeps the overlay visible and shows its own
                    // dialog.
                    if (isLogin()) {
                        if (isHaveLimit) {
                            // On mobile data without consent, the switch is not applied. Accepting
                            // the alert only starts whatever source is already loaded.
                            if (NetWatchdog.is4GConnected(this) && !flowplay) {
                                up_rl.setVisibility(View.VISIBLE);
                                isAutoPlay = false;
                                show4gAlert();
                            } else {
                                tv_tongchuan.setTextColor(getResources().getColor(R.color.white));
                                tv_original_sound.setTextColor(getResources().getColor(R.color.appRed));
                                // Remembered so that a device connected later casts the stream
                                // selected here.
                                currentPlayUrl=play_url;

                                clickTVBtn=false;
                                // With a device attached, the new URL goes to the TV and local
                                // autoplay is turned off. Otherwise isAutoPlay lets onPrepared
                                // start the local player on the new source.
                                if (device_rl.getVisibility()==View.VISIBLE){
                                    isAutoPlay = false;
                                    playNetMedia(play_url);
                                }else{
                                    isAutoPlay=true;
                                }
                                up_rl.setVisibility(View.GONE);
                                // Replacing the local source also runs onPrepared for it, which
                                // applies currentPosition and isAutoPlay again.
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
            // Mirrors the original-sound case with the URL swapped and the two highlight colors
            // reversed.
            case R.id.id_tongchuan:
                if (isLogin()) {
                    if (isHaveLimit) {
                        if (com.aliyun.player.aliyunplayerbase.util.NetWatchdog.is4GConnected(this) && !flowplay) {
                            up_rl.setVisibility(View.VISIBLE);
                            isAutoPlay = false;
                            show4gAlert();
                        } else {
                            tv_tongchuan.setTextColor(getResources().getColor(R.color.appRed));
                            tv_original_sound.setTextColor(getResources().getColor(R.color.white));
                            currentPlayUrl=tongchuanUrl;

                            clickTVBtn=false;
                            if (device_rl.getVisibility()==View.VISIBLE){
                                isAutoPlay = false;
                                playNetMedia(tongchuanUrl);
                            }else{
                                isAutoPlay=true;
                            }


                            up_rl.setVisibility(View.GONE);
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
            case R.id.id_quit:
                // Ends casting: clear the device state, stop the remote player, then call onResume
                // directly so local playback resumes under the usual gates. The local player is
                // moved to the last cast position, for example tvposition 95 becomes
                // seekTo(95000).
                isOnTV=false;
                connectdeviceName="";
                device_rl.setVisibility(View.GONE);
                leLinkPlayer.stop();
                onResume();
                mAliyunVodPlayerView.seekTo((int) (tvposition * 1000));
                break;
            default:
                break;
        }
    }

    /**
     * Anchored at the bottom centre of view_parent. Its option clicks are handled by
     * popClickListener.
     */
    private void showSharePop() {
        popWindow = new SharePopWindow(this, popClickListener);
        popWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
    }

    /**
     * Each option starts the matching share and then closes the pop-up if it exists.
     */
    View.OnClickListener popClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_wx_share_rl:
                    showShare(Wechat.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
                case R.id.id_qun_share_rl:
                    showShare(WechatMoments.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null tool leaves no platform set on OnekeyShare. The title is the user name followed by
     * shareTitle, and the image is the extra or the cover fallback chosen in initData.
     */
    private void showShare(String tool) {
        OnekeyShare oks = new OnekeyShare();
        if (tool != null) {
            oks.setPlatform(tool);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(AppSetting.getUserName() + shareTitle);
        oks.setText(shareDesc);
        oks.setImageUrl(shareimage);
        oks.setUrl(shareUrl);
        oks.show(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
        // The theme has to be applied before super.onCreate and setContentView for the layout to
        // use it.
        if (!isStrangePhone())
            setTheme(R.style.ThemeActivity);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);
        MyActivityManager.addActivity(this);
        ButterKnife.bind(this);
            // Call-state listening starts here and is switched off with LISTEN_NONE in onDestroy.
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        initNetWatchdog();
            shareimage = getIntent().getStringExtra("imageUrl");
            imageview = (SubsamplingScaleImageView) findViewById(R.id.imageView);
            sp = getSharedPreferences("yingchuang", MODE_PRIVATE);
            editor = sp.edit();
            share_ll.setFocusableInTouchMode(true);
            share_ll.requestFocus();
        setListener();
            playbackId = getIntent().getStringExtra("playbackid");
        // initData only sends the request. Its callback uses the player view and adapter created
        // on the next two lines, and the flowplay value loaded just below.
        initData(playbackId);
        initPlayer();
        initAdapter();

        // The consent key is per playback. For example, id "42" reads "4gplay42".
        flowplay = sp.getBoolean("4gplay" + playbackId, false);//记录用户4g播放
        intentFilter = new IntentFilter();
        intentFilter.addAction("successRefresh");
        refreshReceiver = new RefrfeshReciever();
        // Receives "successRefresh" broadcasts and is unregistered in onDestroy.
        registerReceiver(refreshReceiver, intentFilter);
        // Tapping the overlay re-runs the gate. Passing it only hides the overlay and sets
        // isAutoPlay; it does not start the player.
        up_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (isHaveLimit) {
                        if (com.aliyun.player.aliyunplayerbase.util.NetWatchdog.is4GConnected(LivePlaybackActivity.this) && !flowplay) {
                            up_rl.setVisibility(View.VISIBLE);
                            isAutoPlay = false;
                            show4gAlert();
                        } else {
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
        findViewById(R.id.id_title1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    startActivity(new Intent(LivePlaybackActivity.this,NewAboutActivity.class));
            }
        });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sizes the device panel and overlay to 16:9, creates the cast player, and wires the click and
     * seek listeners.
     */
    private void setListener() {

        ViewGroup.LayoutParams layoutParams1 = device_rl.getLayoutParams();
        // Height is 9/16 of the screen width. For example, width 1080 gives 607.5, which the cast
        // truncates to 607.
        layoutParams1.height = (int) ((float) (9 * ScreenUtils.getWidth(LivePlaybackActivity.this)) / 16);
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        device_rl.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams = up_rl.getLayoutParams();
        layoutParams.height = (int) ((float) (9 * ScreenUtils.getWidth(LivePlaybackActivity.this)) / 16);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        up_rl.setLayoutParams(layoutParams);

        // One cast player per activity, released in onDestroy. Its listeners only post messages to
        // the handler.
        leLinkPlayer = new LelinkPlayer(this);
        leLinkPlayer.setConnectListener(connectListener);
        leLinkPlayer.setPlayerListener(playerListener);
        leLinkPlayer.setRelevantInfoListener(new IRelevantInfoListener() {
            @Override
            public void onSendRelevantInfoResult(int result, String info) {
            }
        });
        back_rl.setOnClickListener(this);
        change_tv.setOnClickListener(this);
        quit_tv.setOnClickListener(this);
        mSmallPositionText = (TextView) findViewById(R.id.tv_position);
        mSmallDurationText = (TextView) findViewById(R.id.tv_duration);
        mSmallSeekbar = (SeekBar) findViewById(R.id.tv_seekbar);
        iv_playState.setOnClickListener(this);
        iv_screenMode.setOnClickListener(this);
        // The seek bar only drives the cast device. Its range and progress come from message 8.
        mSmallSeekbar.setOnSeekBarChangeListener(mProgressChangeListener);
        share_ll.setOnClickListener(this);
        tv_original_sound.setOnClickListener(this);
        tv_tongchuan.setOnClickListener(this);
        up_back.setOnClickListener(this);
    }

    /**
     * The refresh receiver calls this again, and each call builds a new adapter over the same
     * list.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlaybackAdaper(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Hands the URL to the cast player with type 102 and starts it. It is called after a
     * connection succeeds (message 5) or on a track switch while the device panel is shown.
     */
    public void playNetMedia(String url) {
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(102);
        info.setUrl(url);
        leLinkPlayer.setDataSource(info);
        leLinkPlayer.start();
    }


    /**
     * Fetches the playback's details. On success it sets the resume position, the membership flag,
     * the gate state, the list, share data and both stream URLs, then loads the default stream.
     */
    private void initData(String backid) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The parameters are serialized to JSON and wrapped by MyUtils.getParamStr into the single
        // "para" field. The response is unwrapped with MyUtils.getResultStr before parsing.
        params.put("action", "NewPlayBack");
        params.put("back_id", backid);
        params.put("type", "0");
        String user_id = AppSetting.getUserId();
        params.put("user_id", user_id);
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(params);
        String json = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = null;
                        String result = null;
                        // If parsing fails, result stays null and neither branch runs, but loading
                        // is still dismissed and the watchdog still starts.
                        try {
                            jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            result = jsonObject.getString("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("0".equals(result)) {
                            String result1 = MyUtils.getResultStr(s);
                            LivePlaybacklistBean livePlaybacklistBean = JSON.parseObject(result1, LivePlaybacklistBean.class);
                            String history = livePlaybacklistBean.getHistory();
                            // The server history is in seconds and is stored in milliseconds for
                            // onPrepared. For example, "120" becomes 120000.
                            if (history != null) {
                                currentPosition = Integer.parseInt(history) * 1000;
                            }
                            // Flag 0 clears the membership flag and 1 sets it. Any other value
                            // leaves the previous isHaveLimit unchanged.
                            limitFlag = livePlaybacklistBean.getFlag();
                            if (limitFlag == 0) {
                                isHaveLimit = false;
                            } else if (1 == limitFlag) {
                                isHaveLimit = true;
                            }
                            // Same gate as the overlay click. Passing it only arms isAutoPlay; the
                            // actual start happens in onPrepared.
                            if (isLogin()) {
                                if (isHaveLimit) {
                                    if (com.aliyun.player.aliyunplayerbase.util.NetWatchdog.is4GConnected(LivePlaybackActivity.this) && !flowplay) {
                                        up_rl.setVisibility(View.VISIBLE);
                                        isAutoPlay = false;
                                        show4gAlert();
                                    } else {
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
                            LivePlaybacklistBean.PlaybackBean playback = livePlaybacklistBean.getPlayback();
                            List<LivePlaybacklistBean.AllbackBean> allback = livePlaybacklistBean.getAllback();
                            // Refilled in place so the adapter's list reference stays valid.
                            list.clear();
                            list.addAll(allback);
                            adapter.notifyDataSetChanged();
                            tv_content1.setText(playback.getTitle());
                            shareTitle = playback.getShare_title();
                            shareDesc = playback.getShare_desc();
                            shareUrl = MyUtils.getStr(playback.getShare_url());
                            cover_url = MyUtils.getStr(playback.getCover());
                            play_url = MyUtils.getStr(playback.getPlay_url());
                            tongchuanUrl=MyUtils.getStr(playback.getInterpretation_url());
                            mAliyunVodPlayerView.setCoverUri(cover_url);
                            if (TextUtils.isEmpty(shareimage)) {
                                shareimage = cover_url;
                            }
                            Glide.with(LivePlaybackActivity.this).load(cover_url).into(video_cover_iv);
                            // Lets the footer image zoom between 1x and 10x.
                            imageview.setMinScale(1.0f);
                            imageview.setMaxScale(10.0f);
                            // The image is downloaded to a file first because it is shown from a
                            // local file URI. It opens at scale 1, anchored at the top-left
                            // corner, with orientation 0.
                            Glide.with(LivePlaybackActivity.this).load(MyUtils.getStr(playback.getFoot())).downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, Transition<? super File> transition) {
                                    imageview.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1f,new PointF(0f, 0f),0));
                                }
                            });
                            // "" + null is "null", so the null test is what catches a missing URL,
                            // and isEmpty catches "". Either way the track-switch row is hidden.
                            if (TextUtils.isEmpty("" +tongchuanUrl)||tongchuanUrl==null)
                                onlive_ll.setVisibility(View.GONE);
                            else
                                onlive_ll.setVisibility(View.VISIBLE);
                            // The original stream is the default, both for local playback and for
                            // any later cast.
                            currentPlayUrl=play_url;
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(play_url);
                            urlSource.setTitle("");
                            mAliyunVodPlayerView.setLocalSource(urlSource);
                        } else if ("6".equals(result)) {
                            String msg = null;
                            try {
                                msg = jsonObject.getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            isAutoPlay = false;
                            up_rl.setVisibility(View.VISIBLE);
                            AppSetting.getInstance().SingleLogin(LivePlaybackActivity.this, msg);
                        }
                        dismissLoading();
                        // Network-change prompts start only after a response has been handled, so
                        // onWifiTo4G never fires before the gate state exists.
                        mNetWatchdog.startWatch();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showShortToast("请求失败，请重试");
                        dismissLoading();
                    }
                });
    }

    public boolean isLogin() {
        return AppSetting.getInstance().isLogin();
    }

    /**
     * The listener is attached here, but watching only starts in the initData callback and stops
     * in onDestroy.
     */
    private void initNetWatchdog() {
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
    }

    /**
     * Lets onWifiTo4G skip the mobile-data prompt while one is already on screen.
     */
    private boolean alertisshow = false;

    /**
     * Non-cancelable mobile-data prompt. The left button keeps the overlay and pauses; the right
     * button records consent and starts the loaded source.
     */
    private void show4gAlert() {
        final UIAlertView dialog = new UIAlertView(this, "提示", "当前为移动网络，是否继续播放？", "取消播放", "继续播放");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        alertisshow = true;
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
                alertisshow = false;
                up_rl.setVisibility(View.VISIBLE);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.pause();
                }
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                alertisshow = false;
                flowplay = true;
                // Consent is saved under the per-playback key, so only this playback skips the
                // prompt in later sessions. commit writes it synchronously.
                editor.putBoolean("4gplay" + playbackId, true);
                editor.commit();
                up_rl.setVisibility(View.GONE);
                isAutoPlay = true;
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.start();
                }
            }
        });
    }


    /**
     * Binds the player view, sets its listeners and network settings, and starts the screen-status
     * listener.
     */
    private void initPlayer() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);


        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Orange);
        mAliyunVodPlayerView.setCirclePlay(false);
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        // Fires after onPrepared's resume seek. It marks positions as settled and saves the new
        // position at once.
        mAliyunVodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                seekComplete = 1;
                if (mAliyunVodPlayerView != null) {
                    int currentpostion = (int) mAliyunVodPlayerView.getCurrentPosition();
                    saveHistory(currentpostion);
                }
            }
        });
        PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
        // Network timeout is 300 * 1000 = 300000, with 2 retries.
        playerConfig.mNetworkTimeout = 300 * 1000;
        playerConfig.mNetworkRetryCount = 2;
        mAliyunVodPlayerView.setPlayerConfig(playerConfig);


        // On a player error only the spinner is hidden, and no message is shown.
        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                progressBar.setVisibility(View.GONE);
            }
        });


        mAliyunVodPlayerView.disableNativeLog();

        // Both callbacks are empty, but listening is still started here and stopped in onDestroy.
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }
        });
        mScreenStatusController.startListen();

        // Sets clickTVBtn so the first position update after casting starts moves the device to
        // where the local player was.
        mAliyunVodPlayerView.setOnTVClickListener(new AliyunVodPlayerView.OnTVListener() {
            @Override
            public void onTVClick() {
                clickTVBtn = true;
                Intent intent = new Intent(LivePlaybackActivity.this, TVDeviceActivity.class);
                intent.putExtra("currentDevice", connectdeviceName);
                startActivityForResult(intent, 100);
            }

        });

    }

    /**
     * Resume position in milliseconds, from initData's history.
     */
    private int currentPosition;
    /**
     * Raw flag from the response. Only 0 and 1 change isHaveLimit.
     */
    private int limitFlag;
    /**
     * Membership flag. It gates playback, the resume seek and local resume in onResume and after
     * calls.
     */
    boolean isHaveLimit;

    /**
     * Runs once the local source is ready. It applies the resume seek, hides the spinner, and then
     * starts or pauses according to isAutoPlay.
     */
    private void onPrepared() {
        if (isHaveLimit) {
            if (currentPosition > 0) {
                // On mobile data without consent the toast is skipped, but the seek still happens,
                // so a later start begins at the saved position.
                if (!flowplay && com.aliyun.player.aliyunplayerbase.util.NetWatchdog.is4GConnected(this)) {

                } else {
                    Toast toast = Toast.makeText(LivePlaybackActivity.this, "已为您定位到上次播放位置", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                mAliyunVodPlayerView.seekTo(currentPosition);
            } else if (currentPosition == 0) {
                seekComplete = 1;
            }
        } else if (currentPosition == 0) {
            seekComplete = 1;
        }
        progressBar.setVisibility(View.GONE);
        if (isAutoPlay) {
            mAliyunVodPlayerView.start();
        } else {
            mAliyunVodPlayerView.pause();
        }
    }


    /**
     * Also called directly after casting ends (quit, message 6, message 14). It resumes local
     * playback only when membership, login and network consent allow it and no device is casting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isHaveLimit) {
            if (isLogin()) {
                if (!com.aliyun.player.aliyunplayerbase.util.NetWatchdog.is4GConnected(this) || flowplay) {
                    if (mAliyunVodPlayerView != null&&!isOnTV) {
                        mAliyunVodPlayerView.onResume();
                    }
                }
            }
        }
    }

    /**
     * Stops the local player and saves its position, but only while it is playing and after the
     * resume seek has settled.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying() && seekComplete == 1) {
                mAliyunVodPlayerView.onStop();
                int currentpostion = (int) mAliyunVodPlayerView.getCurrentPosition();
                saveHistory(currentpostion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the position on every pause once positions are settled, whether or not the player is
     * playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mAliyunVodPlayerView != null && seekComplete == 1) {
                int currentpostion = (int) mAliyunVodPlayerView.getCurrentPosition();
                saveHistory(currentpostion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The position arrives in milliseconds and is sent in whole seconds. For example, 95999
     * becomes 95. The response is only logged.
     */
    private void saveHistory(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "PlayBackHistory");
        String user_id = AppSetting.getUserId();
        params.put("user_id", user_id);
        params.put("back_id", playbackId);
        params.put("time", String.valueOf(position / 1000));
        JSONObject jsonObject = new JSONObject(params);
        String json = jsonObject.toString();
        OkGo.post("http://api.example").params("para", MyUtils.getParamStr(json)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("playback", "存储数据==" + MyUtils.getResultStr(s));
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sizes the views and refreshes the screen-mode icon for the new orientation.
        updatePlayerViewMode();    // 需要设置播放器的显示模式
        SystemUtil.updateScreenBtn(this, iv_screenMode);
    }

    /**
     * In portrait the player, overlay and device panel are 16:9 of the screen width, with
     * fullscreen cleared. In landscape all three fill the parent, and immersive flags are applied
     * except on the listed devices.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                up_rl.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = (int) ((float) (9 * ScreenUtils.getWidth(this)) / 16);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) up_rl.getLayoutParams();
                params.height = (int) ((float) (9 * ScreenUtils.getWidth(this)) / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                up_rl.setLayoutParams(params);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) device_rl.getLayoutParams();
                layoutParams1.height = (int) ((float) (9 * ScreenUtils.getWidth(this)) / 16);
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                device_rl.setLayoutParams(layoutParams1);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) up_rl.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                up_rl.setLayoutParams(params);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) device_rl.getLayoutParams();
                layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                device_rl.setLayoutParams(layoutParams2);
            }

        }
    }


    /**
     * Stops the watchdog, stops casting only if a cast is active, releases the cast player,
     * destroys the local player, then unregisters the receiver and the call listener before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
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

        mScreenStatusController.stopListen();
        if (refreshReceiver!=null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver=null;
        }
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        manager.listen(listener, PhoneStateListener.LISTEN_NONE);

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player view handles keys first. super is reached only when the view is null or
        // returns true.
        if (mAliyunVodPlayerView != null &&
                !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the layout and system UI flags whenever window focus changes, so fullscreen
        // settings are restored after dialogs or focus loss.
        updatePlayerViewMode();
    }


    /**
     * The right button sets "logintype" to "1" both as an intent extra and in preferences before
     * opening the login screen.
     */
    public void showLogTipDialog() {
        final UIAlertView dialog = new UIAlertView(this, "提示", "登录账号，享受更多功能", "再想想", "马上登录");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();

            }

            @Override
            public void doRight() {
                dialog.dismiss();
                Intent intent = new Intent(LivePlaybackActivity.this, LoginRegistActivity.class);
                intent.putExtra("logintype", "1");
                editor.putString("logintype", "1");
                editor.commit();
                startActivity(intent);
            }
        });
    }

    /**
     * Non-cancelable membership prompt. The right button opens the membership purchase screen.
     */
    public void showisVipAlert() {
        final UIAlertView2 dialog = new UIAlertView2(this, "提示", "成为会员才可以观看直播回放哦", "再想想", "购买");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        if (!dialog.isShowing())
            dialog.show();

        dialog.setClicklistener(new UIAlertView2.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }
            @Override
            public void doRight() {
                dialog.dismiss();
                startActivity(new Intent(LivePlaybackActivity.this, NewToBeVIPActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns the player to small mode instead of leaving the screen.
        if (Configuration.ORIENTATION_LANDSCAPE ==
                SystemUtil.getScreamState(LivePlaybackActivity.this)) {
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created on the first showLoading. Later calls reuse the reference unless the dialog is
     * hidden, in which case a new one replaces it.
     */
    private Dialog loadingDialog;

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, message, true, null);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialog.show(this, message, true, null);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick clears clickTVBtn so that no later position update seeks the device.
        if (resultCode != Activity.RESULT_OK) {
            clickTVBtn = false;
            return;
        }
        if (requestCode == 100) {
            // The picker returns the chosen device as JSON under "info", which Gson turns back
            // into a LelinkServiceInfo.
            String info = data.getStringExtra("info");
            LelinkServiceInfo lelinkServiceInfo = new Gson().fromJson(info, LelinkServiceInfo.class);
            connectdeviceName = lelinkServiceInfo.getName();
            device_name_tv.setText(connectdeviceName);
            device_rl.setVisibility(View.VISIBLE);
            device_state_tv.setText("连接中");
            isOnTV = true;
            isPlay = false;
            // Stops the local player and saves its position before connecting. It does both
            // only while playing and with seekComplete at 1.
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying() && seekComplete == 1) {
                mAliyunVodPlayerView.onStop();
                saveHistory((int) mAliyunVodPlayerView.getCurrentPosition());
            }
            // A successful connect posts message 5, which casts currentPlayUrl and pauses the
            // local player.
            leLinkPlayer.connect(lelinkServiceInfo);
            leLinkPlayer.setPlayerListener(playerListener);
        }
    }

    /**
     * Static and holding only a weak reference, so the player's listener does not keep a finished
     * activity alive. It forwards to onPrepared only while the activity exists.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {

        private WeakReference<LivePlaybackActivity> activityWeakReference;

        public MyPrepareListener(LivePlaybackActivity activity) {
            this.activityWeakReference = new WeakReference<LivePlaybackActivity>(activity);
        }

        @Override
        public void onPrepared() {
            LivePlaybackActivity liveBackActivity = activityWeakReference.get();
            if (liveBackActivity != null) {
                liveBackActivity.onPrepared();
            }
        }
    }

    /**
     * Reacts only to the Wi-Fi to mobile-data change. The other two events are ignored.
     */
    private class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<LivePlaybackActivity> viewWeakReference;

        public MyNetChangeListener(LivePlaybackActivity liveplayActivity) {
            viewWeakReference = new WeakReference<>(liveplayActivity);
        }

        @Override
        public void onWifiTo4G() {
            // With consent this only warns. Without consent and with membership it pauses and
            // asks; logged-out users get nothing.
            if (!alertisshow) {
                if (isLogin()) {
                    if (flowplay) {
                        Toast toast = Toast.makeText(LivePlaybackActivity.this, "注意：当前为移动网络", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (!flowplay && isHaveLimit) {
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.pause();
                            show4gAlert();
                        }
                    }
                }
            }
        }

        @Override
        public void on4GToWifi() {

        }

        @Override
        public void onNetDisconnected() {

        }
    }

    /**
     * On a "successRefresh" broadcast, it fetches the playback again and rebuilds the adapter.
     */
    public class RefrfeshReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            initData(playbackId);
            initAdapter();
            // isHaveLimit here is still the value from the previous response, because initData has
            // only sent its request.
            if (isLogin()) {
                if (isHaveLimit) {
                    up_rl.setVisibility(View.GONE);
                }
            }

        }

    }

    PhoneStateListener listener = new PhoneStateListener() {
        // Remembers whether ringing interrupted active playback, so idle resumes only what the
        // call paused.
        private boolean pausedByCall = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Pausing and saving happen only once positions are settled; otherwise the
                    // call leaves the player alone.
                    if (mAliyunVodPlayerView != null && seekComplete == 1) {
                        pausedByCall = mAliyunVodPlayerView.isPlaying();
                        mAliyunVodPlayerView.pause();
                        int currentpostion = (int) mAliyunVodPlayerView.getCurrentPosition();
                        saveHistory(currentpostion);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // On idle, resume what the call paused, under the same rules as onResume.
                    if (pausedByCall && isHaveLimit) {
                        if (isLogin() && mAliyunVodPlayerView != null && !isOnTV
                                && (!NetWatchdog.is4GConnected(LivePlaybackActivity.this) || flowplay)) {
                                mAliyunVodPlayerView.onResume();

                        }
                    }
                    pausedByCall = false;
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }

    };
    /**
     * Every callback sets isPlay where relevant and posts a numbered message. The handler then
     * updates the views on the thread it was created on.
     */
    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
        @Override
        public void onLoading() {
            // Codes 10 and 15 have no handler case and fall through to default.
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(10, ""));
        }

        @Override
        public void onStart() {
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
        public void onSeekComplete(int position) {
            Message message = new Message();
            message.what = 13;
            // The int position is boxed into an Integer, which message 13 unboxes.
            message.obj = position;
            handler.sendMessage(message);
        }

        @Override
        public void onError(int what, int extra) {
            // Message 14 carries the mapped text, which stays null for codes not listed. The early
            // return for extra 22100 sends nothing.
            String msg = null;
            // Under what 210000, extra 210002 leaves msg null. Under 210010, 210020, 210030 and
            // 210040, unlisted extras also leave it null.
            if (what == 210000) {
                if (extra == 210001) {
                    msg = "文件不存在";
                } else if (extra == 210004) {
                    msg = "IM TV不在线";
                } else if (extra == 210003) {
                    msg = "IM不支持的媒体类型";
                } else if (extra != 210002) {
                    msg = "未知";
                }
            } else if (what == 210010) {
                if (extra == 210012) {
                    msg = "播放无响应";
                } else if (extra == 22100) {
                    return;
                } else if (extra == 211027) {
                    msg = "投屏码模式不支持抢占";
                }
            } else if (what == 210030) {
                if (extra == 210012) {
                    msg = "退出 播放无响应";
                }
            } else if (what == 210020) {
                if (extra == 210012) {
                    msg = "暂停无响应";
                }
            } else if (what == 210040) {
                if (extra == 210012) {
                    msg = "恢复无响应";
                }
            }
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(14, msg));
        }

        @Override
        public void onVolumeChanged(float percent) {
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(15, ""));
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            // Both values are in seconds, as message 8 multiplies them by 1000 for display.
            long[] datas = {duration, position};
            Message message = new Message();
            message.what = 8;
            message.obj = datas;
            handler.sendMessage(message);
        }

        @Override
        public void onInfo(int what, int extra) {
        }
    };
    /**
     * Connect and disconnect are reported to the handler as messages 5 and 6.
     */
    IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(5, ""));

        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int errorCode, int extra) {
            String msg = null;

            if (errorCode == 212000) {
                // For errorCode 212000, a device with an empty name gets a separate text;
                // otherwise the name is prefixed.
                msg = TextUtils.isEmpty(lelinkServiceInfo.getName()) ? "pin码连接断开" : lelinkServiceInfo.getName() + "连接断开";
            } else if (errorCode == 212010) {
                
                if (extra == 212011) {
                    msg = lelinkServiceInfo.getName() + "连接失败";
                }else if (extra == 212012){
                    msg = lelinkServiceInfo.getName() + "等待确认";
                }else if (extra == 212013){
                    msg = lelinkServiceInfo.getName() + "连接拒绝";
                }else if (extra == 212014){//连接超时
                    msg = lelinkServiceInfo.getName() + "连接超时";
                }else if (extra == 212015){
                    msg = lelinkServiceInfo.getName() + "连接黑名单";
                }
            }

            handler.sendMessage(AppSetting.getInstance().buildMessageDetail(6, msg));
        }
    };
    /**
     * Created during field initialization, which happens on the main thread, so each case may
     * touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // device connected
                case 5:
                    // Casts whichever stream is selected and pauses the local player so the two do
                    // not play at once.
                    ToastUtil.showShortToast("设备连接成功");
                    playNetMedia(currentPlayUrl);
                    if (mAliyunVodPlayerView.isPlaying()) {
                        mAliyunVodPlayerView.pause();
                    }

                    break;
                // casting started
                case 7:
                    if (mAliyunVodPlayerView != null) {
                        // Casting has started, so the local player is paused again and the panel
                        // shows the playing state.
                        mAliyunVodPlayerView.pause();
                    }
                    device_state_tv.setText("投放中");
                    SystemUtil.updatePlayButton(isPlay,iv_playState);
                    break;

                // casting paused
                case 11:
                    SystemUtil.updatePlayButton(isPlay,iv_playState);
                    break;

                // casting completed
                case 12:
                    SystemUtil.updatePlayButton(isPlay,iv_playState);
                    break;

                // position update: {duration, position} in seconds
                case 8: {
                    long[] datas = (long[]) msg.obj;
                    long duration = datas[0];
                    tvposition = datas[1];
                    // The seek bar works in seconds, with its maximum set to the cast duration.
                    mSmallSeekbar.setMax((int) duration);
                    // After starting from the TV button, the first update moves the device to the
                    // local position instead of updating the bar.
                    if (clickTVBtn) {
                        int currentPostion = (int) mAliyunVodPlayerView.getCurrentPosition();
                        // The local position is in milliseconds and the device takes seconds. For
                        // example, 65432 gives seekTo(65); 1000 or less gives seekTo(0).
                        if (currentPostion > 1000) {
                            leLinkPlayer.seekTo(currentPostion / 1000);
                        } else {
                            leLinkPlayer.seekTo(0);
                        }
                        clickTVBtn = false;
                    } else {

                        mSmallSeekbar.setProgress((int) tvposition);

                    }
                    // TimeFormater takes milliseconds, so the second values are multiplied by
                    // 1000.
                    mSmallPositionText.setText(TimeFormater.formatMs(tvposition * 1000));
                    mSmallDurationText.setText(TimeFormater.formatMs(duration * 1000));
                }
                break;
                // seek completed
                case 13: {
                    int progress = (int) msg.obj;
                    mSmallSeekbar.setProgress(progress);
                    mSmallPositionText.setText(TimeFormater.formatMs(progress * 1000));
                }
                break;
                // casting stopped
                case 9:
                    isOnTV = false;
                    SystemUtil.updatePlayButton(isPlay,iv_playState);
                    // Records the last cast position as history, converted to milliseconds because
                    // saveHistory divides by 1000.
                    saveHistory((int) (tvposition * 1000));
                    break;
                // device disconnected
                case 6:
                    String msg1 = (String) msg.obj;
                    // On disconnect the panel is hidden and onResume is called directly to restart
                    // local playback under its gates.
                    isOnTV = false;
                    device_rl.setVisibility(View.GONE);
                    onResume();
                    break;
                // casting error
                case 14:
                    // Shows the mapped error text, which is null for unlisted codes, then hands
                    // playback back to the local player the same way as a disconnect.
                    ToastUtil.showLongToast((String) msg.obj);
                    isOnTV = false;
                    device_rl.setVisibility(View.GONE);
                    onResume();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * True while a device is, or is being, connected. onResume and the call listener then skip
     * resuming the local player, and onDestroy stops the cast.
     */
    private boolean isOnTV;

    private SeekBar.OnSeekBarChangeListener mProgressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // Seeks the device when the user releases the bar. The progress is in seconds because
            // message 8 set the maximum to the duration in seconds.
            leLinkPlayer.seekTo(progress);
        }
    };

}
