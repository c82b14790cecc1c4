/*
 * Lists the members waiting for approval in one class and lets the user pass or reject each one.
 * initViews binds a ConnectivityReceiver adapter to the list and hands it a handler. initData then
 * reads class_id and class_name from the intent and gives the adapter an empty list, and
 * loadExamines posts an examine request answered by ExaminesCallback. showOperateDialog offers
 * pass and reject for one examine id, and operateExamine posts the chosen value with a
 * PageChangeListener as its callback.
 */
package com.lanlelia.nvchuang.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.CheckClassmatesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckClassmatesActivity extends BaseActivity2 implements
		View.OnClickListener, IXListViewListener {
	/**
	 * Row index that operateExamine copies into ConnectivityReceiver.selectedPosition when an
	 * operation starts.
	 */
	int position;
	private String className;
	ConnectivityReceiver adapter;
	com.google.gson.Gson gson;
	List<CheckClassmatesModel> classmates;
	XListView listView;
	
	/**
	 * operateExamine hides operateButton and shows progressBar before posting its request.
	 */
	Button operateButton;
	ProgressBar progressBar;

	LinearLayout loadingLayout;
	LinearLayout loadingFailLayout;
	
	AlertDialog dialog;

	private String classId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);

		setContentView(R.layout.check_classmates_view);
		this.initViews();
		this.initData();
		this.loadExamines();
	}

	/**
	 * @Title: initViews
	 * @Description: 初始化页面布局
	 */
	private void initViews() {
		this.gson = new com.google.gson.Gson();
		
		Button backButton = (Button) this.findViewById(R.id.left_btn);
		
		this.loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
		this.loadingFailLayout = (LinearLayout) this.findViewById(R.id.loading_fail_layout);
		
		this.listView = (XListView) this.findViewById(R.id.contact_view_lv);
		// Paging and pull-to-refresh are both turned off; the matching listener methods below do
		// nothing.
		this.listView.setPullLoadEnable(false);
		this.listView.setCanRefresh(false);
		this.listView.setXListViewListener(this);
		
		backButton.setOnClickListener(this);
		backButton.setBackgroundResource(R.drawable.nv_back_selector);

		
		// 绑定adapter
		this.adapter = new ConnectivityReceiver(this, this.handler);
		listView.setAdapter(this.adapter);
	}

	/**
	 * @Title: initData
	 * @Description: 初始化页面数据
	 */
	private void initData() {
		// Needs initViews to have run first, because it hands this empty list to the adapter
		// created there.
		this.classmates = new ArrayList<CheckClassmatesModel>();
		
		// 初始化标题
		this.classId = getIntent().getStringExtra("class_id");
		this.className = getIntent().getStringExtra("class_name");
		((TextView) this.findViewById(R.id.middle_tv))
		.setText(this.className);
		
		this.adapter.setData(this.classmates);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		default:
			break;
		}
	}


	
	/**
	 * Reuses the shared bottom dialog layout. The two share buttons become pass and reject for the
	 * given examine id, the delete button is hidden, and cancel gets its own listener.
	 */
	protected void showOperateDialog(String id) {
		dialog = new android.app.AlertDialog.Builder(CheckClassmatesActivity.this)
				.create();
		if (!dialog.isShowing()) {
			dialog.show();
		}
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		window.setWindowAnimations(R.style.mystyle); // 添加动画
		// Set after show(), because the AlertDialog installs its own content on first show and
		// would replace anything set earlier.
		window.setContentView(R.layout.dialog_delete_details_dynamic);

		WindowManager.LayoutParams wl = window.getAttributes();
		new DisplayMetrics();
		wl.width = getResources().getDisplayMetrics().widthPixels;
		window.setAttributes(wl);
		
		Button passButton = (Button) window
				.findViewById(R.id.share_wechat_dynamic_button);
		passButton.setText("通过");
		passButton.setOnClickListener(new PassClickListener(this, id));

		Button rejectButton = (Button) window
				.findViewById(R.id.share_wechat_circle_dynamic_button);
		rejectButton.setText("拒绝");
		rejectButton.setOnClickListener(new RejectClickListener(this, id));

		Button deleteButton = (Button) window
				.findViewById(R.id.delete_dynamic_button);
		deleteButton.setVisibility(android.view.View.GONE);

		Button btn_cancel = (Button) window
				.findViewById(R.id.delete_dynamic_cancel_button);
		btn_cancel.setOnClickListener(new CancelClickListener(this));

	}
	
	/**
	 * @Title: loadExamines
	 * @Description: 请求待审核的成员列表
	 */
	private void loadExamines() {
		try {
			ExaminesCallback cb = new ExaminesCallback(this);
			JSONObject json = new JSONObject();
			json.put("class_id", this.classId);
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "examine");
			HttpRequest.post(json.toString(), cb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	void operateExamine(String id, String value) {
		try {
			this.operateButton.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
			// selectedPosition is static, so one value is shared by every adapter instance.
			ConnectivityReceiver.selectedPosition = this.position;
			
			// PageChangeListener is the reply callback here and is given the examine id and the
			// operate value.
			PageChangeListener cb = new PageChangeListener(this, id, value);
			JSONObject json = new JSONObject();
			json.put("operate", value);
			json.put("examine_id", id);
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "examineOperate");
			HttpRequest.post(json.toString(), cb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Field initialisers run when the object is built, so this handler exists before initViews
	 * reads it, even though it comes later in the file.
	 */
	private Handler handler = new ExamineHandler(this);

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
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
			// The back key closes the screen with the same slide animation as the back button.
			this.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}

		return super.onKeyUp(keyCode, event);
	}
	
}
