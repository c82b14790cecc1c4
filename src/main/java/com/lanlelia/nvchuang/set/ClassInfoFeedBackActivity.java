/*
 * Collects a class name and posts it to the server as class feedback. onCreate registers the
 * screen with MyApplication, sets the layout and calls initViews, which wires the back and submit
 * buttons and reads the optional type extra. A submit click with a non-blank name disables the
 * button and passes the trimmed text to submitFeedback. That method builds a JSON body with the
 * current user id and action feedbackClass and hands it to HttpRequest.post with a
 * FeedbackCallback bound to this activity.
 */
package com.lanlelia.nvchuang.set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassInfoFeedBackActivity extends BaseActivity2 implements View.OnClickListener{

	TextView tipTv;
    private EditText nameEt;
    Button submitBtn;
    String content,type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.class_info_feed_back);
		
		initViews();
	}
	
	private void initViews(){
		try {
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			TextView middleTv = (TextView) findViewById(R.id.middle_tv);
        	tipTv = (TextView) findViewById(R.id.class_info_feed_back_tip_tv);
			nameEt = (EditText) findViewById(R.id.class_info_feed_back_name_et);
			submitBtn = (Button) findViewById(R.id.class_info_feed_back_submit_btn);
			
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			middleTv.setText(getResources().getString(R.string.class_info_feed_back));
			leftBtn.setOnClickListener(this);
			submitBtn.setOnClickListener(this);
			
			// When the launching intent carries no type extra, type falls back to "1".
			if(getIntent().getStringExtra("type")!=null){
				type = getIntent().getStringExtra("type");
			}else{
				type = "1";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try{
	        switch (v.getId() /* to get clicked view id **/) {
			case R.id.left_btn:
				finish();
				break;
			case R.id.class_info_feed_back_submit_btn:
				// The name is trimmed first, so a field of only spaces counts as empty and shows
				// the tip without disabling the button.
				if("".equals(nameEt.getText().toString().trim())){
					showTip(nameEt, tipTv, "您还没有填写班级名称");
				}else{
					// Disabled before posting so repeated taps do not send several requests;
					// submitFeedback turns it back on only if building the JSON fails.
					submitBtn.setEnabled(false);
					submitFeedback(nameEt.getText().toString().trim());
				}
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 发送班级反馈信息
	 */
	private void submitFeedback(String text){
		try{
			FeedbackCallback callback = new FeedbackCallback(ClassInfoFeedBackActivity.this);
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("content", text);
			jsonObject.put("action", "feedbackClass");
			HttpRequest.post(jsonObject.toString(), callback);
        }catch(JSONException e){
        	e.printStackTrace();
        	submitBtn.setEnabled(true);
        }
    }
}
