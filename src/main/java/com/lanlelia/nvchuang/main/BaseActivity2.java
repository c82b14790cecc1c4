package com.lanlelia.nvchuang.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import http.AjaxCallBack;

/**
 * Base of the older screens: registers the screen with MyApplication and offers the confirm and
 * progress dialogs, input tips, the keyboard, Gson, the intent's extras and the request helper.
 */
public class BaseActivity2 extends AppCompatActivity {

    /** The screens draw under a translucent status bar (API 19 and later), padding a status_view. */
    public static boolean translucentStatus = true;

    public CustomCommitDialog confirmDialog;
    public CustomProDialog progressDialog;
    public InputMethodManager inputMethodManager;
    public Gson gson = new Gson();
    public Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        int theme = getResources().getIdentifier("Theme_dialog", "style", getPackageName());
        confirmDialog = new CustomCommitDialog(this, theme);
        progressDialog = new CustomProDialog(this, theme);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        extras = getIntent().getExtras();
    }

    /** Marks this screen as the one in front (MyApplication.currentActivity). */
    public void onBaseResume() {
        MyApplication.getInstance().currentActivity = this;
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public boolean isLoggedIn() {
        String userId = MyApplication.getUid();
        return userId != null && !"".equals(userId) && !"-1".equals(userId);
    }

    /** Shows msg in tipView and shakes field (may be null), which takes the focus. */
    public void showTip(View field, final TextView tipView, String msg) {
        tip(field, tipView, msg);
    }

    /** showTip of this screen and of BaseFragment. */
    static void tip(View field, TextView tipView, String msg) {
        tipView.setText(msg);
        tipView.setVisibility(View.VISIBLE);
        if (field != null) {
            field.requestFocus();
            TranslateAnimation shake = new TranslateAnimation(0, 12, 0, 0);
            shake.setDuration(60);
            shake.setRepeatCount(5);
            shake.setRepeatMode(TranslateAnimation.REVERSE);
            field.startAnimation(shake);
        }
    }

    public void showLoading(String msg) {
        progressDialog.showLoading(msg);
    }

    public void dismissLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Hides the keyboard before a long upload. */
    public void prepareUpload() {
        View focus = getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Posts json through HttpRequest; action is the path under the backend's address, "" for all callers. */
    public void sendRequest(String action, String json, AjaxCallBack<String> callBack) {
        HttpRequest.post(json, callBack);
    }

    /** True when permission is granted; else asks for it (the answer reaches onRequestPermissionsResult). */
    public boolean requestPermissionIfNeeded(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /** A list of items (key to label, in key order); choosing one sends its key as handler's message what. */
    public void showShareMenu(HashMap<Integer, String> items, final Handler handler) {
        final List<Integer> keys = new ArrayList<>(items.keySet());
        Collections.sort(keys);
        String[] labels = new String[keys.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(keys.get(i));
        }
        new AlertDialog.Builder(this).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.sendEmptyMessage(keys.get(which));
            }
        }).show();
    }
}
