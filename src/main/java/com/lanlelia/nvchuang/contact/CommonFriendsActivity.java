/*
 * Shows the friends the current user has in common with another user. initViews sets up the list
 * with a CommonFriendsAdapter. Then a "friendCommon" request is posted with the current uid and
 * the friend_id extra, and CommonFriendsCallback, given this activity, receives the reply. The
 * back button and the hardware Back key close it with a right-slide animation.
 */
package com.lanlelia.nvchuang.contact;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonFriendsActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * Package-private, so other classes in this package can reach these fields.
	 */
	LinearLayout loadingLayout;
	LinearLayout loadingFailLayout;
	TextView failText;
	Gson gson;
	CommonFriendsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.common_friends);
		initViews();
		// friend_id comes straight from the Intent. If it is absent, JSONObject.put leaves user_id
		// out of the request.
		requestCommonFriends(getIntent().getStringExtra("friend_id"));
	}
	
    /**
     * 初始化控件
     */
    private void initViews()
    {
		// This initViews has no try/catch, so a null view from findViewById surfaces as an
		// exception in onCreate instead of being printed.
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
		failText = (TextView) findViewById(R.id.fail_txt);
		//middle textview
		TextView middleTV = (TextView) findViewById(R.id.middle_tv);
		middleTV.setText("共同好友");
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setBackgroundResource(R.drawable.nv_back_selector);
		leftButton.setOnClickListener(this);
		ListView friendsLV = (ListView) findViewById(R.id.common_friends_lv);
		gson = new Gson();
		adapter=new CommonFriendsAdapter(this);
		friendsLV.setAdapter(adapter);
    }

	/**
	 * request common friends from server
	 */
	private void requestCommonFriends(String friendId) {
		try {
			CommonFriendsCallback callback = new CommonFriendsCallback(this);
			JSONObject json = new JSONObject();
			json.put("current_uid", MyApplication.getUid());
			json.put("user_id", friendId);
			json.put("action", "friendCommon");
			HttpRequest.post(json.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public void onClick(View v) {
		// Only the back button is handled here, and the call is not wrapped in try/catch.
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
    }
	  
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			// The animation call must follow finish() directly to replace the default closing
			// transition.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyUp(keyCode, event);
	}
}
