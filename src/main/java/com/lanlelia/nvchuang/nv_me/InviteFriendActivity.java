/*
 * Shows the 推广二维码 screen. The shared title bar gets its text, a back button that finishes the
 * activity, and a right button made visible with the share background.
 */
package com.lanlelia.nvchuang.nv_me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

public class InviteFriendActivity extends Activity {

	private TextView titleTv;
	private Button leftBtn;
	private Button rightBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friend);
		
		// These lookups must follow setContentView, because findViewById searches the inflated
		// layout and returns null before it exists.
		titleTv = (TextView) findViewById(R.id.middle_tv);
		titleTv.setText("推广二维码");
		leftBtn = (Button) findViewById(R.id.left_btn);
		leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
		leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		rightBtn = (Button) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setBackgroundResource(R.drawable.nv_share_selector1);
	}
}
