/*
 * Shows one button that opens ProvinceListActivity so the user can choose a city, and the screen
 * cannot be left with the back key. A CityFinishReceiver is registered in onCreate for action
 * "android.cityfinish" and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.lanlelia.nvchuang.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.lanlelia.nvchuang.me.ProvinceListActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class CitySelectActivity extends Activity implements OnClickListener {

	private Button cityButton;
	/**
	 * Static flag set to true just before the province list opens.
	 */
	public static boolean isSelectingCity = false;
	private IntentFilter cityFinishFilter;
	private CityFinishReceiver cityFinishReceiver;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, and other keys return false without calling super,
		// so back never closes this screen.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) // 监控/拦截/屏蔽返回键
		{
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		cityFinishFilter = new IntentFilter();
		cityFinishFilter.addAction("android.cityfinish");
		cityFinishReceiver = new CityFinishReceiver(
				this);
		registerReceiver(cityFinishReceiver, cityFinishFilter);
		setContentView(R.layout.activity_city_select);
		cityButton = (Button) findViewById(R.id.cityselect);
		cityButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cityselect:
			isSelectingCity = true;
			Intent cityIntent = new Intent(this, ProvinceListActivity.class);
			// Request code 1 identifies the province list result, and the slide-left transition
			// follows the launch.
			startActivityForResult(cityIntent, 1);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(cityFinishReceiver);
	}

}
