/*
 * A CountDownTimer whose tick and finish do nothing, so running it has no visible effect. The
 * caller sets the duration and the interval.
 */
package com.lanlelia.nvchuang.utils;

import android.os.CountDownTimer;

/** A shared 60-second timer; nothing starts it. */
public class PollTimer extends CountDownTimer {
    public PollTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
