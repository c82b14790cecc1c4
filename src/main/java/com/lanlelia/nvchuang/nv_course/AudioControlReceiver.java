package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * Control broadcasts of the MediaPlayer service: the play action toggles, seek moves to the given
 * position, cancel ends the service. Its own play-state broadcasts (same action, with a state
 * extra) are ignored.
 */
class AudioControlReceiver extends BroadcastReceiver {
    private final NvCourseAudioService1 service;

    AudioControlReceiver(NvCourseAudioService1 service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MyApplication.audioAction.equals(action)
                || (MyApplication.audioPlayAction.equals(action) && !intent.hasExtra(NvCourseAudioService1.isPlayKey))) {
            if (service.mediaPlayer != null) {
                service.togglePlayback();
            }
        } else if (MyApplication.audioSeekAction.equals(action)) {
            service.seekTo(intent.getIntExtra(NvCourseAudioService1.seekToKey, 0));
        } else if (MyApplication.audioCancelAction.equals(action)) {
            if (service.mediaPlayer != null) {
                service.stopPlayback();
            }
        }
    }
}
