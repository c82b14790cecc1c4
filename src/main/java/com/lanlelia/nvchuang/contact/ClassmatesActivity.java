/*
 * Lists the members of one class and lets the user apply to join it or invite others. onCreate
 * runs initViews, initData and requestClassmates in that order. initViews creates the Gson, the
 * buttons and the ClassmatesAdapter that initData then uses, and initData reads the school, class
 * and membership extras that the "schoolUser" request sends. The join/invite button appears only
 * if the user's own class list, parsed from MyApplication.getSignature(), contains this school.
 * Clicking it either posts "applyJoinClass" or opens a bottom invite dialog. Replies go to
 * callbacks that are given this activity.
 */
package com.lanlelia.nvchuang.contact;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.FriendsModel;
import com.lanlelia.nvchuang.responseModel.MyClassesModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassmatesActivity extends BaseActivity2 implements View.OnClickListener, XListView.IXListViewListener {

	LinearLayout loadingLayout;
	LinearLayout loadingFailLayout;
	TextView failText;
	TextView addClassTipText;
	Button rightButton;
	XListView listView;
	private View headView; //班级头部
	ClassmatesAdapter adapter;
	Gson gson;
	/**
	 * Starts as an empty list in initData and is handed to the adapter there. It is
	 * package-private like the other unmarked fields, so classes in this package can reach it.
	 */
	List<FriendsModel> classmates;
	private String schoolId;
	private String classId; // class id and name
	private String className; // class id and name
	private String isHas;// 班级是不是己加入 0未加入
	AlertDialog shareDialog;//邀请同学分享
	private Button rightTextButton;
	String grade;//年级
	String college;//学院或分校
	String schoolIcon;
	String schoolName;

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
			// Both right-hand buttons start hidden. initData shows rightTextButton again only when
			// the user belongs to a class of this school.
			rightButton.setVisibility(View.GONE);
			rightTextButton = (Button) findViewById(R.id.right_text_btn);
			rightTextButton.setVisibility(View.GONE);
			rightTextButton.setOnClickListener(this);
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			failText = (TextView) findViewById(R.id.fail_txt);
			loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			addClassTipText = (TextView) findViewById(R.id.add_class_tip_tv);
			listView = (XListView) findViewById(R.id.contact_view_lv);
			
			headView = View.inflate(this, R.layout.classmates_head, null);//班级头部
			// Before KitKat, a ListView header had to be added before setAdapter, so this order
			// keeps the header working on older devices.
			listView.addHeaderView(headView);
			listView.setPullLoadEnable(false);
			listView.setCanRefresh(false);
			listView.setXListViewListener(this);
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			leftButton.setBackgroundResource(R.drawable.nv_back_selector);
			adapter = new ClassmatesAdapter(this);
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
			classmates = new ArrayList<FriendsModel>();
			schoolId = getIntent().getStringExtra("school_id");
			classId = getIntent().getStringExtra("class_id");
			className = getIntent().getStringExtra("class_name");
		    isHas = getIntent().getStringExtra("is_has");
			schoolName = getIntent().getStringExtra("school_name");
			college = getIntent().getStringExtra("college");
			grade = getIntent().getStringExtra("grade");
			TextView middleTV = (TextView) findViewById(R.id.middle_tv);
			middleTV.setText(className);
			List<MyClassesModel> myClass;
			// ClassesListType supplies the generic List<MyClassesModel> type. Gson needs it
			// because List.class alone would lose the element type to erasure.
			Type myClassList = new ClassesListType(this)
				.getType();
			// Gson returns null for null input. That case is replaced by an empty list below,
			// which leaves isContain false and the button hidden.
			myClass = gson.fromJson(
					MyApplication.getSignature(), myClassList);
			boolean isContain = false;
			if (myClass == null) {
				myClass = new ArrayList<MyClassesModel>();
			}
			// Compares schoolId with each entry's id. For example, entries with ids 12 and 30 and
			// a schoolId of "30" give isContain true.
			for (MyClassesModel classesInfo : myClass) {
				if (schoolId.equals(classesInfo.getId())) {
					isContain = true;
				}
			}
			if(isContain)//己加入该学校的班级才显示申请加入或增加同学按钮
			{
				rightTextButton.setVisibility(View.VISIBLE);
				// An isHas of "0" means not yet joined, so the button offers to apply. Any other
				// value, including null, shows the add label.
				if("0".equals(isHas)){
					rightTextButton.setText(R.string.cloud_community_application);
				}else{
				    rightTextButton.setText(R.string.cloud_community_add);
				}
			}else{
				rightTextButton.setVisibility(View.GONE);
			}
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
			ClassmatesCallback callback = new ClassmatesCallback(this);
			JSONObject json = new JSONObject();
			// JSONObject.put drops a null value, so a missing school or class id leaves that key
			// out of the request.
			json.put("school_id", schoolId);
			json.put("class_id", classId);
			json.put("current_uid", MyApplication.getUid());
			json.put("action", "schoolUser");
			// Logs the whole request body at error level before it is posted.
			Log.e("llh",json.toString());
			HttpRequest.post(json.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Pull-to-load and refresh are both disabled in initViews, so these listener methods have
	 * nothing to do.
	 */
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
			// Opens this school's class list, passing schoolName as the "school_name" title extra.
			case R.id.class_rl:
				Intent intent = new Intent();
				intent.setClass(this, ClassesActivity.class);
				intent.putExtra("school_id", schoolId);
				intent.putExtra("school_name", schoolName);
				startActivity(intent);
				break;
			case R.id.right_text_btn:// 申请加入，邀请同学
				// This is the same isHas test as in initData, so the action matches the label: "0"
				// applies with classId, and anything else opens the invite dialog.
				if("0".equals(isHas)){
					applyToJoinClass(classId);
				}else{
				    showInviteDialog();
				}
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
			try {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * 申请加入
	 * @param class_id 班级id
	 */
	private void applyToJoinClass(String class_id) {
		// Sends only the current uid and the class id. ApplyJoinCallback, given this activity,
		// receives the reply.
		try {
			 ApplyJoinCallback callback = new ApplyJoinCallback(ClassmatesActivity.this);
			 JSONObject json = new JSONObject();
			 json.put("current_uid", MyApplication.getUid());
			 json.put("class_id", class_id);
			 json.put("action", "applyJoinClass");
			 HttpRequest.post(json.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 邀请同学dialog
	 */
	protected void showInviteDialog() {
		try {
			// The pieces are joined with no separators. The grade is added with its suffix only
			// when it is non-empty: grade "2015" adds "2015级", while null or "" adds nothing. A
			// null schoolName, college or className appears as the text "null".
			String shareMessage = MyApplication.getLoginUser().getRealName()+"邀请您加入"+ schoolName+college+((grade==null||"".equals(grade))?"":grade+"级")+className+"通讯录";
			// A new dialog is built on every call and stored in shareDialog, replacing any earlier
			// reference.
			shareDialog = new AlertDialog.Builder(this).create();
			// The dialog is shown before its window content is set, because AlertDialog installs
			// its own layout when first shown and would replace content set earlier.
			if (!shareDialog.isShowing()) {
				shareDialog.show();
			}
			Window window = shareDialog.getWindow();
			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL); //设置dialog靠下
			window.setWindowAnimations(R.style.mystyle); //设置dialog的来源方向和风格
			window.setContentView(R.layout.dialog_delete_details_dynamic );
			WindowManager.LayoutParams lp=window.getAttributes();
			// Setting the width to the screen width in pixels makes the bottom-aligned dialog span
			// edge to edge.
			lp.width = getResources().getDisplayMetrics().widthPixels;
			window.setAttributes(lp);
			// Reuses the delete-dynamic dialog layout. The two share buttons are relabelled as
			// invite actions and both receive shareMessage, the delete button is hidden, and the
			// cancel button gets its own listener.
			Button button0 = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
			button0.setText(getResources().getString(R.string.invite_classmates_wechat));
			button0.setOnClickListener(new InviteWechatListener(ClassmatesActivity.this,shareMessage));
			Button button1 = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
			button1.setText(getResources().getString(R.string.invite_classmates_message));
			button1.setOnClickListener(new InviteCircleListener(ClassmatesActivity.this,shareMessage));
			Button button2 = (Button) window.findViewById(R.id.delete_dynamic_button);
			button2.setVisibility(View.GONE);
			Button button3 = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
			button3.setOnClickListener(new InviteCancelListener(ClassmatesActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
}
