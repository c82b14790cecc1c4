/*
 * Lets the user rewrite a community's introduction and save it. initViews fills the edit box from
 * the GetCommunityModel in the model extra and keeps a remaining-characters counter through
 * CdEditChangedListener. The submit button checks the 800-character limit, blocks repeat taps with
 * canSubmit, and sends a modifyCommunity request whose reply goes to SubmitIntroduceCallback.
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
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCloudIntroduce extends BaseActivity2 implements OnClickListener {

	EditText contentEdit;
	private CdEditChangedListener textWatcher; 
	private TextView limitText;
	/**
	 * The one limit used by the initial counter, the text watcher and the submit check.
	 */
	private static int maxLength = 800;
	private GetCommunityModel community;
	/**
	 * Cleared just before a request goes out; while it is false, further submit taps send nothing.
	 */
	boolean canSubmit = true;
	String communityId = "";
	AjaxCallBack<String> submitCallback = new SubmitIntroduceCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.community_update_introduce);
		initViews();
	}

	public void initViews() {
		try {
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			TextView middleView = (TextView) findViewById(R.id.middle_tv);
			Button rightBtn = (Button) findViewById(R.id.right_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			middleView.setText(R.string.update_cm_introduce);
			rightBtn.setBackgroundResource(R.mipmap.ic_action_submit);
			// The icon button is hidden, and the text button right_text_btn does the submitting
			// instead.
			rightBtn.setVisibility(View.GONE);
			Button submit = (Button) findViewById(R.id.right_text_btn);
			submit.setVisibility(View.VISIBLE);
			submit.setText(R.string.add_exp_submit);
			submit.setOnClickListener(this);
			rightBtn.setOnClickListener(this);
			leftBtn.setOnClickListener(this);
			rightBtn.setOnClickListener(this);
			
			// If the model extra is missing, getRemark throws; the catch only logs it, and the
			// remaining views stay unset.
			community = (GetCommunityModel) this.getIntent().getSerializableExtra("model");
			communityId = this.getIntent().getStringExtra("c_id");
			contentEdit = (EditText) findViewById(R.id.update_content_edittext);
			contentEdit.setText(community.getRemark());
			// Puts the cursor at the end of the prefilled text.
			contentEdit.setSelection(community.getRemark().length());
			limitText = (TextView) findViewById(R.id.limit_textview);
			// The remaining count is maxLength minus the current length, so a 120-character remark
			// shows 680.
			limitText.setText("还能输入" + String.valueOf(maxLength - contentEdit.getText().length()) + "个字符");
			
			textWatcher = new CdEditChangedListener(EditCloudIntroduce.this,maxLength,contentEdit,limitText);
			contentEdit.addTextChangedListener(textWatcher);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only remark comes from the edit box; community_name and logo_img are copied from the model,
	 * so the request carries the whole record with only the text changed.
	 */
	public String buildModifyJson() throws JSONException{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "modifyCommunity");
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("community_id", communityId);
		jsonObject.put("community_name", community.getCommunityName());
		jsonObject.put("logo_img", community.getLogoImg());
		jsonObject.put("remark", contentEdit.getText().toString());
		return jsonObject.toString();
	}
	
	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.left_btn:
				EditCloudIntroduce.this.finish();
				break;
			case R.id.right_text_btn:
				// Text longer than the limit is refused with a toast before any request is built.
				if (contentEdit.getText().toString().length() > maxLength) {
					Toast.makeText(EditCloudIntroduce.this, "社群简介不能超过" + maxLength + "字", Toast.LENGTH_SHORT).show();
				}else{
					if (canSubmit) {
						canSubmit = false;
						showLoading("正在提交");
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submit(String json){
		sendRequest("", json, submitCallback);
	}
	
}
