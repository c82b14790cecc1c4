/*
 * Collects one MBA or EMBA education record (school, type, years, class and description) and posts
 * it to the server, either as a new record or as an edit of an EduExpModel passed in the "model"
 * extra. initViews binds the views before initData fills the labels and, in edit mode, prefills
 * the fields and the state derived from them. onClick opens the school picker, the MBA/EMBA dialog
 * and the date picker, and validateInput then checks the state they leave. Tags on the school and
 * type views mark those as chosen, and beginYear and endYear must be nonzero and in order. Once a
 * school is returned and every check passes, loadClasses asks for that school's class list.
 */
package com.lanlelia.nvchuang.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.DatePickerPopWin;
import com.lanlelia.nvchuang.common.NiceSpinner;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.EduExpModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMBAExpActivity extends BaseActivity2 implements View.OnClickListener {
	TextView tipView;
	AlertDialog dialog;
	TextView schoolNameView;
	TextView infoValueView;
	TextView timeValueView;
	EditText desEdit; // 描述
	NiceSpinner classSpinner;
	List<String> classOptions;
	ImageButton desClearButton; // 清空

	private TextWatcher watcher;
	private LinearLayout nameLayout; // 学校
	private LinearLayout infoLayout; // 类型、专业
	private LinearLayout timeLayout; // 时间
	private LinearLayout classLayout; //班级
	private TextView nameLabel;
	private TextView infoLabel;
	private TextView timeLabel;
	private TextView classLabel;
	private TextView desLabel;
	
	String schoolId; // 学校ID
	/**
	 * Holds "1" for MBA or "2" for EMBA; in edit mode it is derived from the department text, and
	 * stays null when that text is neither.
	 */
	String schoolType; // 学校类型：1.MBA 2.EMBA
	String className; // 班级名称
	/**
	 * Set to "1" only when an existing model is loaded for editing; stays null for a new record.
	 */
	String editFlag; // 默认不编辑

	public CustomProDialog loadingDialog;

	public AddMBAExpActivity() {
		// The watcher is built in the constructor, so it already exists when initViews attaches it
		// to the description field.
		this.watcher = new EduDescTextWatcher(this);
	}

	/**
	 * Zero means no year is chosen, and validateInput rejects either being zero; the years are
	 * sent as text, so 0 goes out as "0".
	 */
	int beginYear, endYear;

	/**
	 * originalModel is non-null only in edit mode; resultModel stays null until saveResult fills
	 * it, and the left button returns it as result_model.
	 */
	EduExpModel originalModel = null;
	EduExpModel resultModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);

		setContentView(R.layout.add_mba_exp);
		// initViews must run first, because initData writes to the label and value views it looks
		// up.
		initViews();
		initData();
	}

	/**
	 * 初始化页面布局
	 */
	private void initViews() {
		try {
			// The dialog theme is looked up by resource name at runtime instead of through R.
			this.loadingDialog = new CustomProDialog(this, getResources()
					.getIdentifier("Theme_dialog", "style", getPackageName()));
			this.tipView = (TextView) this.findViewById(R.id.add_mba_exp_tip_tv);
			this.nameLayout = (LinearLayout) this
					.findViewById(R.id.add_mba_exp_name_ll);
			this.nameLabel = (TextView) this
					.findViewById(R.id.add_mba_exp_name_tv);
			this.schoolNameView = (TextView) this
					.findViewById(R.id.add_mba_exp_name_value_tv);
			this.infoLayout = (LinearLayout) this
					.findViewById(R.id.add_mba_exp_info_ll);
			this.infoLabel = (TextView) this
					.findViewById(R.id.add_mba_exp_info_tv);
			this.infoValueView = (TextView) this
					.findViewById(R.id.add_mba_exp_info_value_tv);
			this.timeLayout = (LinearLayout) this
					.findViewById(R.id.add_mba_exp_time_ll);
			this.timeLabel = (TextView) this
					.findViewById(R.id.add_mba_exp_time_name_tv);
			this.timeValueView = (TextView) this
					.findViewById(R.id.add_mba_exp_time_value_tv);
			this.classLayout = (LinearLayout) this
					.findViewById(R.id.add_mba_exp_class_ll);
			this.classLabel = (TextView) this
					.findViewById(R.id.add_mba_exp_class_name_tv);
			this.classSpinner = (NiceSpinner) this
					.findViewById(R.id.add_mba_exp_class_spinner);
			this.desLabel = (TextView) this
					.findViewById(R.id.add_mba_exp_des_tv);
			this.desEdit = (EditText) this
					.findViewById(R.id.add_mba_exp_des_et);
			this.desClearButton = (ImageButton) this
					.findViewById(R.id.add_mba_exp_des_clear_ib);
			Button submitButton = (Button) this
					.findViewById(R.id.add_mba_exp_submit_btn);

			this.nameLayout.setOnClickListener(this);
			this.infoLayout.setOnClickListener(this);
			this.timeLayout.setOnClickListener(this);
			this.desClearButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);

			this.desEdit.addTextChangedListener(this.watcher);
			// initData later sets a different hint resource on this field, which replaces this
			// one.
			this.desEdit
					.setHint(getResources().getString(
							R.string.add_exp_mba_edu_remark_hint));

			Button backButton = (Button) findViewById(R.id.left_btn);
			backButton.setBackgroundResource(R.drawable.nv_back_selector);
			backButton.setOnClickListener(this);

			Button saveButton = (Button) findViewById(R.id.right_btn);
			saveButton.setText("提交");
			saveButton.setOnClickListener(this);
			// The icon-style right button is hidden; the text button below is the visible submit
			// action, and both route to onClick.
			saveButton.setVisibility(View.GONE);

			Button textSaveButton = (Button) findViewById(R.id.right_text_btn);
			textSaveButton.setVisibility(View.VISIBLE);
			textSaveButton.setText(R.string.add_exp_submit);
			textSaveButton.setOnClickListener(this);
			saveButton.setOnClickListener(this);

			this.classOptions = new ArrayList<String>(); // 班级选项列表，初始化提示信息
			this.classOptions.add("暂无数据");
			this.classSpinner.setItems(this.classOptions);
			this.classSpinner
					.setOnItemSelectedListener(new ClassSpinnerSelectListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化页面数据
	 */
	private void initData() {
		try {
			((TextView) this.findViewById(R.id.middle_tv))
					.setText("添加MBA教育经历");
			this.nameLabel.setText(getResources().getString(
					R.string.add_exp_school_name));
			this.schoolNameView.setHint(getResources().getString(
					R.string.add_exp_mba_school_name_hint));
			this.infoLabel.setText(getResources().getString(
					R.string.add_exp_class_profession));
			this.infoValueView.setHint(getResources().getString(
					R.string.add_exp_mba_class_name_hint));
			this.timeLabel.setText(getResources().getString(
					R.string.add_exp_edu_time_name));
			this.timeValueView.setText(getResources().getString(
					R.string.add_exp_edu_select_time_name));
			this.classLabel.setText(getResources().getString(
					R.string.add_exp_class_name));
			this.desLabel.setText(getResources().getString(
					R.string.add_exp_edu_remark_name));
			this.desEdit.setHint(getResources().getString(
					R.string.add_exp_edu_remark_hint));

			// Edit mode: a serialized EduExpModel under "model" prefills every field, e.g. begin
			// year "2015" and end year "2017" show as "2015-2017".
			if (this.getIntent().getSerializableExtra("model") != null) {
				((TextView) this.findViewById(R.id.middle_tv))
						.setText("修改教育经历");
				this.originalModel = (EduExpModel) this.getIntent()
						.getSerializableExtra("model");
				this.schoolNameView.setText(this.originalModel.getSchoolName());
				this.infoValueView.setText(this.originalModel.getDepartment());
				this.timeValueView
						.setText(this.originalModel.getBeginYear() + "-"
								+ this.originalModel.getEndYear());
				this.classSpinner.setText(this.originalModel.getClassName());
				this.desEdit.setText(this.originalModel.getDescription());

				// A null or empty year becomes 0, which fails validation until a year is picked; a
				// non-numeric string throws, and the catch skips the rest of the prefill.
				if (this.originalModel.getBeginYear() != null
						&& !"".equals(this.originalModel.getBeginYear())) {
					this.beginYear = Integer.parseInt(this.originalModel.getBeginYear());
				} else {
					this.beginYear = 0;
				}

				if (this.originalModel.getEndYear() != null
						&& !"".equals(this.originalModel.getEndYear())) {
					this.endYear = Integer.parseInt(this.originalModel.getEndYear());
				} else {
					this.endYear = 0;
				}

				this.schoolId = this.originalModel.getSchoolId();
				// Only the exact texts "MBA" and "EMBA" set a type code; any other department
				// leaves schoolType null.
				if ("MBA".equals(this.originalModel.getDepartment())) {
					this.schoolType = "1";
				}
				if ("EMBA".equals(this.originalModel.getDepartment())) {
					this.schoolType = "2";
				}
				this.className = this.originalModel.getClassName();
				// Tagging both views as chosen lets validateInput pass the school and type checks
				// without the user reopening the pickers.
				this.schoolNameView.setTag("1");
				this.infoValueView.setTag("1");

				this.editFlag = "1";

				// The class list is fetched at once with the prefilled school, type and begin
				// year.
				this.loadClasses();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.left_btn:
				// Only this path returns result_model, and the value is null unless saveResult has
				// run.
				this.getIntent().putExtra("result_model", this.resultModel);
				this.setResult(RESULT_OK, this.getIntent());
				finish();
				break;
			case R.id.add_mba_exp_name_ll:
				Intent intent = new Intent();
				intent.setClass(AddMBAExpActivity.this, MBASchoolActivity.class);
				// Request code 1 is not checked later, because onActivityResult switches on the
				// result code.
				AddMBAExpActivity.this.startActivityForResult(intent, 1);
				break;
			case R.id.add_mba_exp_info_ll:
				this.showTypeDialog();
				break;
			case R.id.add_mba_exp_time_ll:
				this.showDatePicker();
				break;
			case R.id.add_mba_exp_des_clear_ib:
				this.desEdit.setText("");
				break;
			// Both submit buttons validate with error tips before anything is posted.
			case R.id.add_mba_exp_submit_btn:
				if (this.validateInput(true)) {
					this.submit();
				}
				break;
			case R.id.right_text_btn:
				if (this.validateInput(true)) {
					this.submit();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The hardware back key finishes directly, without the result_model extra that the left
		// button sets.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure: school tag, type tag, both
	 * years nonzero, then their order. A tip is shown only when showError is true. For example,
	 * begin 2018 and end 2016 passes the zero check but fails the order check, while 2016 and 2016
	 * passes.
	 */
	final boolean validateInput(boolean showError) {
		boolean result = false;

		try {
			if (this.schoolNameView.getTag() == null) {
				if (showError) {
					showTip(this.nameLayout, this.tipView,
							"您还没有选择学校～");
				}
				return result;
			}
			if (this.infoValueView.getTag() == null) {
				if (showError) {
					showTip(this.infoLayout, this.tipView,
							"您还没有选择专业～");
				}
				return result;
			}
			if (this.beginYear == 0
					|| this.endYear == 0) {
				if (showError) {
					showTip(this.timeLayout, this.tipView,
							"您还没有选择年份～");
				}
				return result;
			}
			if (this.beginYear > this.endYear) {
				if (showError) {
					showTip(this.timeLayout, this.tipView,
							"开始通常会在结束的前面～");
				}
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Puts the spinner back to its single placeholder entry, so the previous school's classes are
	 * gone before loadClasses runs.
	 */
	final void resetClassOptions() {
		try {
			this.classOptions.clear();
			this.classOptions.add("暂无数据");
			this.classSpinner.setItems(this.classOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without returning an Intent leaves every field unchanged.
		if (data == null) {
			return;
		}

		// Matches result code 0, the value of RESULT_CANCELED, rather than the request code.
		switch (resultCode) {
		case 0:
			try {
				if (data.getStringExtra("value") != null) {
					this.schoolNameView
							.setText(data.getStringExtra("value"));
					this.schoolNameView.setTag("1");
				} else {
					this.schoolNameView.setText("");
					this.schoolNameView.setTag(null);
				}

				if (data.getStringExtra("school_id") != null) {
					this.schoolId = data.getStringExtra("school_id"); // 拿到学校id
					// 若必填项都已填写，则重新加载班级列表
					if (this.validateInput(false)) {
						this.resetClassOptions(); // 重置班级选项列表
						this.loadClasses();
					}
				} else {
					// Without a school_id, the id becomes empty and the class list is not
					// reloaded.
					this.schoolId = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		default:
			break;
		}
	}

	private void showDatePicker() {
		try {
			// 隐藏键盘
			this.hideKeyboard();

			// DatePickCallback is given this activity, and the popup is shown over it.
			DatePickerPopWin pickerPopWin = new DatePickerPopWin(
					AddMBAExpActivity.this, new DatePickCallback(
							AddMBAExpActivity.this));
			pickerPopWin.showPopWin(AddMBAExpActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: showTypeDialog
	 * @Description: 选择MBA 或者EMBA
	 */
	protected void showTypeDialog() {
		try {
			// The window content is set after show() because an AlertDialog installs its own
			// layout when first shown, which would replace content set earlier.
			dialog = new android.app.AlertDialog.Builder(
					AddMBAExpActivity.this).create();
			if (!dialog.isShowing()) {
				dialog.show();
			}
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
			window.setWindowAnimations(R.style.mystyle); // 添加动画
			window.setContentView(R.layout.dialog_delete_details_dynamic);

			WindowManager.LayoutParams wl = window.getAttributes();
			new DisplayMetrics();
			// Stretches the dialog to the full screen width in pixels.
			wl.width = getResources().getDisplayMetrics().widthPixels;
			window.setAttributes(wl);

			// The layout is shared with another dialog: its two share buttons are relabelled MBA
			// and EMBA, and its delete button is hidden.
			Button mbaButton = (Button) window
					.findViewById(R.id.share_wechat_dynamic_button);
			mbaButton.setText("MBA");
			mbaButton.setOnClickListener(new MbaTypeClickListener(this));

			Button embaButton = (Button) window
					.findViewById(R.id.share_wechat_circle_dynamic_button);
			embaButton.setText("EMBA");
			embaButton.setOnClickListener(new EmbaTypeClickListener(this));

			Button deleteButton = (Button) window
					.findViewById(R.id.delete_dynamic_button);
			deleteButton.setVisibility(android.view.View.GONE);

			Button btn_cancel = (Button) window
					.findViewById(R.id.delete_dynamic_cancel_button);
			btn_cancel.setOnClickListener(new TypeCancelClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden through the first of the three views that the input method
			// reports as active; the others are not checked after a match.
			if (imm.isActive(this.schoolNameView)) {
				imm.hideSoftInputFromWindow(this.schoolNameView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} else if (imm.isActive(this.infoValueView)) {
				imm.hideSoftInputFromWindow(this.infoValueView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} else if (imm.isActive(this.desEdit)) {
				imm.hideSoftInputFromWindow(this.desEdit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only type 0 builds a result, and any other value leaves resultModel as it was. A new record
	 * gets versionId as its edu id. In edit mode resultModel is the same object as originalModel,
	 * so the setters below change originalModel too.
	 */
	void saveResult(int type, String versionId) {
		try {
			if (type == 0) {
				if (this.originalModel == null) {
					this.resultModel = new EduExpModel();
					this.resultModel.setEduId(versionId);
				} else {
					this.resultModel = this.originalModel;
				}

				this.resultModel.setSchoolName(this.schoolNameView.getText().toString()
						.trim());
				this.resultModel.setDepartment(this.infoValueView.getText().toString()
						.trim());
				// Years are stored as text, e.g. 2015 becomes "2015".
				this.resultModel.setBeginYear("" + this.beginYear);
				this.resultModel.setEndYear("" + this.endYear);
				this.resultModel.setDescription(this.desEdit.getText().toString().trim());
				this.resultModel.setClassName(this.className);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submit() {
		try {
			// The loading dialog is shown before the request is posted, and EduSubmitCallback is
			// given this activity to handle the reply.
			this.loadingDialog.showLoading("");
			EduSubmitCallback cb = new EduSubmitCallback(this);
			JSONObject json = new JSONObject();
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "eduSave");
			json.put("school_name", this.schoolNameView.getText().toString()
					.trim());
			json.put("department", this.infoValueView.getText().toString()
					.trim());
			json.put("begin_year", "" + this.beginYear);
			json.put("end_year", "" + this.endYear);
			// className can be null for a new record; org.json's put removes the key when the
			// value is null, so class_name is then left out.
			json.put("class_name", this.className);
			json.put("description", this.desEdit.getText().toString().trim());
			json.put("status", "0");
			// An empty edu_id marks a new record; in edit mode the original record's id is sent.
			if (this.originalModel == null) {
				json.put("edu_id", "");
			} else {
				json.put("edu_id", this.originalModel.getEduId());
			}

			HttpRequest.post(json.toString(), cb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询班级列表
	 */
	final void loadClasses() {
		// Queries classes by begin year, MBA/EMBA type and school id, and ClassListCallback
		// receives the reply. A null schoolType leaves is_mba_emba out of the request.
		try {
			ClassListCallback cb = new ClassListCallback(this);
			JSONObject json = new JSONObject();
			json.put("begin_year", "" + this.beginYear);
			json.put("is_mba_emba", this.schoolType);
			json.put("school_id", this.schoolId);
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "schoolClass");
			HttpRequest.post(json.toString(), cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
