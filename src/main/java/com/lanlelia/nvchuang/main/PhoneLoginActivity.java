/*
 * Runs the phone-number login screen. The login, clear, back and forgotten-password controls all
 * go to one click handler, which checks that both fields are non-empty, shows a loading dialog and
 * posts a JSON login request whose reply goes to LoginCallBack. A broadcast receiver is registered
 * in onCreate and unregistered in onDestroy. The username field is prefilled from MyApplication at
 * creation and on every resume. fetchUserView sends a separate userView request built by
 * buildUserViewJson, with its own callback.
 */
package com.lanlelia.nvchuang.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.set.FindPasswordActivity;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginActivity extends BaseActivity2 implements View.OnClickListener
{
	
	EditText usernameEdit;
	View usernameClearButton;
	private EditText passwordEdit;
	View passwordClearButton;
	
	TextView tipText;
	
	private LinearLayout passwordLayout;
	private LinearLayout usernameLayout;
	private TextView titleText;
	
	/**
	 * Each watcher is created once per screen with this activity and attached to its field in
	 * onCreate.
	 */
	private TextWatcher passwordWatcher = new PasswordWatcher(this);
	private TextWatcher usernameWatcher= new UsernameWatcher(this);
	
	public static boolean loginInProgress = false;
	
	/**
	 * Shared callback for every login request from this screen; it is created once and reused by
	 * each call to login.
	 */
	AjaxCallBack<String> loginCallBack = new LoginCallBack(this);
	
	private IntentFilter loginFilter;
	private LoginReceiver loginReceiver;
	
	private Button backButton;
	
	@Override
	public void onResume() {
		super.onResume();
		autoFillUsername();
		
		// Closes the loading dialog if it is still up, so returning to the screen never leaves it
		// covered by the spinner.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(loginReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		
		loginFilter = new IntentFilter();
		// The receiver only hears broadcasts carrying this one action string, for as long as the
		// screen exists.
		loginFilter.addAction("android.loginhahaha");
		loginReceiver = new LoginReceiver(this);
		registerReceiver(loginReceiver, loginFilter);
		
		setContentView(R.layout.activity_phone_login);
		
		// The dialog style is looked up by name at runtime; getIdentifier returns 0 when no style
		// of that name exists in the package.
		progressDialog = new CustomProDialog(PhoneLoginActivity.this, getResources().getIdentifier("Theme_dialog", "style", getPackageName()));
		titleText=(TextView) findViewById(R.id.middle_tv);
		usernameLayout = (LinearLayout)findViewById(R.id.login_username_ll);
		
		Button loginButton=(Button) findViewById(R.id.login_submit_btn);
		TextView forgetPasswordText = (TextView)findViewById(R.id.login_find_pwd_tv);
		
		usernameEdit=(EditText) findViewById(R.id.login_username_et);
		passwordEdit=(EditText) findViewById(R.id.login_password_et);
		
		usernameClearButton = findViewById(R.id.login_user_name_clear_ib);
		passwordClearButton = findViewById(R.id.login_password_clear_ib);
		
		tipText = (TextView)findViewById(R.id.login_tip_tv);
		passwordLayout = (LinearLayout)findViewById(R.id.login_password_ll);
		backButton=(Button) findViewById(R.id.left_btn);
		
		forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		loginButton.setOnClickListener(this);
		usernameEdit.addTextChangedListener(usernameWatcher);
		
		passwordEdit.addTextChangedListener(passwordWatcher);
		
		usernameClearButton.setOnClickListener(this);
		passwordClearButton.setOnClickListener(this);
		forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		titleText.setText(R.string.login_btn);
		backButton.setBackgroundResource(R.drawable.nv_back_selector);
		backButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		autoFillUsername();
	}

	/**
	 * Copies the value returned by MyApplication.getAccessToken into the username field unless it
	 * is the empty string; any exception is printed and the field is left unchanged.
	 */
	private void autoFillUsername() 
	{
		try
		{
			if (!"".equals(MyApplication.getAccessToken())) 
			{
				usernameEdit.setText(MyApplication.getAccessToken());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		
		switch(v.getId())
		{
			case R.id.login_submit_btn: 
				// Both values are trimmed, so input made only of spaces counts as empty and
				// surrounding spaces are never sent.
				String username = usernameEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString().trim();
				// The username is checked first, so when both fields are empty only the username
				// tip is shown and nothing is sent.
				if ("".equals(username)) 
				{
					showTip(usernameLayout, tipText, "\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u624b\u673a\u53f7");
					break;
				}
				if ("".equals(password)) 
				{
					showTip(passwordLayout, tipText, "\u60a8\u8fd8\u6ca1\u6709\u586b\u5199\u5bc6\u7801");
					break;
				}
				// The dialog is opened before the request is posted; onResume closes it if it is
				// still showing.
				this.showLoading("登录中...");
				login(username, password);
				break;
			case R.id.login_user_name_clear_ib: 
				usernameEdit.setText(""); 
				usernameEdit.requestFocus();
				v.setVisibility(View.GONE);
				break;
			case R.id.login_password_clear_ib: 
				passwordEdit.setText("");
				passwordEdit.requestFocus();
				v.setVisibility(View.GONE); 
				break;
			case R.id.left_btn: 
				finish();
				break;
			case R.id.login_find_pwd_tv: 
				Intent intent = new Intent();
				intent.setClass(this, FindPasswordActivity.class);
				startActivity(intent);
				break;
		}
		
	}
	/**
	 * 发送登陆请求
	 */
	public void login(String username,String password)
	{
		// The result is not returned here; the reply is handled by the shared loginCallBack.
		HttpRequest.post(buildLoginJson(username, password), loginCallBack);
	}

	/**
	 * Uses a fresh callback for each call and sends nothing for an empty id; a JSONException while
	 * building is printed and dropped.
	 */
	public void fetchUserView(String uid){
		try {
			UserViewCallBack userViewCallBack = new UserViewCallBack(this);
			if(!"".equals(uid)){
				HttpRequest.post(buildUserViewJson(uid), userViewCallBack);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String buildUserViewJson(String uid)throws JSONException {
		JSONObject json = new JSONObject();
		json.put("action","userView");
		json.put("user_id",uid);
		return json.toString(); 
	}

	/**
	 * Builds the login body with fixed phone_type "1" and source "0"; if a put throws, the keys
	 * added before it are still returned as a string.
	 */
	public String buildLoginJson(String username,String password) 
	{
		JSONObject json = new JSONObject();
		try 
		{
			json.put("action", "login");
			json.put("user_login", username);
			json.put("user_pwd", password);
			json.put("first", MyApplication.getUid() == "" ? "1" : "0");
			json.put("phone_type", "1");
			json.put("source", "0");
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json.toString();
	}
}
