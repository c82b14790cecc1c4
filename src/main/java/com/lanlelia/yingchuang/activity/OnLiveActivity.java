/*
 * Shows one live session's detail screen: a video player under a cover overlay, a countdown to the
 * start time, a list of related playback items, a zoomable long image and a share button. onCreate
 * wires the views, the player, a network watcher and a refresh broadcast receiver, then initData
 * posts a request. Its success handler fills every field the rest of the screen reads: the two
 * play URLs, the share texts, the access flag and the start time. The two audio-track buttons and
 * the overlay tap run the same gate before anything plays: logged in, then the access flag, then
 * mobile data without saved consent. The flags flowplay and alertisshow are shared between these
 * paths and the network listener, and the mobile-data consent is persisted in shared preferences.
 */
package com.lanlelia.yingchuang.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.OnLiveAdaper;
import com.lanlelia.yingchuang.bean.OnliveBean;
import com.lanlelia.yingchuang.pop.SharePopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ScreenStatusController;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lanlelia.yingchuang.widget.UIAlertView2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the click listener for the share row, the two audio-track buttons and the
 * back button, all registered in setListener.
 */
public class OnLiveActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.id_share_ll)
    LinearLayout share_ll;
    /**
     * The adapter is built over list; initData clears and refills that same list object, so the
     * adapter keeps showing the current data.
     */
    OnLiveAdaper adapter;
    List<OnliveBean.AllbackBean> list = new ArrayList<>();
    @BindView(R.id.id_tongchuan)
    TextView tv_tongchuan;
    @BindView(R.id.id_original_sound)
    TextView tv_original_sound;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.up_back)
    RelativeLayout up_back;
    @BindView(R.id.up_rl)
    RelativeLayout up_rl;
    @BindView(R.id.video_cover_iv)
    ImageView video_cover_iv;
    @BindView(R.id.id_title1)
    LinearLayout onlive_ll;
    /**
     * Zoomable view for the long image, looked up by id in onCreate rather than bound; it gets a
     * file downloaded by Glide in initData, and again whenever the device returns to portrait.
     */
    private SubsamplingScaleImageView imageview;
    //分享url
    private String shareUrl;
    //分享title
    private String shareTitle;
    //分享描述
    private String shareDesc;
    //分享封面url
    private String cover_url;
    /**
     * URL of the long image, kept so onConfigurationChanged can load it again after rotation.
     */
    private String longimageurl;

    //pop
    private SharePopWindow popWindow;
    //分享监听
    View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.id_qun_share_rl:
                    //分享至微信朋友圈
                    showShare(WechatMoments.NAME);
                    // popWindow is set by showSharePop before this popup can be clicked; the null
                    // check only guards the dismiss.
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
                case R.id.id_wx_share_rl:
                    showShare(Wechat.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Original-sound stream URL; set only when the response carries a play URL, and loaded into
     * the player by default once data arrives.
     */
    private String url;
    private String startTime;
    private boolean isHavePPT = true;
    /**
     * Interpretation stream URL, loaded when the tongchuan button passes the gate.
     */
    private String tongchuanUrl;

    /**
     * Returns true for a fixed set of device names, some of them matched only together with the
     * manufacturer, with case ignored. On these devices onCreate skips setting the activity theme,
     * and landscape mode skips the fullscreen flag and the immersive system UI.
     */
    private boolean isStrangePhone() {
        return Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes") || (Build.DEVICE.equalsIgnoreCase("V4")
                && Build.MANUFACTURER.equalsIgnoreCase("Meitu")) || (Build.DEVICE.equalsIgnoreCase("m1metal")
                && Build.MANUFACTURER.equalsIgnoreCase("Meizu"));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_share_ll:
                // Sharing needs a login; without one, the login prompt is shown instead of the
                // popup.
                if (isLogin()) {
                    showSharePop();
                } else {
                    showLogTipDialog();
                }

                break;
            // Switching to the original track checks login first, then the server's access flag,
            // then whether the connection is mobile data without saved consent. Only when all of
            // these pass are the button colors swapped, the overlay hidden and the player given
            // the original URL with autoplay on.
            case R.id.id_original_sound://原声
                try {

                    if (isLogin()) {
                        if (isHaveLimit) {
                            // On mobile data without consent, autoplay is turned off and the
                            // overlay stays visible, so nothing starts before the user answers the
                            // dialog.
                            if (NetWatchdog.is4GConnected(OnLiveActivity.this) && !flowplay) {
                                up_rl.setVisibility(View.VISIBLE);
                                mAliyunVodPlayerView.setAutoPlay(false);
                                show4gAlert();
                            } else {
                                tv_tongchuan.setTextColor(getResources().getColor(R.color.white));
                                tv_original_sound.setTextColor(getResources().getColor(R.color.appRed));
                                mAliyunVodPlayerView.setAutoPlay(true);
                                up_rl.setVisibility(View.GONE);
                                UrlSource urlSource = new UrlSource();
                                urlSource.setUri(url); // 配置播放地址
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
            // Same gate as the original track, but it highlights this button and loads
            // tongchuanUrl as a new source with autoplay on.
            case R.id.id_tongchuan://同传
                if (isLogin()) {
                    if (isHaveLimit) {
                        if (NetWatchdog.is4GConnected(OnLiveActivity.this) && !flowplay) {
                            up_rl.setVisibility(View.VISIBLE);
                            mAliyunVodPlayerView.setAutoPlay(false);
                            show4gAlert();
                        } else {
                            tv_tongchuan.setTextColor(getResources().getColor(R.color.appRed));
                            tv_original_sound.setTextColor(getResources().getColor(R.color.white));
                            mAliyunVodPlayerView.setAutoPlay(true);
                            up_rl.setVisibility(View.GONE);
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(tongchuanUrl); // 配置播放地址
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
            case R.id.up_back:
                finish();
                break;

            default:
                break;

        }

    }

    /**
     * A new popup is created on each call and stored in popWindow, so the share handler can
     * dismiss the one currently shown. It is anchored at the bottom center of the root view.
     */
    private void showSharePop() {
        popWindow = new SharePopWindow(this, popClickListener);
        popWindow.showAtLocation((View) findViewById(R.id.view_parent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds a one-shot share from the fields filled by initData; if the request has not succeeded
     * yet, those fields are still null when they are passed. The title is the user name followed
     * directly by the share title with no separator, so a name U and a title T give UT.
     */
    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(AppSetting.getUserName()+shareTitle);
        // text是分享文本
        oks.setText(shareDesc);
        //分享封面
        oks.setImageUrl(cover_url);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(shareUrl);

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Preferences opened in onCreate; they hold the mobile-data consent and the login type written
     * before the login screen opens.
     */
    SharedPreferences sp;
    /**
     * Single editor reused for every write; each write here is followed by commit.
     */
    SharedPreferences.Editor editor;
    /**
     * Session id from the launching intent's "live_id" extra; sent as back_id in every data
     * request.
     */
    private String liveid;
    /**
     * Set from the server's flag: 1 makes it true and lets playback proceed, 0 makes it false and
     * leads to the purchase alert. Any other value leaves the previous value in place, which is
     * false before the first response.
     */
    boolean isHaveLimit;
    /**
     * Whether the user has agreed to play on mobile data. It is loaded from preferences in
     * onCreate and set to true, and persisted, when the dialog's continue button is pressed.
     */
    private boolean flowplay;

    private int errorCode;
    private int liveLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set before super.onCreate and outside the try, so it applies
        // even if the rest of setup throws.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // The theme has to be set before super.onCreate and setContentView to take effect; the
            // listed devices keep whatever theme they already have.
            if (!isStrangePhone()) {
                setTheme(R.style.ThemeActivity);
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_onlive);
            // Binding must follow setContentView because the bound fields are looked up in this
            // layout; every step after it relies on them.
            ButterKnife.bind(this);
            liveid = getIntent().getStringExtra("live_id");
            // The watcher is created here but only starts watching at the end of onCreate.
            initNetWatchdog();
            initPlayer();
            progressBar.setVisibility(View.GONE);
            imageview = (SubsamplingScaleImageView) findViewById(R.id.imageView);
            share_ll.setFocusableInTouchMode(true);
            share_ll.requestFocus();//获取焦点

            sp = getSharedPreferences("yingchuang", Context.MODE_PRIVATE);
            editor = sp.edit();
            setListener();
            initAdapter();
            // Starts the request; the screen stays unloaded, with the overlay visible and no
            // source set, until the callback fills it in.
            initData();
            // The receiver reloads the data whenever a "successRefresh" broadcast arrives, and it
            // is unregistered in onDestroy.
            intentFilter = new IntentFilter();
            intentFilter.addAction("successRefresh");
            refreshReceiver = new RefrfeshReciever();
            registerReceiver(refreshReceiver, intentFilter);

            // The stored consent defaults to false, so a user who never agreed is asked before
            // playback on mobile data.
            flowplay = sp.getBoolean("onlive4gplay", false);
            // Tapping the cover overlay runs the playback gate. After login and access pass,
            // mobile data without consent opens the dialog. A visible countdown means the session
            // has not started, so only a toast appears. Otherwise the overlay hides and the source
            // already loaded by initData starts.
            up_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isLogin()) {
                        if (isHaveLimit) {
                            if (NetWatchdog.is4GConnected(OnLiveActivity.this) && !flowplay) {
                                up_rl.setVisibility(View.VISIBLE);
                                mAliyunVodPlayerView.setAutoPlay(false);
                                show4gAlert();
                            } else if (time2.getVisibility() == View.VISIBLE) {
                                ToastUtil.showCenterLongToast("直播还未开始");
                            } else {
                                up_rl.setVisibility(View.GONE);

                                mAliyunVodPlayerView.setAutoPlay(true);
                                if (mAliyunVodPlayerView != null) {
                                    mAliyunVodPlayerView.start();
                                }
                            }
                        } else {
                            up_rl.setVisibility(View.VISIBLE);
                            showisVipAlert();
                        }
                    } else {
                        up_rl.setVisibility(View.VISIBLE);
                        showLogTipDialog();
                    }


                }
            });
            // The title row opens the about screen.
            findViewById(R.id.id_title1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OnLiveActivity.this, NewAboutActivity.class));
                }
            });
            mNetWatchdog.startWatch();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Loading dialog shared by showLoading and dismissLoading.
     */
    private Dialog loadingDialog;

    /**
     * Shows a dialog that cannot be cancelled by back or an outside tap, asking whether to keep
     * playing on mobile data. alertisshow stays true while it is open, so the network listener
     * does not open another one. Cancel pauses the player and keeps the overlay. Continue sets
     * flowplay and persists it so later visits skip the question, then starts playback unless the
     * countdown is still visible.
     */
    private void show4gAlert() {

        final UIAlertView dialog2 = new UIAlertView(this, "提示", "当前为移动网络，是否继续播放？", "取消播放", "继续播放");
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setOnCancelListener(null);
        dialog2.show();
        alertisshow = true;
        dialog2.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog2.dismiss();
                alertisshow = false;
                up_rl.setVisibility(View.VISIBLE);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.pause();
                }
            }

            @Override
            public void doRight() {
                dialog2.dismiss();
                alertisshow = false;
                flowplay = true;
                // 存储数据
                editor.putBoolean("onlive4gplay", true);
                editor.commit();
                if (time2.getVisibility() == View.VISIBLE) {
                    ToastUtil.showCenterLongToast("直播未开始");
                } else {
                    up_rl.setVisibility(View.GONE);
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.start();
                    }
                }

            }
        });
    }

    /**
     * Reports connectivity changes to MyNetChangeListener; it is started in onCreate and stopped
     * in onDestroy.
     */
    private NetWatchdog mNetWatchdog;
    private boolean leftClick = true;
    /**
     * True only while the mobile-data dialog is open.
     */
    private boolean alertisshow = false;
    private IntentFilter intentFilter;
    private RefrfeshReciever refreshReceiver;

    private void initNetWatchdog() {
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
    }

    private void setListener() {
        share_ll.setOnClickListener(this);
        tv_original_sound.setOnClickListener(this);
        tv_tongchuan.setOnClickListener(this);
        up_back.setOnClickListener(this);
    }

    /**
     * Also called on each refresh broadcast, which replaces the adapter with a new one over the
     * same list.
     */
    private void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OnLiveAdaper(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Posts the playback request. The parameters are collected in a map, turned into a JSON string
     * and sent through MyUtils.getParamStr as the single "para" field. A loading dialog is shown
     * first and closed on every outcome: success, a result code other than 0 or 6, an exception
     * while applying data, and a network error.
     */
    private void initData() {
        showLoading();
        HashMap map = new HashMap<>();
        map.put("action", "NewPlayBack");
        map.put("back_id", liveid);
        map.put("type", "");
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(map);
        String param = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String result = null;
                            JSONObject resultObject = null;
                            try {
                                JSONObject parsedObject = new JSONObject(MyUtils.getResultStr(s));
                                resultObject = parsedObject;
                                result = parsedObject.getString("result");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Code 0 carries the data. The same text is parsed again into
                            // OnliveBean, and the fields are applied in order: countdown, access
                            // flag, list, texts, share fields, cover, gate dialogs, play URL, long
                            // image, interpretation row, and finally the player source.
                            if ("0".equals(result)) {
                                OnliveBean onliveBean = JSON.parseObject(MyUtils.getResultStr(s), OnliveBean.class);
                                OnliveBean.PlaybackBean playbackBean = onliveBean.getPlayback();
                                List<OnliveBean.AllbackBean> allback = onliveBean.getAllback();
                                startTime = playbackBean.getStart_time();
                                // The countdown has to start after startTime is set, because
                                // startCountdown and its runnable both read it.
                                startCountdown();
                                liveLimit = onliveBean.getFlag();
                                if (liveLimit == 0) {
                                    isHaveLimit = false;
                                } else if (1 == liveLimit) {
                                    isHaveLimit = true;
                                }

                                // The second heading is shown only when there are related items.
                                if (allback != null && allback.size() != 0) {
                                    title2.setVisibility(View.VISIBLE);
                                } else {
                                    title2.setVisibility(View.GONE);
                                }
                                // The same list object is cleared and refilled rather than
                                // replaced, so the adapter keeps pointing at the data it displays.
                                list.clear();
                                if (allback != null) {
                                    list.addAll(allback);
                                }
                                adapter.notifyDataSetChanged();
                                tv_content1.setText(playbackBean.getTitle());
                                shareTitle = playbackBean.getShare_title();
                                shareDesc = playbackBean.getShare_desc();
                                shareUrl = MyUtils.getStr(playbackBean.getShare_url());

                                cover_url = MyUtils.getStr(playbackBean.getCover());
                                tongchuanUrl = MyUtils.getStr(playbackBean.getInterpretation_url() + "");
                                mAliyunVodPlayerView.setCoverUri(cover_url);
                                Glide.with(OnLiveActivity.this).load(cover_url).into(video_cover_iv);
                                // Loading the data does not start playback: the overlay stays
                                // visible in every branch, and a missing login or missing access
                                // raises the matching dialog right away.
                                if (isLogin()) {
                                    if (isHaveLimit) {
                                        up_rl.setVisibility(View.VISIBLE);
                                    } else {
                                        up_rl.setVisibility(View.VISIBLE);
                                        showisVipAlert();
                                    }
                                } else {
                                    up_rl.setVisibility(View.VISIBLE);
                                    showLogTipDialog();
                                }


                                // Without a play URL in the response, url keeps its previous
                                // value, which is null on the first load.
                                if (playbackBean.getPlay_url() != null) {
                                    url = MyUtils.getStr(playbackBean.getPlay_url());
                                }

                                Glide.with(OnLiveActivity.this).load(cover_url).into(video_cover_iv);

                                // Zoom range for the long image: from 1x up to 10x.
                                imageview.setMinScale(1f);
                                imageview.setMaxScale(10f);

                                longimageurl = MyUtils.getStr(playbackBean.getFoot());


                                // Glide downloads the image to a file instead of decoding it, and
                                // the subsampling view is given that file's URI to decode itself.
                                // The view state uses scale 1 with its center at the origin.
                                Glide.with(OnLiveActivity.this).load(longimageurl).downloadOnly(new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(File resource, Transition<? super File> transition) {
                                        imageview.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1f, new PointF(0, 0), 0));
                                    }
                                });

                                if (TextUtils.isEmpty(playbackBean.getInterpretation_url() + "") || playbackBean.getInterpretation_url() == null) {
                                    onlive_ll.setVisibility(View.GONE);
                                } else {
                                    onlive_ll.setVisibility(View.VISIBLE);

                                }

                                // On first load, autoplay is still off from initPlayer, so the
                                // source is set but playback waits for a gated tap that turns
                                // autoplay on or calls start.
                                UrlSource urlSource = new UrlSource();
                                urlSource.setUri(url); // 配置播放地址
                                urlSource.setTitle("");
                                mAliyunVodPlayerView.setLocalSource(urlSource);


                            } else if ("6".equals(result)) {
                                String msg = null;
                                try {
                                    msg = resultObject.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mAliyunVodPlayerView.setAutoPlay(false);
                                up_rl.setVisibility(View.VISIBLE);
                                AppSetting.getInstance().SingleLogin(OnLiveActivity.this, msg);
                            }
                            dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtil.showShortToast("请求失败，请重试");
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
     * Splits a positive number of seconds into days, hours, minutes and seconds, pads each value
     * below 10 with a leading zero, and shows them with their unit text in time2. Example: 90061
     * gives 1 day (86400), leaving 3661; 1 hour (3600), leaving 61; then 1 minute and 1 second,
     * shown as 01天01小时01分钟01秒.
     */
    private void calculate(long time) {
        long days = time / (60 * 60 * 24);
        long leave = time - days * 24 * 60 * 60;
        long hour = leave / (60 * 60);
        leave = leave != 0 ? (leave - hour * 60 * 60) : 0;
        long min = leave / 60;
        leave = leave != 0 ? (leave - min * 60) : 0;
        long sec = leave;
        String day;
        if (days < 10) {
            day = "0" + days;
        } else {
            day = "" + days;
        }
        String s = "";
        if (sec < 10) {
            s = "0" + sec;
        } else {
            s = "" + sec;
        }
        String min2 = "";
        if (min < 10) {
            min2 = "0" + min;
        } else {
            min2 = "" + min;
        }
        String hour2 = "";
        if (hour < 10) {
            hour2 = "0" + hour;
        } else {
            hour2 = "" + hour;
        }
        String allTime = day + "天" + hour2 + "小时" + min2 + "分钟" + s + "秒";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(allTime);
        // The four spans color the digit pairs at offsets 0-2, 3-5, 7-9 and 11-13. These offsets
        // match the text only while days has two digits; the unit text keeps its default color.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#c81b1b")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#c81b1b")), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#c81b1b")), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#c81b1b")), 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        time2.setText(stringBuilder);
    }

    /**
     * Any pending tick is removed first, so repeated loads keep a single countdown chain. A start
     * time of "0" hides both countdown views; otherwise the first tick is posted one second later.
     */
    private void startCountdown() {
        handler.removeCallbacks(runnable);
        if (startTime.equals("0")) {
            time1.setVisibility(View.GONE);
            time2.setVisibility(View.GONE);
        } else {
            time1.setVisibility(View.VISIBLE);
            time2.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, 1000);//每秒执行一次runnable.
        }
    }

    /**
     * Created with the activity on the main thread, so the posted runnable updates views on that
     * thread.
     */
    Handler handler = new Handler();

    /**
     * Each tick subtracts the current time in seconds from startTime, a decimal string of seconds
     * since the epoch. It shows the remainder and reposts itself a second later; at zero or below
     * it hides the countdown and stops. The overlay tap and the dialog treat a visible time2 as
     * "not started yet". Example: a start 1000 seconds ahead gives 00天00小时16分钟40秒.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            long endSds = System.currentTimeMillis() / 1000;
            long startSds = Long.valueOf(startTime);
            long sds = startSds - endSds;
            //sds为相差的秒数
            if (sds > 0) {
                calculate(sds);
                handler.postDelayed(this, 1000);
            } else {
                time1.setVisibility(View.GONE);
                time2.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Delegates to AppSetting's login state.
     */
    public boolean isLogin() {
        if (AppSetting.getInstance().isLogin()) {
            return true;
        }
        return false;
    }

    /**
     * Configures the player with no autoplay and no looping, so nothing plays until a gated tap.
     * It also sets a network timeout of 5000 with 2 retries and the buffer limits. The prepared
     * and completion callbacks go through static listeners that hold weak references to the
     * activity. Screen on and off events are listened for but ignored, and the cast button only
     * shows a toast saying casting is not supported during a live.
     */
    private void initPlayer() {
        // Looks up the same view id that ButterKnife already bound to this field.
        mAliyunVodPlayerView=findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setAutoPlay(false);
        //设置皮肤
        mAliyunVodPlayerView.setTheme(Theme.Orange);
        mAliyunVodPlayerView.setCirclePlay(false);
        //准备完成监听
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        //播放完成监听
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        //设置播放配置
        PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
        //网络超时时间
        playerConfig.mNetworkTimeout = 5000;
        //网络超时重试次数
        playerConfig.mNetworkRetryCount = 2;
        //最大延迟时长
        playerConfig.mMaxDelayTime = 5000;
        //最大缓冲时长
        playerConfig.mMaxBufferDuration = 50000;
        //高缓冲时长
        playerConfig.mHighBufferDuration = 3000;
        //开始缓冲时长
        playerConfig.mStartBufferDuration = 500;
        mAliyunVodPlayerView.setPlayerConfig(playerConfig);
        //禁用native日志
        mAliyunVodPlayerView.disableNativeLog();

        // The controller is stopped in onDestroy.
        mScreenStatusController = new ScreenStatusController(OnLiveActivity.this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }
        });
        mScreenStatusController.startListen();
        mAliyunVodPlayerView.setOnTVClickListener(new AliyunVodPlayerView.OnTVListener() {
            @Override
            public void onTVClick() {
                ToastUtil.showCenterLongToast("直播不支持投屏");
            }
        });
    }

    /**
     * Playback end needs no handling; the completion listener still calls this method.
     */
    private void onCompletion() {
    }

    /**
     * Hides the progress bar once the player reports that the source is prepared.
     */
    private void onPrepared() {
        progressBar.setVisibility(View.GONE);
    }

    private ScreenStatusController mScreenStatusController;

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the stop to the player view; the null check covers the period after onDestroy
        // has cleared the field.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * When the device returns to portrait, the long image is loaded again from its URL; in every
     * orientation the player and overlay are then resized for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            Glide.with(this).load(longimageurl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    imageview.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1f, new PointF(0, 0), 0));
                }
            });

        }
        updatePlayerViewMode();
    }

    /**
     * 更新播放器模式，横竖屏切换时的布局
     */
    private void updatePlayerViewMode() {
        // Portrait brings back the status bar and gives the player and overlay full width with a
        // 16:9 height. For example, a 1080-pixel width gives 1080*9/16 = 607.5, truncated to 607.
        // Landscape makes both fill the window and, except on the listed devices, turns on
        // fullscreen with hidden navigation in sticky immersive mode. This also runs on every
        // window focus change, so the layout is reapplied when focus returns.
        try {
            if (mAliyunVodPlayerView != null) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //转为竖屏了。

                    //显示状态栏
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    //设置view的布局，宽高
                    up_rl.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    RelativeLayout.LayoutParams aliTcLayout = ((RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams());
                    aliTcLayout.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                    aliTcLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    //设置view的布局，宽高
                    RelativeLayout.LayoutParams upLayout = ((RelativeLayout.LayoutParams) up_rl.getLayoutParams());
                    upLayout.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                    upLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;

                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //转到横屏了。
                    //隐藏状态栏
                    if (!isStrangePhone()) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }

                    //设置view的布局，宽高
                    RelativeLayout.LayoutParams aliVcVideoViewLayout = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    aliVcVideoViewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    aliVcVideoViewLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    //设置view的布局，宽高
                    RelativeLayout.LayoutParams upUiLayout = ((RelativeLayout.LayoutParams) up_rl.getLayoutParams());
                    upUiLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    upUiLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super. The countdown is stopped first so no tick touches views
        // afterwards, then the watcher, the player (released and nulled so later null checks skip
        // it), the screen listener and the receiver are shut down in turn.
        handler.removeCallbacks(runnable);
        mNetWatchdog.stopWatch();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        mScreenStatusController.stopListen();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // If the player view's onKeyDown returns false, the key is reported as not handled and the
        // activity's default handling is skipped; otherwise the activity handles it as usual.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * True when the given context's current configuration is portrait.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    /**
     * Static class holding a weak reference, so the player's listener does not keep a destroyed
     * activity in memory; it forwards only while the activity still exists.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<OnLiveActivity> activityWeakReference;

        public MyPrepareListener(OnLiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            OnLiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * Same weak-reference pattern as MyPrepareListener, for the end of playback.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<OnLiveActivity> activityWeakReference;

        public MyCompletionListener(OnLiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            OnLiveActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }

        }
    }

    /**
     * Login prompt. The left button only closes it; the login button stores logintype "1" both as
     * an intent extra and in preferences, then opens the login screen.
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
                Intent i = new Intent(OnLiveActivity.this, LoginRegistActivity.class);
                i.putExtra("logintype", "1");
                // 存储数据
                editor.putString("logintype", "1");
                editor.commit();
                startActivity(i);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns the player to its small screen mode instead of closing the
        // screen; the orientation comes from SystemUtil.
        if (Configuration.ORIENTATION_LANDSCAPE == SystemUtil.getScreamState(this)) {
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Access prompt shown when the server's flag denies playback; the right button opens the
     * purchase screen and the left one only closes it.
     */
    public void showisVipAlert() {
        final UIAlertView2 dialog = new UIAlertView2(this, "提示", "成为线上/线下EMBA会员才可以观看直播哦", "再想想", "购买");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setClicklistener(new UIAlertView2.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();

            }

            @Override
            public void doRight() {
                dialog.dismiss();
                startActivity(new Intent(OnLiveActivity.this, NewToBeVIPActivity.class));
            }
        });
    }

    /**
     * Creates the dialog on first use. Later calls return while a dialog is showing, and otherwise
     * show a new one and keep it in loadingDialog.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, msg, false, null);
        }
        if (loadingDialog.isShowing()) {
            return;
        } else {
            loadingDialog = LoadingDialog.show(this, msg, true, null);
        }
    }

    /**
     * Does nothing when no dialog exists yet or the current one is already closed.
     */
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * Registered for "successRefresh" in onCreate; it requests the data again and rebuilds the
     * adapter over the same list.
     */
    public class RefrfeshReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
            initAdapter();
        }
    }

    /**
     * Acts only on a switch from Wi-Fi to mobile data, and only when no mobile-data dialog is open
     * and the user is logged in. With saved consent it shows a centered warning toast. Without it,
     * and with access allowed and a player present, it pauses the player and asks. Disconnects and
     * switches back to Wi-Fi are ignored.
     */
    private class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<OnLiveActivity> viewWeakReference;

        public MyNetChangeListener(OnLiveActivity view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onWifiTo4G() {

            if (!alertisshow && isLogin()) {
                if (true == flowplay) {
                    Toast toast = Toast.makeText(OnLiveActivity.this, "注意：当前为移动网络", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (!flowplay && isHaveLimit && mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.pause();
                    show4gAlert();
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
}
