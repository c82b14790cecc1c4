/*
 * Shows the account-center tab: it fills in the user's name and avatar from AppSetting, gates most
 * menu entries behind a login check, and refreshes the header when a login broadcast arrives or
 * the profile screen returns OK. The view fields are set by AccountCenterFragment_ViewBinding in
 * onCreateView and cleared again in onDestroyView. init() reads stored user data and then
 * registers this fragment as the click listener. onStart registers a login receiver on the
 * application context, and onDestroyView removes it. The SharedPreferences editor opened in init()
 * is later used by the login dialog.
 */
package com.lanlelia.yingchuang.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.activity.CardActivity;
import com.lanlelia.yingchuang.activity.InviteActivity;
import com.lanlelia.yingchuang.activity.LoginRegistActivity;
import com.lanlelia.yingchuang.activity.MicDownloadManagerActivity;
import com.lanlelia.yingchuang.activity.MyActivities;
import com.lanlelia.yingchuang.activity.MyCertificatesActivity;
import com.lanlelia.yingchuang.activity.MyInfoActivity;
import com.lanlelia.yingchuang.activity.NewIntegrateMarketActivity;
import com.lanlelia.yingchuang.activity.NewToBeVIPActivity;
import com.lanlelia.yingchuang.activity.NewVIPDetailActivity;
import com.lanlelia.yingchuang.activity.OnlineTestActivity;
import com.lanlelia.yingchuang.activity.SetActivity;
import com.lanlelia.yingchuang.activity.ThirdLoginActivity;
import com.lanlelia.yingchuang.activity.VideoDownloadManagerActivity;
import com.lanlelia.yingchuang.base.BaseFragment;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.GlideBlurformation;
import com.lanlelia.yingchuang.widget.UIAlertView;

