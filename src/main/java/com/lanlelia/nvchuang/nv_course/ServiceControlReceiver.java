package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * Control broadcasts of the audio service: play toggles, pause pauses a playing course, stop ends
 * the service; a play-state broadcast carrying a seek position seeks.
 */
class ServiceControlReceiver extends BroadcastReceiver {
    private final NvCourseAudioService service;

    ServiceControlReceiver(NvCourseAudioService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MyApplication.ACTION_PLAY.equals(action)) {
            if (service.player != null) {
                service.togglePlay();
            }
        } else if (MyApplication.ACTION_PAUSE.equals(action)) {
            if (service.player != null && service.player.isPlaying()) {
                service.togglePlay();
            }
        } else if (MyApplication.ACTION_STOP.equals(action)) {
            service.stopPlay();
        } else if (MyApplication.ACTION_PLAY_STATE.equals(action) && intent.hasExtra(NvCourseAudioService.seekToExtra)) {
            service.seekTo(intent.getIntExtra(NvCourseAudioService.seekToExtra, 0));
            // The seek request used the state action, so the screens hear the real state after it.
            Intent state = new Intent(MyApplication.ACTION_PLAY_STATE);
            state.putExtra(NvCourseAudioService.isPlayExtra, service.player != null && service.player.isPlaying());
            service.sendBroadcast(state);
        }
    }
}
