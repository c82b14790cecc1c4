/*
 * Screen for editing a single text field. onCreate reads the type, title and starting value from
 * the intent and fills the title bar and field. Saving trims the text, and for every type except
 * SetActivity.feedbackKey returns it at once. Feedback must be non-empty; it is posted as a
 * "sendFeedback" request, and the screen closes only after the backend answers result "0".
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.set.SetActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/**
 * Edits one text value. Started with TYPE_KEY (an int), TITLE_KEY and VALUE_KEY; saving returns the
 * typed text under VALUE_KEY with the TYPE_KEY value as result code, except for the feedback type
 * (SetActivity.feedbackKey), whose text is sent to the backend as feedback.
 */
public class ModifyInfoActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * Names of the intent extras that callers set and read back.
	 */
	public static final String TYPE_KEY = "key";
	public static final String TITLE_KEY = "title";
	public static final String VALUE_KEY = "value";

	private int type;
	private EditText valueEt;
	private TextView tipTv;
	private Button saveBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nv_modify_info);

		Intent intent = getIntent();
		// A missing type defaults to 0, which then also becomes the result code on save.
		type = intent.getIntExtra(TYPE_KEY, 0);
		Button leftBtn = (Button) findViewById(R.id.left_btn);
		TextView middleTv = (TextView) findViewById(R.id.middle_tv);
		saveBtn = (Button) findViewById(R.id.right_text_btn);
		tipTv = (TextView) findViewById(R.id.modify_info_tip_tv);
		valueEt = (EditText) findViewById(R.id.modify_info_value_et);

		leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
		middleTv.setText(intent.getStringExtra(TITLE_KEY));
		String value = intent.getStringExtra(VALUE_KEY);
		// Without a starting value the field stays empty; with one, the cursor is placed at its
		// end.
		if (value != null) {
			valueEt.setText(value);
			valueEt.setSelection(value.length());
		}
		leftBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_text_btn:
			// Input of only whitespace becomes the empty string.
			String value = valueEt.getText().toString().trim();
			if (type == SetActivity.feedbackKey) {
				// Only feedback rejects empty text; other types may return an empty value.
				if ("".equals(value)) {
					showTip(valueEt, tipTv, "请输入反馈内容");
				} else {
					sendFeedback(value);
				}
			} else {
				Intent data = new Intent();
				data.putExtra(VALUE_KEY, value);
				// The type is used as the result code, so the caller tells which field was edited
				// from resultCode.
				setResult(type, data);
				finish();
			}
			break;
		default:
			break;
		}
	}

	private void sendFeedback(String content) {
		try {
			JSONObject json = new JSONObject();
			json.put("action", "sendFeedback");
			json.put("current_uid", MyApplication.getUid());
			json.put("content", content);
			// Disabled while the request is in flight so repeated taps cannot resend it. Both
			// callbacks enable it again.
			saveBtn.setEnabled(false);
			sendRequest("", json.toString(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					saveBtn.setEnabled(true);
					try {
						JSONObject reply = new JSONObject(t);
						// Any result other than "0" shows the server's msg, or a default text, and
						// keeps the screen open for another try.
						if ("0".equals(reply.optString("result"))) {
							Toast.makeText(ModifyInfoActivity.this, "反馈成功，谢谢！", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(ModifyInfoActivity.this, reply.optString("msg", "提交失败"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(ModifyInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					saveBtn.setEnabled(true);
					Toast.makeText(ModifyInfoActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (JSONException e) {
			// A JSONException here is thrown before setEnabled, so nothing is sent and the button
			// stays enabled.
			e.printStackTrace();
		}
	}
}
