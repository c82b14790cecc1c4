/*
 * Form screen for name, city, company and job, with a loading overlay and a titled header.
 * onCreate binds the views and makes the back button close the screen with a slide-left animation.
 * As a ResponseListener, the activity is called back with a request code, and onSuccess switches
 * on that code.
 */
package com.lanlelia.nvchuang.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

/**
 * Receives request replies through ResponseListener. Only onSuccess reacts.
 */
public class FillInfoActivity extends Activity implements ResponseListener {
	Intent intent = getIntent();
	private TextView titleTextView;
	private Button backButton;
	private Button submitButton;
	EditText nameEdit;
	EditText cityEdit;
	EditText companyEdit;
	EditText jobEdit;
	private LinearLayout loadingLayout;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNetworkError(int requestCode) {
	}

	@Override
	public void onSuccess(int requestCode, Object msg) {
		switch (requestCode) {
		case 1:
			// Request code 1 hides the loading overlay. Other codes leave it as it is.
			loadingLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	@Override
	public void onNoData(int requestCode) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_info);

		// 标题部分控件
		titleTextView = (TextView) findViewById(R.id.middle_tv);
		backButton = (Button) findViewById(R.id.left_btn);
		// The back button shows the shared back drawable instead of text.
		backButton.setBackgroundResource(R.drawable.nv_back_selector);

		submitButton = (Button) findViewById(R.id.register_submit_btn);
		nameEdit = (EditText) findViewById(R.id.register_name_edit);
		cityEdit = (EditText) findViewById(R.id.register_city_edit);
		companyEdit = (EditText) findViewById(R.id.register_danwei_edit);
		jobEdit = (EditText) findViewById(R.id.register_zhiwu_edit);

		// loadingLayout must be bound here before any onSuccess with code 1 arrives, because that
		// callback hides it.
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		titleTextView.setText("填写信息");

		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// The slide-left transition replaces the default closing animation.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}
}
