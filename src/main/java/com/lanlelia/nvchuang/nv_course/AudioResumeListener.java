package com.lanlelia.nvchuang.nv_course;

import android.media.MediaPlayer;

import java.util.Timer;

/** Play was pressed while the audio had to be loaded again: start once ready and tick. */
class AudioResumeListener implements MediaPlayer.OnPreparedListener {
    private final NvCourseAudioService1 service;

    AudioResumeListener(NvCourseAudioService1 service) {
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (service.progressTimer != null) {
            service.progressTimer.cancel();
        }
        service.progressTimer = new Timer();
        service.progressTask = new AudioProgressTask(service);
        service.progressTimer.schedule(service.progressTask, 500, 500);
    }
}
