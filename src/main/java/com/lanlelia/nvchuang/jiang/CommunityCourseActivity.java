/*
 * Shows the course list of one community, whose id and name arrive as intent extras. onCreate
 * wires the views first, then reads the extras, then posts the "communityCourseList" request. The
 * request must come after the extras are read because it sends communityId. The reply goes to
 * CourseListCallback, which is built with this activity. Tapping a row opens WebViewActivity on
 * that course's url and name, read from courseList at the tapped position.
 */
package com.lanlelia.nvchuang.jiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.CommunityCourseListModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.yingchuang.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityCourseActivity extends BaseActivity2 implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	// 初始化动画布局
	View loadingLayout;
	View loadingFailLayout;
	TextView failTextView;

	private TextView titleView;

	List<CommunityCourseListModel> courseList;
	CourseListAdapter adapter;
	// community ID
	private String communityId;
	private String communityName;
	private String communityIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication.getInstance().registerActivity(this);

		setContentView(R.layout.community_course);

		// The order matters: initData writes into titleView, so initViews must run first, and
		// requestCourseList sends the communityId that initData reads.
		initViews();
		initData();
		requestCourseList();
	}

	// 初始化UI控件
	private void initViews() {
		// If any lookup or cast here throws, the rest of the block is skipped and the exception is
		// only printed, so the list adapter or click listeners may be left unset.
		try {
			loadingLayout = findViewById(R.id.loading_layout);
			loadingFailLayout = findViewById(R.id.loading_fail_layout);
			failTextView = (TextView)findViewById(R.id.fail_txt);

			Button leftBtn = (Button) findViewById(R.id.left_btn);
			titleView = (TextView) findViewById(R.id.middle_tv);
			leftBtn.setOnClickListener(this);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);

			ListView courseLv = (ListView) findViewById(R.id.community_course_lv);
			adapter = new CourseListAdapter(this);
			courseLv.setOnItemClickListener(this);
			courseLv.setAdapter(adapter);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 初始化数据
	private void initData() {
		try {
			// Each field is assigned only when its extra is present; otherwise it keeps its
			// previous value, which is null on a fresh activity.
			if (getIntent().getStringExtra("community_id") != null) {
				communityId = getIntent().getStringExtra("community_id");
			}

			if (getIntent().getStringExtra("community_name") != null) {
				communityName = getIntent().getStringExtra("community_name");
			}

			if (getIntent().getStringExtra("community_icon") != null) {
				communityIcon = getIntent().getStringExtra("community_icon");
			}

			titleView.setText(communityName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 加载课程列表数据
	private void requestCourseList() {
		try {
			CourseListCallback responseCallback = new CourseListCallback(this);
			JSONObject jsonObject = new JSONObject();
			// The JSON body names the server operation in "action". A null communityId drops that
			// key, because JSONObject.put with a null value removes the mapping.
			jsonObject.put("user_id", MyApplication.getUid());
			jsonObject.put("community_id", communityId);
			jsonObject.put("action", "communityCourseList");
			// No result is returned here; the response is handled by the callback object.
			HttpRequest.post(jsonObject.toString(),
					responseCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's back button is handled; it closes this screen.
		switch (v.getId()) {
			case R.id.left_btn:
				this.finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes courseList directly, so the list must be in the same order as the
		// adapter's rows. A null list or an out-of-range index is caught and printed, and nothing
		// is opened.
		try{
			Intent intent = new Intent();
			intent.setClass(this, WebViewActivity.class);
			// "1" is the value WebViewActivity defines as TYPE_WEB, so the url is loaded as a web
			// page.
			intent.putExtra("type", "1");
			intent.putExtra("url", courseList.get(position).getUrl());
			intent.putExtra("name", courseList
					.get(position).getName());
			startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
