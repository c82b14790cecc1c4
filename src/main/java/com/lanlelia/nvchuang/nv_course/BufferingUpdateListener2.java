package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** Passes the buffered percentage on to the screen as the seek bar's second progress. */
class BufferingUpdateListener2 implements IAliyunVodPlayer.OnBufferingUpdateListener {
    private final NvCourseAudioService service;

    BufferingUpdateListener2(NvCourseAudioService service) {
        this.service = service;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        service.bufferIntent.putExtra(NvCourseAudioService.secondProgressExtra, percent);
        service.sendBroadcast(service.bufferIntent);
    }
}
