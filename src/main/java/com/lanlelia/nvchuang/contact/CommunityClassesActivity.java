/*
 * Lists a community's classes, using the same classes layout as ClassesActivity but with a
 * CommunityClassesAdapter. onCreate registers the activity, sets up the views and posts a
 * "getAddressListClassList" request whose CommunityClassesCallback2 is given this activity. The
 * public extra keys declared here are also read by CommunityClassmatesActivity, so both screens
 * use the same names. The back button and the hardware Back key close it with a right-slide
 * animation.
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
import com.lanlelia.nvchuang.model.CommunityClassesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityClassesActivity extends BaseActivity2 implements
		View.OnClickListener {

	/**
	 * Shared Intent extra keys. CommunityClassmatesActivity reads SCHOOL_ID and SCHOOL_NAME
	 * through these fields.
	 */
	public static String SCHOOL_ID = "school_id";
	public static String SCHOOL_NAME = "school_name";
	public static String SCHOOL_ICON = "school_icon";

	LinearLayout loadingLayout;
	LinearLayout loadingFailLayout;
	Gson gson;
	List<CommunityClassesModel> classes;
	CommunityClassesAdapter adapter;
	TextView failText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.classes);
		initViews();
		requestClasses();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		try {
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			failText = (TextView) findViewById(R.id.fail_txt);
			ListView classesLV = (ListView) findViewById(R.id.yun_classes_lv);
			// The title falls back to a fixed label when no SCHOOL_NAME extra is given.
			if (getIntent().getStringExtra(SCHOOL_NAME) != null) {
				TextView middleTV = (TextView) findViewById(R.id.middle_tv);
				middleTV.setText(getIntent().getStringExtra(SCHOOL_NAME));
			} else {
				TextView middleTV = (TextView) findViewById(R.id.middle_tv);
				middleTV.setText("班级");
			}

			Button leftButton = (Button) findViewById(R.id.left_btn);
			leftButton.setBackgroundResource(R.drawable.nv_back_selector);
			leftButton.setOnClickListener(this);

			// No school icon is passed to this adapter, unlike in ClassesActivity.
			adapter = new CommunityClassesAdapter(this);
			classesLV.setAdapter(adapter);
			gson = new Gson();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * request classes from server
	 */
	private void requestClasses() {
		try {
			CommunityClassesCallback2 callback = new CommunityClassesCallback2(
					this);
			JSONObject json = new JSONObject();
			// community_id is taken from the SCHOOL_ID extra; without one (or with an empty one, as
			// the feed's address-book entry passes) it falls back to the default community.
			String communityId = getIntent().getStringExtra(SCHOOL_ID);
			// For example, an extra of "12" is sent as "12", while both null and "" send "84".
			json.put("community_id", communityId != null && !"".equals(communityId) ? communityId : "84");
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "getAddressListClassList");
			HttpRequest.post(json.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				// The animation call must follow finish() directly to replace the default closing
				// transition.
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		try {
			// Only the back button id is handled, and any other clicked view does nothing.
			switch (v.getId()) {
			case R.id.left_btn:
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
