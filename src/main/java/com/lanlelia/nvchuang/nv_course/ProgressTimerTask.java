/*
 * Runs on a Timer thread, reads the audio service's player position and length, and pushes them to
 * listeners by broadcast and to the notification.
 */
package com.lanlelia.nvchuang.nv_course;

import java.util.Date;
import java.util.TimerTask;

import com.lanlelia.yingchuang.R;

/**
 * Every tick broadcasts the position: progress in percent, the current time as text and the total
 * length in milliseconds; the notification shows the same times.
 */
class ProgressTimerTask extends TimerTask {
    private final NvCourseAudioService service;

    ProgressTimerTask(NvCourseAudioService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The player may be gone between two ticks; such a tick then does nothing.
        if (service.player == null) {
            return;
        }
        long position = service.player.getCurrentPosition();
        long duration = service.player.getDuration();
        long now = new Date().getTime();
        // The date is today's dayMillis boundary, moved back eight hours, plus the position in ms,
        // so its time of day under the formatter stands for the elapsed position.
        String current = service.timeFormat.format(new Date(now - now % service.dayMillis - 8 * 60 * 60 * 1000 + position));
        // The percent is computed in long, e.g. 30000 of 120000 ms gives 25; a zero length gives 0
        // instead of dividing by zero.
        service.timeUpdateIntent.putExtra(NvCourseAudioService.progressExtra, duration > 0 ? (int) (position * 100 / duration) : 0);
        service.timeUpdateIntent.putExtra(NvCourseAudioService.currTimeExtra, current);
        service.timeUpdateIntent.putExtra(NvCourseAudioService.totalTimeExtra, (int) duration);
        service.sendBroadcast(service.timeUpdateIntent);
        if (service.notificationViews != null && service.notificationManager != null) {
            service.notificationViews.setTextViewText(R.id.nv_course_audio_notification_curr_time_tv, current);
            service.notificationViews.setTextViewText(R.id.nv_course_audio_notification_total_time_tv, service.totalTimeText);
            // The same id is used each time, so the notification is updated in place rather than
            // added again.
            service.notificationManager.notify(NvCourseAudioService.notificationId, service.notification);
        }
    }
}
