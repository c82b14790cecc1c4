package com.lanlelia.nvchuang.nv_course;

import android.media.MediaPlayer;

/** The audio cannot be played: the service stops (the screen hears the cancel broadcast). */
class AudioErrorListener implements MediaPlayer.OnErrorListener {
    private final NvCourseAudioService1 service;

    AudioErrorListener(NvCourseAudioService1 service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        service.stopPlayback();
        return true;
    }
}
