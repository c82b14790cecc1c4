/*
 * Runs the app's main screen: five bottom tabs plus floating audio player fragments laid over the
 * whole window, and it keeps server-side account state in step with local preferences. init builds
 * the tabs, copies encrypted assets, wires the click handlers and loads the shared preferences. It
 * then starts a chain of steps: the version check leads to the popup advert when no update is
 * needed or the update dialog is dismissed, and closing the advert or finding no advert leads to
 * the notification-permission reminder. onResume refreshes the paid-course flags, the
 * expired-course flags and the recent-course card each time the screen returns. The `sp`/`editor`
 * pair is shared by all of these callbacks, and the static `mainActivity` lets other screens open
 * or remove the player.
 */
package com.lanlelia.yingchuang.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.utils.FileUtils;
import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.AdvertBean;
import com.lanlelia.yingchuang.bean.OverdueLimitBean;
import com.lanlelia.yingchuang.bean.RecordBean;
import com.lanlelia.yingchuang.bean.Tab;
import com.lanlelia.yingchuang.bean.limitBean;
import com.lanlelia.yingchuang.bean.updateversionBean;
import com.lanlelia.yingchuang.fragment.AccountCenterFragment;
import com.lanlelia.yingchuang.fragment.CollectionCourseFragment;
import com.lanlelia.yingchuang.fragment.EMBAReadPlayMusicFragment;
import com.lanlelia.yingchuang.fragment.EMBAVIPFragment;
import com.lanlelia.yingchuang.fragment.HistoryRecordsFragment;
import com.lanlelia.yingchuang.fragment.HomeFragment;
import com.lanlelia.yingchuang.fragment.HomeSearchFragment;
import com.lanlelia.yingchuang.fragment.MyCourseFragment;
import com.lanlelia.yingchuang.fragment.NewReadFragment;
import com.lanlelia.yingchuang.fragment.OnliveRoomFragment;
import com.lanlelia.yingchuang.fragment.ReadCourseTypeFragment;
import com.lanlelia.yingchuang.fragment.ReadPlayMusicFragment;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.AdvertAlertView;
import com.lanlelia.yingchuang.widget.BaseDialog;
import com.lanlelia.yingchuang.widget.NotificationAlertView;
import com.lanlelia.yingchuang.widget.TabFragmentHost;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.mob.MobSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the back-handler interfaces so child fragments can register themselves through the
 * setSelectedFragment overloads; onBackPressed then asks each registered fragment in turn whether
 * it consumed the back press.
 */
public class MainActivity extends BaseActivity implements ReadCourseTypeFragment.BackHandlerInterface, MyCourseFragment.CourseBackHandlerInterface, CollectionCourseFragment.BackHandlerInterface, HomeSearchFragment.BackHandlerInterface, HistoryRecordsFragment.BackHandlerInterface {
    private TabFragmentHost mTabHost;
    private LayoutInflater mInflater;
    /**
     * Set in init and cleared in onDestroy, so it is null whenever no MainActivity instance is
     * alive; the record-card click handler calls the player through it.
     */
    public static MainActivity mainActivity;
    /**
     * The initial capacity of 3 is only a sizing hint; initTab adds five tabs and the list grows
     * to hold them.
     */
    private List<Tab> mTabs = new ArrayList<>(3);
    ReadCourseTypeFragment readCourseTypeFragment;
    MyCourseFragment myCourseFragment;
    CollectionCourseFragment collectionCourseFragment;
    HomeSearchFragment homeSearchFragment;
    HistoryRecordsFragment historyRecordsFragment;
    ReadPlayMusicFragment mPlayFragment;
    EMBAReadPlayMusicFragment embaReadPlayMusicFragment;
    /**
     * Makes the "downloading in background" toast appear only on the first progress callback;
     * nothing sets it back to true, so it shows at most once per activity instance.
     */
    boolean isShowToast = true;
    private DownloadBuilder builder;