public class AccountCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Only stored and returned through the accessor pair below; nothing else in this class reads
     * it.
     */
    private boolean isAudioPlaying;
    private String activeId;

    public boolean isAudioPlaying() {
        return this.isAudioPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        this.isAudioPlaying = audioPlaying;
    }

    /**
     * Menu rows and header views, filled in by the binding class from the layout ids and nulled
     * again by unbind().
     */
    LinearLayout vipdetail_ll;
    LinearLayout tobevip_ll;
    LinearLayout use_quan_ll;
    LinearLayout third_ll;
    LinearLayout jifen_ll;
    LinearLayout mycoures_ll;
    LinearLayout shoucang_ll;
    LinearLayout set_ll;
    ImageView head_iv;
    ImageView big_iv;
    LinearLayout my_activity_ll;
    LinearLayout history_ll;
    LinearLayout downloadManager_ll;
    LinearLayout invite_ll;
    View line;
    LinearLayout embatest;
    TextView userName_tv;
    LinearLayout idMicDownloadManager;
    LinearLayout certificate_ll;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nv_me_view, container, false);
    }

    @Override
    public void init() {
        // The editor created here is what showLoginTipDialog later writes the login type through,
        // so init() must run before that dialog can be confirmed.
        sp = getActivity().getSharedPreferences("yingchuang", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Avatar source falls back from the account icon to the WeChat icon to an empty URL. The
        // name falls back from the account name to the WeChat name to a fixed "unknown user"
        // label. Logged-out users only get the "log in now" label.
        if (AppSetting.getInstance().isLogin()){
            String userIcon = AppSetting.getUserIcon();
            String wxIcon = AppSetting.getWXIcon();
            if (!TextUtils.isEmpty(userIcon)){
                imageUrl = userIcon;
            }else if (!TextUtils.isEmpty(wxIcon)){
                imageUrl = wxIcon;
            }else {
                imageUrl = "";
            }

            if (!TextUtils.isEmpty(AppSetting.getUserName())){
                userName_tv.setText(AppSetting.getUserName());
            }else if(!TextUtils.isEmpty(AppSetting.getUserWxname())){
                userName_tv.setText(AppSetting.getUserWxname());
            }else {
                userName_tv.setText("未知用户");
            }

            try {
                // A signature keyed on the current time gives every load a new cache key, so a
                // changed avatar at the same URL is fetched again rather than served from Glide's
                // cache.
                RequestOptions options = new RequestOptions()
                        .signature(new ObjectKey(System.currentTimeMillis()));
                Glide.with(getActivity()).load(imageUrl).apply(options).into(head_iv);
                // The same image goes to the large header view with a blur transform, giving a
                // blurred background behind the round avatar.
                Glide.with(this).load(imageUrl).apply(options)
                        .apply(RequestOptions.bitmapTransform(new GlideBlurformation(getActivity())))
                        .into(big_iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            userName_tv.setText("立即登录");
        }
        setListener();
    }

    /**
     * The mic-download row is not registered here because the binding class already wires its
     * click to onViewClicked. The divider view line gets no listener.
     */
    private void setListener() {
        invite_ll.setOnClickListener(this);
        downloadManager_ll.setOnClickListener(this);
        vipdetail_ll.setOnClickListener(this);
        tobevip_ll.setOnClickListener(this);
        use_quan_ll.setOnClickListener(this);
        third_ll.setOnClickListener(this);
        jifen_ll.setOnClickListener(this);
        mycoures_ll.setOnClickListener(this);
        shoucang_ll.setOnClickListener(this);
        set_ll.setOnClickListener(this);
        big_iv.setOnClickListener(this);
        my_activity_ll.setOnClickListener(this);
        history_ll.setOnClickListener(this);
        certificate_ll.setOnClickListener(this);
        embatest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch matches a clicked row by view id, and ids with no branch do nothing. Most
        // branches show the login dialog instead of navigating when no user is logged in. The
        // settings, invite and online-test entries open without any login check.
        int i = v.getId();
        if (i == R.id.me_my_label_ll) {
            if (AppSetting.getInstance().isLogin()) {
                this.startActivity(NewToBeVIPActivity.class);
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.me_my_level_ll) {
            if (AppSetting.getInstance().isLogin()) {
                // For a logged-in user, the level row opens the become-VIP screen when getNovip()
                // is true and the VIP detail screen otherwise.
                if (AppSetting.getInstance().getNovip()) {
                    this.startActivity(NewToBeVIPActivity.class);
                } else {
                    this.startActivity(NewVIPDetailActivity.class);
                }
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.me_my_thridlogin) {
            if (AppSetting.getInstance().isLogin()) {
                this.startActivity(ThirdLoginActivity.class);
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.me_my_usecard) {
            if (AppSetting.getInstance().isLogin()) {
                this.startActivity(CardActivity.class);
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.nv_me_my_activity) {
            if (AppSetting.getInstance().isLogin()) {
                this.startActivity(MyActivities.class);
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.nv_me_my_course) {
            if (AppSetting.getInstance().isLogin()) {
                showMyCourseFragment();
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.me_emba_test_ll) {
            // The online test always starts with course id "1" passed as a string extra.
            Intent intent = new Intent(getActivity(), OnlineTestActivity.class);
            intent.putExtra("courseid", "1");
            this.startActivity(intent);

        } else if (i == R.id.nv_me_my_history) {
            if (AppSetting.getInstance().isLogin()) {
                showHistoryRecordsFragment();
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.nv_me_my_shoouchang) {
            if (AppSetting.getInstance().isLogin()) {
                showCollectionFragment();
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.nv_me_set_ll) {
            this.startActivity(new Intent(getActivity(), SetActivity.class));

        } else if (i == R.id.nv_me_user_info) {
            if (AppSetting.getInstance().isLogin()) {
                // Request code 6 is matched in onActivityResult, which redraws the header after
                // the profile screen finishes with RESULT_OK.
                this.startActivityForResult(new Intent(getActivity(), MyInfoActivity.class), 6);
            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.jifenshop) {
            if (AppSetting.getInstance().isLogin()) {
                this.startActivity(NewIntegrateMarketActivity.class);

            } else {
                showLoginTipDialog();
            }

        } else if (i == R.id.invite_ll) {
            // 邀请
            this.startActivity(InviteActivity.class);
        } else if (i == R.id.id_download_manager) {
            // This branch checks login through the base class's isLogin() instead of
            // AppSetting.getInstance().isLogin() used elsewhere.
            if (isLogin()) {
                this.startActivity(new Intent(getActivity(), VideoDownloadManagerActivity.class));
            } else {
                showLoginTipDialog();
            }
        }else if (i == R.id.id_certificate_ll){
            //证书
            if (AppSetting.getInstance().isLogin()) {
                this.startActivity(new Intent(getActivity(), MyCertificatesActivity.class));
            } else {
                showLoginTipDialog();
            }
        }
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and the binding then resolves every field from it;
        // the Unbinder kept here is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The receiver must be unregistered from the same application context it was registered
        // on. Nulling it lets onStart register a fresh one when the view is recreated.
        if (refreshReceiver != null) {
            getContext().getApplicationContext().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroyView();
        // Unbinding after super clears all bound view fields, so nothing may touch them after this
        // point.
        unbinder.unbind();
    }

    /**
     * Reached only through the debounced listener set by the binding class on the mic-download
     * row.
     */
    public void onViewClicked() {
        this.startActivity(MicDownloadManagerActivity.class);
    }

    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private RefrfeshReciever refreshReceiver;
    private IntentFilter intentFilter;

    /**
     * onStart can run several times for one view (each return from another screen), and the null
     * check keeps the receiver from being registered more than once.
     */
    @Override
    public void onStart() {
        super.onStart();
        // One filter and receiver per view, listening for both the WeChat and normal
        // login-success broadcasts; they stay while the login screens cover this one.
        if (refreshReceiver == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(Constants.ACTION_WXLOGIN_SUCCESS);
            intentFilter.addAction(Constants.ACTION_LOGIN_SUCCESS);
            refreshReceiver = new RefrfeshReciever();
            getContext().getApplicationContext().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    String imageUrl;
    public class RefrfeshReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Exceptions are caught and only printed, so a broadcast that arrives after the views
            // were unbound does not crash the app.
            try {
                String action = intent.getAction();
                if (Constants.ACTION_WXLOGIN_SUCCESS.equals(action) || Constants.ACTION_LOGIN_SUCCESS.equals(action)) {
                    String userIcon = AppSetting.getUserIcon();
                    // Unlike init(), this refresh does not fall back to the WeChat name or icon.
                    // It shows the account name or the "unknown user" label, and it leaves both
                    // images unchanged when the account icon is empty.
                    if (!TextUtils.isEmpty(AppSetting.getUserName())){
                        userName_tv.setText(AppSetting.getUserName());
                    }else {
                        userName_tv.setText("未知用户");
                    }
                    if (!TextUtils.isEmpty(userIcon)){
                        // The placeholder and dontAnimate keep the default icon showing without a
                        // fade while the new avatar loads. The time-based signature forces a
                        // reload even when the URL is unchanged.
                        RequestOptions options = new RequestOptions()
                                .signature(new ObjectKey(System.currentTimeMillis()))
                                .placeholder(R.mipmap.default_icon)
                                .dontAnimate();
                        Glide.with(getActivity()).load(userIcon).apply(options).into(head_iv);
                        Glide.with(getActivity()).load(userIcon).apply(options)
                                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(getActivity())))
                                .into(big_iv);

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void showLoginTipDialog() {
        // The dialog cannot be dismissed by back or an outside touch; only its two buttons close
        // it.
        final UIAlertView dialog = new UIAlertView(getContext(), "提示", "登录账号，享受更多功能", "再想想", "马上登录");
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
                Intent intent = new Intent(getContext(), LoginRegistActivity.class);
                intent.putExtra("logintype", "1");
                // The login type "1" is sent both as an intent extra and in the shared
                // preferences. commit() writes synchronously, so the value is stored before the
                // login screen starts.
                editor.putString("logintype", "1");
                editor.commit();
                startActivity(intent);
            }
        });
    }

    //我的课程
    MyCourseFragment myCourseFragment;
    /**
     * Each call adds a new fragment on top of the activity's whole content area with a slide-in
     * animation and no exit animation. The back-stack entry lets Back pop it off again.
     * commitAllowingStateLoss lets the commit go through even after state was saved, at the cost
     * of the transaction possibly being dropped on restore.
     */
    public void showMyCourseFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_right, 0);
        // A new instance is made on every click, so the field only ever refers to the most
        // recently opened one.
        myCourseFragment = new MyCourseFragment();
        ft.add(android.R.id.content, myCourseFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    //历史记录
    HistoryRecordsFragment mHistoryRecordsFragment;
    /**
     * Same overlay pattern as showMyCourseFragment, used for the history list.
     */
    public void showHistoryRecordsFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_right, 0);
        mHistoryRecordsFragment = new HistoryRecordsFragment();
        ft.add(android.R.id.content, mHistoryRecordsFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
    //收藏
    CollectionCourseFragment collectionCourseFragment;
    /**
     * Same overlay pattern again, used for the saved-courses list.
     */
    public void showCollectionFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_right, 0);
        collectionCourseFragment = new CollectionCourseFragment();
        ft.add(android.R.id.content, collectionCourseFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK return here before super.onActivityResult runs.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode) {
            case 6:
                // Only request code 6 (profile screen) is handled. If the user logged out there,
                // the header goes back to the "log in now" label.
                if (AppSetting.getInstance().isLogin()){
                    String userIcon = AppSetting.getUserIcon();
                    if (!TextUtils.isEmpty(AppSetting.getUserName())){
                        userName_tv.setText(AppSetting.getUserName());
                    }else {
                        userName_tv.setText("未知用户");
                    }
                    if (!TextUtils.isEmpty(userIcon)){
                        try {
                            RequestOptions options = new RequestOptions()
                                    .signature(new ObjectKey(System.currentTimeMillis()));
                            Glide.with(getActivity()).load(userIcon).apply(options).into(head_iv);
                            Glide.with(this).load(userIcon).apply(options)
                                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(getActivity())))
                                    .into(big_iv);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    userName_tv.setText("立即登录");
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
