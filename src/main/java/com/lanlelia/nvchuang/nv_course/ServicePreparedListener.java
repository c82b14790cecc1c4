/*
 * When the service's player is prepared, formats its length, shows the notification with it and
 * calls togglePlay.
 */
package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.Date;

/** The audio is ready: the total time is kept, the notification shown and playing starts. */
class ServicePreparedListener implements IAliyunVodPlayer.OnPreparedListener {
    private final NvCourseAudioService service;

    ServicePreparedListener(NvCourseAudioService service) {
        this.service = service;
    }

    @Override
    public void onPrepared() {
        if (service.player == null) {
            return;
        }
        long now = new Date().getTime();
        // Built the same way as ProgressTimerTask's current time, so both format alike; kept in
        // totalTimeText, which every progress tick writes back into the notification.
        service.totalTimeText = service.timeFormat.format(new Date(now - now % service.dayMillis - 8 * 60 * 60 * 1000 + service.player.getDuration()));
        service.showNotification(service.title, service.totalTimeText, service.title);
        service.togglePlay();
    }
}
