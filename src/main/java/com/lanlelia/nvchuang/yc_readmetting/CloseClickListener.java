package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The player's close button: stops playback and hides the player bar. */
class CloseClickListener implements View.OnClickListener {
    private final ReadMettingAudioActivity activity;

    CloseClickListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopProgressUpdate();
        if (activity.vodPlayer != null) {
            activity.vodPlayer.stop();
        }
        activity.close_rl.setVisibility(View.GONE);
    }
}
