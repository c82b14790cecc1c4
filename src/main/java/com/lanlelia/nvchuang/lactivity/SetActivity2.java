/*
 * Drives the settings screen. onCreate shows the logout card only when logged in, shows cache size
 * and version, and routes every row to onClick. onClick opens other screens or starts an action:
 * cache clearing runs ClearCacheRunnable on a new thread behind a loading indicator, and version
 * checks go through ApiClient to VersionCheckListener. Logout passes through a confirm dialog to
 * performLogout. That method clears stored chat, notifications and in-memory user data, then
 * finishes all activities and opens the login screen.
 */
package com.lanlelia.nvchuang.lactivity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.yingchuang.utils.ClearCacheUtil;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.main.LoginHelper;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.me.ModifyInfoActivity;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.set.BindPhoneActivity;
import com.lanlelia.nvchuang.set.ModifyPasswordActivity;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.json.JSONObject;

public class SetActivity2 extends BaseActivity2 implements View.OnClickListener {

    /**
     * Sent as the "key" extra when the feedback screen is opened.
     */
    public static int feedbackKey = 411;

    @BindView(R.id.id_modify_pwd_ll)
    LinearLayout modify_pwd;
    @BindView(R.id.id_bind_num_ll)
    LinearLayout bind_mun;
    @BindView(R.id.id_feedback_ll)
    LinearLayout feedback;
    @BindView(R.id.id_aboutus_ll)
    LinearLayout about_us;
    @BindView(R.id.id_clear_cache_ll)
    LinearLayout clearCache;
    @BindView(R.id.cache_size_tv)
    TextView cache_size_tv;
    @BindView(R.id.id_logout)
    TextView logout;
    @BindView(R.id.id_check_version_ll)
    LinearLayout checkVersion_ll;
    @BindView(R.id.id_version_name)
    TextView versionName;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.logout_cardview)
    CardView logout_cardview;
    /**
     * Option labels keyed 0, 1 and 2 for the three buttons of the options dialog; a missing key
     * hides its button.
     */
    HashMap<Integer, String> dialogItems;
    AlertDialog dialog;
    String value;
    Handler handler = new SetHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set2);
        ButterKnife.bind(this);

        // isLoggedIn comes from the base class, and the answer is read only once, in onCreate.
        if (isLoggedIn()) {
            logout_cardview.setVisibility(View.VISIBLE);
        }else {
            logout_cardview.setVisibility(View.GONE);
        }

        // Created empty, so the options dialog opened from the test view shows only its cancel
        // button.
        dialogItems = new HashMap<>();
        findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsDialog(dialogItems);
            }
        });

        findViewById(R.id.test2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avi.show();
            }
        });

        bindClickListeners();
        loadCacheSize();

        String version = SystemUtil.getVersion(SetActivity2.this);
        versionName.setText("v"+version);
    }

    /**
     * If the cache size cannot be read, the text keeps its layout value.
     */
    private void loadCacheSize(){
        try{
            String cacheSize = ClearCacheUtil.getTotalCacheSize(SetActivity2.this);
            cache_size_tv.setText(cacheSize);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //绑定控件点击监听
    private void bindClickListeners(){
        modify_pwd.setOnClickListener(this);
        bind_mun.setOnClickListener(this);
        feedback.setOnClickListener(this);
        about_us.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        checkVersion_ll.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    /**
     * One Intent serves all branches; it is started only in branches that set a target class.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.id_modify_pwd_ll://修改密码
                intent.setClass(SetActivity2.this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.id_bind_num_ll://绑定手机
                intent.setClass(SetActivity2.this,BindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.id_feedback_ll://意见反馈
                intent.setClass(SetActivity2.this, ModifyInfoActivity.class);
                intent.putExtra("key", feedbackKey);
                intent.putExtra("title", "意见反馈");
                intent.putExtra("value","");
                startActivity(intent);
                break;
            case R.id.id_aboutus_ll://关于我们
                intent.setClass(SetActivity2.this, NewAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.id_check_version_ll://检查版本
                checkVersion();
                break;
            case R.id.id_clear_cache_ll://清除缓存
                // Clearing happens on a new thread so file deletion does not block the UI while
                // the loading indicator shows.
                showLoading("清理中...");
                new Thread(new ClearCacheRunnable(SetActivity2.this)).start();
                break;
            case R.id.id_logout://退出
                showLogoutDialog();
                break;
        }
    }

    /**
     * Sends the version request with code 2; VersionCheckListener handles the reply.
     */
    private void checkVersion() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "version");
            ApiClient.request(
                    2,
                    jsonObject.toString(),new VersionCheckListener(this));

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet with up to three option buttons plus cancel. show() comes first because
     * AlertDialog installs its own layout when first shown, which would replace content set
     * earlier.
     */
    protected void showOptionsDialog(HashMap<Integer, String> options) {
        dialog = new AlertDialog.Builder(this).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        // 设置显示位置和动画
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setWindowAnimations(R.style.mystyle);

        // 设置显示的view布局
        window.setContentView(R.layout.dialog_delete_details_dynamic);
        // 宽度与屏幕同宽
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is set to the full screen width in pixels so the sheet spans the bottom edge.
        lp.width = getResources().getDisplayMetrics().widthPixels;

        window.setAttributes(lp);

        Button share_button = (Button) window
                .findViewById(R.id.share_wechat_dynamic_button);
        if (options.get(0) == null) {
            share_button.setVisibility(View.GONE);
        } else {
            share_button.setVisibility(View.VISIBLE);
            share_button.setText(options.get(0));
            share_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }

        Button share_button_circle = (Button) window
                .findViewById(R.id.share_wechat_circle_dynamic_button);
        if (options.get(1) == null) {
            share_button_circle.setVisibility(View.GONE);
        } else {
            share_button_circle.setVisibility(View.VISIBLE);
            share_button_circle.setText(options.get(1));
            share_button_circle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }

        Button delete_button = (Button) window
                .findViewById(R.id.delete_dynamic_button);
        if (options.get(2) == null) {
            delete_button.setVisibility(View.GONE);
        } else {
            delete_button.setVisibility(View.VISIBLE);
            delete_button.setText(options.get(2));
            delete_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }

            });
        }

        Button delete_button_cancel = (Button) window
                .findViewById(R.id.delete_dynamic_cancel_button);
        delete_button_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses whichever dialog the field holds, which is the one created most
                // recently.
                dialog.dismiss();
            }
        });
    }

    //打开应用市场
    public void openMarket(String appId,String packageName){
        // An empty appId opens nothing. A package name limits the intent to that store app, and a
        // missing handler throws ActivityNotFoundException, which is caught.
        try {
            if (!TextUtils.isEmpty(appId)) {
                Uri uriMarket = Uri.parse("market://details?id=" + appId);

                Intent it = new Intent("android.intent.action.VIEW",uriMarket);

                if (!TextUtils.isEmpty(packageName)) {
                    it.setPackage(packageName);
                }

                // Needed because the intent may open in another app's task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back and outside taps cannot cancel the dialog, so only its buttons close it; confirming
     * dismisses it first, then logs out.
     */
    private void showLogoutDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(this,"提示","是否退出登录",
                "取消", "确定");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener(){

            @Override
            public void onConfirm() {
                dialog.dismiss();
                performLogout();
            }
        });

    }

    /**
     * 退出登录
     */
    final void performLogout() {
        // Every step shares one try block, so if one step throws, the later steps are skipped,
        // including opening the login screen.
        try {
            //清空聊天信息
            new ChatDao().clear();
            // 清除通知栏消息
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
            // 清除缓存用户信息
            MyApplication.isReady = false;
            // In-memory user fields are reset before the stored login is cleared, so nothing still
            // running sees the old user.
            MyApplication.setUserId("-1");
            MyApplication.setToken("");
            MyApplication.setNickname("");
            MyApplication.setAvatarUrl("");
            MyApplication.setLoginUser(new LoginUserModel());
            // 清除用户登录信息
            new LoginHelper().clearLoginData();
            //关闭所有activity
            MyApplication.getInstance().finishAllActivities();

            // This activity starts the login screen after finishing the others, then finishes
            // itself.
            Intent it = new Intent();
            it.setClass(SetActivity2.this, NewLoginActivity.class);
            startActivity(it);

            finish();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
