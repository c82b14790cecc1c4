/*
 * Shows a pull-to-refresh list of activity posts and a button that opens the editor for publishing
 * a new one. onCreate binds the views and then issues the first load. Refresh and load-more only
 * change the page counter and then call loadActivities, which posts a JSON query for that page
 * with an ArticleListCallback tied to this activity. initViews wires the list, its
 * NvDynamicAdapter and a RefreshHandler together, and showDeleteDialog builds a confirmation
 * dialog asking to delete a topic.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.activity.EditActivityActivity;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.NvDynamicModel;
import com.lanlelia.nvchuang.nv_dynamic.NvDynamicAdapter;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesActivity extends BaseActivity2 implements OnClickListener, IXListViewListener {
	public static String EXTRA_COMMUNITY_ID = "community_id";

	// 活动列表
	XListView activitiesList;
	View loadingLayout;
	View loadFailLayout;
	private TextView failText;

	int maxPage;
	// 当前显示的页数
	int page;

	private static String ACTIVE_TYPE = "1";
	private static String INACTIVE_TYPE = "0";
	RelativeLayout noDataLayout;
	List<NvDynamicModel> activities;
	NvDynamicAdapter adapter;

	private String communityId;

	/**
	 * Created at field initialisation so it exists before initViews passes it to the adapter.
	 */
	private Handler handler = new RefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_view);
		initViews();
		loadActivities();
	}

	private void initViews() {
		// Must be 1 before onCreate calls loadActivities, since the first request sends this value
		// as the page.
		page = 1;

		loadingLayout = this.findViewById(R.id.loading_layout);
		loadFailLayout = this.findViewById(R.id.loading_fail_layout);
		failText = (TextView) this.findViewById(R.id.fail_txt);
		noDataLayout = (RelativeLayout) this.findViewById(R.id.no_data_rl);

		Button button = (Button) findViewById(R.id.activities_publish_activity_btn);

		Button btnLeft = (Button) findViewById(R.id.left_btn);
		TextView tvMiddle = (TextView) findViewById(R.id.middle_tv);
		Button btnRight = (Button) findViewById(R.id.right_btn);

		btnLeft.setBackgroundResource(R.drawable.nv_back_selector);

		btnLeft.setOnClickListener(this);

		tvMiddle.setText("活动");

		activitiesList = (XListView) findViewById(R.id.activities_lv);
		activitiesList.setCanRefresh(true);
		activitiesList.setCanLoadMore(false);
		activitiesList.setXListViewListener(this);

		// 发布活动按钮
		button.setOnClickListener(this);

		// 活动列表
		activities = new ArrayList<NvDynamicModel>();
		adapter = new NvDynamicAdapter(this, handler);
		activitiesList.setAdapter(adapter);
		adapter.setData(activities);

		// A missing community id extra falls back to the string "0", so communityId is never null
		// after initViews.
		if (getIntent().getStringExtra(EXTRA_COMMUNITY_ID) != null) {
			communityId = getIntent().getStringExtra(EXTRA_COMMUNITY_ID);
		} else {
			communityId = "0";
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.left_btn:
			finish();
			break;
		case R.id.activities_publish_activity_btn:
			openEditActivity();
			break;
		}
	}

	private void openEditActivity() {
		Intent intent = new Intent();
		intent.setClass(this, EditActivityActivity.class);
		this.startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts from the first page: if load-more had moved page to 3, this
		// sends "p" as "1".
		page = 1;
		loadActivities();
	}

	@Override
	public void onLoadMore() {
		// Advances the page before building the request, so from page 1 the next call asks for "p"
		// = "2".
		page += 1;
		loadActivities();
	}

	private void loadActivities() {
		try {
			ArticleListCallback callback = new ArticleListCallback(this);
			JSONObject paramObj = new JSONObject();
			paramObj.put("action", "articleList");
			// The page number is sent as a string, not a JSON number.
			paramObj.put("p", String.valueOf(page));
			paramObj.put("is_issue", "1");
			paramObj.put("type", "1");
			// The callback handles the response and holds a reference to this activity.
			HttpRequest.post(paramObj.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void showDeleteDialog() {
		ConfirmDialog dialog = new ConfirmDialog(ActivitiesActivity.this, "提示", "删除该话题？", "取消", "确定");
		// The back key and outside taps cannot dismiss this dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(null);
		dialog.show();

		dialog.setOnConfirmListener(new DeleteConfirmListener2(ActivitiesActivity.this, dialog));
	}

}
