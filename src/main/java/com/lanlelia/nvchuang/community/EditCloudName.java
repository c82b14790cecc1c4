/*
 * Lets the user rename a community and save the new name. initViews prefills the edit box with the
 * name from the GetCommunityModel in the model extra and attaches CdEditChangedListener with a
 * 30-character limit and a counter. On submit, an empty name or one over the limit is refused with
 * a toast. Otherwise canSubmit blocks repeat taps, and a modifyCommunity request goes out whose
 * reply goes to SubmitNameCallback.
 */
package com.lanlelia.nvchuang.community;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CdEditChangedListener;
import com.lanlelia.nvchuang.community.used.GetCommunityModel;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCloudName extends BaseActivity2 implements OnClickListener {

	EditText contentEdit;
	private CdEditChangedListener textWatcher; 
	private TextView limitText;
	/**
	 * The limit shared by the counter, the text watcher and the submit check.
	 */
	private static int maxLength = 30;
	private GetCommunityModel community;
	/**
	 * Set to false when a request is sent, so further taps are ignored while it stays false.
	 */
	boolean canSubmit = true;
	String communityId = "";
	AjaxCallBack<String> submitCallback = new SubmitNameCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.community_update_name);
		initViews();
	}

	public void initViews() {
		try {
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			TextView middleView = (TextView) findViewById(R.id.middle_tv);
			Button rightBtn = (Button) findViewById(R.id.right_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			middleView.setText(R.string.update_cm_name);
			rightBtn.setBackgroundResource(R.mipmap.ic_action_submit);
			rightBtn.setVisibility(View.GONE);
			Button submit = (Button) findViewById(R.id.right_text_btn);
			submit.setVisibility(View.VISIBLE);
			submit.setText(R.string.add_exp_submit);
			submit.setOnClickListener(this);
			rightBtn.setOnClickListener(this);
			leftBtn.setOnClickListener(this);
			rightBtn.setOnClickListener(this);

			// A missing model extra makes getCommunityName throw; the catch only logs it, and the
			// edit box and counter stay unset.
			community = (GetCommunityModel) this.getIntent().getSerializableExtra("model");
			communityId = this.getIntent().getStringExtra("c_id");
			contentEdit = (EditText) findViewById(R.id.update_content_edittext);
			contentEdit.setText(community.getCommunityName());
			contentEdit.setSelection(community.getCommunityName().length());
			limitText = (TextView) findViewById(R.id.limit_textview);
			// The remaining count is maxLength minus the current length, so a 12-character name
			// shows 18.
			limitText.setText("还能输入" + String.valueOf(maxLength - contentEdit.getText().length()) + "个字符");

			textWatcher = new CdEditChangedListener(EditCloudName.this,maxLength,contentEdit,limitText);
			contentEdit.addTextChangedListener(textWatcher);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only community_name comes from the edit box; logo_img and remark are copied from the model
	 * so the server receives the other fields unchanged.
	 */
	public String buildModifyJson() throws JSONException{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "modifyCommunity");
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("community_id", communityId);
		jsonObject.put("community_name", contentEdit.getText().toString());
		jsonObject.put("logo_img", community.getLogoImg());
		jsonObject.put("remark", community.getRemark());
		return jsonObject.toString();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_btn:
			EditCloudName.this.finish();
			break;
		case R.id.right_text_btn:
			// The empty check runs before the length check, so a blank name gets its own message.
			if (StringUtils.isEmpty(contentEdit.getText().toString())) {
				Toast.makeText(EditCloudName.this, "社群名称不可为空", Toast.LENGTH_SHORT).show();
			}else if (contentEdit.getText().toString().length() > maxLength) {
				Toast.makeText(EditCloudName.this, "社群名称不能超过" + maxLength + "字", Toast.LENGTH_SHORT).show();
			}else{
				if (canSubmit) {
					// The flag is cleared before showing the loading indicator and building the
					// JSON; if buildModifyJson throws, the flag stays false and no request is
					// sent.
					canSubmit = false;
					showLoading("正在保存");
					try {
						submit(buildModifyJson());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private void submit(String json ){
		sendRequest("", json, submitCallback);
	}

}
