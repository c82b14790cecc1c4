package com.lanlelia.yingchuang.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Disables a button for a countdown (e.g. after sending an SMS code). While counting it shows the
 * label of countText (the part before "(") with the seconds left; at the end or on stop() it gets
 * back its own text and is enabled again.
 */
public class CountDownButtonHelper {

    private final Button button;
    private final CharSequence originalText;
    private final String label;
    private final CountDownTimer timer;

    public CountDownButtonHelper(final Button button, String countText, int max, int interval) {
        this.button = button;
        this.originalText = button.getText();
        int cut = countText.indexOf('(');
        this.label = cut >= 0 ? countText.substring(0, cut).trim() : countText;
        // The extra interval lets the first tick show the full count.
        timer = new CountDownTimer(max * 1000L + 50, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(label + " (" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void stop() {
        timer.cancel();
        reset();
    }

    private void reset() {
        button.setEnabled(true);
        button.setText(originalText);
    }
}
