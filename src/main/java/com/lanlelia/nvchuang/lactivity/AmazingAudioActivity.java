/*
 * Runs an AliyunVodPlayer for the lifetime of the activity. onCreate builds it with autoplay on
 * and attaches one listener object per player event, each given this activity. onDestroy stops and
 * releases the player.
 */
package com.lanlelia.nvchuang.lactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.lanlelia.yingchuang.R;

public class AmazingAudioActivity extends AppCompatActivity {
    AliyunVodPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazing_audio);
        player=new AliyunVodPlayer(this);
        player.setAutoPlay(true);
        player.setOnPreparedListener(new PlayerPreparedListener(this));
        player.setOnFirstFrameStartListener(new PlayerFirstFrameListener(this));
        player.setOnErrorListener(new PlayerErrorListener(this));
        player.setOnCompletionListener(new PlayerCompletionListener(this));
        player.setOnSeekCompleteListener(new PlayerSeekCompleteListener(this));
        player.setOnStoppedListner(new PlayerStoppedListener(this));
        player.setOnChangeQualityListener(new PlayerChangeQualityListener(this));
        player.setOnCircleStartListener(new PlayerCircleStartListener(this));
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            // Clearing the field after release makes the null check skip stop and release if this
            // code runs again, so a released player is never touched.
            player = null;
        }
        super.onDestroy();
    }
}
