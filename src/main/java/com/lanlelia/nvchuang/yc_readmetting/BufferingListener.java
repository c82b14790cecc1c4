package com.lanlelia.nvchuang.yc_readmetting;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** How much of the episode is buffered, shown on the seek bar. */
class BufferingListener implements IAliyunVodPlayer.OnBufferingUpdateListener {
    private final ReadMettingAudioActivity activity;

    BufferingListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        activity.updateSecondaryProgress(percent);
    }
}
