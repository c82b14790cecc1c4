package com.lanlelia.nvchuang.nv_course;

import android.media.MediaPlayer;

/** Passes the buffered percentage to the screen as the seek bar's second progress. */
class AudioBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    private final NvCourseAudioService1 service;

    AudioBufferingListener(NvCourseAudioService1 service) {
        this.service = service;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        service.resetIntent.putExtra(NvCourseAudioService1.secondProgressKey, percent);
        service.sendBroadcast(service.resetIntent);
    }
}
