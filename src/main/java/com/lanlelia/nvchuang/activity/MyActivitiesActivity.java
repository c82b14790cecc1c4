/*
 * Shows the current user's list of activities and articles, one server page at a time, and is the
 * starting point for publishing, opening and deleting those items. Every list request goes through
 * loadActivities, which posts the current page number and hands the reply to ActivityListCallback.
 * onCreate, pull-to-refresh, load-more and a flagged resume all lead into it. The two publish
 * buttons depend on storage read permission, and onRequestPermissionsResult finishes the pending
 * navigation when the grant arrives. showDeleteDialog asks for confirmation, and deleteArticle
 * sends the articleDel request.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.ActivityModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivitiesActivity extends BaseActivity2
	implements View.OnClickListener, XListView.IXListViewListener {

	XListView listView;
	ActivityListAdapter adapter;
	List<ActivityModel> activities;
	/**
	 * 1-based page of the server list. onRefresh and a flagged resume reset it to 1, and
	 * onLoadMore raises it before the request, so after opening and two load-mores it is 3.
	 */
	int page;
	/**
	 * These request codes tell onRequestPermissionsResult which action to finish: 110 starts the
	 * activity editor, 119 starts the article editor and 120 opens the detail of selectedActivity.
	 */
	private static int editActivityRequestCode = 110;
	private static int editArticleRequestCode = 119;
	static int storageRequestCode = 120;
	View loadingLayout, loadingFailLayout;
    private TextView failText;
	RelativeLayout noDataLayout;
	CustomProDialog progressDialog;
	/**
	 * The item whose detail openSelectedDetail opens; it must be set before that method runs.
	 */
	ActivityModel selectedActivity;
	/**
	 * Shared with the list adapter in initView together with this activity.
	 */
	private Handler handler = new ActivityHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.my_activities);
		initView();
		loadActivities();
	}

	private void initView() {
		// All setup runs in one try block, so a missing view or a failed lookup skips the rest of
		// the setup and is only logged.
		try {
            this.page = 1;

            Button leftButton = (Button) findViewById(R.id.left_btn);
            TextView titleView = (TextView) findViewById(R.id.middle_tv);
            Button rightButton = (Button) findViewById(R.id.right_btn);

            leftButton.setBackgroundResource(R.drawable.nv_back_selector);
            leftButton.setOnClickListener(this);
            titleView.setText("\u6d3b\u52a8\u7ba1\u7406");
            loadingLayout = findViewById(R.id.loading_layout);
            loadingFailLayout = findViewById(R.id.loading_fail_layout);
            this.failText = ((TextView)findViewById(R.id.fail_txt));
            this.noDataLayout = ((RelativeLayout)findViewById(R.id.no_data_rl));

            this.listView = ((XListView)findViewById(R.id.my_activities_lv));
            Button publishActivityBtn = (Button)findViewById(R.id.my_activities_publish_activity_btn);
            Button publishArticleBtn = (Button)findViewById(R.id.my_activities_publish_article_btn);

            // Pull-to-refresh and load-more are both enabled, and this activity receives them as
            // onRefresh and onLoadMore.
            this.listView.setCanRefresh(true);
            this.listView.setCanLoadMore(true);
            this.listView.setXListViewListener(this);
            publishActivityBtn.setOnClickListener(this);
            publishArticleBtn.setOnClickListener(this);
            this.adapter = new ActivityListAdapter(this, this.handler);
            this.listView.setAdapter(this.adapter);
            this.activities = new ArrayList();
            // The dialog theme is looked up by name at run time; getIdentifier yields 0 when no
            // style of that name exists.
            this.progressDialog = new CustomProDialog(this, getResources().getIdentifier("Theme_dialog", "style", getPackageName()));
        } catch (Exception e) {
		    e.printStackTrace();
        }
	}

	public void onClick(View v) {
		Intent intent = null;
		Intent startIntent = new Intent();
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.my_activities_publish_activity_btn:
			// The editor starts here only when requestPermissionIfNeeded returns true. Otherwise
			// intent stays null, and onRequestPermissionsResult starts the editor if a grant comes
			// back with request code 110.
			if (requestPermissionIfNeeded(this, "android.permission.READ_EXTERNAL_STORAGE", editActivityRequestCode)) {
				startIntent.setClass(this, EditActivityActivity.class);
				intent = startIntent;
			}
			break;
		case R.id.my_activities_publish_article_btn:
			// Same flow as the activity editor, using request code 119.
			if (requestPermissionIfNeeded(this, "android.permission.READ_EXTERNAL_STORAGE", editArticleRequestCode)) {
				startIntent.setClass(this, EditArticleActivity.class);
				intent = startIntent;
			}
			break;
		default:
			intent = startIntent;
			break;
		}
		if(intent != null){
            startActivity(intent);
        }
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			if (editActivityRequestCode == requestCode) {
				// 0 is PackageManager.PERMISSION_GRANTED. Only the first result is read, and an
				// empty result array ends in the catch below.
				if (0 == grantResults[0]) {
					Intent intent = new Intent();
					intent.setClass(this, EditActivityActivity.class);
					startActivity(intent);
				}
			} else if (editArticleRequestCode == requestCode) {
				if (0 == grantResults[0]) {
					Intent intent = new Intent();
					intent.setClass(this, EditArticleActivity.class);
					startActivity(intent);
				}
			} else if (storageRequestCode == requestCode) {
				if (0 == grantResults[0]) {
					openSelectedDetail();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh restarts from page 1 instead of sending the current page again.
		this.page = 1;
		loadActivities();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request, so the following page is fetched, for example
		// page 2 after the first load-more.
		this.page += 1;
		loadActivities();
	}

	// when set, the list is reloaded from the first page on the next resume
	public static boolean isNeedRefresh = false;

	private void loadActivities() {
		try {
            // The reply is handled by ActivityListCallback, which is given this activity.
            ActivityListCallback handler = new ActivityListCallback(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleList");
            jsonObject.put("user_id", MyApplication.getUid());
            // The page is sent as a string, for example "2" after one load-more, and is_issue is
            // always sent as "1".
            jsonObject.put("p", String.valueOf(this.page));
            jsonObject.put("is_issue", "1");
            HttpRequest.post(jsonObject.toString(), handler);
        } catch (JSONException e) {
		    e.printStackTrace();
        }
	}

    final void openSelectedDetail() {
        try {
            Intent intent = new Intent();
            // Type "0" opens the article detail screen; any other type, including null, opens the
            // activity detail screen.
            if ("0".equals(selectedActivity.getType())) {
                intent.setClass(this, NewArticleDetailActivity.class);
            } else {
                intent.setClass(this, NewActivityDetailActivity.class);
            }
            // Both targets receive extras under NewActivityDetailActivity's keys.
            // NewArticleDetailActivity declares the same strings "title", "id" and "link", so
            // either screen can read them.
            intent.putExtra(NewActivityDetailActivity.titleKey, selectedActivity.getTitle());
            intent.putExtra(NewActivityDetailActivity.idKey, selectedActivity.getId());
            intent.putExtra(NewActivityDetailActivity.linkKey, selectedActivity.getLink());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showDeleteDialog(ActivityModel model) {
		try {
            // The label starts as one fixed word and switches to another for type "0". The message
            // is then the prompt, the chosen label and the quoted title.
            String type = "\u6d3b\u52a8";
            if ("0".equals(model.getType())) {
                type = "\u6587\u7ae0";
            }
            ConfirmDialog dialog = new ConfirmDialog(this, "\u63d0\u793a",
                    "\u786e\u5b9a\u5220\u9664" + type + " \""
                            + model.getTitle() + "\"?",
                    "\u53d6\u6d88",
                    "\u786e\u5b9a");

            // Back presses and outside touches do not cancel the dialog, so its two buttons are
            // the only way to close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(null);
            dialog.show();
            // The confirm listener receives this activity, the dialog and the model being deleted.
            dialog.setOnConfirmListener(new DeleteConfirmCallback(this, dialog, model));
        } catch (Exception e) {
		    e.printStackTrace();
        }
	}

    void deleteArticle(final String id) {
        try {
            // The loading dialog is shown before the request is built and sent.
            if (progressDialog != null) {
                progressDialog.showLoading("");
            }

            ArticleDeleteCallback jsonResponseHandler = new ArticleDeleteCallback(this, id);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleDel");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("id", id);

            HttpRequest.post(jsonObject.toString(), jsonResponseHandler);

        } catch (JSONException ex) {

            ex.printStackTrace();
            // If the JSON cannot be built, no request goes out, so the loading dialog is dismissed
            // here instead of staying up.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

	@Override
    public void onResume() {
		super.onResume();
		// The flag is static and shared by every instance of this screen. It is cleared before
		// loading, so setting it once causes exactly one reload.
		if (isNeedRefresh) {
			isNeedRefresh = false;
			this.page = 1;
			loadActivities();
		}
	}
}
