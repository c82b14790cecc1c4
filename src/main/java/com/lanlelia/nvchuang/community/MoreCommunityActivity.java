/*
 * Lists communities in a pull-to-refresh list. The parent id and join flag come from Intent
 * extras, and buildListJson then asks for getCommunityListV2 for the logged-in user, scoped by
 * parent_id when one is given, with the reply going to listCallBack. Joining goes through
 * showApplyDialog and buildApplyJson, which sends selectedCommunityId through applyCallBack, so
 * that id must be set first. The handler and callbacks each hold this activity and act on its list
 * and view fields.
 */
package com.lanlelia.nvchuang.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.MoreCloudCommunityAdapter;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import http.AjaxCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云社群更多里面的社群列表
 */
public class MoreCommunityActivity extends BaseActivity2 implements
		OnClickListener {
	/**
	 * Extra keys that callers use to open this list; both values are read as strings.
	 */
	public static String parentIdKey = "parent_id";
	public static String isJoinKey = "is_join";
	/**
	 * 社群父id（"0"时请求不带parent_id）及是否已加入，由Intent的parentIdKey、isJoinKey传入
	 */
	String parentId, isJoin;
	PullToRefreshListView refreshList;
	ListView listView;
	
	LinearLayout loadingLayout;
	View loadFailLayout;
	TextView failText;

	MoreCloudCommunityAdapter adapter;
	List<CloudCommnunityModel> communities;

	Button actionButton;
	ProgressBar progressBar;
	String selectedCommunityId; // 当前选择申请加入的社群Id

	int pageIndex;

	CustomCommitDialog commitDialog;
	
	/**
	 * When true, buildApplyJson logs the request body at error level.
	 */
	boolean debugMode = false;
	
	String joinHint = "加入主社群后，才能申请加入子社群";

	/************************************ - - - - callback - - - - ************************************/
	@SuppressLint("HandlerLeak")
	Handler handler = new ListHandler(this);
	AjaxCallBack<String> listCallBack = new ListLoadCallBack(this);
	AjaxCallBack<String> applyCallBack = new ApplyCallBack(this);

	/************************************ - - - - life cycle - - - - ************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.more_cloud_community_view);
		initViews();
	}

	public void initViews() {
		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// With extras present, a missing parent id falls back to "0" and a missing join
				// flag to "0". Without any extras, the parent id is "0" and the join flag "1".
				if ("0".equals(bundle.getString(parentIdKey, "0"))) {
					parentId = "0";
				} else {
					parentId = bundle.getString(parentIdKey, "0");
				}
				isJoin = bundle.getString(isJoinKey, "0");
			} else {
				parentId = "0";
				isJoin = "1";
			}
			// Looks up the dialog theme by name. getIdentifier returns 0 if no Theme_dialog style
			// exists in this package.
			commitDialog = new CustomCommitDialog(this, getResources()
					.getIdentifier("Theme_dialog", "style", getPackageName()));

			Button leftBtn = (Button) findViewById(R.id.left_btn);
			TextView middleTV = (TextView) findViewById(R.id.middle_tv);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			middleTV.setText(R.string.cloud_community_title_right_btn);
			leftBtn.setOnClickListener(this);

			refreshList = (PullToRefreshListView) findViewById(R.id.more_cloud_community_lv);
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			loadFailLayout = findViewById(R.id.loading_fail_layout);
			failText = (TextView) findViewById(R.id.fail_txt);

			listView = refreshList.getRefreshableView();

			// Only pull-down refresh is enabled; there is no loading of more items from the end of
			// the list.
			refreshList.setMode(Mode.PULL_FROM_START);
			refreshList.setOnRefreshListener(new RefreshListener2(this));

			try {
				// The first list request is sent as soon as the views are found, during onCreate.
				loadList(buildListJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 云社群列表
	 * 
	 * @return
	 * @throws JSONException
	 */
	public String buildListJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// 当父id=0的时候不传，其他的值为某一个固定的父节点比如说主节点id
		if (!"0".equals(parentId) && !"".equals(parentId)) {
			jsonObject.put("parent_id", parentId);
		}

		jsonObject.put("action", "getCommunityListV2");
		jsonObject.put("user_id", MyApplication.getLoginUser().getUserId());
		
		LogUtil.log("jsonObject", ""+jsonObject.toString());

		return jsonObject.toString();
	}

	/**
	 * 云社群根目录数据Load
	 * 
	 * @param json
	 */
	final void loadList(String json) {
		sendRequest("", json, listCallBack);
	}

	/**
	 * 确定申请加入社群
	 */
	final void showApplyDialog(String communityName) {
		try {
			ConfirmDialog dialog = new ConfirmDialog(this, "提示", "确定申请加入 “"
					+ communityName + "” ?", "取消", "确定");
			// Neither the back key nor an outside touch closes the dialog, so only its buttons do.
			// The confirm listener is attached after show() and receives the dialog itself.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(null);
			dialog.show();
			dialog.setOnConfirmListener(new ConfirmApplyListener(this, dialog));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示失败提示
	 */
	final void showErrorDialog(String errorMsg) {
		try {
			// Reuses the single commitDialog created in initViews; only its confirm button gets a
			// listener here.
			commitDialog.showConfirm("提示", errorMsg, "确定", "取消", false);
			commitDialog.getSureBtn().setOnClickListener(
					new ConfirmDialogListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************** 申请加入社群部分 **************************/
	public String buildApplyJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "communityApply");
		jsonObject.put("user_id", MyApplication.getUid());
		// Null until the selection code sets it, and JSONObject.put drops a key whose value is
		// null.
		jsonObject.put("community_id", selectedCommunityId);
		
		if (debugMode) {
			Log.e("MoreCommunity", "jsonobject >>> " + jsonObject.toString());
		}
		return jsonObject.toString();
	}

	final void requestApply(String json) {
		sendRequest("", json, applyCallBack);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
