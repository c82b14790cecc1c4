// Stand-in for the Aliyun AliVcMediaPlayer SDK (not served): the player's listener types.
package com.alivc.player;

public interface MediaPlayer {
    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerPcmDataListener {
        void onPcmData(byte[] pcmData, int size);
    }

    interface MediaPlayerCircleStartListener {
        void onCircleStart();
    }

    interface MediaPlayerFrameInfoListener {
        void onFrameInfoListener();
    }

    interface MediaPlayerErrorListener {
        void onError(int code, String detail);
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerSeekCompleteListener {
        void onSeekCompleted();
    }

    interface MediaPlayerStopedListener {
        void onStopped();
    }
}
