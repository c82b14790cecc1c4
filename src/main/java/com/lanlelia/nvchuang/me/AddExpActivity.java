/*
 * Form screen for adding or editing one education or work experience entry, picked by the intent's
 * "type" extra ("0" means education, anything else means work). An optional serializable "model"
 * extra switches the form into edit mode and prefills it. Submitting checks the fields, then posts
 * a JSON body with action eduSave or workSave through HttpRequest along with a callback object.
 * saveResult copies the form into eduResult or workResult, and the top-left back button returns
 * that object as "result_model" with RESULT_OK. The year pair beginYear and endYear is shared by
 * validation, submission and saveResult.
 */
package com.lanlelia.nvchuang.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.DatePickerPopWin;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.EduExpModel;
import com.lanlelia.nvchuang.model.WorkExpModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AddExpActivity extends BaseActivity2 implements View.OnClickListener{	
	
	private LinearLayout nameLayout;
	private TextView nameLabel;
	private EditText nameEdit;
	ImageButton nameClearButton;
	
	private LinearLayout infoLayout;
	private TextView infoLabel;
	private EditText infoEdit;
	ImageButton infoClearButton;
	
	private LinearLayout timeLayout;
	private TextView timeNameView;
	TextView timeValueView;
	
	private TextView desLabel;
	private EditText desEdit;
	ImageButton desClearButton;
	
	TextView tipView;
	
	/**
	 * Zero means no year chosen yet, and validateInput rejects zero. In edit mode both are parsed
	 * from the model's year strings, with an empty string mapped to 0.
	 */
	int beginYear;
	int endYear;
	
	public CustomProDialog progressDialog;
	
	/**
	 * The entry being edited, or null when adding. This decides whether an empty id is sent and
	 * whether saveResult builds a new object or updates this one.
	 */
	EduExpModel eduModel = null;
	WorkExpModel workModel = null;
	
	/**
	 * Null until saveResult runs. The back button returns these even when they are still null.
	 */
	EduExpModel eduResult = null;
	WorkExpModel workResult = null;
	
	/**
	 * A missing extra gives null, and "0".equals(null) is false, so a screen opened without a type
	 * behaves as the work form.
	 */
	private String type;
	
	/**
	 * Each watcher receives this activity so it can reach the form's views.
	 */
	private TextWatcher nameWatcher = new NameTextWatcher(this);
	private TextWatcher infoWatcher = new InfoTextWatcher(this);
	private TextWatcher descWatcher = new DescTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the application's activity list before the layout is set.
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.add_exp);
		initViews();
		setupContent();
	}
	
	/**
	 * All lookups and listeners share one try block, so a missing view stops the wiring that
	 * follows without any visible error.
	 */
	private void initViews() {
		
		try {
			// The dialog theme is looked up by resource name at runtime. getIdentifier returns 0
			// when no style with that name exists.
			progressDialog=new CustomProDialog(this, this.getResources().getIdentifier("Theme_dialog", "style", this.getPackageName()));
			tipView = (TextView) findViewById(R.id.add_exp_tip_tv);
			
			nameLayout = (LinearLayout) findViewById(R.id.add_exp_name_ll);
			nameLabel = (TextView) findViewById(R.id.add_exp_name_tv);
			nameEdit = (EditText) findViewById(R.id.add_exp_name_et);
			nameClearButton = (ImageButton) findViewById(R.id.add_exp_name_clear_ib);
			
			infoLayout = (LinearLayout) findViewById(R.id.add_exp_info_ll);
			infoLabel = (TextView) findViewById(R.id.add_exp_info_tv);
			infoEdit = (EditText) findViewById(R.id.add_exp_info_et);
			infoClearButton = (ImageButton) findViewById(R.id.add_exp_info_clear_ib);
			
			timeLayout = (LinearLayout) findViewById(R.id.add_exp_time_ll);
			timeNameView = (TextView) findViewById(R.id.add_exp_time_name_tv);
			timeValueView = (TextView) findViewById(R.id.add_exp_time_value_tv);
			
			desLabel = (TextView) findViewById(R.id.add_exp_des_tv);
			desEdit = (EditText) findViewById(R.id.add_exp_des_et);
			desClearButton = (ImageButton) findViewById(R.id.add_exp_des_clear_ib);
			
			Button submitBtn = (Button) findViewById(R.id.add_exp_submit_btn);
			
			nameClearButton.setOnClickListener(this);
			infoClearButton.setOnClickListener(this);
			timeLayout.setOnClickListener(this);
			desClearButton.setOnClickListener(this);
			submitBtn.setOnClickListener(this);
			
			nameEdit.addTextChangedListener(nameWatcher);
			infoEdit.addTextChangedListener(infoWatcher);
			desEdit.addTextChangedListener(descWatcher);
			
			Button backBtn = (Button) findViewById(R.id.left_btn);
			backBtn.setBackgroundResource(R.drawable.nv_back_selector);//返回箭头
			backBtn.setOnClickListener(this);
			Button shareBtn = (Button) findViewById(R.id.right_btn);
			shareBtn.setText("提交");
			// right_btn is hidden but still gets a click listener. Its id has no case in onClick,
			// so a click on it falls to default.
			shareBtn.setVisibility(View.GONE);
			Button submit = (Button) findViewById(R.id.right_text_btn);
			// right_text_btn is the visible header submit and shares the add_exp_submit_btn case
			// in onClick.
			submit.setVisibility(View.VISIBLE);
			submit.setText(R.string.add_exp_submit);
			submit.setOnClickListener(this);
			shareBtn.setOnClickListener(this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must run after initViews, because every label and edit field set here comes from that
	 * lookup.
	 */
	private void setupContent() {
		try {
			
			type = getIntent().getStringExtra("type");//"0" 教育，其他 工作
			if ("0".equals(type)) {
				TextView middle_tv = (TextView) findViewById(R.id.middle_tv);
				middle_tv.setText("添加教育经历");
				this.nameLabel.setText(this.getResources().getString(R.string.add_exp_school_name));
				this.nameEdit.setHint(this.getResources().getString(R.string.add_exp_school_name_hint));
				this.infoLabel.setText(this.getResources().getString(R.string.add_exp_class_profession));
				this.infoEdit.setHint(this.getResources().getString(R.string.add_exp_class_name_hint));
				this.timeNameView.setText(this.getResources().getString(R.string.add_exp_edu_time_name));
				this.timeValueView.setText(this.getResources().getString(R.string.add_exp_edu_select_time_name));
				this.desLabel.setText(this.getResources().getString(R.string.add_exp_edu_remark_name));
				this.desEdit.setHint(this.getResources().getString(R.string.add_exp_edu_remark_hint));
		
			}
			else {
				TextView middle_tv = (TextView) findViewById(R.id.middle_tv);
				middle_tv.setText("添加工作经历");
				this.nameLabel.setText(this.getResources().getString(R.string.add_exp_company_name));
				this.nameEdit.setHint(this.getResources().getString(R.string.add_exp_company_name_hint));
				this.infoLabel.setText(this.getResources().getString(R.string.add_exp_job_name));
				this.infoEdit.setHint(this.getResources().getString(R.string.add_exp_job_name_hint));
				this.timeNameView.setText(this.getResources().getString(R.string.add_exp_work_time_name));
				this.timeValueView.setText(this.getResources().getString(R.string.add_exp_work_select_time_name));
				this.desLabel.setText(this.getResources().getString(R.string.add_exp_work_remark_name));
				this.desEdit.setHint(this.getResources().getString(R.string.add_exp_work_remark_hint));
			}
			// Edit mode replaces the title set above and fills the fields. Only the model class
			// matching the type is cast, so a mismatched extra throws ClassCastException, which
			// the outer catch swallows.
			if (getIntent().getSerializableExtra("model") != null) {
				if ("0".equals(getIntent().getStringExtra("type"))) {
					TextView middle_tv = (TextView) findViewById(R.id.middle_tv);
					middle_tv.setText("修改教育经历");
					eduModel = (EduExpModel) getIntent().getSerializableExtra("model");
					nameEdit.setText(eduModel.getSchoolName());
					infoEdit.setText(eduModel.getDepartment());
					desEdit.setText(eduModel.getDescription());
					// Only an empty string maps to 0. Any other non-numeric value, including null,
					// makes parseInt throw, and the rest of setup is skipped.
					if ("".equals(eduModel.getBeginYear())) {
						beginYear = 0;
					}
					else {
						beginYear = Integer.parseInt(eduModel.getBeginYear());
					}
					if ("".equals(eduModel.getEndYear())) {
						endYear = 0;
					}
					else {
						endYear = Integer.parseInt(eduModel.getEndYear());
					}
					// Shows years such as "2010-2014". If one year is stored empty, it shows
					// "0-2014", and validation will still demand a choice.
					timeValueView.setText(beginYear+"-"+endYear);
				}
				else {
					TextView middle_tv = (TextView) findViewById(R.id.middle_tv);
					middle_tv.setText("修改工作经历");
					workModel = (WorkExpModel) getIntent().getSerializableExtra("model");
					nameEdit.setText(workModel.getCompany());
					infoEdit.setText(workModel.getJob());
					desEdit.setText(workModel.getDescription());
					if ("".equals(workModel.getBeginYear())) {
						beginYear = 0;
					}
					else {
						beginYear = Integer.parseInt(workModel.getBeginYear());
					}
					if ("".equals(workModel.getEndYear())) {
						endYear = 0;
					}
					else {
						endYear = Integer.parseInt(workModel.getEndYear());
					}
					timeValueView.setText(beginYear+"-"+endYear);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			// Returns RESULT_OK with whatever result object exists. If nothing was saved, the
			// caller receives a null "result_model".
			case R.id.left_btn: {//返回
				if ("0".equals(type)) {
					getIntent().putExtra("result_model", eduResult);
				}else {
					getIntent().putExtra("result_model", workResult);
				}
				setResult(RESULT_OK, getIntent());
				finish();
			}break;
			
			case R.id.add_exp_name_clear_ib: {
				nameEdit.setText("");
			}break;
			
			case R.id.add_exp_info_clear_ib: {
				infoEdit.setText("");
			}break;
			
			case R.id.add_exp_time_ll: {
				showDatePicker();
			}break;
			
			case R.id.add_exp_des_clear_ib: {
				desEdit.setText("");
			}break;
			
			// Both submit buttons run the same path. Nothing is sent unless validation passes.
			case R.id.add_exp_submit_btn: //提交
			case R.id.right_text_btn: { //提交 
				if (validateInput()) {
					if ("0".equals(type)) {
						submitEdu();
					}
					else {
						submitWork();
					}
				}
			}break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The hardware back key finishes without calling setResult, so the caller gets Android's
	 * default cancelled result and no "result_model".
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Checks run in order: name, info, years chosen, then year order. The first failure shows its
	 * tip next to the offending row and returns false. The description is optional.
	 */
	private boolean validateInput() {
		
		try {
			if ("".equals(nameEdit.getText().toString().trim())) {
				if ("0".equals(type)) {
					showTip(nameLayout, tipView, "您还没有填写学校～");
				}
				else {
					showTip(nameLayout, tipView, "您还没有填写公司～");
				}
				return false;
			}
			if ("".equals(infoEdit.getText().toString().trim())) {
				if ("0".equals(type)) {
					showTip(infoLayout, tipView, "您还没有填写班级～");
				}
				else {
					showTip(infoLayout, tipView, "您还没有填写职务～");
				}
				return false;
			}
			// Both branches show the same message, because the year row is shared by the two
			// forms.
			if (beginYear == 0 || endYear == 0) {
				if ("0".equals(type)) {
					showTip(timeLayout, tipView, "您还没有选择年份～");
				}
				else {
					showTip(timeLayout, tipView, "您还没有选择年份～");
				}
				return false;
			}
			// Equal years pass, so 2014-2014 is accepted, while beginYear 2015 with endYear 2012
			// is rejected.
			if (beginYear > endYear) {
				if ("0".equals(type)) {
					showTip(timeLayout, tipView, "开始通常会在结束的前面～");
				}
				else {
					showTip(timeLayout, tipView, "开始通常会在结束的前面～");
				}
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * The keyboard is hidden first so it does not cover the popup. The selection listener receives
	 * this activity.
	 */
	private void showDatePicker() {
		try {
			hideKeyboard();
			DatePickerPopWin pop = new DatePickerPopWin(this, new DateSelectListener(this));
			pop.showPopWin(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the first field that the input method reports as active is handled, checked in the
	 * order name, info, description.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive(nameEdit)) {
				imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			else if (imm.isActive(this.infoEdit)) {
				imm.hideSoftInputFromWindow(infoEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			else if (imm.isActive(desEdit)) {
				imm.hideSoftInputFromWindow(desEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * expType 0 builds an education result and any other value builds a work result. In add mode a
	 * new model takes resultId as its id. In edit mode the incoming model is changed in place,
	 * keeps its own id, and resultId is ignored. Text is trimmed the same way as in the submitted
	 * JSON.
	 */
	void saveResult(int expType, String resultId) {
		
		try {
			if (expType == 0) {
				if (eduModel==null) {
					eduResult = new EduExpModel();
					eduResult.setEduId(resultId);
					eduResult.setSchoolName(nameEdit.getText().toString().trim());
					eduResult.setDepartment(infoEdit.getText().toString().trim());
					// Years are stored as decimal strings, matching the format setupContent parses
					// back.
					eduResult.setBeginYear("" + beginYear);
					eduResult.setEndYear("" + endYear);
					eduResult.setDescription(desEdit.getText().toString().trim());
				}
				else {
					eduResult = eduModel;
					eduResult.setSchoolName(nameEdit.getText().toString().trim());
					eduResult.setDepartment(infoEdit.getText().toString().trim());
					eduResult.setBeginYear("" + beginYear);
					eduResult.setEndYear("" + endYear);
					eduResult.setDescription(desEdit.getText().toString().trim());
				}
			}
			else {
				if (workModel==null) {
					workResult = new WorkExpModel();
					workResult.setWorkId(resultId);
					workResult.setCompany(nameEdit.getText().toString().trim());
					workResult.setJob(infoEdit.getText().toString().trim());
					workResult.setBeginYear("" + beginYear);
					workResult.setEndYear("" + endYear);
					workResult.setDescription(desEdit.getText().toString().trim());
				}
				else {
					workResult = workModel;
					workResult.setCompany(nameEdit.getText().toString().trim());
					workResult.setJob(infoEdit.getText().toString().trim());
					workResult.setBeginYear("" + beginYear);
					workResult.setEndYear("" + endYear);
					workResult.setDescription(desEdit.getText().toString().trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The loading dialog is shown before the request is posted. An empty "edu_id" marks a new
	 * record, while an edited one sends its existing id. Only JSONException is caught here;
	 * onClick's catch handles anything else.
	 */
	private void submitEdu() {
		try {
			progressDialog.showLoading("");
			EduSaveCallback eduCallback = new EduSaveCallback(this);
			JSONObject json = new JSONObject();
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "eduSave");
			json.put("school_name", nameEdit.getText().toString().trim());
			json.put("department", infoEdit.getText().toString().trim());
			json.put("begin_year", "" + beginYear);
			json.put("end_year", "" + endYear);
			json.put("description", desEdit.getText().toString().trim());
			// The status is always sent as the string "0".
			json.put("status", "0");
			if (eduModel == null) {
				json.put("edu_id", "");
			}
			else {
				json.put("edu_id", eduModel.getEduId());
			}
			HttpRequest.post(json.toString(), eduCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the same payload shape as submitEdu with the work field names and "work_id". The
	 * inner catch handles JSON errors, and the outer catch covers the dialog and callback setup.
	 */
	private void submitWork() {
		
		try {
			progressDialog.showLoading("");
			WorkSaveCallback workCallback = new WorkSaveCallback(this);
			try {
				JSONObject json = new JSONObject();
				json.put("current_uid", MyApplication.getUid());
				json.put("action", "workSave");
				json.put("company", nameEdit.getText().toString().trim());
				json.put("job", infoEdit.getText().toString().trim());
				json.put("begin_year", "" + beginYear);
				json.put("end_year", "" + endYear);
				json.put("description", desEdit.getText().toString().trim());
				json.put("status", "0");
				if (workModel == null) {
					json.put("work_id", "");
				}
				else {
					json.put("work_id", workModel.getWorkId());
				}
				HttpRequest.post(json.toString(), workCallback);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
