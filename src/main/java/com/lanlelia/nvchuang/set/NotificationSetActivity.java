/*
 * Shows and saves the new-message notification preference, which is stored as one string code
 * through MyApplication. onCreate builds the views and then calls restoreSettings. restoreSettings
 * turns the stored code into the states of the master, sound and vibrate switches, and shows the
 * sound and vibrate block only while notifications are on. onPause turns the switch states back
 * into a code each time the screen leaves the foreground, so changes are saved without a save
 * button.
 */
package com.lanlelia.nvchuang.set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.SwitchButton;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

/**
 * 新消息通知提示
 */
public class NotificationSetActivity extends BaseActivity2 implements View.OnClickListener {

	private SwitchButton notificationSwitch;
	private SwitchButton soundSwitch;
	private SwitchButton vibrateSwitch;
	LinearLayout settingsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.notification_set);
		
		initViews();
		restoreSettings();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		
		try {
			TextView titleTv = (TextView) findViewById(R.id.middle_tv);
			titleTv.setText("新消息通知");
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			notificationSwitch = (SwitchButton) findViewById(R.id.notification_switch);
			settingsLayout = (LinearLayout) findViewById(R.id.notification_set_ll);
			soundSwitch = (SwitchButton) findViewById(R.id.notification_sound_switch);
			vibrateSwitch = (SwitchButton) findViewById(R.id.notification_vibrate_switch);
			
			leftBtn.setOnClickListener(this);
			// Only the master switch has a listener; the sound and vibrate switches are read once,
			// when onPause saves.
			notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(NotificationSetActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据配置信息显示状态
	 */
	private void restoreSettings(){
		try {
			String state = MyApplication.getNotificationSetting();
			// "-1" turns the master switch off and hides the sound and vibrate block; every other
			// code turns it on.
			if("-1".equals(state)){
				notificationSwitch.setChecked(false);
				settingsLayout.setVisibility(View.GONE);
			}else{
				notificationSwitch.setChecked(true);
				settingsLayout.setVisibility(View.VISIBLE);

				if("0".equals(state)){
					soundSwitch.setChecked(false);
					vibrateSwitch.setChecked(false);
				}else if("1".equals(state)){
					soundSwitch.setChecked(true);
					vibrateSwitch.setChecked(true);
				}else if("2".equals(state)){
					soundSwitch.setChecked(true);
					vibrateSwitch.setChecked(false);
				}else if("3".equals(state)){
					soundSwitch.setChecked(false);
					vibrateSwitch.setChecked(true);
				}else{
					soundSwitch.setChecked(false);
					vibrateSwitch.setChecked(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// 保存用户设置的设置信息,值，-1表示关闭通知，0表示收到通知但声音和震动都关闭，1表示收到通知信息，震动&声音都开启，2表示收到通知震动关闭，只有声音提醒, 3表示收到通知声音关闭，只有震动提醒
			if(notificationSwitch!=null && soundSwitch!=null && vibrateSwitch!=null){
				if(notificationSwitch.isChecked()){
					// Both-on is tested first so it maps to "1"; for example, sound on and vibrate
					// off reaches the second branch and saves "2".
					if(soundSwitch.isChecked() && vibrateSwitch.isChecked()){
						MyApplication.setNotificationSetting("1");
					}else if(soundSwitch.isChecked()){
						MyApplication.setNotificationSetting("2");
					}else if(vibrateSwitch.isChecked()){
						MyApplication.setNotificationSetting("3");
					}else{
						MyApplication.setNotificationSetting("0");
					}
				}else{
					MyApplication.setNotificationSetting("-1");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId() /* to get clicked view id **/) {
		case R.id.left_btn:
			finish();
			break;
		}
	}
}
