// Stand-in for the Aliyun AliVcMediaPlayer SDK (not served): a renderer with no decoder, built
// on the AliPlayer stand-in. It keeps the player's state and fires the listeners on the main
// thread; nothing is decoded or drawn, so there is no PCM data, the length is unknown (0) and
// the end is never reached.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

public class AliVcMediaPlayer {
    private static final int ERROR_LOADING = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AliPlayer player;
    private Surface surface;
    private MediaPlayer.MediaPlayerPcmDataListener pcmDataListener;
    private MediaPlayer.MediaPlayerCircleStartListener circleStartListener;
    private MediaPlayer.MediaPlayerStopedListener stoppedListener;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        // The surface view is ignored, whereas the SDK player draws the video into it.
        player = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    public void setPreparedListener(final MediaPlayer.MediaPlayerPreparedListener l) {
        player.setOnPreparedListener(l == null ? null : new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                l.onPrepared();
            }
        });
    }

    public void setPcmDataListener(MediaPlayer.MediaPlayerPcmDataListener l) {
        pcmDataListener = l;
    }

    public void setCircleStartListener(MediaPlayer.MediaPlayerCircleStartListener l) {
        circleStartListener = l;
    }

    public void setFrameInfoListener(final MediaPlayer.MediaPlayerFrameInfoListener l) {
        player.setOnRenderingStartListener(l == null ? null : new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                l.onFrameInfoListener();
            }
        });
    }

    public void setErrorListener(final MediaPlayer.MediaPlayerErrorListener l) {
        player.setOnErrorListener(l == null ? null : new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Every error reaches the listener with the same fixed code and only the message
                // varies, whereas the SDK passes a code for the kind of failure.
                l.onError(ERROR_LOADING, errorInfo.getMsg());
            }
        });
    }

    public void setCompletedListener(final MediaPlayer.MediaPlayerCompletedListener l) {
        player.setOnCompletionListener(l == null ? null : new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                l.onCompleted();
            }
        });
    }

    public void setSeekCompleteListener(final MediaPlayer.MediaPlayerSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l == null ? null : new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                l.onSeekCompleted();
            }
        });
    }

    public void setStoppedListener(MediaPlayer.MediaPlayerStopedListener l) {
        stoppedListener = l;
    }

    /** The native log belongs to the decoder this stand-in lacks. */
    public void disableNativeLog() {
    }

    public void setVideoSurface(Surface surface) {
        // The surface is only kept and never handed to the player, whereas the SDK renders frames
        // onto the surface it is given.
        this.surface = surface;
    }

    public void prepareToPlay(String url) {
        UrlSource source = new UrlSource();
        source.setUri(url);
        player.setDataSource(source);
        player.prepare();
    }

    public void play() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    public void destroy() {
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

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    /** Nothing is loaded ahead of the play position. */
    public int getBufferPosition() {
        return getCurrentPosition();
    }
}
