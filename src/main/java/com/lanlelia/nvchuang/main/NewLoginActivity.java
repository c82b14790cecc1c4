/*
 * Shows the login choices: WeChat login, phone login, registration, or browsing the main tabs
 * without logging in. Each choice except WeChat starts another activity and finishes this one.
 * WeChat login first checks that the client is installed and then sends an authorization request
 * through the shared wxApi. Back moves the whole task to the background instead of closing the
 * screen.
 */
package com.lanlelia.nvchuang.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 登录页面Activity
 * 
 */
public class NewLoginActivity extends Activity implements View.OnClickListener {

	private Button phoneLoginButton, phoneRegisterButton;
	private LinearLayout wxLoginLayout;
	private ImageView lookAroundIcon;
	private TextView lookAroundText;
	/**
	 * Set to the latest instance in onCreate and not cleared in onDestroy.
	 */
	public static Activity loginActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_login);
		wxLoginLayout = (LinearLayout) findViewById(R.id.wx_login_ll);
		phoneLoginButton = (Button) findViewById(R.id.phonelogin);
		phoneRegisterButton = (Button) findViewById(R.id.phoneregister);
		lookAroundIcon = (ImageView) findViewById(R.id.tolook);
		lookAroundText = (TextView) findViewById(R.id.tolook_tv);

		loginActivity = this;
		lookAroundText.setOnClickListener(this);
		wxLoginLayout.setOnClickListener(this);
		phoneLoginButton.setOnClickListener(this);
		phoneRegisterButton.setOnClickListener(this);
		lookAroundIcon.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.wx_login_ll:
			sendWeChatLogin();
			break;
		case R.id.phonelogin://手机号登录
			startActivity(new Intent(this, PhoneLoginActivity.class));
			finish();
			break;
		case R.id.phoneregister://注册
			Intent register = new Intent();
			register.setClass(NewLoginActivity.this, RegisterActivity.class);
			startActivity(register);
			finish();
			break;
		case R.id.tolook:
			startActivity(new Intent(this, MainTabActivity.class));
			finish();
			break;
		case R.id.tolook_tv:
			startActivity(new Intent(this, MainTabActivity.class));
			finish();
			break;
		}
	}

	/**
	 * 点击微信登录
	 */
	private void sendWeChatLogin() {
		if (!MyApplication.wxApi.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
		} else {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";// 用于授权，获得用户信息
			req.state = "diandi_wx_login";// 用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrftc攻击。
			MyApplication.wxApi.sendReq(req);
		}
	}

}
