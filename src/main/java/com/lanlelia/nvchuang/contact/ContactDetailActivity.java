/*
 * Shows one user's profile: onCreate reads the "friend_id" extra, wires the buttons and posts a
 * userView request whose reply becomes a LoginUserModel drawn by showUser. The user field stays
 * null until that reply arrives. The action row with chat and shared friends hides when friend_id
 * is the current user's id. Back, by button or key, finishes with a right-slide transition; the
 * two actions open their screens with a left-slide one.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlelia.nvchuang.chat.ChatNewActivity;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A classmate's profile (extra "friend_id"), read with userView: avatar, name, job, company,
 * school and phone. Another user's profile offers a chat and the friends shared with them.
 */
public class ContactDetailActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * Taken from the starting intent; if the extra is absent it is null, and the profile then
	 * counts as another user's.
	 */
	private String friendId;
	/**
	 * Set only by the userView reply; null before it arrives or when it fails.
	 */
	private LoginUserModel user;
	private LinearLayout loadingLayout;
	private LinearLayout loadingFailLayout;
	private LinearLayout infoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_detail);
		friendId = getIntent().getStringExtra("friend_id");
		((TextView) findViewById(R.id.middle_tv)).setText("详细资料");
		findViewById(R.id.left_btn).setOnClickListener(this);
		findViewById(R.id.contact_detail_chat_btn).setOnClickListener(this);
		findViewById(R.id.contact_detail_common_btn).setOnClickListener(this);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
		infoLayout = (LinearLayout) findViewById(R.id.contact_detail_info_ll);
		// Posted after every view is found, since the reply's handlers use them.
		requestUserView();
	}

	private void requestUserView() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("user_id", friendId);
			obj.put("current_uid", MyApplication.getUid());
			obj.put("action", "userView");
			HttpRequest.post(obj.toString(), new ContactCallback(this) {
				@Override
				void onData(String data) {
					user = gson.fromJson(data, LoginUserModel.class);
					// Passing null only hides the loading view; showUser then reveals the info
					// layout.
					loaded(loadingLayout, loadingFailLayout, (TextView) findViewById(R.id.fail_txt), null);
					showUser();
				}

				@Override
				void onFail(String msg) {
					// Shows the failure text chosen by ContactCallback: the server's msg, the
					// data-error text or the network text.
					loaded(loadingLayout, loadingFailLayout, (TextView) findViewById(R.id.fail_txt), msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showUser() {
		infoLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(user.getIcon())) {
			// An empty icon skips Glide and leaves the layout's own image.
			Glide.with(this).load(user.getIcon()).into((ImageView) findViewById(R.id.contact_detail_icon_iv));
		}
		((TextView) findViewById(R.id.contact_detail_name_tv)).setText(user.getRealName());
		showRow(R.id.contact_detail_job_tv, "职位：", user.getJob());
		showRow(R.id.contact_detail_company_tv, "公司：", user.getCompany());
		showRow(R.id.contact_detail_school_tv, "学校：", user.getSchoolName());
		showRow(R.id.contact_detail_phone_tv, "手机：", user.getPhone());
		// Compared as strings with the current uid; a null friendId counts as another user.
		boolean self = friendId != null && friendId.equals(MyApplication.getUid());
		findViewById(R.id.contact_detail_actions_ll).setVisibility(self ? View.GONE : View.VISIBLE);
	}

	/** A row shows its label and value; an empty value hides it. */
	private void showRow(int id, String label, String value) {
		TextView row = (TextView) findViewById(id);
		// A value of "0" is hidden like an empty one, so a phone of "0" shows no row.
		row.setVisibility(TextUtils.isEmpty(value) || "0".equals(value) ? View.GONE : View.VISIBLE);
		row.setText(label + value);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.contact_detail_chat_btn:
			Intent chat = new Intent(this, ChatNewActivity.class);
			chat.putExtra("chat_type", ChatNewActivity.TYPE_C2C);
			chat.putExtra("user_id", friendId);
			// user is dereferenced here, so this branch relies on the userView reply having been
			// drawn.
			chat.putExtra("user_name", user.getRealName());
			chat.putExtra("user_icon", user.getIcon());
			startActivity(chat);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.contact_detail_common_btn:
			Intent common = new Intent(this, CommonFriendsActivity.class);
			// Passes on the same friend_id this screen was started with.
			common.putExtra("friend_id", friendId);
			startActivity(common);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finish runs before overridePendingTransition so the exit uses the right-slide
			// animation; the key event still goes on to the superclass.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyUp(keyCode, event);
	}
}
