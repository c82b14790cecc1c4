package com.lanlelia.nvchuang.nv_course;

import android.media.MediaPlayer;

import java.util.Date;

/** The audio is loaded: the total time is kept, the notification shown and playing starts. */
class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    private final NvCourseAudioService1 service;

    AudioPreparedListener(NvCourseAudioService1 service) {
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        long now = new Date().getTime();
        service.totalTimeText = service.timeFormat.format(new Date(now - now % service.dayMillis - 8 * 60 * 60 * 1000 + mp.getDuration()));
        service.showNotification(service.audioTitle, service.totalTimeText, "");
        service.togglePlayback();
    }
}
