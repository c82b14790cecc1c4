/*
 * Plays one course audio stream in a started, unbound service and mirrors its state to a custom
 * notification and to broadcasts. onStartCommand either toggles playback when the same URL arrives
 * again, or resets the single MediaPlayer to a new URL and prepares it asynchronously, attaching
 * listener objects built with this service. A receiver registered in init for four MyApplication
 * actions, along with those listeners, is constructed with a reference to this service, whose
 * package-visible togglePlayback, seekTo, stopPlayback and showNotification act on the shared
 * player, progress timer and notification. stopPlayback and onDestroy both tear that state down
 * and null each piece, so the two can run in either order.
 */
package com.lanlelia.nvchuang.nv_course;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

/**
 * 课程音频MediaPlayer服务
 */

public class NvCourseAudioService1 extends Service {

    /**
     * Holds the URL currently loaded into mediaPlayer; init sets it to "" so the equals check in
     * onStartCommand never meets null.
     */
    private String audioUrl;

    NotificationManager notificationManager;
    Notification notification;

    /**
     * The same id is used for every notify and cancel, so each update replaces the one on-screen
     * notification instead of adding another.
     */
    public static int notificationId = 0x1999;
    /**
     * Static, so the last course id read in onStartCommand is visible outside the service and is
     * copied into the notification's activity intent.
     */
    public static String courseId;
    /**
     * Extra keys: here audioUrlKey, courseIdKey and audioTitleKey are read from start intents, and
     * isPlayKey is written to the play-state broadcast.
     */
    public static String audioProgressKey = "audio_progress";
    public static String secondProgressKey = "second_progress";
    public static String isPlayKey = "is_play";
    public static String currTimeKey = "curr_time";
    public static String totalTimeKey = "total_time";
    public static String seekToKey = "seek_to";
    public static String courseIdKey = "course_id";
    public static String audioTitleKey = "audio_title";
    public static String audioUrlKey = "audio_url";
    /**
     * Built in showNotification and null before that, which is why togglePlayback and seekTo check
     * it before changing the icon or time text.
     */
    RemoteViews notificationView;//通知栏视图

    String audioTitle;

    /**
     * Replaced on every togglePlayback call, because a cancelled Timer or TimerTask cannot be
     * scheduled again.
     */
    Timer progressTimer;//进度条计时器
    TimerTask progressTask;//进度条task

    MediaPlayer mediaPlayer;
    /**
     * Built once in init with the progress, second-progress, play and complete actions;
     * playStateIntent's isPlayKey extra is overwritten on each toggle.
     */
    Intent updateIntent;
    Intent resetIntent;
    private Intent playStateIntent;
    Intent seekIntent;

