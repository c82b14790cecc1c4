/*
 * Lets the user change one profile field, the industry, on a screen opened with "key", "value" and
 * "title" extras. The starting value fills the text box. Tapping the box opens
 * VocationContactsActivity to pick an entry; its returned id goes into the box's tag and its label
 * into the text. Submitting closes the screen when the text still matches the starting value, and
 * otherwise shows a loading dialog and posts an editMyUserInfo request.
 */
package com.lanlelia.nvchuang.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyVocationActivity extends BaseActivity2 implements View.OnClickListener{
	TextView tipText;
	EditText vocationEdit;
	Context activityContext;
	public CustomProDialog progressDialog;
    private TextView middleTitle;
    private Button rightButton;
    private Intent intent;
	String extraValue;
	int extraKey;
	private Button leftButton;
	private String initialValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.modify_vocation);
		activityContext = this;
		initViews();
	}

	public void initViews() {
		try {
			// The dialog theme is looked up by name at run time, so a missing style gives resource
			// id 0 rather than a compile error.
			progressDialog = new CustomProDialog(this, getResources()
					.getIdentifier("Theme_dialog", "style", getPackageName()));
			vocationEdit = (EditText) this.findViewById(R.id.modify_vocation);
			// 取得调用者传递过来的值
			intent = this.getIntent();
			if (intent != null && intent.getExtras() != null) {
				extras = intent.getExtras();
				// The defaults apply only when an extra is absent: key falls back to 5 and value
				// to an empty string, so the box starts blank.
				extraKey = extras.getInt("key", 5);
				initialValue = extras.getString("value", "");
			}

			leftButton = (Button) this.findViewById(R.id.left_btn);
			leftButton.setBackgroundResource(R.drawable.nv_back_selector);
			middleTitle = (TextView) this.findViewById(R.id.middle_tv);
			middleTitle.setText(extras.getString("title"));

			rightButton = (Button) this.findViewById(R.id.right_btn);
			// The stock right button is hidden and the separate text button does the submitting,
			// though both are wired to this same listener.
			rightButton.setText("提交");
			rightButton.setVisibility(View.GONE);

			Button rightTextButton = (Button) this.findViewById(R.id.right_text_btn);
			rightTextButton.setVisibility(View.VISIBLE);
			rightTextButton.setText(R.string.add_exp_submit);

			tipText = (TextView) this.findViewById(R.id.modify_vocation_tip_tv);
			// initialValue is not changed after this point, and the submit check compares against
			// it.
			vocationEdit.setText(initialValue);

			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			vocationEdit.setOnClickListener(this);
			rightTextButton.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			case R.id.modify_vocation:
				Intent intent = new Intent(activityContext,
						VocationContactsActivity.class);
				extras.putInt("key", 1);
				startActivityForResult(intent, 1);
				break;
			case R.id.right_text_btn:
				// Trimmed text equal to the starting value means nothing changed, so the screen
				// closes with no request; for example, a start of "IT" and a text of " IT " just
				// closes.
				if (vocationEdit.getText().toString().trim().equals(initialValue)) {
					finish();
				} else {
					submitField("user_industry");
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (resultCode) {
		case 0:
			if (intent != null) {
				try {
					String id = intent.getStringExtra("id");
					// The text shows the chosen label while the tag keeps its id, and submitField
					// sends the id rather than the text.
					vocationEdit.setText(intent.getStringExtra("value"));
					vocationEdit.setTag(id);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	private void submitField(String field) {
		try {
			progressDialog.showLoading("");
			EditInfoCallback editCallback = new EditInfoCallback(this);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("action", "editMyUserInfo");
			jsonObject.put("field", field);
			// With no tag, meaning no pick was made from the list, the request is posted with no
			// value key at all.
			if (vocationEdit.getTag() != null) {
				jsonObject.put("value", vocationEdit.getTag().toString());
			}
			HttpRequest.post(jsonObject.toString(), editCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
