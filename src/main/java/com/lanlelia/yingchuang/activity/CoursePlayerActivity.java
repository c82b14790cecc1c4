/*
 * Shared base for course video screens: subclasses bind the views and supply course-specific
 * loading, permission, history and next-item logic, while this class drives the Aliyun player,
 * Lelink casting, the mobile-data prompt, rotation and the like, collect, comment and share
 * actions. init wires every listener, starts the network watchdog and then calls loadData.
 * loadPage requests the course page and hands the parsed response to showPage, and showCourseInfo
 * fills the shared header. Playback goes through play, which checks permission, URL and network
 * before sending the item to the local player, or to the TV when a device was picked. The current
 * item (currentUrl, currentChildId, resumePosition, seekToCurrent) is shared state read by the
 * prepared, 4G-dialog, cast and resume paths.
 */
package com.lanlelia.yingchuang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.NetWatchdog;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.pop.SharePopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程视频播放页的公共部分(AliVideoPlayerActivity、CourseOutlineActivity)：阿里播放器、投屏、4G提示、
 * 横竖屏、点赞/收藏/评论/分享、播放记录。字段由两个子类的 *_ViewBinding 绑定。
 */
public abstract class CoursePlayerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the device list; onActivityResult acts only on results that carry this code
     * together with RESULT_OK.
     */
    static final int REQUEST_TV = 100;

    /**
     * Set by the subclasses' view bindings; init dereferences the clickable ones, so the bindings
     * must be in place before init runs.
     */
    LinearLayout download_ll, bottom_control_ll, share_ll;
    RelativeLayout device_rl, back_rl, like_rl, collection_rl, comment_rl, up_rl, up_back;
    TextView device_state_tv, device_name_tv, change_tv, quit_tv, like_num, watch_num, up_title, up_play;
    ImageView iv_playState, iv_screenMode, like_iv, collection_iv, video_cover_iv;
    RecyclerView recyclerView;

    AliyunVodPlayerView mAliyunVodPlayerView;
    private TextView tv_position, tv_duration;
    private SeekBar tv_seekbar;
    private LelinkPlayer leLinkPlayer;
    private NetWatchdog mNetWatchdog;
    private BroadcastReceiver refreshReceiver;
    SharedPreferences sp;

    /**
     * courseTitle and coverUrl come from showCourseInfo and are written into the continue-watching
     * record by play; the share fields feed the share dialog.
     */
    String courseId, courseTitle, coverUrl, shareTitle, shareDesc;
    /**
     * Server flags where "1" means liked or stored; likeCount is the like number as text, "0" when
     * the response has no course_details.
     */
    private String isLikeFlag, isStoreFlag, likeCount;
    /** 当前播放地址、播放项标识(保存播放记录用)和续播位置(毫秒) */
    String currentUrl, currentChildId;
    /** CourseDetails 返回的课程页 JSON */
    String pageJson;
    /**
     * Milliseconds to seek to on the next prepare; used only while seekToCurrent is true and only
     * when above 0.
     */
    int resumePosition;
    /**
     * flowplay means mobile data was accepted for this course; isOnTV routes play to the TV;
     * tvPlaying is the cast state read by the play/pause button; seekToCurrent asks the next
     * prepare or cast start to resume at resumePosition.
     */
    private boolean flowplay, isOnTV, tvPlaying, seekToCurrent;
    /**
     * Cast position in seconds as reported by onPositionUpdate; multiplied by 1000 wherever a
     * millisecond value is needed.
     */
    private long tvPosition;
    /**
     * Passed to the device list so it can mark the connected device; emptied when the user quits
     * casting.
     */
    private String connectdeviceName = "";
    /** 本地播放器当前加载的播放地址 */
    private String localUrl;

    /** 请求课程数据并显示 */
    abstract void loadData();

    /** 显示课程页(CourseDetails 返回的 JSON 在 pageJson 中) */
    abstract void showPage(JSONObject json);

    /** 是否可以播放(登录、权限) */
    abstract boolean canPlay();

    /** 不能播放时的提示 */
    abstract void showNoPermission();

    /** 上报播放记录，position 毫秒 */
    abstract void saveHistory(int position);

    /** 当前一项播放完后播放下一项 */
    abstract void playNext();

    /** 首页"继续播放"记录：read / emba 及 model */
    abstract String recordCourseType();

    /**
     * Both record values are written into the continue-watching preferences on each local start in
     * play.
     */
    abstract String recordModel();

    /**
     * Order matters: sp must exist before flowplay is read and courseId before the per-course key
     * is built; the views are sized before loadData fetches content.
     */
    @Override
    protected void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sp = AppSetting.getInstance().getmSP(this);
        courseId = getIntent().getStringExtra(Constants.EXTRA_COURSE_ID);
        // Mobile-data consent is stored per course, so accepting it for one course does not carry
        // over to another.
        flowplay = sp.getBoolean("4gplay" + courseId, false);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_duration = (TextView) findViewById(R.id.tv_duration);
        tv_seekbar = (SeekBar) findViewById(R.id.tv_seekbar);
        // Every view in this array is dereferenced, so a missing binding makes init fail.
        View[] clickable = {back_rl, up_back, up_play, change_tv, quit_tv, iv_playState, iv_screenMode,
                like_rl, collection_rl, comment_rl, share_ll, download_ll};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        tv_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar progress and max are in seconds from onPositionUpdate, so the dragged
                // value seeks the cast player in seconds.
                leLinkPlayer.seekTo(seekBar.getProgress());
            }
        });
        // Player and cast listeners are attached before loadData, so the first showFirst or play
        // call finds them ready.
        initPlayer();
        initLelink();
        mNetWatchdog = new NetWatchdog(this);
        mNetWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
                // Pauses only when mobile data was not yet accepted and local playback is running;
                // the cover stays hidden, so confirming can resume from the current position.
                if (!flowplay && mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying()) {
                    mAliyunVodPlayerView.pause();
                    show4gAlert();
                }
            }

            @Override
            public void on4GToWifi() {
            }

            @Override
            public void onNetDisconnected() {
                ToastUtil.showShortToast("网络已断开");
            }
        });
        mNetWatchdog.startWatch();
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadData();
            }
        };
        // Any "successRefresh" broadcast reloads the course; the receiver is unregistered in
        // onDestroy.
        registerReceiver(refreshReceiver, new IntentFilter("successRefresh"));
        updatePlayerViewMode();
        loadData();
    }

    private void initPlayer() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Orange);
        mAliyunVodPlayerView.setCirclePlay(false);
        mAliyunVodPlayerView.disableNativeLog();
        mAliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // resumePosition is applied once per request: seekToCurrent is cleared after every
                // prepare, so later items start at 0 unless play passes resume=true again.
                if (seekToCurrent && resumePosition > 0) {
                    ToastUtil.showShortToast("已为您定位到上次播放位置");
                    mAliyunVodPlayerView.seekTo(resumePosition);
                }
                seekToCurrent = false;
                mAliyunVodPlayerView.start();
            }
        });
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // A finished item is recorded at position 0 before moving on, so the saved
                // position is not its end.
                saveHistory(0);
                playNext();
            }
        });
        mAliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtil.showShortToast("视频加载失败，请检查网络状况");
            }
        });
        // The player's TV button opens the same device list as the change button.
        mAliyunVodPlayerView.setOnTVClickListener(new AliyunVodPlayerView.OnTVListener() {
            @Override
            public void onTVClick() {
                openDeviceList();
            }
        });
    }

    /**
     * 打开页面时的默认播放项：有权限时直接续播，否则停在封面
     */
    void showFirst(String url, String title, String childId) {
        // Unlike play, a false canPlay here shows no prompt and leaves the cover as it is; the
        // item is still stored so up_play can start it later.
        currentUrl = url;
        currentChildId = childId;
        seekToCurrent = true;
        up_title.setText(title);
        if (canPlay()) {
            play(url, title, childId, true);
        }
    }

    /**
     * 播放一项：无权限时留在封面并提示；4G下未允许流量播放时先询问
     */
    void play(String url, String title, String childId, boolean resume) {
        // The item is stored before any check, so up_play and the mobile-data dialog can retry the
        // same item after a refusal.
        currentUrl = url;
        currentChildId = childId;
        seekToCurrent = resume;
        up_title.setText(title);
        // Checks run in this order: permission, empty URL, mobile data; each early return leaves
        // playback stopped.
        if (!canPlay()) {
            up_rl.setVisibility(View.VISIBLE);
            showNoPermission();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortToast("暂无视频");
            return;
        }
        if (NetWatchdog.is4GConnected(this) && !flowplay) {
            up_rl.setVisibility(View.VISIBLE);
            show4gAlert();
            return;
        }
        up_rl.setVisibility(View.GONE);
        // While casting, the local source is left unchanged, so localUrl still names what the
        // local player holds.
        if (isOnTV) {
            playOnTV(url);
            return;
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        urlSource.setTitle(title);
        mAliyunVodPlayerView.setLocalSource(urlSource);
        // Kept in step with the local source so playOnTV can tell whether the local position
        // belongs to the URL being cast.
        localUrl = url;
        // The continue-watching record is written only for local starts, not for casts or refused
        // plays.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isShowRecord", true);
        editor.putString("record_courseid", courseId);
        editor.putString("record_title", courseTitle);
        editor.putString("record_head", coverUrl);
        editor.putString("record_coursetype", recordCourseType());
        editor.putString("record_type", "video");
        editor.putString("record_model", recordModel());
        editor.apply();
    }

    /**
     * 显示课程公共信息(封面、点赞、收藏、播放数)，json 为 CourseDetails 的返回
     */
    void showCourseInfo(JSONObject json, String title, String cover) {
        courseTitle = title;
        coverUrl = MyUtils.getStr(cover);
        shareTitle = json.optString("share_title");
        shareDesc = json.optString("share_desc");
        isLikeFlag = json.optString("is_like");
        isStoreFlag = json.optString("is_store");
        JSONObject details = json.optJSONObject("course_details");
        // A missing course_details gives "0" for both counts instead of failing.
        likeCount = details == null ? "0" : details.optString("likeNum", "0");
        like_num.setText(likeCount);
        watch_num.setText(details == null ? "0" : details.optString("playNum", "0"));
        like_iv.setImageResource("1".equals(isLikeFlag) ? R.mipmap.zan_red : R.drawable.zan_hui);
        collection_iv.setImageResource("1".equals(isStoreFlag) ? R.mipmap.nv_collect_red_icon : R.mipmap.nv_collect_gray_icon);
        mAliyunVodPlayerView.setCoverUri(coverUrl);
        Glide.with(this).load(coverUrl).into(video_cover_iv);
        // The cover overlay is shown until play starts an item and hides it.
        up_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                // In landscape, back first returns to portrait instead of closing.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    SystemUtil.changeScreenMode(this);
                } else {
                    finish();
                }
                break;
            case R.id.up_back:
                finish();
                break;
            case R.id.up_play:
                // Replays the stored item with resume, so tapping the cover after a refusal seeks
                // to resumePosition.
                play(currentUrl, up_title.getText().toString(), currentChildId, true);
                break;
            case R.id.id_change_tv:
                openDeviceList();
                break;
            case R.id.id_quit:
                // Leaving the cast continues locally where the TV was: tvPosition is seconds, so
                // 90 becomes seekTo(90000).
                isOnTV = false;
                connectdeviceName = "";
                leLinkPlayer.stop();
                device_rl.setVisibility(View.GONE);
                mAliyunVodPlayerView.seekTo((int) (tvPosition * 1000));
                mAliyunVodPlayerView.start();
                break;
            case R.id.player_state:
                // Toggles by tvPlaying, which follows the cast callbacks rather than the user's
                // taps.
                if (tvPlaying) {
                    leLinkPlayer.pause();
                } else {
                    leLinkPlayer.resume();
                }
                break;
            case R.id.screen_mode:
                SystemUtil.changeScreenMode(this);
                break;
            case R.id.like_rl:
                // Like, collect, comment and share need a login; otherwise the login prompt
                // appears.
                if (checkLogin()) {
                    like();
                }
                break;
            case R.id.collection_rl:
                if (checkLogin()) {
                    collect();
                }
                break;
            case R.id.comment_rl:
                if (checkLogin()) {
                    Intent intent = new Intent(this, ReadVideoCommentActivity.class);
                    intent.putExtra("cousrid", courseId);
                    startActivity(intent);
                }
                break;
            case R.id.nv_share_ll:
                if (checkLogin()) {
                    showSharePop();
                }
                break;
        }
    }

    private boolean checkLogin() {
        if (!isLogin()) {
            showLogTipDialog();
            return false;
        }
        return true;
    }

    /** 点赞：只能赞一次 */
    private void like() {
        if ("1".equals(isLikeFlag)) {
            ToastUtil.showShortToast("您已赞过该课程哦~");
            return;
        }
        // The count is raised from the last loaded text, e.g. "12" shows 13; the flag is set
        // before the request, so a second tap is refused at once.
        int praise = TextUtils.isEmpty(likeCount) ? 0 : Integer.parseInt(likeCount);
        like_num.setText(String.valueOf(praise + 1));
        like_iv.setImageResource(R.mipmap.zan_red);
        isLikeFlag = "1";
        MyUtils.setScale(like_iv);
        Map<String, String> map = courseParams("point");
        post(map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtil.showShortToast("点赞成功");
            }
        });
    }

    /** 收藏/取消收藏：type "1" 收藏，"2" 取消 */
    private void collect() {
        // The icon flips before the request; isStoreFlag changes only on result "0", and any other
        // result or unparsable reply restores the icon.
        final boolean collected = "1".equals(isStoreFlag);
        collection_iv.setImageResource(collected ? R.mipmap.nv_collect_gray_icon : R.mipmap.nv_collect_red_icon);
        MyUtils.setScale(collection_iv);
        Map<String, String> map = courseParams("like");
        // "2" removes an existing collection, "1" adds one, chosen from the flag before the tap.
        map.put("type", collected ? "2" : "1");
        post(map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if ("0".equals(new JSONObject(MyUtils.getResultStr(s)).getString("result"))) {
                        isStoreFlag = collected ? "0" : "1";
                        ToastUtil.showShortToast(collected ? "取消收藏" : "收藏成功");
                    } else {
                        collection_iv.setImageResource(collected ? R.mipmap.nv_collect_red_icon : R.mipmap.nv_collect_gray_icon);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    collection_iv.setImageResource(collected ? R.mipmap.nv_collect_red_icon : R.mipmap.nv_collect_gray_icon);
                }
            }
        });
    }

    /** 请求课程页(CourseDetails, course_type 1)：result "0" 时 showPage，"6" 单点登录，否则提示 msg */
    void loadPage() {
        showLoading();
        Map<String, String> map = courseParams("CourseDetails");
        map.put("course_type", "1");
        post(map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                try {
                    // The raw result string is kept in pageJson before parsing, so showPage
                    // implementations can read it.
                    pageJson = MyUtils.getResultStr(s);
                    JSONObject json = new JSONObject(pageJson);
                    String result = json.getString("result");
                    if ("0".equals(result)) {
                        showPage(json);
                    } else if ("6".equals(result)) {
                        AppSetting.getInstance().SingleLogin(CoursePlayerActivity.this, json.optString("msg"));
                    } else {
                        ToastUtil.showShortToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("请求失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The loading dialog is dismissed on both the success and the error path.
                dismissLoading();
                ToastUtil.showShortToast("请求失败，请重试");
            }
        });
    }

    /**
     * Each call returns a fresh map with the shared identity fields, so callers add keys without
     * touching other requests.
     */
    Map<String, String> courseParams(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("user_id", AppSetting.getUserId());
        map.put("course_id", courseId);
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        return map;
    }

    /** Posts a play record: the caller's map plus the playing child_id, play_time in seconds, type_id "0" (video), type "2". */
    void postHistory(Map<String, String> map, int position) {
        map.put("child_id", currentChildId);
        // Whole seconds by integer division, e.g. 125900 ms posts "125"; the reply is ignored.
        map.put("play_time", position / 1000 + "");
        map.put("type_id", "0");
        map.put("type", "2");
        post(map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
    }

    /**
     * The whole map is serialised to one JSON object, passed through MyUtils.getParamStr and sent
     * as the single form field "para".
     */
    void post(Map<String, String> map, StringCallback callback) {
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(new JSONObject(map).toString()))
                .execute(callback);
    }

    /**
     * Kept as a field so the item listener created with it can dismiss it.
     */
    private SharePopWindow popWindow;

    private void showSharePop() {
        popWindow = new SharePopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                OnekeyShare oks = new OnekeyShare();
                // The id_qun_share_rl item shares to WeChat Moments, any other item to a WeChat
                // chat.
                oks.setPlatform(v.getId() == R.id.id_qun_share_rl ? WechatMoments.NAME : Wechat.NAME);
                oks.disableSSOWhenAuthorize();
                oks.setTitle(AppSetting.getUserName() + shareTitle);
                oks.setText(shareDesc);
                oks.setImageUrl(coverUrl);
                oks.setUrl("http://share.example/index.php?s=/Home/CyCourse/redio/id/" + courseId);
                oks.show(CoursePlayerActivity.this);
            }
        });
        popWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showLogTipDialog() {
        final UIAlertView dialog = new UIAlertView(this, "提示", "登录账号，享受更多功能", "再想想", "马上登录");
        dialog.setCancelable(false);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                // commit writes synchronously, so logintype is saved before the login screen
                // starts.
                sp.edit().putString("logintype", "1").commit();
                Intent intent = new Intent(CoursePlayerActivity.this, LoginRegistActivity.class);
                intent.putExtra("logintype", "1");
                startActivity(intent);
            }
        });
    }

    private void show4gAlert() {
        final UIAlertView dialog = new UIAlertView(this, "提示", "当前为移动网络，是否继续播放？", "取消播放", "继续播放");
        dialog.setCancelable(false);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
                // Cancel keeps the cover shown and local playback paused.
                up_rl.setVisibility(View.VISIBLE);
                mAliyunVodPlayerView.pause();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                flowplay = true;
                // Consent is kept in memory and in per-course preferences, so later plays skip the
                // prompt.
                sp.edit().putBoolean("4gplay" + courseId, true).apply();
                // A position above 0 means playback was paused mid-way by the network change, so
                // it only resumes; otherwise nothing loaded yet and play runs again, now passing
                // the mobile-data check.
                if (mAliyunVodPlayerView.getCurrentPosition() > 0) {
                    up_rl.setVisibility(View.GONE);
                    mAliyunVodPlayerView.start();
                } else {
                    play(currentUrl, up_title.getText().toString(), currentChildId, seekToCurrent);
                }
            }
        });
    }

    /* ---------------- 投屏 ---------------- */

    private void openDeviceList() {
        Intent intent = new Intent(this, TVDeviceActivity.class);
        intent.putExtra("currentDevice", connectdeviceName);
        startActivityForResult(intent, REQUEST_TV);
    }

    private void initLelink() {
        leLinkPlayer = new LelinkPlayer(this);
        leLinkPlayer.setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo info, int result) {
                // Cast callbacks update views, so their work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("设备连接成功");
                        // Casting starts as soon as a device connects, with whatever item
                        // currentUrl holds.
                        playOnTV(currentUrl);
                    }
                });
            }

            @Override
            public void onDisconnect(final LelinkServiceInfo info, int what, int extra) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLongToast("设备连接断开 " + info.getName());
                        // Clearing isOnTV sends the next play back to the local player.
                        isOnTV = false;
                        device_rl.setVisibility(View.GONE);
                    }
                });
            }
        });
        leLinkPlayer.setPlayerListener(new ILelinkPlayerListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onStart() {
                tvState(true, "投放中");
            }

            @Override
            public void onPause() {
                tvState(false, "已暂停");
            }

            @Override
            public void onCompletion() {
                tvState(false, "播放完成");
            }

            @Override
            public void onStop() {
                tvState(false, "已退出");
                // tvPosition is seconds, so it is converted for saveHistory, e.g. 300 saves
                // 300000.
                saveHistory((int) (tvPosition * 1000));
            }

            @Override
            public void onSeekComplete(int position) {
            }

            @Override
            public void onError(int what, int extra) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLongToast("投屏失败");
                        isOnTV = false;
                        device_rl.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onVolumeChanged(float percent) {
            }

            @Override
            public void onPositionUpdate(final long duration, final long position) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPosition = position;
                        tv_seekbar.setMax((int) duration);
                        tv_seekbar.setProgress((int) position);
                        // The cast reports seconds, so values are multiplied by 1000 before
                        // formatMs.
                        tv_position.setText(TimeFormater.formatMs(position * 1000));
                        tv_duration.setText(TimeFormater.formatMs(duration * 1000));
                    }
                });
            }

            @Override
            public void onInfo(int what, int extra) {
            }
        });
    }

    /**
     * Keeps tvPlaying, the state text and the button together on the UI thread.
     */
    private void tvState(final boolean playing, final String state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvPlaying = playing;
                device_state_tv.setText(state);
                SystemUtil.updatePlayButton(playing, iv_playState);
            }
        });
    }

    private void playOnTV(String url) {
        if (mAliyunVodPlayerView.isPlaying()) {
            mAliyunVodPlayerView.pause();
        }
        // Start offset in ms: the local position when this URL is already loaded locally,
        // otherwise resumePosition if a resume is pending, else 0.
        int position = TextUtils.equals(url, localUrl) ? mAliyunVodPlayerView.getCurrentPosition() : (seekToCurrent ? resumePosition : 0);
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(102);
        info.setUrl(url);
        leLinkPlayer.setDataSource(info);
        leLinkPlayer.start();
        // Offsets up to 1000 ms are not sought; larger ones go in whole seconds, e.g. 65400 ms
        // seeks to 65.
        if (position > 1000) {
            leLinkPlayer.seekTo(position / 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TV && resultCode == RESULT_OK) {
            // The chosen device comes back as a JSON string extra "info", rebuilt with Gson.
            LelinkServiceInfo info = new Gson().fromJson(data.getStringExtra("info"), LelinkServiceInfo.class);
            connectdeviceName = info.getName();
            device_name_tv.setText(connectdeviceName);
            device_state_tv.setText("连接中");
            device_rl.setVisibility(View.VISIBLE);
            // isOnTV is set before connect, so plays made while connecting already go to the TV.
            isOnTV = true;
            leLinkPlayer.connect(info);
        }
    }

    /* ---------------- 生命周期与横竖屏 ---------------- */

    @Override
    protected void onResume() {
        super.onResume();
        // Local playback resumes only when not casting and the cover is hidden, so a screen left
        // at a prompt stays paused.
        if (mAliyunVodPlayerView != null && !isOnTV && up_rl.getVisibility() != View.VISIBLE) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying()) {
            // History is saved only while playing; a paused or unstarted player saves nothing.
            saveHistory(mAliyunVodPlayerView.getCurrentPosition());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        mNetWatchdog.stopWatch();
        unregisterReceiver(refreshReceiver);
        if (leLinkPlayer != null) {
            // The cast is stopped only if one is active, but the cast player is always released.
            if (isOnTV) {
                leLinkPlayer.stop();
            }
            leLinkPlayer.release();
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Nulled so the null checks in later callbacks skip the destroyed player.
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
        SystemUtil.updateScreenBtn(this, iv_screenMode);
    }

    /** 竖屏时播放区域16:9，横屏时全屏 */
    private void updatePlayerViewMode() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Portrait height is width*9/16 truncated, e.g. 1080 px gives 607; the player, cover and
        // cast panel all get this size.
        int height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
        for (View v : new View[]{mAliyunVodPlayerView, up_rl, device_rl}) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height;
            v.setLayoutParams(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view does not take the key, false is returned and super is not called.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (Configuration.ORIENTATION_LANDSCAPE == SystemUtil.getScreamState(this)) {
            // In landscape, back shrinks the player instead of leaving the screen.
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
        } else {
            super.onBackPressed();
        }
    }
}
