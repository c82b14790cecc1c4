/*
 * Shows the current user's verified classes. initViews binds the list to a ClassesAdapter, and
 * then loadClasses posts a userEducation request, with ClassesCallback given this activity to
 * handle the reply. The back button and the back key both close the screen with a slide-right
 * animation.
 */
package com.lanlelia.nvchuang.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.MyClassesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckActivity extends BaseActivity2 implements View.OnClickListener {
	
	/**
	 * Holds the same adapter instance that initViews binds to the list view.
	 */
	ClassesAdapter adapter;
	com.google.gson.Gson gson;
	List<MyClassesModel> classes;
	

	LinearLayout loadingLayout;
	TextView failText;
	LinearLayout loadingFailLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		
		setContentView(R.layout.classes);
		initViews();
		// Runs after initViews, so the adapter is bound to the list before the request is sent.
		this.loadClasses();
	}
	
	private void initViews() {
		try {
			this.loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
			this.failText = (TextView) this.findViewById(R.id.fail_txt);
			this.loadingFailLayout = (LinearLayout) this.findViewById(R.id.loading_fail_layout);
			
			ListView listView = (ListView) this.findViewById(R.id.yun_classes_lv);
			
			TextView titleView = (TextView) this.findViewById(R.id.middle_tv);
			titleView.setText("我的班级");

			Button backButton = (Button) findViewById(R.id.left_btn);
			backButton.setBackgroundResource(R.drawable.nv_back_selector);
			backButton.setOnClickListener(this);

			// Created here with the views, so it already exists by the time loadClasses posts its
			// request.
			this.gson = new com.google.gson.Gson();		
			
			// 绑定adapter
			ClassesAdapter adapter = new ClassesAdapter(this);
			this.adapter = adapter;
			listView.setAdapter(adapter);
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @Title: loadClasses
	 * @Description: 加载班级列表
	 */
	private void loadClasses() {
		try {
			ClassesCallback cb = new ClassesCallback(this);
			JSONObject json = new JSONObject();
			json.put("is_auth", "1"); // 1=已验证
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "userEducation");
			// The request body is the JSON text, and ClassesCallback receives the reply for this
			// activity.
			HttpRequest.post(json.toString(), cb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			// The slide animation is set right after finish() so that it applies to this screen's
			// exit.
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handled on key up and finishes the screen here; the event is still passed to
			// the superclass.
			this.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}

		return super.onKeyUp(keyCode, event);
	}
}
