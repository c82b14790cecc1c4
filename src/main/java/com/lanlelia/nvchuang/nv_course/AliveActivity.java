/*
 * Plays a live stream and shows its title, details, teacher name and round teacher image. onCreate
 * reads the stream URL and a key from the launching Intent, and the texts and image URL from
 * static fields on NvCourseStoreFragment, then starts playback. Turning to landscape hides the
 * bottom panel and plays full screen. onDestroy saves the playback position in preferences named
 * by this instance's key and unregisters the receiver that onCreate registered.
 */
package com.lanlelia.nvchuang.nv_course;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.utils.CommonVideoView;
import com.lanlelia.yingchuang.R;

/**
 * 直播
 */

public class AliveActivity extends Activity {

	private DisplayImageOptions options;
	private AliveReceiver receiver;
	private IntentFilter filter;

	CommonVideoView videoView;
	private TextView livedetails;
	private TextView livetitle;
	private TextView teacher;
	private ImageView teacherheader;
	private LinearLayout bottomlayout;

	/**
	 * Static, so it outlives this instance; onCreate overwrites it from the Intent.
	 */
	public static String playKey = "";

	/**
	 * This instance's copy of playKey, used by onDestroy as the preferences file name.
	 */
	private String ownPlayKey = "";



	/**
	 * 图片加载监听
	 */
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener = new AliveImageLoadingListener();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alive);
		// The receiver is registered here for the "android.alive" action and unregistered in
		// onDestroy. The two calls must stay paired, or the receiver outlives the activity.
		filter = new IntentFilter();
		filter.addAction("android.alive");
		receiver = new AliveReceiver(this);
		registerReceiver(receiver,filter);

		// Empty or failed image URIs fall back to default_icon. Results are cached in memory and
		// on disk and drawn as a circle with a zero-width white border.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.default_icon).showImageOnFail(R.mipmap.default_icon)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer(android.graphics.Color.WHITE, 0f)).build();

		Intent intent = getIntent();
		String url = intent.getStringExtra(NvCourseStoreFragment.liveUrlKey);
		// A missing extra leaves both playKey and ownPlayKey null.
		playKey = intent.getStringExtra(NvCourseStoreFragment.liveTimeKey);
		ownPlayKey = playKey;


		videoView= (CommonVideoView) findViewById(R.id.common_videoView);
		livedetails = (TextView) findViewById(R.id.livedetails);
		livetitle = (TextView) findViewById(R.id.livetitle);
		teacher = (TextView) findViewById(R.id.teacher);
		teacherheader = (ImageView) findViewById(R.id.teacherheader);
		bottomlayout = (LinearLayout) findViewById(R.id.bottomlayout);


		videoView.playVideo(url);
		livedetails.setText(NvCourseStoreFragment.cachedValueOne);
		livetitle.setText(NvCourseStoreFragment.cachedValueTwo);
		teacher.setText(NvCourseStoreFragment.cachedValueFour);
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.displayImage(NvCourseStoreFragment.cachedValueThree + "?imageView2/1/w/120/h/120", teacherheader, options, loadingListener);

	}

	/**
	 * 屏幕改变时的回调
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// 如果屏幕切换到横屏的时候全屏播放
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bottomlayout.setVisibility(View.GONE);
			videoView.setFullScreen();
		} else {// 切换到竖屏时半屏播放
			bottomlayout.setVisibility(View.VISIBLE);
			videoView.setPartScreen();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 当请求关闭的时候保存当前的进度信息
		long prog = videoView.getProgress();
		// For example, a progress of 90000 becomes the int 90000. A long above Integer.MAX_VALUE
		// fails to parse and throws, so the save and the unregister below don't run.
		int position = Integer.parseInt(String.valueOf(prog));
		// If this instance opened with key k1 and a later one set playKey to k2, this save still
		// goes to preferences named k1.
		SharedPreferences sharedPreferences = getSharedPreferences(ownPlayKey, MODE_PRIVATE);
		SharedPreferences.Editor saveData = sharedPreferences.edit();
		saveData.putInt("position", position);
		saveData.commit();
		unregisterReceiver(receiver);

	}


}
