/*
 * Plays course audio with AliyunVodPlayer in a started, unbound service and keeps a custom
 * notification in step with playback. onStartCommand reads the URL extra: a new URL prepares the
 * player through initPlayer, and the URL already loaded toggles play and pause through togglePlay.
 * Control also arrives as play, pause, play-state and stop broadcasts, registered in init; the
 * notification's buttons send play and stop. Play-state, progress, buffer and close intents are
 * built in init for reporting back. stopPlay and onDestroy share the teardown, and each nulls the
 * player and receiver so that the other one skips them.
 */
package com.lanlelia.nvchuang.nv_course;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class NvCourseAudioService extends Service {
    /**
     * Unregistered by whichever teardown runs first; nulling it afterwards keeps a second
     * unregister from throwing.
     */
    private BroadcastReceiver receiver = new ServiceControlReceiver(this);
    Intent closeIntent;
    Intent bufferIntent;
    private Intent playStateIntent;
    Intent timeUpdateIntent;

    // 播放器定时器
    Timer progressTimer;
    TimerTask progressTask;

    // 播放地址
    private String audioUrl;
    /**
     * Set from every start command that has extras, defaulting to "0", and carried by the
     * notification's tap intent.
     */
    private String courseId;
    String title;
    public static String isPlayExtra = "is_play";
    public static String progressExtra = "audio_progress";
    public static String titleExtra = "audio_title";
    public static String urlExtra = "audio_url";
    public static String currTimeExtra = "curr_time";
    public static String totalTimeExtra = "total_time";
    public static String courseIdExtra = "course_id";
    public static String secondProgressExtra = "second_progress";
    // 播放器
    AliyunVodPlayer player;
    /**
     * When true, togglePlay does not start the player itself but installs ResumePreparedListener;
     * every toggle clears it.
     */
    boolean pendingPlay;

    public static String seekToExtra = "seek_to";

    // 时间格式化
    SimpleDateFormat timeFormat;
    /**
     * Shown as the notification's total time; reset to the long placeholder each time a player
     * source is prepared.
     */
    String totalTimeText;
    static String emptyTimeLong = "--:--:--";
    static String zeroTime = "00:00:00";
    /**
     * Milliseconds in a day (86,400,000), used by seekTo to find today's midnight.
     */
    long dayMillis;

    // 通知栏
    public static int notificationId = 0x1999;
    NotificationManager notificationManager;
    RemoteViews notificationViews;
    Notification notification;

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        // Receivers for the control actions are registered before anything can send them,
        // including the notification's play and stop buttons.
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyApplication.ACTION_PLAY);
        filter.addAction(MyApplication.ACTION_PLAY_STATE);
        filter.addAction(MyApplication.ACTION_PAUSE);
        filter.addAction(MyApplication.ACTION_STOP);
        registerReceiver(receiver, filter);

        timeUpdateIntent = new Intent(MyApplication.ACTION_PROGRESS);
        bufferIntent = new Intent(MyApplication.ACTION_BUFFER);
        playStateIntent = new Intent(MyApplication.ACTION_PLAY_STATE);
        closeIntent = new Intent(MyApplication.ACTION_CLOSE);
        // Formats positions for the notification in UTC+8; seekTo offsets the position to line up
        // with this zone.
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        player = new AliyunVodPlayer(this);
        // Starts empty, so the first non-empty URL from onStartCommand always counts as new.
        audioUrl = "";
    }

    private void initPlayer() {
        try {
            dayMillis = 24 * 60 * 60 * 1000;
            totalTimeText = emptyTimeLong;
            AliyunDataSource.AliyunDataSourceBuilder dataSourceBuilder = new AliyunDataSource.AliyunDataSourceBuilder(this);
            // The URL string passed in is used as the video id of the source.
            String videoId = audioUrl;
            dataSourceBuilder.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
            dataSourceBuilder.setVideoId(videoId);
            dataSourceBuilder.setPlayKey("YOUR_PLAY_KEY");
            dataSourceBuilder.setQuality("OD");

            // Listeners are set before prepareAsync, so the asynchronous prepared and completion
            // callbacks reach these objects.
            player.setOnPreparedListener(new ServicePreparedListener(this));
            player.setOnBufferingUpdateListener(new BufferingUpdateListener2(this));
            // 设置播放完成监听器
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            com.aliyun.vodplayer.media.AliyunVidSts source = new com.aliyun.vodplayer.media.AliyunVidSts();
            source.setVid(videoId);
            player.prepareAsync(source);
        } catch (Exception e) {
            // A failed setup tears the whole service down through stopPlay.
            e.printStackTrace();
            stopPlay();
        }
    }

    final void togglePlay() {
        try {
            // A fresh Timer and task are made on every toggle, because a cancelled Timer accepts
            // no new tasks and a TimerTask can be scheduled only once.
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            progressTimer = new Timer();
            if (progressTask != null) {
                progressTask.cancel();
            }
            progressTask = new ProgressTimerTask(this);

            if (!player.isPlaying()) {
                // With a play pending, starting is left to the replacement prepared listener and
                // no timer is scheduled here.
                if (pendingPlay) {
                    player.setOnPreparedListener(new ResumePreparedListener(this));
                } else {
                    player.start();
                    // Progress ticks first after 500 ms, then every 500 ms.
                    progressTimer.schedule(progressTask, 500, 500);
                }
                pendingPlay = false;

                if (notificationViews != null) {
                    notificationViews.setImageViewResource(R.id.nv_course_audio_notification_play_iv, R.mipmap.uamp_ic_pause_white_24dp);
                }
                playStateIntent.putExtra(isPlayExtra, true);
            } else {
                player.pause();
                pendingPlay = false;

                if (notificationViews != null) {
                    notificationViews.setImageViewResource(R.id.nv_course_audio_notification_play_iv, R.mipmap.uamp_ic_play_arrow_white_24dp);
                }
                playStateIntent.putExtra(isPlayExtra, false);
            }
            sendBroadcast(playStateIntent);

            // Only showNotification sets notificationManager, so nothing is posted before it has
            // run.
            if (notificationManager != null) {
                // 更新notification
                notificationManager.notify(notificationId, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without extras, changes nothing.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // An empty or missing URL skips any player change, but the course id and title below
            // are still reset, to defaults if absent.
            if (!"".equals(extras.getString(urlExtra, ""))) {
                // The URL already loaded means this start is a play/pause toggle; a different one
                // prepares a new source.
                if (audioUrl.equals(extras.getString(urlExtra, ""))) {
                    if (player != null) {
                        togglePlay();
                    }
                } else {
                    audioUrl = extras.getString(urlExtra, "");
                    initPlayer();
                }
            }

            courseId = extras.getString(courseIdExtra, "0");
            title = extras.getString(NvCourseAudioService.titleExtra, "课程");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Tapping the notification opens NewNvCourseAudioActivity for this course; the play icon
     * broadcasts ACTION_PLAY and the cancel button ACTION_STOP, both actions this service's
     * receiver is registered for.
     */
    final void showNotification(String contentTitle, String contentText, String tickerText) {
        try {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

            // 点击跳转的页面
            Intent serviceIntent = new Intent(getApplicationContext(), NewNvCourseAudioActivity.class);
            serviceIntent.putExtra(NewNvCourseAudioActivity.COURSE_ID_KEY, courseId);
            serviceIntent.putExtra(NewNvCourseAudioActivity.COURSE_TITLE_KEY, contentTitle);
            // CLEAR_TOP with SINGLE_TOP brings an existing instance forward instead of stacking a
            // new one.
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationViews = new RemoteViews(getPackageName(), R.layout.nv_course_audio_notification_view);
            // Starts with the play icon; togglePlay swaps it as the state changes.
            notificationViews.setImageViewResource(R.id.nv_course_audio_notification_play_iv, R.mipmap.uamp_ic_play_arrow_white_24dp);
            notificationViews.setTextViewText(R.id.nv_course_audio_notification_title_tv, contentTitle);

            Intent playIntent = new Intent(MyApplication.ACTION_PLAY);
            // Both broadcasts use request code 0 but different actions, so they remain two
            // distinct PendingIntents.
            PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, playIntent, 0);
            notificationViews.setOnClickPendingIntent(R.id.nv_course_audio_notification_play_iv, pendingPlayIntent);

            Intent closeIntent = new Intent(MyApplication.ACTION_STOP);
            PendingIntent pendingCloseIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, closeIntent, 0);
            notificationViews.setOnClickPendingIntent(R.id.nv_course_audio_notification_cancel_btn, pendingCloseIntent);

            builder.setContent(notificationViews);
            builder.setContentTitle(contentTitle);
            builder.setContentText(contentText);
            builder.setContentIntent(pendingIntent);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.mipmap.icon);

            notification = builder.build();
            // FLAG_NO_CLEAR keeps the notification from being removed by clearing all
            // notifications; stopPlay and onDestroy cancel it.
            notification.flags |= Notification.FLAG_NO_CLEAR;

            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            if (progressTask != null) {
                progressTask.cancel();
            }
            // After stopPlay these fields are already null, so this second cleanup skips them.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            if (notificationManager != null) {
                // 取消通知
                notificationManager.cancel(notificationId);
            }
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels ticking, releases the player, broadcasts ACTION_STOP, removes the notification,
     * unregisters the receiver and calls stopSelf, which leads on to onDestroy.
     */
    final void stopPlay() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        try {
            // The activity registers for ACTION_STOP, so an open screen learns that playback
            // ended.
            sendBroadcast(new Intent(MyApplication.ACTION_STOP));

            if (notificationManager != null) {
                // 取消通知
                notificationManager.cancel(notificationId);
            }
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }

            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 跳到指定位置
    final void seekTo(int position) {
        try {
            // The player is null after stopPlay or onDestroy, and the seek is then skipped.
            if (player != null) {
                player.seekTo(position);
            }

            if (notificationViews != null) {
                // Formats the position as HH:mm:ss by adding it to midnight in UTC+8, the zone of
                // the formatter. Today's midnight UTC minus 8 h is 00:00 in UTC+8, so a
                // position of 65,000 ms shows 00:01:05.
                notificationViews.setTextViewText(R.id.nv_course_audio_notification_curr_time_tv, timeFormat.format(new Date(new Date().getTime() - new Date().getTime() % dayMillis - 8 * 60 * 60 * 1000 + position)));
                // Shows whatever totalTimeText holds, which initPlayer resets to the placeholder.
                notificationViews.setTextViewText(R.id.nv_course_audio_notification_total_time_tv, totalTimeText);
            }
            if (notificationManager != null) {
                // 更新notification
                notificationManager.notify(notificationId, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
