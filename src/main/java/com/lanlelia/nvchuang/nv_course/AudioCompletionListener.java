package com.lanlelia.nvchuang.nv_course;

import android.media.MediaPlayer;

/** Played to the end: the screen is told and the audio must be loaded again to replay. */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    private final NvCourseAudioService1 service;

    AudioCompletionListener(NvCourseAudioService1 service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (service.progressTimer != null) {
            service.progressTimer.cancel();
        }
        mp.stop();
        service.needsPrepare = true;
        service.sendBroadcast(service.seekIntent);
    }
}
