// Stand-in for the Aliyun VOD player SDK (not served): player states and listener types.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    /**
     * This enum has fewer states than the SDK's, which can also report completion and errors.
     */
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListner {
        void onStopped();
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnCircleStartListener {
        void onCircleStart();
    }
}