    /**
     * True from the moment showAudioFragment or showAudioFragment2 commits until
     * hidePlayingFragment, hideEMBAPlayingFragment or removePlayingFragment resets it; while true,
     * further show calls only update the title and return.
     */
    private boolean isPlayFragmentShow = false;
    private AdvertAlertView advertAlertView;
    private NotificationAlertView dialog;
    private Common commenUtils;
    private int PERMISSION_REQUEST_CODE = 1001;
    RelativeLayout viewparent;
    CardView playing_ll;
    CardView record_cv;
    LinearLayout record_ll;
    /**
     * Obtained in init and shared by every network callback below; the flags written here are read
     * back elsewhere by key, so the key strings must stay the same.
     */
    private SharedPreferences sp;
    /**
     * Time in milliseconds when the user last dismissed the notification prompt with the left
     * button; limitsAlert reads the stored copy under "currenttime" to throttle the prompt.
     */
    private long currenttime;
    private SharedPreferences.Editor editor;
    /**
     * The popout fields are filled by the Popout response and read later by the advert click
     * handlers and clickAlert; desc and downloadUrl are filled by the version response and read by
     * createUIData.
     */
    private String alert_popid, alert_url, alert_type, alert_model, desc, downloadUrl;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    /**
     * Order matters here: tabs must exist before anything shows over them, and sp/editor are
     * assigned after setListener because those listeners use editor only when clicked. isUpdate
     * comes last because its callback starts the advert and notification chain.
     */
    @Override
    protected void init() {
        // Paints the status bar opaque black (alpha 0xff, RGB all zero).
        StatusBarUtil.setColor(this, 0xff000000);
        // Must be assigned before any listener or other screen calls showAudioFragment through the
        // static reference.
        mainActivity = this;
        initTab();
        // The copy runs with a callback, so the private service is ready only after onSuccess
        // fires, not when this call returns.
        copyAssets();
        setListener();
        sp = AppSetting.getInstance().getmSP(this);
        editor = sp.edit();
        playing_ll = (CardView) findViewById(R.id.playing_ll);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv = findViewById(R.id.iv_play);
        // Loads the animated GIF resource into the playing indicator, so the bar shows motion
        // while audio plays.
        Glide.with(this).asGif().load(R.mipmap.playing).into(iv);
        // Tapping the floating playing bar reopens the player that was last shown, using the
        // remembered title and pagetype; status "0" asks showAudioFragment to show the existing
        // fragment rather than build a new one, which is why the course id and image are passed
        // empty.
        playing_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("read".equals(pagetype)) {
                    showAudioFragment(title, "", "", "0", "read", "");
                } else if ("emba".equals(pagetype)) {
                    showAudioFragment(title, "", "", "0", "emba", record_model);
                }
            }
        });
        // Starts the startup chain: version check, then the advert, then the notification
        // reminder.
        isUpdate();
        // May log the user out and finish this activity right away, while the version request
        // above is still in flight.
        isForceLogin();
        // Reports privacy-policy consent to MobSDK only for a logged-in user.
        if (isLogin()){
            MobSDK.submitPolicyGrantResult(true, null);
        }
    }

    /**
     * Asks the server for a popup advert, but only for a logged-in user. Result "0" with a popout
     * shows the advert. Result "0" without one, or result "1", goes straight to the notification
     * reminder. Any other result ends the chain silently.
     */
    private void initAdvertAlertData() {
        if (isLogin()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "Popout");
            params.put("user_id", AppSetting.getUserId());
            // Every request in this class has the same shape: the parameters become one JSON
            // string, MyUtils.getParamStr turns it into the single "para" form field, and
            // MyUtils.getResultStr unwraps the reply before parsing.
            String json = new JSONObject(params).toString();
            PostRequest request = OkGo.post("http://api.example")
                    .params("para", MyUtils.getParamStr(json));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    String resultStr = MyUtils.getResultStr(s);
                    AdvertBean advertBean = com.alibaba.fastjson.JSONObject.parseObject(resultStr, AdvertBean.class);
                    String result = advertBean.getResult();
                    if ("0".equals(result)) {
                        AdvertBean.PopoutBean popout = advertBean.getPopout();
                        if (null != popout) {
                            // Kept in fields because the advert's click handlers and clickAlert
                            // run later, after this callback has returned.
                            alert_popid = popout.getId();
                            String image_url = MyUtils.getStr(popout.getImage_url());
                            alert_url = MyUtils.getStr(popout.getUrl());
                            alert_type = popout.getType();
                            alert_model = popout.getModel();
                            showAdvertView(image_url);
                        } else {
                            limitsAlert();
                        }

                    } else if ("1".equals(result)) {
                        limitsAlert();
                    }

                }
            });
        }
    }

    /**
     * Shows the notification reminder only when notifications are off and the last dismissal is
     * more than 12 hours old: 12*60*60*1000 = 43,200,000 ms. For example, after a dismissal at
     * time T, a check at T+10h does nothing and one at T+13h shows the prompt. A stored 0, the
     * default, means it was never dismissed, so it shows.
     */
    private void limitsAlert() {
        try {
            if (!SystemUtil.isNotificationEnabled(this)) {
                //未开启通知的情况下
                long time = sp.getLong("currenttime", 0);
                if (System.currentTimeMillis() - time > 12 * 60 * 60 * 1000 || time == 0) {
                    showNotificationAlert();
                }
            }
        } catch (Exception e) {
            // Any failure while checking the notification setting is only printed, so the chain
            // just stops without a prompt.
            e.printStackTrace();
        }
    }

    /**
     * Copies the "myencrypt" asset folder into the app directory plus Constants.ENCRYPT_DIR_PATH.
     * Only after that copy succeeds is PrivateService initialised with encryptedApp.dat from that
     * folder; a failure shows a toast with the error text and leaves the service uninitialised.
     */
    private void copyAssets() {
        // Declared final because the anonymous callback below reads it after this method returns.
        final String encryptPath = FileUtils.getDir(getApplicationContext()) + Constants.ENCRYPT_DIR_PATH;
        commenUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD("myencrypt", encryptPath);
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                PrivateService.initService(getApplicationContext(), encryptPath + "encryptedApp.dat");
            }

            @Override
            public void onFailed(String s) {
                Toast.makeText(MyApplication.getInstance(), "encrypt copy error : " + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wires the recent-course card. The close icon hides it and stores "isShowRecord" as false, so
     * initRecordView keeps it hidden whenever the cached record is complete.
     */
    private void setListener() {
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("isShowRecord", false);
                // commit writes synchronously, so the hidden state is already stored when the next
                // initRecentRecordsData reads it.
                editor.commit();
                record_cv.setVisibility(View.GONE);
            }
        });
        // Opens the remembered course according to its kind. Audio opens the matching player with
        // status "1", a fresh player for that course. Read videos open AliVideoPlayerActivity.
        // EMBA videos open CourseOutlineActivity with the model number. Any other combination of
        // values does nothing.
        record_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three of course type, media type and course id must be non-empty;
                // record_model is not checked here even though the EMBA branches pass it on.
                if (!TextUtils.isEmpty(record_coursetype) && !TextUtils.isEmpty(record_type) && !TextUtils.isEmpty(record_courseid)) {
                    if ("audio".equals(record_type) && "read".equals(record_coursetype)) {
                        // The double-click guard applies only to the audio branches; the video
                        // branches start an activity on every tap.
                        if (!AppSetting.getInstance().isFastDoubleClick()) {
                            mainActivity.showAudioFragment(record_title, record_courseid, record_head, "1", "read", "");
                        }
                    } else if ("audio".equals(record_type) && "emba".equals(record_coursetype)) {
                        if (!AppSetting.getInstance().isFastDoubleClick()) {
                            mainActivity.showAudioFragment(record_title, record_courseid, record_head, "1", "emba", record_model);
                        }
                    } else if ("video".equals(record_type) && "read".equals(record_coursetype)) {
                        Intent intent = new Intent(MainActivity.this, AliVideoPlayerActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, record_courseid);
                        startActivity(intent);
                    } else if ("video".equals(record_type) && "emba".equals(record_coursetype)) {
                        Intent intent = new Intent(MainActivity.this, CourseOutlineActivity.class);
                        intent.putExtra(Constants.EXTRA_COURSE_ID, record_courseid);
                        intent.putExtra(Constants.EXTRA_COURSE_MODEL, record_model);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * Fetches the user's purchased courses and stores derived flags. For example, a reply with two
     * entries in "one", model1 = "x", model2 and model3 empty, iron empty and ironUp = "y" stores
     * purchased_num 2, isFirstVip true, isSecondVip false, isThirdVip false, userStatus true,
     * novip false, and the two class ids under "item0" and "item1".
     */
    private void initLimitData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "courseStoreDetails");
        params.put("user_id", AppSetting.getUserId());
        String json = new JSONObject(params).toString();
        PostRequest request = OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String resultStr = MyUtils.getResultStr(s);
                limitBean limitBean = JSON.parseObject(resultStr, limitBean.class);
                List<limitBean.OneBean> one = limitBean.getOne();
                String iron = limitBean.getIron();
                String ironUp = limitBean.getIronUp();
                String model1 = limitBean.getModel1();
                String model2 = limitBean.getModel2();
                String model3 = limitBean.getModel3();
                int purchased_num = one.size();
                editor.putInt("purchased_num", purchased_num);
                boolean isFirst = TextUtils.isEmpty(model1) ? false : true;
                editor.putBoolean("isFirstVip", isFirst);
                boolean isSecond = TextUtils.isEmpty(model2) ? false : true;
                editor.putBoolean("isSecondVip", isSecond);
                boolean isThird = TextUtils.isEmpty(model3) ? false : true;
                editor.putBoolean("isThirdVip", isThird);
                // userStatus is true when either iron or ironUp is non-empty.
                boolean userStatus = (TextUtils.isEmpty(iron) && TextUtils.isEmpty(ironUp)) ? false : true;
                editor.putBoolean("userStatus", userStatus);
                // novip is true only when all five level fields are empty, so any single non-empty
                // field makes it false.
                boolean novip = (TextUtils.isEmpty(iron) && TextUtils.isEmpty(ironUp) && TextUtils.isEmpty(model1)
                        && TextUtils.isEmpty(model2) && TextUtils.isEmpty(model3)) ? true : false;
                editor.putBoolean("novip", novip);
                String class_id = "";
                // Each purchased class id goes under its index key "item0", "item1" and so on, in
                // the order the server returned them.
                if (purchased_num > 0) {
                    for (int i = 0; i < purchased_num; i++) {
                        class_id = one.get(i).getClass_id();
                        editor.putString("item" + i, class_id);
                    }
                }
                // All keys written in this callback go out in one asynchronous apply.
                editor.apply();
            }
        });
    }

    /**
     * Logs the user out once when the installed version code string equals "34", a user id is
     * present and the "isforceloginflag" in the separate "forcelogin" preferences is still "0",
     * the default when it is absent. The local editor here shadows the field and belongs to the
     * "forcelogin" file.
     */
    private void isForceLogin() {
        String versionCode = SystemUtil.getVersionCode(this);
        SharedPreferences forcelogin = getSharedPreferences("forcelogin", MODE_PRIVATE);
        SharedPreferences.Editor editor = forcelogin.edit();
        String isforceloginflag = forcelogin.getString("isforceloginflag", "0");
        if ("34".equals(versionCode) && !(AppSetting.getUserId()).equals("") && "0".equals(isforceloginflag)) {
            editor.putString("isforceloginflag", "1");
            // The flag is committed before logging out, so on later launches the condition fails
            // and the logout does not repeat.
            editor.commit();
            AppSetting.getInstance().applogout(this);
            finish();
        }
    }

    /**
     * Shows the advert in a dialog that cannot be cancelled by back or by an outside touch, so it
     * closes only through its two callbacks. Closing continues to the notification reminder.
     * Jumping reports the click and then routes by type: "1" opens a web page titled "详情"
     * (details) at alert_url. "6" removes any player and opens the course outline with alert_url
     * as the course id. "9" opens FlashSaleActivity. Any other type only dismisses. The jump path
     * does not run limitsAlert.
     */
    private void showAdvertView(String image_url) {
        advertAlertView = new AdvertAlertView(this, image_url);
        advertAlertView.setCancelable(false);
        advertAlertView.setCanceledOnTouchOutside(false);
        advertAlertView.show();
        advertAlertView.setClicklistener(new AdvertAlertView.ClickListenerInterface() {
            @Override
            public void onCloseAlert() {
                advertAlertView.dismiss();
                limitsAlert();
            }

            @Override
            public void onJump() {
                advertAlertView.dismiss();
                clickAlert();
                if ("1".equals(alert_type)) {
                    MyWebViewActivity.startWebView(MainActivity.this, "详情", MyUtils.getStr(alert_url));
                } else if ("6".equals(alert_type)) {
                    mainActivity.removePlayingFragment();
                    Intent intent = new Intent(MainActivity.this, CourseOutlineActivity.class);
                    intent.putExtra(Constants.EXTRA_COURSE_ID, alert_url);
                    intent.putExtra(Constants.EXTRA_COURSE_MODEL, alert_model);
                    startActivity(intent);
                } else if ("9".equals(alert_type)) {
                    Intent intent = new Intent(MainActivity.this, FlashSaleActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reports that the advert with alert_popid was opened; the reply is only logged, so a failed
     * report changes nothing on screen.
     */
    private void clickAlert() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "Popout");
        params.put("user_id", AppSetting.getUserId());
        params.put("pop_id", alert_popid);
        String json = new JSONObject(params).toString();
        PostRequest request = OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String resultStr = MyUtils.getResultStr(s);
                Log.e("alertDatadata", "点击了查看==" + resultStr);
            }
        });
    }

    /**
     * Shows the notification-permission prompt as a dialog that cannot be cancelled. The left
     * button dismisses it and stores the current time, starting the 12-hour quiet period. The
     * right button opens the settings screen through SystemUtil.gotoSet without storing a time, so
     * the prompt can return on the next check if notifications are still off.
     */
    private void showNotificationAlert() {
        dialog = new NotificationAlertView(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setClicklistener(new NotificationAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
                currenttime = System.currentTimeMillis();
                editor.putLong("currenttime", currenttime);
                editor.commit();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                SystemUtil.gotoSet(MainActivity.this);
            }
        });
    }


    /**
     * Set by onBackPressed from whether either player reports isPlaying.
     */
    public boolean isAudioPlaying;
    String teacher_head_img;
    TextView tv_title;
    ImageView iv;
    /**
     * The last title and page type passed to showAudioFragment; the playing bar uses them to
     * reopen the same player.
     */
    String title, pagetype;
    /**
     * Shows the read or EMBA player over the whole window (android.R.id.content) with replace. The
     * title and pagetype are stored and the bar text updated even when the method returns early.
     * With no existing fragment, or status "1", a new fragment slides in from the right. With
     * status "0" the existing one slides up again. For example, a read player hidden by
     * hidePlayingFragment comes back through the bar's status "0" call.
     */
    public void showAudioFragment(String title, String coursea_id, String teacher_head_img, String status, String pagetype, String model) {
        try {
            this.title = title;
            tv_title.setText(title);
            this.pagetype = pagetype;
            // While a player is already showing, a second call must not stack another transaction;
            // only the title and type above change.
            if (isPlayFragmentShow) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if ("emba".equals(pagetype)) {
                if (embaReadPlayMusicFragment == null) {
                    transaction.setCustomAnimations(R.anim.fragment_slide_right, 0);
                    embaReadPlayMusicFragment = EMBAReadPlayMusicFragment.newInstance(coursea_id, teacher_head_img, model);
                    // replace removes whatever fragments are currently in android.R.id.content
                    // before adding the player.
                    transaction.replace(android.R.id.content, embaReadPlayMusicFragment);
                } else {
                    if ("1".equals(status)) {
                        transaction.setCustomAnimations(R.anim.fragment_slide_right, 0);
                        embaReadPlayMusicFragment = EMBAReadPlayMusicFragment.newInstance(coursea_id, teacher_head_img, model);
                        transaction.replace(android.R.id.content, embaReadPlayMusicFragment);
                    } else if ("0".equals(status)) {
                        transaction.setCustomAnimations(R.anim.fragment_slide_up, 0);
                        transaction.show(embaReadPlayMusicFragment);
                    }
                }
            } else if ("read".equals(pagetype)) {
                if (mPlayFragment == null) {
                    transaction.setCustomAnimations(R.anim.fragment_slide_right, 0);
                    mPlayFragment = ReadPlayMusicFragment.newInstance(coursea_id, teacher_head_img, pagetype);
                    transaction.replace(android.R.id.content, mPlayFragment);
                } else {
                    if ("1".equals(status)) {
                        transaction.setCustomAnimations(R.anim.fragment_slide_right, 0);
                        mPlayFragment = ReadPlayMusicFragment.newInstance(coursea_id, teacher_head_img, pagetype);
                        transaction.replace(android.R.id.content, mPlayFragment);
                    } else if ("0".equals(status)) {
                        transaction.setCustomAnimations(R.anim.fragment_slide_up, 0);
                        transaction.show(mPlayFragment);
                    }
                }
            }
            // commitAllowingStateLoss lets the transaction go through even after the activity's
            // state has been saved, instead of throwing; such a change can be lost if the activity
            // is recreated.
            transaction.commitAllowingStateLoss();
            // Set after the commit whatever the branch, including a pagetype that is neither
            // "emba" nor "read", which commits an empty transaction.
            isPlayFragmentShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same flow as showAudioFragment, but uses add, so the player is layered on top of the
     * existing content of android.R.id.content instead of replacing it. With status "1" and an
     * existing fragment, the earlier instance stays added while the field now points to the new
     * one.
     */
    public void showAudioFragment2(String title, String coursea_id, String teacher_head_img, String status, String pagetype, String model) {
        try {
            this.title = title;
            tv_title.setText(title);
            this.pagetype = pagetype;
            if (isPlayFragmentShow) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if ("emba".equals(pagetype)) {
                if (embaReadPlayMusicFragment == null) {
                    transaction.setCustomAnimations(R.anim.fragment_slide_right, 0);
                    embaReadPlayMusicFragment = EMBAReadPlayMusicFragment.newInstance(coursea_id, teacher_head_img, model);
                    transaction.add(android.R.id.content, embaReadPlayMusicFragment);
                } else {
                    if ("1".equals(status)) {
                        transaction.setCustomAnimations(R.anim.fragment_slide_right, 0);
                        embaReadPlayMusicFragment = EMBAReadPlayMusicFragment.newInstance(coursea_id, teacher_head_img, model);
                        transaction.add(android.R.id.content, embaReadPlayMusicFragment);
                    } else if ("0".equals(status)) {
                        transaction.setCustomAnimations(R.anim.fragment_slide_up, 0);
                        transaction.show(embaReadPlayMusicFragment);
                    }
                }
            } else if ("read".equals(pagetype)) {
                if (mPlayFragment == null) {
                    transaction.setCustomAnimations(R.anim.fragment_slide_right, 0);
                    mPlayFragment = ReadPlayMusicFragment.newInstance(coursea_id, teacher_head_img, pagetype);
                    transaction.add(android.R.id.content, mPlayFragment);
                } else {
                    if ("1".equals(status)) {
                        transaction.setCustomAnimations(R.anim.fragment_slide_right, 0);
                        mPlayFragment = ReadPlayMusicFragment.newInstance(coursea_id, teacher_head_img, pagetype);
                        transaction.add(android.R.id.content, mPlayFragment);
                    } else if ("0".equals(status)) {
                        transaction.setCustomAnimations(R.anim.fragment_slide_up, 0);
                        transaction.show(mPlayFragment);
                    }
                }
            }
            transaction.commitAllowingStateLoss();

            isPlayFragmentShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks the server for the latest version. A reply containing "<" is treated as not JSON:
     * loading is dismissed and an empty long toast is shown. Otherwise result "0" compares the
     * installed version code with the server's version_name, both parsed as integers. For example,
     * installed "40" against server "41" gives 40 < 41, so the update dialog appears; "41" against
     * "41" skips it and goes to the advert.
     */
    private void isUpdate() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "version");
            String json = new JSONObject(params).toString();
            PostRequest request = OkGo.post("http://api.example")
                    .params("para", MyUtils.getParamStr(json));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (s.contains("<")) {
                        dismissLoading();
                        ToastUtil.showLongToast("");
                    } else {
                        JSONObject resultParse = null;
                        String result = null;
                        try {
                            // If parsing fails, result stays null, "0".equals(null) is false, and
                            // nothing further happens: no update dialog and no advert.
                            resultParse = new JSONObject(MyUtils.getResultStr(s));
                            result = resultParse.getString("result");
                            resultParse.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("0".equals(result)) {
                            String resultStr = MyUtils.getResultStr(s);
                            updateversionBean updateversionBean = JSON.parseObject(resultStr, updateversionBean.class);
                            updateversionBean.MsgBean msg = updateversionBean.getMsg();
                            String version_name = msg.getVersion_name();
                            String versionCode = SystemUtil.getVersionCode(MainActivity.this);
                            // desc and downloadUrl must be assigned before createUIData runs
                            // below, because it reads these fields.
                            downloadUrl = MyUtils.getStr(msg.getVersion_url());
                            desc = msg.getVersion_desc();
                            // "1" registers the force-update listener and makes the dialog ignore
                            // outside touches; "0" lets an outside touch cancel it. Any other
                            // value leaves the dialog's default and registers no force listener.
                            final String isForce = msg.getVersion_is_download();
                            if (Integer.parseInt(versionCode) >= Integer.parseInt(version_name)) {
                                initAdvertAlertData();
                            } else {
                                // Download-only mode with a visible dialog, a fresh download each
                                // time and no downloading dialog, so progress is reported only
                                // through the listener below.
                                builder = AllenVersionChecker.getInstance().downloadOnly(createUIData());
                                builder.setSilentDownload(false);
                                builder.setForceRedownload(true);
                                builder.setShowDownloadingDialog(false);
                                builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
                                    @Override
                                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                                        BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
                                        TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
                                        textView.setText(versionBundle.getContent());
                                        // However the update dialog is dismissed, the advert step
                                        // still runs, so declining an optional update does not
                                        // stop the startup chain.
                                        baseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                initAdvertAlertData();
                                            }
                                        });
                                        if ("0".equals(isForce) ){
                                            baseDialog.setCanceledOnTouchOutside(true);
                                        }else if ("1".equals(isForce)){
                                            baseDialog.setCanceledOnTouchOutside(false);
                                        }
                                        return baseDialog;
                                    }
                                });
                                if ("1".equals(isForce)) {
                                    // When the library signals a forced update, forceUpdate
                                    // finishes this activity.
                                    builder.setForceUpdateListener(new ForceUpdateListener() {
                                        @Override
                                        public void onShouldForceUpdate() {
                                            forceUpdate();
                                        }
                                    });
                                }
                                builder.setApkDownloadListener(new APKDownloadListener() {
                                    @Override
                                    public void onDownloading(int progress) {
                                        // Only the first progress callback shows the toast; the
                                        // flag stays false afterwards.
                                        if (isShowToast) {
                                            ToastUtil.showLongToast("正在后台下载");
                                            isShowToast = false;
                                        }
                                    }

                                    @Override
                                    public void onDownloadFail() {
                                        Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onDownloadSuccess(File file) {

                                    }
                                });
                                // Starts the version checker with this activity as context; the
                                // custom dialog above is what it shows.
                                builder.executeMission(MainActivity.this);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes this activity when a forced update is required.
     */
    private void forceUpdate() {
        finish();
    }

    /**
     * Builds the dialog content with the title "发现新版本" (new version found); its text and download
     * link come from the desc and downloadUrl fields set in isUpdate, so it must be called after
     * them.
     */
    private UIData createUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("发现新版本");
        uiData.setContent(desc);
        uiData.setDownloadUrl(downloadUrl);
        return uiData;
    }

    /**
     * Adds the tabs in the order home, EMBA VIP, live room, read, account; the live-room tab is
     * created last but added third, and this add order is the display order. The tab host puts tab
     * fragments into android.R.id.tabcontent and starts on index 0, the home tab.
     */
    private void initTab() {
        Tab tab_home = new Tab(HomeFragment.class, R.string.tab_home, R.drawable.selector_icon_tab_home);
        Tab tab_vip = new Tab(EMBAVIPFragment.class, R.string.tab_emba, R.drawable.selector_icon_emba);
        Tab tab_read = new Tab(NewReadFragment.class, R.string.tab_read, R.drawable.selector_icon_read);
        Tab tab_me = new Tab(AccountCenterFragment.class, R.string.tab_account, R.drawable.selector_icon_account);
        Tab tab_onlive = new Tab(OnliveRoomFragment.class, R.string.tab_onlive, R.drawable.selector_icon_tab_onlive);


        mTabs.add(tab_home);
        mTabs.add(tab_vip);
        mTabs.add(tab_onlive);
        mTabs.add(tab_read);
        mTabs.add(tab_me);

        mTabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mInflater = LayoutInflater.from(this);

        for (Tab tab : mTabs) {
            // Each tab's tag is its title string, so titles must differ for tags to tell tabs
            // apart.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildIndicator(tab));
            mTabHost.addTab(tabSpec, tab.getFragment(), null);
        }
        // The change listener is empty, so switching tabs triggers nothing extra here.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
            }
        });
        // Removes the separators between tab indicators.
        mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        mTabHost.setCurrentTab(0);
    }

    /**
     * Time of the last first back press; 0 means none yet.
     */
    private long mExitBackTime = 0;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private long mBetweenTime = 2000;

    /**
     * First updates the playing bar and broadcasts "audio_playing" or "audio_close" from the
     * players' state; this happens on every press, before any early return. A visible player is
     * then hidden. Next each registered child fragment is asked in a fixed order. If none consumes
     * the press, the double-press exit applies. super.onBackPressed and the record refresh run
     * only when a child fragment returned true.
     */
    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // && binds tighter than ||, so this reads as: read player playing, or EMBA player playing.
        if (mPlayFragment != null && mPlayFragment.isPlaying() || embaReadPlayMusicFragment != null && embaReadPlayMusicFragment.isPlaying()) {
            sendBroadcast(new Intent("audio_playing"));
            isAudioPlaying = true;
            playing_ll.setVisibility(View.VISIBLE);
        } else {
            sendBroadcast(new Intent("audio_close"));
            isAudioPlaying = false;
            playing_ll.setVisibility(View.GONE);
        }

        if (mPlayFragment != null && mPlayFragment.isVisible()) {
            hidePlayingFragment();
            return;
        } else if (embaReadPlayMusicFragment != null && embaReadPlayMusicFragment.isVisible()) {
            hideEMBAPlayingFragment();
            return;
        } else if (readCourseTypeFragment != null && readCourseTypeFragment.onBackPressed()) {
        } else if (myCourseFragment != null && myCourseFragment.onBackPressed()) {
        } else if (collectionCourseFragment != null && collectionCourseFragment.onBackPressed()) {
        } else if (homeSearchFragment != null && homeSearchFragment.onBackPressed()) {
        } else if (historyRecordsFragment != null && historyRecordsFragment.onBackPressed()) {
        } else {
            // Example: the first press at 10,000 ms against mExitBackTime 0 gives a gap over
            // 2,000, so the time is stored and the "再按一次退出" (press again to exit) toast shows; a
            // second press at 11,500 ms gives a gap of 1,500 and finishes the activity.
            if (nowTime - mExitBackTime < mBetweenTime) {
                // Calls onDestroy directly on one player only, preferring the read player when
                // both exist.
                if (mPlayFragment != null) {
                    mPlayFragment.onDestroy();
                } else if (embaReadPlayMusicFragment != null) {
                    embaReadPlayMusicFragment.onDestroy();
                }
                finish();
            } else {
                mExitBackTime = nowTime;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onBackPressed();
        initRecentRecordsData();
    }

    /**
     * Hides the EMBA player and keeps it alive while it is playing, hiding the record card too;
     * otherwise removes it and refreshes the record card. isPlayFragmentShow is cleared in both
     * cases so the next show call is accepted.
     */
    private void hideEMBAPlayingFragment() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (embaReadPlayMusicFragment != null && embaReadPlayMusicFragment.isPlaying()) {
                transaction.hide(embaReadPlayMusicFragment);
                record_cv.setVisibility(View.GONE);
            } else {
                transaction.remove(embaReadPlayMusicFragment);
                initRecentRecordsData();
            }
            transaction.commitAllowingStateLoss();
            isPlayFragmentShow = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts "audio_close", removes both players with a slide-down exit animation and hides
     * the playing bar. The player fields keep their references after removal.
     */
    public void removePlayingFragment() {
        try {
            sendBroadcast(new Intent("audio_close"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, R.anim.fragment_slide_down);
            if (mPlayFragment != null) {
                transaction.remove(mPlayFragment);
            }
            if (embaReadPlayMusicFragment != null) {
                transaction.remove(embaReadPlayMusicFragment);
            }
            transaction.commitAllowingStateLoss();
            isPlayFragmentShow = false;
            playing_ll.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-player version of hideEMBAPlayingFragment: a playing fragment is only hidden so its
     * audio continues; a stopped one is removed and the record card is refreshed.
     */
    public void hidePlayingFragment() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mPlayFragment != null && mPlayFragment.isPlaying()) {
                transaction.hide(mPlayFragment);
                record_cv.setVisibility(View.GONE);
            } else {
                transaction.remove(mPlayFragment);
                initRecentRecordsData();
            }
            transaction.commitAllowingStateLoss();
            isPlayFragmentShow = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by setListener and initRecordView for the recent-course card.
     */
    ImageView close_iv;
    TextView record_tv;

    /**
     * Inflates one tab indicator with no parent and fills its icon and label. The icon is set as a
     * background resource rather than an image, and the label is set from the string resource id.
     */
    private View buildIndicator(Tab tab) {
        View view = mInflater.inflate(R.layout.tab_indicator, null);
        ImageView icon = (ImageView) view.findViewById(R.id.icon_tab);
        TextView text = (TextView) view.findViewById(R.id.txt_indicator);
        icon.setBackgroundResource(tab.getIcon());
        text.setText(tab.getTitle());
        return view;
    }


    /**
     * Child fragments register themselves here; a later registration of the same kind replaces the
     * earlier one, and onBackPressed consults only the latest.
     */
    @Override
    public void setSelectedFragment(ReadCourseTypeFragment readCourseTypeFragment) {
        this.readCourseTypeFragment = readCourseTypeFragment;
    }

    @Override
    public void setSelectedFragment(HomeSearchFragment homeSearchFragment) {
        this.homeSearchFragment = homeSearchFragment;
    }

    @Override
    public void setSelectedFragment(MyCourseFragment myCourseFragment) {
        this.myCourseFragment = myCourseFragment;
    }

    @Override
    public void setSelectedFragment(CollectionCourseFragment collectionCourseFragment) {
        this.collectionCourseFragment = collectionCourseFragment;
    }

    /**
     * Calls the read player's onDestroy directly, then clears the static reference so it does not
     * keep pointing at this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayFragment != null) {
            mPlayFragment.onDestroy();
        }
        mainActivity = null;
    }

    /**
     * Runs on every return to this screen: refreshes the purchase flags, the expired flags and the
     * record card. For a logged-in user it also sets the JPush alias to the user id, with that id
     * parsed as an integer for the sequence number, so the id must be numeric.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initLimitData();
        initPastLimitData();
        initRecentRecordsData();
        if (isLogin()){
            String userId = AppSetting.getUserId();
            int i = Integer.parseInt(userId);
            JPushInterface.setAlias(getApplicationContext(), i, userId);
        }
    }

    /**
     * Same request as initLimitData with "is_past" set to "1". Each expired flag is only ever
     * written as true here; an empty field leaves the stored flag as it was instead of clearing
     * it.
     */
    private void initPastLimitData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "courseStoreDetails");
        params.put("user_id", AppSetting.getUserId());
        params.put("is_past", "1");
        String json = new JSONObject(params).toString();
        PostRequest request = OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    String resultStrPast = MyUtils.getResultStr(s);
                    OverdueLimitBean limitBean = JSON.parseObject(resultStrPast, OverdueLimitBean.class);
                    String sz = limitBean.getSz();
                    String iron = limitBean.getIron();
                    String ironUp = limitBean.getIronUp();
                    String model1 = limitBean.getModel1();
                    String model2 = limitBean.getModel2();
                    String model3 = limitBean.getModel3();
                    // overduevip is set when any of iron, ironUp or sz is non-empty.
                    if (!TextUtils.isEmpty(iron) || !TextUtils.isEmpty(ironUp) || !TextUtils.isEmpty(sz)) {
                        editor.putBoolean("overduevip", true);
                    }
                    if (!TextUtils.isEmpty(model1)) {
                        editor.putBoolean("Femba_overdue", true);
                    }
                    if (!TextUtils.isEmpty(model2)) {
                        editor.putBoolean("Semba_overdue", true);
                    }
                    if (!TextUtils.isEmpty(model3)) {
                        editor.putBoolean("Temba_overdue", true);
                    }
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * Whether the recent-course card may show; loaded from "isShowRecord" in sp, or set true in
     * memory by getHistoryData.
     */
    private boolean isShowRecord;

    /**
     * Uses the cached recent-course record when all four of course type, media type, course id and
     * model are non-empty; otherwise it fetches the record from the server. The teacher image is
     * not part of that check.
     */
    private void initRecentRecordsData() {
        try {
            if (isLogin()) {
                isShowRecord = sp.getBoolean("isShowRecord", false);
                record_courseid = sp.getString("record_courseid", "");
                record_title = sp.getString("record_title", "");
                record_coursetype = sp.getString("record_coursetype", "");
                record_type = sp.getString("record_type", "");
                record_head = sp.getString("record_head", "");
                record_model = sp.getString("record_model", "");

                if (TextUtils.isEmpty(record_coursetype) || TextUtils.isEmpty(record_type) || TextUtils.isEmpty(record_courseid) || TextUtils.isEmpty(record_model)) {
                    getHistoryData();
                } else {
                    initRecordView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The card is shown only when isShowRecord is true and the playing bar is not visible, so this
     * method never shows both at once.
     */
    private void initRecordView() {
        record_tv.setText(record_title);
        if (isShowRecord && playing_ll.getVisibility() != View.VISIBLE) {
            record_cv.setVisibility(View.VISIBLE);
        } else {
            record_cv.setVisibility(View.GONE);
        }
    }

    /**
     * The recent-course record: filled from sp in initRecentRecordsData or from the server in
     * getHistoryData, and read by the card's click handler.
     */
    private String record_coursetype, record_type, record_title, record_head, record_courseid, record_model;

    /**
     * Fetches the latest history entry for this user and device. Type 1 maps to "read" and 2 to
     * "emba"; type_id "0" maps to "video" and "1" to "audio". Any other value leaves the previous
     * field value in place. The record goes only into fields and isShowRecord is set true in
     * memory; nothing is written to sp here.
     */
    private void getHistoryData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "NewHistory");
        params.put("user_id", AppSetting.getUserId());
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        String json = new JSONObject(params).toString();

        PostRequest request = OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    String resultStr = MyUtils.getResultStr(s);
                    RecordBean recordBean = JSON.parseObject(resultStr, RecordBean.class);
                    int result1 = recordBean.getResult();
                    if (0 == result1) {
                        RecordBean.DataBean data = recordBean.getData();

                        int type = recordBean.getType();
                        String type_id = data.getType_id();
                        if (1 == type) {
                            record_coursetype = "read";
                        } else if (2 == type) {
                            record_coursetype = "emba";
                        }
                        if ("0".equals(type_id)) {
                            record_type = "video";
                        } else if ("1".equals(type_id)) {
                            record_type = "audio";
                        }
                        record_title = data.getTitle();
                        record_head = MyUtils.getStr(data.getTeacher_header());
                        record_courseid = data.getCourse_id();
                        record_model = data.getModel_num();
                        isShowRecord = true;
                        // The card is refreshed only for result 0; any other result, or a parse
                        // failure caught below, leaves the card as it was.
                        initRecordView();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Registers the history list fragment; onBackPressed asks it last, after the other child
     * fragments.
     */
    @Override
    public void setSelectedFragment(HistoryRecordsFragment historyRecordsFragment) {
        this.historyRecordsFragment = historyRecordsFragment;
    }


}
