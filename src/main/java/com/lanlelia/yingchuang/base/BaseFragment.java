package com.lanlelia.yingchuang.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.widget.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: creates the view with createView, binds it (the *_ViewBinding
 * classes) and calls init(); offers the loading dialog, the log-in state and the log-in tip.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Dialog loadingDialog;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public boolean isLogin() {
        return AppSetting.getInstance().isLogin();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        if (getActivity() == null || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingDialog = LoadingDialog.show(getActivity(), msg, true, null);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The log-in tip; a log-in from it returns here (logintype "1"). */
    public void showLoginTipDialog() {
        AppSetting.getInstance().showLogTipDialog(mContext, "1");
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
