/*
 * Lets the user edit their birthday and submit it as the user_birthday field. The current value
 * arrives in the "value" extra; it is shown as text and parsed into year, month and day, falling
 * back to today when it is not ten characters long. Tapping the text opens DatePickerPopWin, whose
 * DatePickedListener receives the picked date. Submitting an unchanged value just closes the
 * screen; otherwise an editMyUserInfo request goes to BirthdaySubmitCallback. The back key also
 * dismisses an open picker.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.DatePickerPopWin;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyDateActivityNew extends BaseActivity2 implements View.OnClickListener {

	public CustomProDialog loadingDialog;
	TextView tipText;
	TextView birthdayText;
	private Button rightButton;
	private TextView m_tvTitle;
	/**
	 * month is zero-based: the parsed month minus 1.
	 */
	private int year, month, day;
	private Intent mIntent;
	int typeKey;
	/**
	 * Submit compares the trimmed displayed text with this to decide whether anything changed.
	 */
	private String originalValue;
	String dateText;
	DatePickerPopWin datePicker;
	/**
	 * Receives message 1, which initViews posts with a 200 ms delay.
	 */
	private Handler handler = new DelayedInitHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.modify_date);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Any exception thrown while handling a click is printed and swallowed.
		try {
			switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;

			case R.id.modify_birthday:
				datePicker.showPopWin(this);
				break;

			case R.id.right_text_btn:
				if (birthdayText.getText().toString().trim().equals(originalValue)) {
					finish();
					return;
				}
				// submitField calls showLoading itself, so the request is sent whichever branch
				// runs here.
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				} else {
					loadingDialog.showLoading("");
				}
				submitField("user_birthday");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initViews() {
		try {
			loadingDialog = new CustomProDialog(this, (getResources().getIdentifier("Theme_dialog", "style",
					getPackageName())));
			mIntent = getIntent();
			// extras is not declared in this class. With no extras or no "value", the exception is
			// caught below, and the views after that point are not set up.
			extras = mIntent.getExtras();
			typeKey = extras.getInt("key");
			originalValue = extras.getString("value");

			m_tvTitle = (TextView) findViewById(R.id.middle_tv);
			m_tvTitle.setText("生日");

			rightButton = (Button) findViewById(R.id.right_btn);
			rightButton.setText("提交");
			rightButton.setVisibility(View.GONE);
			Button rightTextBtn = (Button) findViewById(R.id.right_text_btn);
			rightTextBtn.setVisibility(View.VISIBLE);
			rightTextBtn.setText(R.string.add_exp_submit);
			rightTextBtn.setOnClickListener(this);

			Button leftButton = (Button) findViewById(R.id.left_btn);
			leftButton.setBackgroundResource(R.drawable.nv_back_selector);
			leftButton.setOnClickListener(this);
			tipText = (TextView) findViewById(R.id.modify_birthday_tip_tv);
			birthdayText = (TextView) findViewById(R.id.modify_birthday);
			birthdayText.setText(originalValue);
			// a stored date looks like yyyy-MM-dd; otherwise start from today
			if (10 == originalValue.length()) {
				String[] dateElement = originalValue.split("-");
				year = Integer.valueOf(dateElement[0].replace("[", ""));
				month = Integer.valueOf(dateElement[1]) - 1;
				day = Integer.valueOf(dateElement[2].replace("[", ""));
			} else {
				// Today is formatted with the same pattern, so both branches parse identical
				// shapes.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String today = sdf.format(new Date(System.currentTimeMillis()));
				String[] dateElement = today.split("-");
				year = Integer.valueOf(dateElement[0].replace("[", ""));
				month = Integer.valueOf(dateElement[1]) - 1;
				day = Integer.valueOf(dateElement[2].replace("[", ""));
			}
			rightButton.setOnClickListener(this);
			birthdayText.setOnClickListener(this);

			// Created only after year, month and day are set.
			initDatePicker();
			handler.sendEmptyMessageDelayed(1, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initDatePicker() {
		datePicker = new DatePickerPopWin(this, new DatePickedListener(this));
	}

	private void submitField(String field) {
		try {
			loadingDialog.showLoading("");
			BirthdaySubmitCallback hrb = new BirthdaySubmitCallback(this);
			JSONObject param = new JSONObject();
			param.put("current_uid", MyApplication.getUid());
			param.put("action", "editMyUserInfo");
			param.put("field", field);
			// Sends the trimmed text from the display, which the picker's listener is what
			// updates.
			param.put("value", birthdayText.getText().toString().trim());
			HttpRequest.post(param.toString(), hrb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The null check covers an initViews that threw before initDatePicker ran.
			if (null != datePicker && datePicker.isShowing()) {
				datePicker.dismissPopWin();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// dispatchKeyEvent sees back events before onKeyUp, so the picker closes on the first one;
		// both overrides still pass events to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (null != datePicker && datePicker.isShowing()) {
				datePicker.dismissPopWin();
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
