package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** The audio played to its end: the screen is told and the service stops. */
class PlaybackCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
    private final NvCourseAudioService service;

    PlaybackCompletionListener(NvCourseAudioService service) {
        this.service = service;
    }

    @Override
    public void onCompletion() {
        service.sendBroadcast(service.closeIntent);
        service.stopPlay();
    }
}
