/*
 * Shows the user's education and work history as two stacks of rows inflated into separate
 * layouts. onCreate builds the views, then sends two separate requests with actions "eduList" and
 * "workList" keyed by current_uid, each through its own callback holding this activity.
 * showEduList takes a parsed model list, while showWorkList takes the raw JSON object and parses
 * its "data" string with Gson. Adding goes to AddExpActivity with no extra, and editing goes there
 * with the row's model under "model". When an editor returns "result_model", both layouts are
 * emptied, shown again and reloaded.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.EduExpModel;
import com.lanlelia.nvchuang.model.WorkExpModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要实现: 我的经历
 * 
 */
public class OldMyExpActivity extends BaseActivity2 implements View.OnClickListener {

	private TextView eduAddTv;
	private TextView workAddTv;
	private LinearLayout eduLayout, workLayout;
	private List<EduExpModel> eduExpModels;

	Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.my_exp);
		initViews();
		loadEduList();
		loadWorkList();
	}

	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.middle_tv);
		titleTv.setText("我的履历");
		
		Button backBtn = (Button) findViewById(R.id.left_btn);
		backBtn.setBackgroundResource(R.drawable.nv_back_selector);
		backBtn.setOnClickListener(this);

		eduAddTv = (TextView) findViewById(R.id.my_exp_edu_add_tv);
		eduLayout = (LinearLayout) findViewById(R.id.my_exp_edu_ll);
		workAddTv = (TextView) findViewById(R.id.my_exp_work_add_tv);
		workLayout = (LinearLayout) findViewById(R.id.my_exp_work_ll);
		
		eduAddTv.setOnClickListener(this);
		workAddTv.setOnClickListener(this);
		
		gson = new Gson();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		// Starts the editor with request code 0 and no model, so it opens blank, and its answer
		// comes back through onActivityResult.
		case R.id.my_exp_edu_add_tv:
			Intent addIntent = new Intent();
			addIntent.setClass(this, AddExpActivity.class);
			startActivityForResult(addIntent, 0);
			break;
		default:
			break;
		}
	}

	// 展示我的教育经历
	void showEduList(List<EduExpModel> models) {
		try {
			// If models is null, toString throws here; the catch then hides the education layout
			// instead of failing.
			Log.d("jdoe", "eduExpModels : " + models.toString());
			this.eduExpModels = models;
			// An empty list hides the layout rather than leaving a blank block. onActivityResult
			// makes it visible again before reloading.
			if (models.size() != 0) {
				for (EduExpModel model : models) {
					View vi = View.inflate(this, R.layout.contact_detail_edu_work_layout, null);
					TextView eduNameTv = (TextView) vi.findViewById(R.id.edu_work_name_tv);
					TextView eduInfoTv = (TextView) vi.findViewById(R.id.edu_work_info_tv);
					eduNameTv.setText(model.getSchoolName());
					// Null parts become empty strings, so department null and major "Math" give "
					// Math", and both null give a single space.
					String info = (model.getDepartment() == null ? "" : model
							.getDepartment())
							+ " "
							+ (model.getMajor() == null ? "" : model.getMajor());
					eduInfoTv.setText(info);
					// Rows are appended, never replaced, so a second call without removeAllViews
					// would duplicate every row.
					eduLayout.addView(vi);

					// Each row gets its own listener built with this activity and that row's
					// model.
					vi.setOnClickListener(new EduItemClickListener(this,model));
				}
			} else {
				// 内容为空
				eduLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			eduLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Uses the same request code 0 as adding, so onActivityResult tells add and edit apart only by
	 * the returned data.
	 */
	void openEduEditor(EduExpModel model){
		Intent eduEdit = new Intent();
		eduEdit.setClass(this, AddExpActivity.class);
		eduEdit.putExtra("model", model);
		startActivityForResult(eduEdit, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A saved record comes back with "result_model" (result codes 0 to 3), so both lists are
		// reloaded.
		if (data != null && data.getSerializableExtra("result_model") != null) {
			// Clearing is needed because both show methods append rows to whatever is already
			// there.
			eduLayout.removeAllViews();
			eduLayout.setVisibility(View.VISIBLE);
			workLayout.removeAllViews();
			workLayout.setVisibility(View.VISIBLE);
			loadEduList();
			loadWorkList();
			return;
		}
		// Activity.RESULT_CANCELED equals 0, so an editor closed without a saved record lands here
		// and shows the code in a toast. Other codes are ignored.
		switch (resultCode) {
		case 0:
			Toast.makeText(this, "resultCode : " + resultCode, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	// 展示工作经历
	void showWorkList(JSONObject json){
		try {
			if(json != null){
				// getString throws if "data" is missing. The catch then hides the work layout, as
				// for a null json.
				String data = json.getString("data");
				// The list type comes from EduListTypeToken, and each element is then read as a
				// WorkExpModel.
				List<WorkExpModel> list = gson.fromJson(data, new EduListTypeToken(this).getType());
				if(list.size() != 0){
					for(WorkExpModel model : list){
						View vi = View.inflate(this, R.layout.contact_detail_edu_work_layout, null);
						TextView eduNameTv = (TextView)vi.findViewById(R.id.edu_work_name_tv);
						TextView eduInfoTv = (TextView)vi.findViewById(R.id.edu_work_info_tv);
						eduNameTv.setText(model.getCompany());
						// Plain concatenation, so job "Engineer" with years 2010 and 2015 gives
						// "Engineer 2010 - 2015". A null part prints as "null", since it is not
						// guarded as in showEduList.
						String info = model.getJob() + " " + model.getBeginYear() + " - " + model.getEndYear();
						eduInfoTv.setText(info);
						workLayout.addView(vi);
					}
				}else{
					// 内容为空
					workLayout.setVisibility(View.GONE);
				}
			}else{
				// 内容为空
				workLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			workLayout.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 *  获取教育经历
	 */
	private void loadEduList(){
		try {
			// Each load builds its own callback, so the two requests are independent and may
			// finish in either order.
			EduListCallback2 eduListCallback = new EduListCallback2(this);
			JSONObject re = new JSONObject();
			re.put("current_uid", MyApplication.getUid());
			re.put("action", "eduList");
			HttpRequest.post(re.toString(), eduListCallback);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取工作经历
	 */
	private void loadWorkList(){
		try {
			WorkListCallback2 workListCallback = new WorkListCallback2(this);
			JSONObject re = new JSONObject();
			re.put("current_uid", MyApplication.getUid());
			re.put("action", "workList");
			HttpRequest.post(re.toString(), workListCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	 @Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
			return super.onKeyUp(keyCode, event);
		}
}
