// Stand-in for the Aliyun VOD player demo module vodplayerview (never published): the player
// widget. It draws nothing and has no controls; it holds an AliyunVodPlayer stand-in and
// forwards to it.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.HashMap;
import java.util.Map;

public class AliyunVodPlayerView extends RelativeLayout {
    public enum Theme {
        Orange
    }

    private final AliyunVodPlayer player;
    private final long createdAt = SystemClock.uptimeMillis();
    private Theme theme;
    private boolean circlePlay;
    private boolean titleBarCanShow;
    private String coverUri;
    private AliyunPlayAuth authInfo;
    private boolean playingCache;
    private String cacheDir;
    private int cacheMaxDuration;
    private long cacheMaxSize;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player = new AliyunVodPlayer(context);
    }

    /**
     * The cache settings are stored and never read, so nothing is ever cached to dir.
     */
    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSize) {
        playingCache = enable;
        cacheDir = dir;
        cacheMaxDuration = maxDuration;
        cacheMaxSize = maxSize;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * Stored only: the player never loops.
     */
    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
    }

    public void setCoverUri(String uri) {
        coverUri = uri;
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    /** Native logging belongs to the decoder this stand-in lacks. */
    public void enableNativeLog() {
    }

    public void disableNativeLog() {
    }

    /** Load timings of the player; only its creation time exists here. */
    public Map<String, String> getAllDebugInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("create_player", String.valueOf((double) createdAt));
        return info;
    }

    /** Loads the VOD media; the player starts once prepared when auto-play is on. */
    public void setVidSts(AliyunVidSts vidSts) {
        player.prepareAsync(vidSts);
    }

    /**
     * Only stores the auth and starts no loading, unlike the widget, which prepares and plays the
     * media that a play-auth source names.
     */
    public void setAuthInfo(AliyunPlayAuth auth) {
        authInfo = auth;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener l) {
        player.setOnFirstFrameStartListener(l);
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener l) {
        player.setOnChangeQualityListener(l);
    }

    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListner l) {
        player.setOnStoppedListner(l);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void onResume() {
        player.start();
    }

    public void onStop() {
        player.pause();
    }

    public void onDestroy() {
        player.stop();
        player.release();
    }
}
