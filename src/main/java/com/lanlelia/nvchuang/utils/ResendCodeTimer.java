package com.lanlelia.nvchuang.utils;

/** The register screen's resend wait; works as VerifyCodeTimer. */
public class ResendCodeTimer extends VerifyCodeTimer {
    public ResendCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
