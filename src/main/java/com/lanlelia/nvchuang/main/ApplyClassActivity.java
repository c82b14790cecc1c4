/*
 * Lists the classes the user can apply to join and sends join requests. onCreate loads the list
 * with action getToBeAddClassList through a ClassListHandler. The ApplyClassAdapter receives
 * uiHandler so that messages can be posted back to this screen. uiHandler message 1 reloads the
 * list, and message 2 broadcasts the class at selectedIndex of classList and closes the screen.
 * applyJoinClass posts an applyJoinClass request for one class id with an ApplyJoinClassHandler.
 */
package com.lanlelia.nvchuang.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.model.AddClassTipModel;
import com.lanlelia.nvchuang.set.ClassInfoFeedBackActivity;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyClassActivity extends BaseActivity2 implements OnClickListener {
	TextView schoolsTextView;
	TextView tipTextView;
	Button actionButton;
	LinearLayout loadingLayout;
	LinearLayout loadFailLayout;
	TextView failTextView;
	ProgressBar progressBar;
	/**
	 * Message 2 reads classList at selectedIndex, so both must be set before that message is sent.
	 */
	List<AddClassTipModel> classList;
	ApplyClassAdapter adapter;
	String selectedClassId;
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.apply_class);
		initViews();
		loadClassList();
	}

	private void initViews() {
		try {
			Button leftBtn = (Button) this.findViewById(R.id.left_btn);
			TextView titleTv = (TextView) this.findViewById(R.id.middle_tv);
			loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
			loadFailLayout = (LinearLayout) this.findViewById(R.id.loading_fail_layout);
			failTextView = (TextView) this.findViewById(R.id.fail_txt);
			tipTextView = (TextView) this.findViewById(R.id.apply_class_tip_tv);
			ListView sysClassTipLv = (ListView) this.findViewById(R.id.apply_class_tip_lv);
			// 添加列表头
			View classTipHeader = View.inflate(this, R.layout.add_class_tip_header, null);
			TextView tipTv = (TextView) classTipHeader.findViewById(R.id.add_class_tip_header_tip_tv);
			schoolsTextView = (TextView) classTipHeader.findViewById(R.id.add_class_tip_header_schools_tv);
			TextView classesTv = (TextView) classTipHeader.findViewById(R.id.add_class_tip_header_classes_tv);

			// 添加列表尾
			View classTipFooter = View.inflate(this, R.layout.add_class_tip_footer, null);
			TextView footerTipTv = (TextView) classTipFooter.findViewById(R.id.add_class_tip_footer_tip_tv);
			// OR-ing in the underline flag keeps the paint's existing flags rather than replacing
			// them.
			footerTipTv.getPaint().setFlags(footerTipTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 单下划线

			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			leftBtn.setOnClickListener(this);
			footerTipTv.setOnClickListener(this);

			tipTv.setText(this.getResources().getString(R.string.apply_class_tip_header_tip));
			classesTv.setText(this.getResources().getString(R.string.add_class_tip_header_classes));
			titleTv.setText(this.getResources().getString(R.string.add_class_tip));

			// The header and footer are added before setAdapter, which older ListView versions
			// require.
			sysClassTipLv.addHeaderView(classTipHeader);
			sysClassTipLv.addFooterView(classTipFooter);

			adapter = new ApplyClassAdapter(this, uiHandler);
			sysClassTipLv.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.left_btn:
				this.finish();
				break;
			case R.id.add_class_tip_footer_tip_tv:
				intent = new Intent();
				intent.setClass(this, ClassInfoFeedBackActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	/** 加载班级列表 */
	private void loadClassList() {
		try {
			ClassListHandler handler = new ClassListHandler(this);
			JSONObject jsonObj = new JSONObject();
			// Only the user id and the action are sent, and the reply goes to ClassListHandler.
			jsonObj.put("current_uid", MyApplication.getUid());
			jsonObj.put("action", "getToBeAddClassList");
			HttpRequest.post(jsonObj.toString(), handler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 申请加入班级 */
	final void applyJoinClass(final String classID) {
		try {
			// The class id goes both into the request body and into the handler.
			ApplyJoinClassHandler handler = new ApplyJoinClassHandler(this, classID);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("current_uid", MyApplication.getUid());
			jsonObj.put("class_id", classID);
			jsonObj.put("action", "applyJoinClass");
			HttpRequest.post(jsonObj.toString(), handler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 消息处理部分
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					// Message 1 re-runs the same list request that onCreate makes.
					loadClassList();
					break;
				case 2:
					Intent activityIntent = new Intent(
							"android.active.receiver");
					Bundle classBundle = new Bundle();
					// A fresh copy of the selected class is sent, carrying its id, name, teacher,
					// total and icon.
					classBundle.putSerializable("classesList",
							selectClassesInfo());
					activityIntent.putExtras(classBundle);
					// Only receivers holding Constants.BROADCAST_PERMISSION get the
					// "android.active.receiver" broadcast.
					sendBroadcast(activityIntent,
							Constants.BROADCAST_PERMISSION);
					finish();

					// The message can still be shown after finish, since finish only schedules the
					// close.
					com.lanlelia.nvchuang.community.used.Utils.showMessage(schoolsTextView, "申请成功");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// An unset classList or an out-of-range selectedIndex throws here, and the catch in
		// handleMessage absorbs the exception.
		private AddClassTipModel selectClassesInfo() {
			AddClassTipModel info = new AddClassTipModel();
			info.setClassId(classList.get(selectedIndex).getClassId());
			info.setClassName(classList.get(selectedIndex).getClassName());
			info.setClassTeacher(classList.get(selectedIndex).getClassTeacher());
			info.setClassTotal(classList.get(selectedIndex).getClassTotal());
			info.setClassIcon(classList.get(selectedIndex).getClassIcon());
			return info;
		}
	};

}
