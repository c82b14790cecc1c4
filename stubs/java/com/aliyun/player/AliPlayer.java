// Stand-in for the Aliyun player SDK (not served): a renderer with no decoder. It keeps the
// player's state and fires the listeners on the main thread when the real player would. Nothing
// is decoded, so the media's length is unknown: getDuration() is 0 and the end is never reached.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

import java.io.File;

/**
 * Keeps the player's states from idle to stopped, derives the position from the uptime clock times
 * the speed, and posts listener calls and a CurrentPosition info each second to the main thread.
 * Unlike the SDK player, it never sends a BufferedPosition info and never calls the completion
 * listener.
 */
public class AliPlayer implements IPlayer {
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, STOPPED = 5;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    // The address of a UrlSource, or a VidSts for a media of the VOD service.
    private Object source;
    private boolean autoPlay;
    private float speed = 1f;
    private int state = IDLE;
    private boolean rendered;
    private int prepares;
    // Position in ms at clockStart; while started it advances with the clock times the speed.
    private long position;
    private long clockStart;

    private OnPreparedListener onPreparedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnInfoListener onInfoListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            info(InfoCode.CurrentPosition, getCurrentPosition());
            handler.postDelayed(this, TICK_MS);
        }
    };

    AliPlayer() {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        // The config is only kept and handed back by getConfig. The SDK player applies its network
        // timeout, retries and buffer lengths to loading, but nothing here reads them.
        this.config = config;
    }

    public void setDataSource(UrlSource source) {
        stop();
        this.source = source.getUri();
        state = IDLE;
    }

    public void setDataSource(VidSts source) {
        stop();
        this.source = source;
        state = IDLE;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Loads the source: a local file must exist; a network address or a vid is taken as reachable. */
    public void prepare() {
        if (source == null) {
            return;
        }
        synchronized (this) {
            state = PREPARING;
            position = 0;
            rendered = false;
        }
        final Object preparing = source;
        final int prepare = ++prepares;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepare != prepares || state != PREPARING) {
                    return;
                }
                String uri = preparing instanceof String ? (String) preparing : "";
                boolean local = preparing instanceof String && (!uri.contains("://") || uri.startsWith("file://"));
                File file = new File(uri.startsWith("file://") ? uri.substring(7) : uri);
                if (local && !file.isFile()) {
                    state = IDLE;
                    if (onErrorListener != null) {
                        onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN_ERROR, "file not found: " + file, uri));
                    }
                    return;
                }
                state = PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && state == PREPARED) {
                    start();
                    info(InfoCode.AutoPlayStart, 0);
                }
            }
        });
    }

    public void start() {
        synchronized (this) {
            if (state != PREPARED && state != PAUSED) {
                return;
            }
            state = STARTED;
            clockStart = SystemClock.uptimeMillis();
        }
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    }
                }
            });
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        synchronized (this) {
            if (state != STARTED) {
                return;
            }
            position = getCurrentPosition();
            state = PAUSED;
        }
        handler.removeCallbacks(tick);
        info(InfoCode.CurrentPosition, position);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        synchronized (this) {
            if (state != IDLE) {
                state = STOPPED;
            }
            position = 0;
        }
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        source = null;
        onPreparedListener = null;
        onRenderingStartListener = null;
        onErrorListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onInfoListener = null;
    }

    public void seekTo(long ms) {
        synchronized (this) {
            if (state != PREPARED && state != STARTED && state != PAUSED) {
                return;
            }
            position = Math.max(0, ms);
            clockStart = SystemClock.uptimeMillis();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                info(InfoCode.CurrentPosition, getCurrentPosition());
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public synchronized void setSpeed(float speed) {
        position = getCurrentPosition();
        clockStart = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public long getDuration() {
        return 0;
    }

    public synchronized long getCurrentPosition() {
        if (state != STARTED) {
            return position;
        }
        return position + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
    }

    public synchronized boolean isPlaying() {
        return state == STARTED;
    }

    private void info(InfoCode code, long value) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(code, value));
        }
    }
}
