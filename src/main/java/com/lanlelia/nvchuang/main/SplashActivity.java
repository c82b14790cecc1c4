/*
 * Fades the splash layout in over one second and decides where the app starts. navigateOnStart
 * compares the installed versionCode with the number read through MyApplication.getUnreadCount. It
 * opens MainTabActivity when they match, or NewGuideActivity with type "0" when they differ, and
 * then stores the current versionCode.
 */
package com.lanlelia.nvchuang.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.lanlelia.nvchuang.lactivity.NewGuideActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.tencent.stat.StatService;

public class SplashActivity extends BaseActivity2
{
	private RelativeLayout splashLayout;
	/**
	 * Alpha runs from 0.1 to 1.0, so the layout starts faint rather than fully invisible.
	 */
	AlphaAnimation fadeAnimation = new AlphaAnimation(0.1f, 1.0f);

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_splash);
		
		try
		{
			StatService.trackCustomEvent(this, "onCreate", "");
			splashLayout = (RelativeLayout)findViewById(R.id.splash_rl);
			fadeAnimation.setDuration(1000);
			splashLayout.startAnimation(fadeAnimation);
			fadeAnimation.setAnimationListener(new SplashAnimationListener(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	final void navigateOnStart() { 
		try {
			PackageInfo packageinfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			int nowVersion = packageinfo.versionCode;
			int lastVersion = MyApplication.getUnreadCount();
			// For example, a stored 5 with versionCode 5 opens the main tabs; after an update to 6
			// the guide opens once, because 6 is stored at the end.
			if (nowVersion == lastVersion) {
				Intent intent = new Intent();
				intent.setClass(this, MainTabActivity.class);
				if ("".equals(MyApplication.getUid())
						|| "-1".equals(MyApplication.getUid())) {
					intent.setClass(this, MainTabActivity.class);
				} else {
					intent.setClass(this, MainTabActivity.class);
				}
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.no_change);
			} else {
				Intent intent = new Intent(this, NewGuideActivity.class);
				intent.putExtra("type", "0");
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			// This runs after finish, since finish does not end the method; an exception from
			// getPackageInfo skips both navigation and this store.
			MyApplication.setUnreadCount(nowVersion);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
	}

}
