/*
 * Lets the user choose male or female and submit the choice as the user_sex field. The current
 * gender arrives in the "value" extra and decides which radio button starts checked. A
 * GenderCheckedListener is attached to the radio group. Submitting always posts an editMyUserInfo
 * request built from maleRadio's state, and GenderSubmitCallback receives the reply.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyGenderActivity extends BaseActivity2 implements View.OnClickListener {

	public CustomProDialog loadingDialog;
	TextView tipText;
	private Button rightButton,leftButton;
	private TextView m_tvTitle;
	private Intent mIntent;
	int extraKey;
	private String genderValue;
	RadioButton selectedRadio;
	RadioButton maleRadio, femaleRadio;
	int checkedId;
	String genderText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.modify_sex);
		initViews();
		// Runs after initViews, so the layout the id is looked up in already exists.
		selectedRadio = (RadioButton) findViewById(checkedId);
	}

	public void initViews() {
		loadingDialog = new CustomProDialog(this, (getResources().getIdentifier("Theme_dialog", "style",
				getPackageName())));
		mIntent = getIntent();
		// extras is not declared in this class. Unlike the date screen there is no catch here, so
		// missing extras throw out of onCreate.
		extras = mIntent.getExtras();
		extraKey = extras.getInt("key");
		genderValue = extras.getString("value");

		leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setBackgroundResource(R.drawable.nv_back_selector);
		m_tvTitle = (TextView) findViewById(R.id.middle_tv);
		m_tvTitle.setText("性别");
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setText("提交");
		rightButton.setVisibility(View.GONE);
		Button rightTextBtn = (Button) findViewById(R.id.right_text_btn);
		rightTextBtn.setVisibility(View.VISIBLE);
		rightTextBtn.setText(R.string.add_exp_submit);
		rightTextBtn.setOnClickListener(this);

		tipText = (TextView) findViewById(R.id.modify_gender_tip_tv);

		maleRadio = (RadioButton) findViewById(R.id.radioMale);
		femaleRadio = (RadioButton) findViewById(R.id.radioFemale);
		// Any value other than exactly "男", null included, preselects female.
		if ("男".equals(genderValue)) {
			maleRadio.setChecked(true);
		} else {
			femaleRadio.setChecked(true);
		}
		leftButton.setOnClickListener(this);
		// rightButton is hidden; the visible right_text_btn is the one that submits.
		rightButton.setOnClickListener(this);
		((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new GenderCheckedListener(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		case R.id.right_text_btn:
			// Submits even when the selection is unchanged; there is no early finish as on the
			// date screen.
			submitField("user_sex");
			break;
		}
	}

	private void submitField(String field) {
		try {
			loadingDialog.showLoading("");
			GenderSubmitCallback hrb = new GenderSubmitCallback(this);
			JSONObject param = new JSONObject();
			param.put("current_uid", MyApplication.getUid());
			param.put("action", "editMyUserInfo");
			// Example payload: {"current_uid": uid, "action": "editMyUserInfo", "field":
			// "user_sex", "value": "1"}.
			param.put("field", field);
			// "1" is male, "2" is female
			if (maleRadio.isChecked()) {
				param.put("value", "1");
			} else {
				param.put("value", "2");
			}
			HttpRequest.post(param.toString(), hrb);
		} catch (JSONException e) {
			// On a JSONException no request is sent, and the loading dialog opened above stays
			// showing.
			e.printStackTrace();
		}
	}

}
