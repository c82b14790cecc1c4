/*
 * Lists the students of one community class. onCreate runs initViews, initData and
 * requestClassmates in that order. initViews builds the XListView with its header and the
 * CommunityClassmatesAdapter. initData turns the school id, class id and class name extras into
 * non-null strings and sets the title. requestClassmates then posts a "getAddressListStudentList"
 * query handled by a CommunityClassmatesCallback that is given this activity. A class_rl click
 * opens ClassesActivity.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.CommunityClassmatesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityClassmatesActivity extends BaseActivity2 implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Package-private, so other classes in this package, including the callback given this
	 * activity, can reach these fields.
	 */
	LinearLayout loadingLayout;
	LinearLayout loadingFailLayout;
	TextView failText;
	private TextView addClassTipText;
	Button rightButton;
	XListView listView;
	private View headView; //班级头部
	CommunityClassmatesAdapter adapter;
	Gson gson;
	List<CommunityClassmatesModel> classmates;
	private String schoolId;
	private String classId; // class id and name
	private String className; // class id and name

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.classmates_view);
		initViews();
		initData();
		requestClassmates();
	}
	
    /**
     * 初始化控件
     */
    private void initViews()
    {
    	try {
			gson = new Gson();
			Button leftButton = (Button) findViewById(R.id.left_btn);
			rightButton = (Button) findViewById(R.id.right_btn);
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			failText = (TextView) findViewById(R.id.fail_txt);
			loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			addClassTipText = (TextView) findViewById(R.id.add_class_tip_tv);
			listView = (XListView) findViewById(R.id.contact_view_lv);
			
			headView = View.inflate(this, R.layout.classmates_head, null);//班级头部
			// The header is added before setAdapter, which ListView required before KitKat.
			listView.addHeaderView(headView);
			listView.setPullLoadEnable(false);
			// Pull-to-load and refresh are both disabled, so onRefresh and onLoadMore below have
			// nothing to do.
			listView.setCanRefresh(false);
			listView.setXListViewListener(this);
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			// INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
			rightButton.setVisibility(View.INVISIBLE);
			leftButton.setBackgroundResource(R.drawable.nv_back_selector);
			adapter = new CommunityClassmatesAdapter(this);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * initData
     */
    private void initData()
    {
    	try {
			classmates = new ArrayList<CommunityClassmatesModel>();
			// Each missing extra becomes "" so later code never sees null. The request then sends
			// class_id as an empty string instead of omitting it, as JSONObject.put would for a
			// null value.
			if(getIntent().getStringExtra(CommunityClassesActivity.SCHOOL_ID) != null){
			   schoolId = getIntent().getStringExtra(CommunityClassesActivity.SCHOOL_ID);
			}else{
			   schoolId = "";
			}
			if(getIntent().getStringExtra("class_id") != null){
				classId = getIntent().getStringExtra("class_id");
			}else{
				classId = "";
			}
			if(getIntent().getStringExtra("class_name") != null){
				className = getIntent().getStringExtra("class_name");
			}else{
				className = "";
			}
			TextView middleTV = (TextView) findViewById(R.id.middle_tv);
			// With no class_name extra, the title is set to an empty string.
			middleTV.setText(className);
			adapter.setData(classmates);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	/**
	 * request classmates from server
	 */
	private void requestClassmates() {
		try {
			CommunityClassmatesCallback callback = new CommunityClassmatesCallback(this);
			JSONObject json = new JSONObject();
			json.put("class_id", classId);
			// The logged-in user goes under user_id here, whereas ClassmatesActivity's request
			// uses current_uid.
			json.put("user_id", MyApplication.getUid()); //当前登录用户
			json.put("action", "getAddressListStudentList");
			HttpRequest.post(json.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
	
	@Override
	public void onClick(View v){
		try {
			switch (v.getId()){
			case R.id.left_btn:
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.class_rl:
				Intent intent = new Intent();
				intent.setClass(this, ClassesActivity.class);
				// ClassesActivity uses school_name as its title and school_id in its request. So
				// here the class name becomes that screen's title, and a possibly empty schoolId
				// is sent as school_id.
				intent.putExtra(CommunityClassesActivity.SCHOOL_ID, schoolId);
				intent.putExtra(CommunityClassesActivity.SCHOOL_NAME, className);
				startActivity(intent);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The animation call must follow finish() directly to replace the default closing
			// transition.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyUp(keyCode, event);
	}
}
