/*
 * Lets a logged-in user change the password by entering the old one, a new one and a confirmation.
 * onCreate registers the screen with MyApplication, sets the layout and calls initViews. initViews
 * finds the three input rows, attaches a text watcher to each field and routes the back, clear and
 * submit buttons to onClick. Submit validates the fields; when they pass, submitPasswordChange
 * posts a pwdReset request carrying the current user id to HttpRequest.post with a
 * PwdResetCallback.
 */
package com.lanlelia.nvchuang.set;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity2 implements View.OnClickListener {

	TextView tipTv;
	private LinearLayout oldPwdLayout;
    private EditText oldPwdEt;
    /**
     * The clear buttons are held as plain View because only a click listener is set on them.
     */
    View oldPwdClearBtn;
    private LinearLayout newPwdLayout;
    private EditText newPwdEt;
    View newPwdClearBtn;
    private LinearLayout commitPwdLayout;
    private EditText commitPwdEt;
    View commitPwdClearBtn;
    
    String pendingValue;
    /**
     * Each watcher is created with this activity when the object is constructed and is attached to
     * its field in initViews.
     */
    private TextWatcher oldPwdWatcher = new ModifyOldPwdWatcher(ModifyPasswordActivity.this);
    private TextWatcher newPwdWatcher = new ModifyNewPwdWatcher(ModifyPasswordActivity.this);
    private TextWatcher commitPwdWatcher = new ModifyCommitPwdWatcher(ModifyPasswordActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.modity_password);
		
		initViews();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		try {
			TextView titleTv = (TextView) findViewById(R.id.middle_tv);
			titleTv.setText("修改密码");
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			tipTv = (TextView) findViewById(R.id.modify_pwd_tip_tv);
			oldPwdLayout = (LinearLayout) findViewById(R.id.modify_pwd_old_password_ll);
			oldPwdEt = (EditText) findViewById(R.id.modify_pwd_old_password_et);
			oldPwdClearBtn = findViewById(R.id.modify_pwd_old_password_clear_ib);
			
			newPwdLayout = (LinearLayout) findViewById(R.id.modify_pwd_new_pwd_ll);
			newPwdEt = (EditText) findViewById(R.id.modify_pwd_new_pwd_et);
			newPwdClearBtn = findViewById(R.id.modify_pwd_new_pwd_clear_ib);
			
			commitPwdLayout = (LinearLayout) findViewById(R.id.modify_pwd_commit_pwd_ll);
			commitPwdEt = (EditText) findViewById(R.id.modify_pwd_commit_pwd_et);
			commitPwdClearBtn = findViewById(R.id.modify_pwd_commit_pwd_clear_ib);
			
			Button submitBtn = (Button) findViewById(R.id.modify_pwd_submit_btn);

			leftBtn.setOnClickListener(this);
			oldPwdEt.addTextChangedListener(oldPwdWatcher);
			newPwdEt.addTextChangedListener(newPwdWatcher);
			commitPwdEt.addTextChangedListener(commitPwdWatcher);
			oldPwdClearBtn.setOnClickListener(this);
			newPwdClearBtn.setOnClickListener(this);
			commitPwdClearBtn.setOnClickListener(this);
			submitBtn.setOnClickListener(this);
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
			case R.id.modify_pwd_old_password_clear_ib:
				oldPwdEt.setText("");
				break;
			case R.id.modify_pwd_new_pwd_clear_ib:
				newPwdEt.setText("");
				break;
			case R.id.modify_pwd_commit_pwd_clear_ib:
				commitPwdEt.setText("");
				break;
			case R.id.modify_pwd_submit_btn:
				// Checks stop at the first failure and show one tip: old password, new password,
				// confirmation, then whether the trimmed confirmation equals the trimmed new
				// password. For example, a new password of "abc " and a confirmation of "abc"
				// pass, since both trim to "abc".
				if("".equals(oldPwdEt.getText().toString().trim())){
					showTip(oldPwdLayout, tipTv, "您还没有填写原密码");
				}else{
					if("".equals(newPwdEt.getText().toString().trim())){
						showTip(newPwdLayout, tipTv, "您还没有填写新密码");
					}else{
						if("".equals(commitPwdEt.getText().toString().trim())){
							showTip(commitPwdLayout, tipTv, "您还没有填写确认密码");
						}else{
							if(!(commitPwdEt.getText().toString().trim()).equals(newPwdEt.getText().toString().trim())){
								showTip(commitPwdLayout, tipTv, "两次密码不一致");
							}else{
								submitPasswordChange();
							}
						}
					}
				}
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key up by finishing the screen and consuming the event.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	/**
     * 修改密码
     */
	private void submitPasswordChange(){
		try{
			// The callback is bound to this activity; this request is only sent after onClick has
			// passed every check.
			PwdResetCallback callback = new PwdResetCallback(ModifyPasswordActivity.this);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("pwd_old", oldPwdEt.getText().toString().trim());
			// pwd_new is read from the confirmation field; since it already equals the trimmed new
			// password, the value is the same either way.
			jsonObject.put("pwd_new", commitPwdEt.getText().toString().trim());
			jsonObject.put("action", "pwdReset");
			HttpRequest.post(jsonObject.toString(), callback);
        }catch(JSONException e){
        	e.printStackTrace();
        }
    }
}
