/*
 * Runs password recovery for an account identified by phone or email: the user asks for a
 * verification code, then submits it with a new password. initViews stores this screen in the
 * static instance, attaches it to the application-wide verifyCodeTimer, wires the clear, send-code
 * and submit buttons and hooks one text watcher per field. The send-code button posts a sendCode
 * request through SendCodeCallback. Submit validates all four fields before posting a pwdForget
 * request through PwdForgetCallback. sendCodeBtn is public and also returned by getSendCodeBtn, so
 * code outside this class can reach it.
 */
package com.lanlelia.nvchuang.set;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class FindPasswordActivity extends BaseActivity2 implements View.OnClickListener {

	TextView tipTv;
    private LinearLayout usernameLayout;
    EditText usernameEt;
    ImageButton usernameClearBtn;
    private LinearLayout codeLayout;
    private EditText codeEt;
    ImageButton codeClearBtn;
    private LinearLayout newPwdLayout;
    EditText newPwdEt;
    ImageButton newPwdClearBtn;
    private LinearLayout commitPwdLayout;
    private EditText commitPwdEt;
    ImageButton commitPwdClearBtn;
    public Button sendCodeBtn;
    
    String phone;
    /**
     * Set to the most recently created screen in initViews. Cleared in onDestroy, so a finished
     * activity is not kept reachable.
     */
    private static FindPasswordActivity instance;
    
    private SpannableString codeText = null;
    /**
     * All four watchers are built when the activity object is constructed, before onCreate runs,
     * and are only attached to their fields in initViews.
     */
    private TextWatcher usernameWatcher = new FindUsernameWatcher(FindPasswordActivity.this);
    private TextWatcher codeWatcher = new FindCodeWatcher(FindPasswordActivity.this);
    private TextWatcher newPwdWatcher = new FindNewPwdWatcher(FindPasswordActivity.this);
    private TextWatcher commitPwdWatcher = new FindCommitPwdWatcher(FindPasswordActivity.this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		initViews();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		
		try {
			// Set before any view lookup, so instance points at this screen even if a later step
			// in the try block throws.
			instance = this;
			
			TextView titleTv = (TextView) findViewById(R.id.middle_tv);
			titleTv.setText("找回密码");
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			// verifyCodeTimer is a static on MyApplication, so its seconds count is shared across
			// instances of this screen rather than reset with each one.
			MyApplication.verifyCodeTimer.attach(this);
			
			tipTv = (TextView) findViewById(R.id.find_pwd_tip_tv);
			usernameLayout = (LinearLayout) findViewById(R.id.find_pwd_username_ll);
			usernameEt = (EditText) findViewById(R.id.find_pwd_username_et);
			usernameClearBtn = (ImageButton) findViewById(R.id.find_pwd_user_name_clear_ib);
			
			codeLayout = (LinearLayout) findViewById(R.id.find_pwd_code_ll);
			codeEt = (EditText) findViewById(R.id.find_pwd_code_et);
			codeClearBtn = (ImageButton) findViewById(R.id.find_pwd_code_clear_ib);
			sendCodeBtn = (Button) findViewById(R.id.find_pwd_get_code_btn);
			
			newPwdLayout = (LinearLayout) findViewById(R.id.find_pwd_new_pwd_ll);
			newPwdEt = (EditText) findViewById(R.id.find_pwd_new_pwd_et);
			newPwdClearBtn = (ImageButton) findViewById(R.id.find_pwd_new_pwd_clear_ib);
			
			commitPwdLayout = (LinearLayout) findViewById(R.id.find_pwd_commit_pwd_ll);
			commitPwdEt = (EditText) findViewById(R.id.find_pwd_commit_pwd_et);
			commitPwdClearBtn = (ImageButton) findViewById(R.id.find_pwd_commit_pwd_clear_ib);
			
			Button submitBtn = (Button) findViewById(R.id.find_pwd_submit_btn);
			

			leftBtn.setOnClickListener(this);
			usernameEt.addTextChangedListener(usernameWatcher);
			codeEt.addTextChangedListener(codeWatcher);
			newPwdEt.addTextChangedListener(newPwdWatcher);
			commitPwdEt.addTextChangedListener(commitPwdWatcher);
			usernameClearBtn.setOnClickListener(this);
			codeClearBtn.setOnClickListener(this);
			sendCodeBtn.setOnClickListener(this);
			submitBtn.setOnClickListener(this);
			
			// The label is the get_code string plus "(60s)", coloured white from index 0 to its
			// full length.
			codeText = new SpannableString(getResources().getString(R.string.get_code)+"(60s)");
			codeText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, codeText.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
			sendCodeBtn.setText(codeText);
			// When the shared timer reads 60 seconds, the same full label is built and applied
			// again.
			if(MyApplication.verifyCodeTimer.getSeconds()==60){
				codeText = new SpannableString(getResources().getString(R.string.get_code)+"(60s)");
				codeText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, codeText.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
				sendCodeBtn.setText(codeText);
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
			case R.id.find_pwd_user_name_clear_ib:
				usernameEt.setText("");
				break;
			case R.id.find_pwd_code_clear_ib:
				codeEt.setText("");
				break;
			case R.id.find_pwd_get_code_btn:
				// The button is turned off before validating; it comes back on here only when the
				// phone field is blank, and stays off when sendCode is called.
				sendCodeBtn.setEnabled(false);
				if("".equals(usernameEt.getText().toString().trim())){
					showTip(usernameLayout, tipTv, "您还没有填写手机号");
					sendCodeBtn.setEnabled(true);
				}else{
					sendCode();
				}
				break;
			case R.id.find_pwd_new_pwd_clear_ib:
				newPwdEt.setText("");
				break;
			case R.id.find_pwd_commit_pwd_clear_ib:
				commitPwdEt.setText("");
				break;
			case R.id.find_pwd_submit_btn:
				// Checks run in a fixed order and stop at the first failure, so only one tip
				// shows: phone, code, new password, confirmation, then whether the trimmed
				// confirmation equals the trimmed new password.
				if("".equals(usernameEt.getText().toString().trim())){
					showTip(usernameLayout, tipTv, "您还没有填写手机号");
				}else{
					if("".equals(codeEt.getText().toString().trim())){
						showTip(codeLayout, tipTv, "您还没有填写验证码");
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
									resetPassword();
								}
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
		// Back is handled on key up: the screen finishes and the event is consumed instead of
		// reaching the default handler.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public Button getSendCodeBtn() {
		return sendCodeBtn;
	}


	private void sendCode(){
		try{			
			SendCodeCallback callback = new SendCodeCallback(FindPasswordActivity.this);
			JSONObject jsonObject = new JSONObject();
			/**type公共参数,短信还是邮箱*/
			String type;
			// Input matching isEmail sends type "0" and shows a short toast; anything else, such
			// as a phone number, sends type "1". reg is fixed at "0" for this flow.
			if(isEmail(usernameEt.getText().toString().trim())){
				type = "0";
				Toast.makeText(getApplicationContext(), "输入的是邮箱", Toast.LENGTH_SHORT).show();
				Log.e("输入的是邮箱", usernameEt.getText().toString().trim());
			}else{
				type = "1";
			}
			jsonObject.put("type",type);
			jsonObject.put("reg", "0");
			// 传过来的是电话或者邮箱
			jsonObject.put("phone", usernameEt.getText().toString().trim());
			jsonObject.put("action", "sendCode");
			Log.e("上传参数", jsonObject.toString());
			HttpRequest.post(jsonObject.toString(), callback);
        }catch(JSONException e){
        	e.printStackTrace();
        }
    }
	/**
     * 判断是否是一个邮箱
     */
    public boolean isEmail(String email) {
    	String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$" ;
    	Pattern p = Pattern.compile(str);
    	Matcher m = p.matcher(email);
    	return m.matches();
    }
    
    /**
     * 找回密码
     */
    private void resetPassword(){
		try{
			PwdForgetCallback callback = new PwdForgetCallback(FindPasswordActivity.this);
			JSONObject jsonObject = new JSONObject();
			// The password sent comes from the new-password field; onClick has already checked
			// that it equals the confirmation before calling this method.
			jsonObject.put("code", codeEt.getText().toString().trim());
			jsonObject.put("password", newPwdEt.getText().toString().trim());
			// 传过来的是电话或者邮箱
			jsonObject.put("phone", usernameEt.getText().toString().trim());
			jsonObject.put("action", "pwdForget");
			HttpRequest.post(jsonObject.toString(), callback);
        }catch(JSONException e){
        	e.printStackTrace();
        }
    }
}
