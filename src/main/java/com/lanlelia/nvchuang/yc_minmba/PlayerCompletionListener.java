/*
 * When an episode ends, stops the progress updates, switches the button back to the play icon and
 * returns the seek bar to zero. The player itself is not reset here.
 */
package com.lanlelia.nvchuang.yc_minmba;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanlelia.yingchuang.R;

/** The episode has played to its end. */
class PlayerCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
    private final MinCourseAudioActivity activity;

    PlayerCompletionListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        activity.cancelProgressUpdate();
        activity.playButton.setBackgroundResource(R.drawable.read_audio_play);
        activity.seekBar.setProgress(0);
    }
}
