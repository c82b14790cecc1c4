/*
 * A video player view with its own control bar: a video surface, play and pause buttons, a seek
 * bar with elapsed and total time, a title, a back button, an orientation toggle and
 * horizontal-swipe seeking. playVideo starts loading with the controls disabled, and onPrepared
 * enables them, resumes from a position saved in SharedPreferences and starts a one-second timer.
 * Each tick posts to ProgressHandler, which copies the player's position into the seek bar, and
 * the seek bar's change callback redraws the elapsed time. Tapping the video slides the control
 * bar out or back, and the end of that animation flips controlsVisible.
 */
package com.lanlelia.nvchuang.utils;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.lanlelia.nvchuang.nv_course.AliveActivity;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreFragment;
import com.lanlelia.yingchuang.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CommonVideoView extends FrameLayout implements AnimatorListener,
		OnCompletionListener, OnErrorListener, OnPreparedListener, OnClickListener,
		OnTouchListener, OnSeekBarChangeListener {

	private Context context;
	private FrameLayout viewBox;
	private LinearLayout controllerLayout;
	MyVideoView videoView;
	private LinearLayout touchView;
	private LinearLayout screenStatusButton;
	private LinearLayout pauseButtonLayout;
	private TextView currentTimeText;
	private TextView totalTimeText;
	private TextView touchTimeText;
	SeekBar seekBar;
	private ImageView playImage;
	private ImageView pauseImage;
	private ProgressBar progressBar;
	private ImageView touchStatusImage;
	private ImageView backButton;
	private TextView titleText;

	private int duration;
	private String durationText;
	private float touchDownX;
	private int currentPosition;
	/**
	 * Period of the progress timer in milliseconds; the timer task also adds it to progress
	 * between handler updates.
	 */
	private final int tickInterval = 1000;
	private int progress = 0;
	private Timer timer = new Timer();
	/**
	 * Milliseconds that each qualifying swipe move shifts the pending seek position, forward or
	 * back.
	 */
	private int fastForwardStep = 1000;
	/**
	 * Swipe seek destination in milliseconds, or -1 when no swipe seek is pending; ACTION_UP seeks
	 * only when it is set and then resets it.
	 */
	private int seekTarget = -1;
	/**
	 * Whether the control bar is currently shown; it is flipped only when a slide animation ends.
	 */
	private boolean controlsVisible = true;
	/**
	 * True while a slide animation runs, so taps during it start no second animation.
	 */
	private boolean animating = false;

	public CommonVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public CommonVideoView(Context context) {
		this(context, null);
	}

	public CommonVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public int getProgress() {
		return progress;
	}

	public void playVideo(String url) {
		// The controls stay disabled until onPrepared, so the user cannot pause or seek a player
		// whose duration is not known yet.
		pauseButtonLayout.setEnabled(false);
		seekBar.setEnabled(false);
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();
	}

	public void setFullScreen() {
		touchStatusImage.setImageResource(R.mipmap.iconfont_exit);
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		videoView.requestFocus();
	}

	public void setPartScreen() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Part-screen height is 35% of the display height, truncated: a 1920-pixel display gives
		// 672.
		int height = (int) (display.getHeight() * 0.35);
		touchStatusImage.setImageResource(R.mipmap.iconfont_enter_32);
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
		videoView.requestLayout();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	private void initViews() {
		// Inflated without a parent and attached with addView at the end, after every child and
		// listener is set up.
		View v = LayoutInflater.from(context).inflate(R.layout.common_video_view, null);
		backButton = (ImageView) v.findViewById(R.id.backbutton);
		viewBox = (FrameLayout) v.findViewById(R.id.viewBox);
		videoView = (MyVideoView) v.findViewById(R.id.videoView);
		pauseButtonLayout = (LinearLayout) v.findViewById(R.id.videoPauseBtn);
		screenStatusButton = (LinearLayout) v.findViewById(R.id.screen_status_btn);
		controllerLayout = (LinearLayout) v.findViewById(R.id.videoControllerLayout);
		touchView = (LinearLayout) v.findViewById(R.id.touch_view);
		touchStatusImage = (ImageView) v.findViewById(R.id.touchStatusImg);
		touchTimeText = (TextView) v.findViewById(R.id.touch_time);
		currentTimeText = (TextView) v.findViewById(R.id.videoCurTime);
		totalTimeText = (TextView) v.findViewById(R.id.videoTotalTime);
		seekBar = (SeekBar) v.findViewById(R.id.videoSeekBar);
		playImage = (ImageView) v.findViewById(R.id.videoPlayImg);
		playImage.setVisibility(View.GONE);
		pauseImage = (ImageView) v.findViewById(R.id.videoPauseImg);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		titleText = (TextView) v.findViewById(R.id.titletext);

		backButton.setOnClickListener(this);
		pauseButtonLayout.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		pauseButtonLayout.setOnClickListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		screenStatusButton.setOnClickListener(this);
		playImage.setOnClickListener(this);
		videoView.setOnErrorListener(this);
		viewBox.setOnTouchListener(this);
		viewBox.setOnClickListener(this);

		addView(v);
		// The title comes from a static value on NvCourseStoreFragment, read once when the views
		// are built.
		titleText.setText(NvCourseStoreFragment.cachedValueTwo);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		duration = videoView.getDuration();
		// Duration is in milliseconds: 125000 becomes {2, 5} and shows as 02:05. The same text is
		// kept in durationText for the swipe-seek overlay.
		int[] ms = toMinutesSeconds(duration);
		totalTimeText.setText(String.format("%02d:%02d", ms[0], ms[1]));
		durationText = String.format("%02d:%02d", ms[0], ms[1]);
		// The seek bar works in milliseconds, so its progress can be passed straight to seekTo.
		seekBar.setMax(duration);
		progressBar.setVisibility(View.GONE);
		mp.start();
		// 跳到上次退出播放器的播放位置
		SharedPreferences sp = getContext().getSharedPreferences(
				AliveActivity.playKey, Context.MODE_PRIVATE);
		// Resumes from the "position" entry of the preferences file named by
		// AliveActivity.playKey, or from 0 when none is stored.
		int position = sp.getInt("position", 0);
		mp.seekTo(position);
		pauseButtonLayout.setEnabled(true);
		seekBar.setEnabled(true);
		pauseImage.setImageResource(R.mipmap.icon_video_pause);
		// A TimerTask can be scheduled only once, and a cancelled Timer takes none, so each
		// preparation ticks on a new timer with a new task; the last one stops with it.
		timer.cancel();
		timer = new Timer();
		progressTask = new ProgressTimerTask(this);
		timer.schedule(progressTask, 0, tickInterval);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The view is gone with its screen: its timer thread ends too.
		timer.cancel();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Rewinds to the start and shows the play overlay, so the next press plays from the
		// beginning.
		videoView.seekTo(0);
		seekBar.setProgress(0);

		pauseImage.setImageResource(R.mipmap.icon_video_play);
		playImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaced in onPrepared by the task that is actually scheduled.
	 */
	private TimerTask progressTask = new ProgressTimerTask(this);

	/**
	 * Runs on the Timer's thread and holds the view only weakly, so a live timer does not keep a
	 * discarded view in memory. It only bumps progress and hands the UI work to the handler.
	 */
	static class ProgressTimerTask extends TimerTask {
		WeakReference<CommonVideoView> videoViewRef;

		public ProgressTimerTask(CommonVideoView videoView) {
			this.videoViewRef = new WeakReference<CommonVideoView>(videoView);
		}

		@Override
		public void run() {
			CommonVideoView view = videoViewRef.get();
			if (view == null) {
				// The view is gone, so nothing is left to tick for.
				cancel();
				return;
			}
			if (view.videoView.isPlaying()) {
				view.progress += view.tickInterval;
				view.progressHandler.sendEmptyMessage(ProgressHandler.WHAT_PROGRESS_REACHED_INTERVALS);
			}
		}
	}

	/**
	 * Created with the view, so it delivers on the looper of the thread that constructs the view,
	 * which is where the seek bar is updated.
	 */
	Handler progressHandler = new ProgressHandler(this);

	static class ProgressHandler extends Handler {

		public static final int WHAT_PROGRESS_REACHED_INTERVALS = 1001;

		WeakReference<CommonVideoView> videoViewRef;

		public ProgressHandler(CommonVideoView videoView) {
			this.videoViewRef = new WeakReference<CommonVideoView>(videoView);
		}

		@Override
		public void handleMessage(Message msg) {
			if (WHAT_PROGRESS_REACHED_INTERVALS == msg.what && videoViewRef != null
					&& videoViewRef.get() != null) {
				CommonVideoView videoView = videoViewRef.get();
				// The real player position replaces the timer's estimate. Setting the seek bar's
				// progress fires onProgressChanged, which redraws the elapsed time.
				if (videoView.videoView.isPlaying()) {
					videoView.progress = videoView.videoView.getCurrentPosition();
					videoView.seekBar.setProgress(videoView.progress);
				}
			}
		}
	};

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false tells the player that this listener did not handle the error.
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Swipe seeking works only while playing; the down event records where the finger
			// started and the current playback position.
			if (videoView.isPlaying()) {
				touchDownX = event.getRawX();
				Log.d("FilmDetailActivity", "downX" + touchDownX);
				currentPosition = videoView.getCurrentPosition();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (videoView.isPlaying()) {
				float touchMoveX = event.getRawX();
				float deltaX = touchMoveX - touchDownX;
				// Moves of one pixel or less are ignored. Each larger move steps one
				// fastForwardStep and becomes the new reference point, so the jump depends on how
				// many move events arrive, not on the distance dragged. Example: at 59500 of 60000
				// ms, a forward step gives 60500, which is clamped to 60000.
				if (Math.abs(deltaX) > 1) {
					if (touchView.getVisibility() != View.VISIBLE) {
						touchView.setVisibility(View.VISIBLE);
					}
					touchDownX = touchMoveX;
					Log.d("FilmDetailActivity", "deltaX" + deltaX);
					if (deltaX > 1) {
						currentPosition += fastForwardStep;
						currentPosition = currentPosition > duration ? duration : currentPosition;
						this.seekTarget = currentPosition;
						touchStatusImage.setImageResource(R.mipmap.ic_fast_forward_white_24dp);
						int[] ms = toMinutesSeconds(currentPosition);
						touchTimeText.setText(String.format("%02d:%02d/%s", ms[0], ms[1],
								durationText));
					} else if (deltaX < -1) {
						currentPosition -= fastForwardStep;
						currentPosition = currentPosition < 0 ? 0 : currentPosition;
						this.seekTarget = currentPosition;
						touchStatusImage.setImageResource(R.mipmap.ic_fast_rewind_white_24dp);
						int[] ms = toMinutesSeconds(currentPosition);
						touchTimeText.setText(String.format("%02d:%02d/%s", ms[0], ms[1],
								durationText));
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (seekTarget != -1) {
				videoView.seekTo(seekTarget);
				touchView.setVisibility(View.GONE);
				seekTarget = -1;
				// Consuming the up event after a swipe keeps the tap from reaching viewBox's click
				// handler, which would hide the shown controls. When they are hidden, the click
				// still goes through and shows them.
				if (controlsVisible) {
					consumed = true;
				}
			}
			break;
		}
		return consumed;
	}

	/**
	 * Splits milliseconds into whole minutes and seconds and drops the remainder: 125999 gives {2,
	 * 5}. Minutes are not wrapped into hours, so 3700000 gives {61, 40}.
	 */
	private int[] toMinutesSeconds(int time) {
		int seconds = time / 1000;
		return new int[] { seconds / 60, seconds % 60 };
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videoPauseBtn:
			if (videoView.isPlaying()) {
				videoView.pause();
				pauseImage.setImageResource(R.mipmap.icon_video_play);
				playImage.setVisibility(View.VISIBLE);
			} else {
				videoView.start();
				pauseImage.setImageResource(R.mipmap.icon_video_pause);
				playImage.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.screen_status_btn:
			// Only requests the opposite orientation; the context must be an Activity for the cast
			// below to succeed.
			int orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.viewBox:
			float y = controllerLayout.getY();
			if (!animating && controlsVisible) {
				backButton.setVisibility(View.INVISIBLE);
				backButton.setEnabled(false);
				titleText.setVisibility(View.INVISIBLE);
				animating = true;
				// Hides the bar by sliding it down by its own height and shows it by sliding it
				// back up the same distance; controlsVisible is flipped in onAnimationEnd.
				ObjectAnimator animator = ObjectAnimator.ofFloat(controllerLayout, "y", y,
						y + controllerLayout.getHeight());
				animator.setDuration(200);
				animator.start();
				animator.addListener(this);
			} else {
				if (!animating) {
					titleText.setVisibility(View.VISIBLE);
					backButton.setEnabled(true);
					backButton.setVisibility(View.VISIBLE);
					animating = true;
					ObjectAnimator animator = ObjectAnimator.ofFloat(controllerLayout, "y", y, y
							- controllerLayout.getHeight());
					animator.setDuration(200);
					animator.start();
					animator.addListener(this);
				}

			}
			break;
		case R.id.videoPlayImg:
			videoView.start();
			playImage.setVisibility(View.INVISIBLE);
			pauseImage.setImageResource(R.mipmap.icon_video_pause);
			break;
		case R.id.backbutton:
			// Leaving is signalled with an "android.alive" broadcast, and whatever receives it
			// decides what to do.
			Intent intent = new Intent("android.alive");
			getContext().sendBroadcast(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Ends the lock on new animations and records the bar's new state after each slide.
		animating = false;
		controlsVisible = !controlsVisible;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Keeps progress in step with the bar, whether the change came from the user or from the
		// handler.
		this.progress = progress;
		int[] ms = toMinutesSeconds(progress);
		currentTimeText.setText(String.format("%02d:%02d", ms[0], ms[1]));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Playback pauses while the thumb is dragged, and the handler updates the bar only while
		// playing, so position updates do not fight the drag.
		videoView.pause();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks to where the thumb was released and resumes, even if playback was paused before
		// the drag.
		videoView.seekTo(this.seekBar.getProgress());
		videoView.start();
		playImage.setVisibility(View.INVISIBLE);
		pauseImage.setImageResource(R.mipmap.icon_video_pause);
	}

}
