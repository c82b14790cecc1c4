package com.lanlelia.yingchuang.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyActivityManager;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.yingchuang.widget.UIAlertView;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout of initLayout(), binds the views (the *_ViewBinding
 * classes) and calls init(); offers the loading dialog, alerts and the log-in state.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    private Dialog loadingDialog;

    public abstract int initLayout();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.addActivity(this);
        setContentView(initLayout());
        ButterKnife.bind(this);
        init();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialog.show(this, msg, true, null);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLogin() {
        return AppSetting.getInstance().isLogin();
    }

    /** A message with one OK button. */
    public void showAlert(String msg) {
        final UIAlertView dialog = new UIAlertView(this, "提示", msg, "确定", "", "1");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
            }
        });
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** The log-in tip; a log-in from it returns here (logintype "1"). */
    public void baseshowLogTipDialog(Context context) {
        AppSetting.getInstance().showLogTipDialog(context, "1");
    }

    /** Clears the stored user, closes the open screens and opens the log-in screen. */
    public void logout() {
        AppSetting.getInstance().applogout(this);
        finish();
    }

    /** Explains a denied permission and offers the app's settings page. */
    public void showPermissionDialog(String msg) {
        final UIAlertView dialog = new UIAlertView(this, "权限申请", msg, "取消", "去设置");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }
}
