/*
 * Each timer tick reads the service's MediaPlayer position and length, broadcasts them to the
 * playback screen through the shared updateIntent, and refreshes the notification's time texts. It
 * relies on the service having set timeFormat, dayMillis and totalTimeText first, and it skips the
 * notification while the view or manager is null.
 */
package com.lanlelia.nvchuang.nv_course;

import java.util.Date;
import java.util.TimerTask;

import com.lanlelia.yingchuang.R;

/** Every tick broadcasts the position (percent, time text, length in ms) and updates the notification. */
class AudioProgressTask extends TimerTask {
    private final NvCourseAudioService1 service;

    AudioProgressTask(NvCourseAudioService1 service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The player can be cleared between ticks, and returning here keeps getCurrentPosition
        // from being called on null.
        if (service.mediaPlayer == null) {
            return;
        }
        int position = service.mediaPlayer.getCurrentPosition();
        int duration = service.mediaPlayer.getDuration();
        long now = new Date().getTime();
        // The base is the start of today (now minus now modulo dayMillis) less eight hours, plus
        // the position, so 65000 ms lands 1 min 5 s past that base.
        String current = service.timeFormat.format(new Date(now - now % service.dayMillis - 8 * 60 * 60 * 1000 + position));
        // Multiplying as long keeps position*100 from overflowing int, so 90000 of 360000 ms gives
        // 25; a duration of zero or less gives 0 instead of dividing by zero.
        service.updateIntent.putExtra(NvCourseAudioService1.audioProgressKey, duration > 0 ? (int) ((long) position * 100 / duration) : 0);
        service.updateIntent.putExtra(NvCourseAudioService1.currTimeKey, current);
        service.updateIntent.putExtra(NvCourseAudioService1.totalTimeKey, duration);
        service.sendBroadcast(service.updateIntent);
        if (service.notificationView != null && service.notificationManager != null) {
            service.notificationView.setTextViewText(R.id.nv_course_audio_notification_curr_time_tv, current);
            service.notificationView.setTextViewText(R.id.nv_course_audio_notification_total_time_tv, service.totalTimeText);
            service.notificationManager.notify(NvCourseAudioService1.notificationId, service.notification);
        }
    }
}
