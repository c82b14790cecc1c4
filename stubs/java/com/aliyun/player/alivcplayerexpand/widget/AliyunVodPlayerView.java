// Stand-in for the Aliyun player demo module alivcplayerexpand (never published): the player
// widget. It draws nothing and has no controls; it holds an AliPlayer stand-in, forwards to it,
// and turns the screen for full and small mode.
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliyunVodPlayerView extends RelativeLayout {
    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    public interface OnTVListener {
        void onTVClick();
    }

    private final AliPlayer player;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private Theme theme;
    private boolean titleBarCanShow;
    private boolean circlePlay;
    private String coverUri;
    private OnPlayStateBtnClickListener playStateBtnClickListener;
    private OnTVListener tvListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setCirclePlay(boolean circlePlay) {
        // The flag is only stored. The real widget replays the media from the start when it ends,
        // but here nothing reads the flag and the player never ends.
        this.circlePlay = circlePlay;
    }

    public void setCoverUri(String uri) {
        // The address is only stored, and no cover image is shown before playback as in the real
        // widget.
        coverUri = uri;
    }

    /** Loads the source; the player starts once prepared when auto-play is on. */
    public void setLocalSource(UrlSource source) {
        player.setDataSource(source);
        player.prepare();
    }

    public PlayerConfig getPlayerConfig() {
        return player.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        player.setConfig(config);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        player.setOnErrorListener(l);
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) {
        // The listener is kept but never called, since this widget has no play button to press.
        playStateBtnClickListener = l;
    }

    public void setOnTVClickListener(OnTVListener l) {
        // The listener is kept but never called, since this widget has no TV button.
        tvListener = l;
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Native logging, network tips, tip views and danmaku belong to the drawn controls it lacks. */
    public void disableNativeLog() {
    }

    public void stopNetWatch() {
    }

    public void dismisstipview() {
    }

    public void hideDanmakuView() {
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

    /** Back in full mode returns to small mode and reports the key as taken (false). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small, false);
            return false;
        }
        return true;
    }

    /** Full turns the activity to landscape (reversed if asked), Small back to portrait. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        screenMode = mode;
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            ((Activity) c).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? (isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
