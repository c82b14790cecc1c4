package com.lanlelia.nvchuang.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lanlelia.nvchuang.main.RegisterActivity;
import com.lanlelia.nvchuang.set.BindPhoneActivity;
import com.lanlelia.nvchuang.set.FindPasswordActivity;

/**
 * The 60-second wait before a verification code may be sent again. It outlives the screen: the
 * screen showing it attaches itself, and each tick writes "获取验证码(Ns)" on its get-code button,
 * which comes back enabled when the time is up.
 */
public class VerifyCodeTimer extends CountDownTimer {
    private final long total;
    private int seconds;
    private Activity activity;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        total = millisInFuture;
        seconds = (int) (millisInFuture / 1000);
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** Seconds left; the full 60 while no countdown runs. */
    public int getSeconds() {
        return seconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        seconds = (int) (millisUntilFinished / 1000);
        Button button = codeButton();
        if (button != null) {
            button.setEnabled(false);
            button.setText("获取验证码(" + seconds + "s)");
        }
    }

    @Override
    public void onFinish() {
        seconds = (int) (total / 1000);
        Button button = codeButton();
        if (button != null) {
            button.setEnabled(true);
            button.setText("获取验证码");
        }
    }

    private Button codeButton() {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (activity instanceof RegisterActivity) {
            return ((RegisterActivity) activity).getCodeButton();
        }
        if (activity instanceof BindPhoneActivity) {
            return ((BindPhoneActivity) activity).getCodeButton();
        }
        if (activity instanceof FindPasswordActivity) {
            return ((FindPasswordActivity) activity).getSendCodeBtn();
        }
        return null;
    }
}