    /**
     * Set to null after unregisterReceiver, so running stopPlayback and then onDestroy does not
     * unregister twice, which would throw.
     */
    private BroadcastReceiver controlReceiver = new AudioControlReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients drive the service only through start intents and
        // broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init runs before any onStartCommand, so mediaPlayer and audioUrl are non-null there.
        init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Restarts with no extras, such as the null intent of a sticky restart, change nothing.
        if(intent != null && intent.getExtras() != null){
            Bundle bundle = intent.getExtras();
            // An empty or absent URL leaves playback alone but still updates courseId and title.
            // The same URL toggles play/pause; a different URL replaces the source and prepares
            // it.
            if(!"".equals(bundle.getString(audioUrlKey, ""))){
                if (audioUrl.equals(bundle.getString(audioUrlKey, ""))) {
                    if (mediaPlayer != null) {
                        togglePlayback();
                    }
                } else {
                    audioUrl = bundle.getString(audioUrlKey, "");
                    prepareMedia();
                }
            }
            // Defaults apply when the extras are missing: "0" for the id and "课程" for the title.
            courseId = bundle.getString(courseIdKey, "0");
            audioTitle = bundle.getString(audioTitleKey, "课程");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void init() {
        // 注册语音控制广播
        IntentFilter intentFilter = new IntentFilter();
        // Any sender of these actions reaches the receiver, including the play and cancel buttons
        // that showNotification wires up with broadcast PendingIntents.
        intentFilter.addAction(MyApplication.audioAction);
        intentFilter.addAction(MyApplication.audioPlayAction);
        intentFilter.addAction(MyApplication.audioSeekAction);
        intentFilter.addAction(MyApplication.audioCancelAction);
        registerReceiver(controlReceiver, intentFilter);

        updateIntent = new Intent(MyApplication.audioProgressAction);
        resetIntent = new Intent(MyApplication.audioSecondProgressAction);
        playStateIntent = new Intent(MyApplication.audioPlayAction);
        seekIntent = new Intent(MyApplication.audioCompleteAction);

        // The formatter is fixed at UTC+8 so that the offset arithmetic in seekTo renders a
        // position as elapsed hours, minutes and seconds.
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        // One player serves the service's whole life; prepareMedia resets it for each new URL.
        mediaPlayer = new MediaPlayer();
        audioUrl = "";
    }

    /**
     * When true, the next togglePlayback prepares again and lets AudioResumeListener start
     * playback; togglePlayback clears it in both branches.
     */
    boolean needsPrepare;
    /**
     * 86,400,000 ms, assigned in prepareMedia and used by seekTo to find the start of the current
     * day.
     */
    long dayMillis;
    /**
     * Reset to the placeholder on each prepare; seekTo copies it into the total-time view.
     */
    String totalTimeText;
    SimpleDateFormat timeFormat;
    static String zeroTime = "00:00:00";
    static String placeholderTime = "--:--:--";

    /**
     * 准备音频，并监听播放状态
     */
    private void prepareMedia() {
        try {
            dayMillis = 24 * 60 * 60 * 1000;
            totalTimeText = placeholderTime;
            Uri audioUri = Uri.parse(audioUrl);
            // reset returns the player to the idle state, the only state in which setDataSource is
            // allowed after earlier playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(getApplicationContext(), audioUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();// 异步加载
            // Listeners set just after prepareAsync still receive its callbacks, which the player
            // delivers later through its event handler on this thread.
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new AudioBufferingListener(this));
            mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));

        } catch (Exception e) {
            // Any failure here, such as an unreadable URI, stops playback completely and ends the
            // service.
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * 播放/停止
     */
    final void togglePlayback() {
        try {
            // Timer and task are replaced on every call, pausing included, so the old periodic
            // task never keeps running beside a new one.
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            progressTimer = new Timer();
            if (progressTask != null) {
                progressTask.cancel();
            }
            progressTask = new AudioProgressTask(this);
            if (!mediaPlayer.isPlaying()) {

                // On this path start is left to AudioResumeListener and no progress task is
                // scheduled here.
                if (needsPrepare) {
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new AudioResumeListener(this));
                } else {
                    mediaPlayer.start();
                    // First progress tick after 500 ms, then every 500 ms until the next toggle or
                    // stop.
                    progressTimer.schedule(progressTask, 500, 500);
                }
                needsPrepare = false;
                if (notificationView != null) {
                    notificationView.setImageViewResource(R.id.nv_course_audio_notification_play_iv, R.mipmap.uamp_ic_pause_white_24dp);
                }
                // The broadcast reports playing at once, even while an async prepare is still
                // pending.
                playStateIntent.putExtra(isPlayKey, true);
            } else {
                mediaPlayer.pause();
                needsPrepare = false;
                if (notificationView != null) {
                    notificationView.setImageViewResource(R.id.nv_course_audio_notification_play_iv, R.mipmap.uamp_ic_play_arrow_white_24dp);
                }
                playStateIntent.putExtra(isPlayKey, false);
            }
            sendBroadcast(playStateIntent);
            // Re-posting the notification is what makes the icon change in notificationView
            // appear; notification stays null until showNotification runs.
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止播放
     */
    final void stopPlayback() {
        // The timer is cancelled first so no progress tick runs against the player while it is
        // stopped and released; nulling the player lets later null checks skip it.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            Intent cancelIntent = new Intent(MyApplication.audioCancelAction);
            sendBroadcast(cancelIntent);
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
            if (controlReceiver != null) {
                unregisterReceiver(controlReceiver);
                controlReceiver = null;
            }
            // After this, onDestroy runs the same cleanup, which finds everything already released
            // or nulled.
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整播放进度
     *
     * @param progress 播放进度
     */
    final void seekTo(int progress) {
        try {
            // progress is in milliseconds, matching MediaPlayer.seekTo.
            if (mediaPlayer != null)
                mediaPlayer.seekTo(progress);
            if (notificationView != null) {
                // Today's UTC midnight minus 8 h is local midnight at UTC+8; adding the position
                // gives clock text. Example: 83,000 ms shows "00:01:23", as the formatter uses
                // UTC+8. Positions of 24 h or more wrap around.
                notificationView.setTextViewText(R.id.nv_course_audio_notification_curr_time_tv, timeFormat.format(new Date(new Date().getTime()
                        - new Date().getTime() % dayMillis - 8 * 60 * 60 * 1000
                        + progress)));
                notificationView.setTextViewText(R.id.nv_course_audio_notification_total_time_tv, totalTimeText);
            }
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出通知
     *
     */
    final void showNotification(String title, String content, String audioUrl) {
        try {
            notificationManager = (NotificationManager) getApplicationContext().
                    getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            Intent newIntent = new Intent(getApplicationContext(), NewNvCourseAudioActivity.class);
            // Uses the static courseId as it stands when the notification is built.
            newIntent.putExtra(NewNvCourseAudioActivity.COURSE_ID_KEY, courseId);
            newIntent.putExtra(NewNvCourseAudioActivity.COURSE_TITLE_KEY, title);
            // SINGLE_TOP with CLEAR_TOP reuses an existing activity instance and clears activities
            // above it instead of stacking a new one.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 returns any existing matching PendingIntent. Extras are not
            // compared, so the update flag replaces them with the current ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationView = new RemoteViews(getPackageName(),
                    R.layout.nv_course_audio_notification_view);

            // The notification starts with the play icon; togglePlayback swaps it to pause and
            // back.
            notificationView.setImageViewResource(R.id.nv_course_audio_notification_play_iv, R.mipmap.uamp_ic_play_arrow_white_24dp);
            notificationView.setTextViewText(R.id.nv_course_audio_notification_title_tv, title);
            Intent playIntent = new Intent(MyApplication.audioAction);
            // Flags 0 means an existing PendingIntent with the same action is reused unchanged;
            // play and cancel differ in action, so they stay distinct despite the shared request
            // code 0.
            PendingIntent playPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    0, playIntent, 0);
            notificationView.setOnClickPendingIntent(R.id.nv_course_audio_notification_play_iv, playPendingIntent);

            Intent cancelIntent = new Intent(MyApplication.audioCancelAction);
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    0, cancelIntent, 0);
            notificationView.setOnClickPendingIntent(R.id.nv_course_audio_notification_cancel_btn, cancelPendingIntent);


            builder.setContent(notificationView);//设置内容
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setContentIntent(pendingIntent);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.mipmap.notification_icon);


            notification = builder.build();
            // With FLAG_NO_CLEAR, clearing all notifications leaves it in place; only cancel in
            // stopPlayback or onDestroy removes it.
            notification.flags |= Notification.FLAG_NO_CLEAR;//通知不可被清除
            notificationManager.notify(notificationId, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Repeats stopPlayback's cleanup apart from the cancel broadcast; each step is
        // null-checked, so resources already released are skipped.
        super.onDestroy();
        try{
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            if (progressTask != null) {
                progressTask.cancel();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
            if (controlReceiver != null) {
                unregisterReceiver(controlReceiver);
                controlReceiver = null;
            }
            stopSelf();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
