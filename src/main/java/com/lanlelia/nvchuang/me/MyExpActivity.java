/*
 * Shows the user's education and work history in one list and routes additions and edits to editor
 * screens. onCreate builds the views and adapter, then posts eduList and workList requests whose
 * callbacks receive this activity. The adapter gets an ExpHandler that wraps this activity, and
 * openExpEditor and showAddExpDialog open the editors. Editors start with request code 0 and
 * report back through the result code: 0 and 2 append a new education or work entry, while 1 and 3
 * overwrite an existing one matched by id.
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
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.EduExpModel;
import com.lanlelia.nvchuang.model.WorkExpModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExpActivity extends BaseActivity2 implements View.OnClickListener {
	com.google.gson.Gson gson;
	List<EduExpModel> eduList;
	List<WorkExpModel> workList;
	LinearLayout loadingLayout;
	LinearLayout loadFailLayout;
	ExpListAdapter expAdapter;
	AlertDialog optionDialog;

	/**
	 * The handler is built around this activity and given to the adapter in initViews, so list
	 * rows have a path back into it.
	 */
	private Handler handler = new ExpHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.my_exp2);

		initViews();
		loadEduList();
		loadWorkList();
	}

	private void initViews() {
		try {
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			loadFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);

			TextView title = ((TextView) findViewById(R.id.middle_tv));
			title.setText("我的履历");
			Button back = (Button) findViewById(R.id.left_btn);
			back.setBackgroundResource(R.drawable.nv_back_selector);
			back.setOnClickListener(this);

			ListView listView = (ListView) findViewById(R.id.my_exp2_lv);
			expAdapter = new ExpListAdapter(MyExpActivity.this, handler);
			listView.setAdapter(expAdapter);
			gson = new com.google.gson.Gson();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		default:
			break;
		}
	}

	/**
	 * type picks the list and editor: 0 is education, 1 is work and 2 is a new MBA entry. For type
	 * 0 the entry at position is always read to choose the editor, even when adding.
	 */
	void openExpEditor(boolean isAdd, int type, int position) {
		try {
			Intent intent = new Intent();
			// The type travels as a string, so 1 becomes "1".
			intent.putExtra("type", type + "");
			switch (type) {
			case 0:
				// An entry counts as MBA only when its mbaType is non-null, non-empty and not "0".
				// A value of "2" opens AddMBAExpActivity, while "" or "0" opens AddExpActivity.
				if (eduList.get(position) != null
						&& eduList.get(position).getMbaType() != null
						&& !"".equals(eduList.get(position).getMbaType())
						&& !"0".equals(eduList.get(position).getMbaType())) {
					intent.setClass(this, AddMBAExpActivity.class);
				} else {
					intent.setClass(this, AddExpActivity.class);
				}

				if (!isAdd) {
					// When editing, the existing model is passed so the editor opens prefilled;
					// adding passes no model.
					intent.putExtra("model", eduList.get(position));
				}

				break;
			case 1:
				intent.setClass(this, AddExpActivity.class);
				if (!isAdd) {
					intent.putExtra("model", workList.get(position));
				}
				break;
			case 2:
				intent.setClass(this, AddMBAExpActivity.class);
				break;
			default:
				break;
			}
			// Every case uses request code 0, so onActivityResult tells outcomes apart by result
			// code alone.
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showAddExpDialog(final int type) {
		try {
			// The dialog is shown before its window is configured because AlertDialog builds its
			// own content on first show, which would replace a layout set earlier.
			optionDialog = new AlertDialog.Builder(this).create();
			if (!optionDialog.isShowing()) {
				optionDialog.show();
			}
			Window window = optionDialog.getWindow();
			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
			window.setWindowAnimations(R.style.mystyle);
			window.setContentView(R.layout.dialog_delete_details_dynamic);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			DisplayMetrics d = new DisplayMetrics();
			d = getResources().getDisplayMetrics();
			// Width is set to the full screen width in pixels so the bottom-anchored panel spans
			// edge to edge.
			layoutParams.width = d.widthPixels;
			window.setAttributes(layoutParams);

			Button maleButton = (Button) window
					.findViewById(R.id.share_wechat_dynamic_button);
			// The reused layout's first two buttons are relabelled as the MBA and non-MBA choices,
			// and its delete button is hidden below.
			maleButton.setText("MBA/EMBA教育履历");
			maleButton.setOnClickListener(new MbaOptionClickListener(this));

			Button femaleButton = (Button) window
					.findViewById(R.id.share_wechat_circle_dynamic_button);
			femaleButton.setText("非MBA/EMBA教育履历");
			// Only the non-MBA listener receives type, so that choice carries the caller's type
			// onward.
			femaleButton.setOnClickListener(new NonMbaOptionClickListener(this, type));

			Button deleteButton = (Button) window
					.findViewById(R.id.delete_dynamic_button);
			deleteButton.setVisibility(View.GONE);

			Button cancelButton = (Button) window
					.findViewById(R.id.delete_dynamic_cancel_button);
			cancelButton.setOnClickListener(new DeleteCancelClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A result without a result_model extra is ignored, whatever its code.
		if (intent != null && intent.getSerializableExtra("result_model") != null) {
			switch (resultCode) {
			case 0:
				try {
					eduList.add((EduExpModel) intent
							.getSerializableExtra("result_model"));
					expAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					EduExpModel model = (EduExpModel) intent
							.getSerializableExtra("result_model");
					if (model != null) {
						EduExpModel oldModel = null;
						for (int i = 0; i < eduList.size(); i++) {
							// Entries are matched by id, and the first equal one is updated in
							// place, so the list keeps its order and object identity. With no
							// match, nothing changes and the adapter is not notified.
							if (model.getId().equals(eduList.get(i).getId())) {
								oldModel = eduList.get(i);
								break;
							}
						}
						if (oldModel != null) {
							oldModel.setDegree(model.getDegree());
							oldModel.setDescription(model.getDescription());
							oldModel.setMajor(model.getMajor());
							oldModel.setSchool(model.getSchool());
							oldModel.setStartTime(model.getStartTime());
							oldModel.setEndTime(model.getEndTime());
							expAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					workList.add((WorkExpModel) intent
							.getSerializableExtra("result_model"));
					expAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					WorkExpModel workExpModel = (WorkExpModel) intent
							.getSerializableExtra("result_model");
					if (workExpModel != null) {
						WorkExpModel oldModel = null;
						for (int i = 0; i < workList.size(); i++) {
							if (workExpModel.getId().equals(
									workList.get(i).getId())) {
								oldModel = workList.get(i);
								break;
							}
						}
						// Work entries get the same in-place update: time range, position, company
						// and description are copied onto the found object.
						if (oldModel != null) {
							oldModel.setStartTime(workExpModel.getStartTime());
							oldModel.setEndTime(workExpModel.getEndTime());
							oldModel.setPosition(workExpModel.getPosition());
							oldModel.setCompany(workExpModel.getCompany());
							oldModel.setDescription(workExpModel.getDescription());
							expAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	private void loadEduList() {
		try {
			EduListCallback callback = new EduListCallback(this);
			JSONObject json = new JSONObject();
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "eduList");
			// Sent right after the education request in onCreate; each request has its own
			// callback instance bound to this activity.
			HttpRequest.post(json.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void loadWorkList() {
		try {
			WorkListCallback callback = new WorkListCallback(this);
			JSONObject json = new JSONObject();
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "workList");
			HttpRequest.post(json.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing the back key closes the screen with the same slide animation as the back
		// button, and the event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyUp(keyCode, event);
	}
}
