// Stand-in for the Aliyun VOD player SDK (not served): a renderer with no decoder, built on the
// AliPlayer stand-in. It keeps the player's state and fires the listeners on the main thread;
// the length is unknown (0), so the end is never reached, and no quality change, loop or
// buffering happens.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private static final int ERROR_LOADING = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AliPlayer player;
    private PlayerState state = PlayerState.Idle;
    private SurfaceHolder display;
    private OnStoppedListner stoppedListener;
    private OnBufferingUpdateListener bufferingUpdateListener;
    private OnChangeQualityListener changeQualityListener;
    private OnCircleStartListener circleStartListener;

    public AliyunVodPlayer(Context context) {
        player = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    public void setOnPreparedListener(final OnPreparedListener l) {
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                state = PlayerState.Prepared;
                if (l != null) {
                    l.onPrepared();
                }
            }
        });
    }

    public void setOnFirstFrameStartListener(final OnFirstFrameStartListener l) {
        player.setOnRenderingStartListener(l == null ? null : new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                l.onFirstFrameStart();
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener l) {
        player.setOnErrorListener(l == null ? null : new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Every error reaches the listener as code 1 with extra 0, whatever its cause, and
                // only the message comes from the inner player's error; the SDK passes each
                // error's own code.
                l.onError(ERROR_LOADING, 0, errorInfo.getMsg());
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener l) {
        player.setOnCompletionListener(l == null ? null : new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                l.onCompletion();
            }
        });
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l == null ? null : new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                l.onSeekComplete();
            }
        });
    }

    public void setOnStoppedListner(OnStoppedListner l) {
        stoppedListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        bufferingUpdateListener = l;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener l) {
        changeQualityListener = l;
    }

    public void setOnCircleStartListener(OnCircleStartListener l) {
        circleStartListener = l;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void prepareAsync(AliyunVidSts vidSts) {
        player.setDataSource(vidSts);
        state = PlayerState.Idle;
        player.prepare();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        player.stop();
        state = PlayerState.Stopped;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    public void release() {
        player.release();
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    public void setPlaySpeed(float speed) {
        player.setSpeed(speed);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public PlayerState getPlayerState() {
        return player.isPlaying() ? PlayerState.Started : state;
    }
}
