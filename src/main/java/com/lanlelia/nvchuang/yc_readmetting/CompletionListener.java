/*
 * Resets the player controls when an episode ends. The once-a-second progress refresh stops, the
 * button shows the play icon again and the seek bar returns to the start.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanlelia.yingchuang.R;

/** The episode has played to its end. */
class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
    private final ReadMettingAudioActivity activity;

    CompletionListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        activity.stopProgressUpdate();
        activity.playButton.setBackgroundResource(R.drawable.read_audio_play);
        activity.seekBar.setProgress(0);
    }
}
