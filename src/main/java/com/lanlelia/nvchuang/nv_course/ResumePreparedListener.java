/*
 * Starts playback once preparation ends and restarts the timer that runs ProgressTimerTask every
 * half second.
 */
package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.Timer;

/** Play was pressed while preparing: start once ready and begin the progress ticks. */
class ResumePreparedListener implements IAliyunVodPlayer.OnPreparedListener {
    private final NvCourseAudioService service;

    ResumePreparedListener(NvCourseAudioService service) {
        this.service = service;
    }

    @Override
    public void onPrepared() {
        // The player may be gone by the time preparation finishes.
        if (service.player == null) {
            return;
        }
        service.player.start();
        // Cancelling the old timer keeps a single task ticking; a cancelled Timer cannot be
        // reused, hence the new one.
        if (service.progressTimer != null) {
            service.progressTimer.cancel();
        }
        service.progressTimer = new Timer();
        service.progressTask = new ProgressTimerTask(service);
        // The first tick comes after 500 ms, then one every 500 ms.
        service.progressTimer.schedule(service.progressTask, 500, 500);
    }
}
