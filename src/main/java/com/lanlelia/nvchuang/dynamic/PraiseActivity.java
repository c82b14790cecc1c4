/*
 * Shows the users who praised one topic, inside a parent NewDynamicDetailsActivity. onCreate first
 * runs initViews, which reads the topic id from the intent's "id" extra and sets up the list and
 * adapter. It then posts a getDynamicPraise JSON request whose reply goes to PraiseCallBack.
 * showPraises hands a fetched list to the adapter. addLocalPraise, removeLocalPraise and
 * refreshPraiseStatus each touch only the current user's entry, built from MyApplication's uid,
 * nickname and token. Every one of these afterwards sets noPraiseLayout, the empty-state view.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlelia.nvchuang.community.used.Utils;
import com.lanlelia.nvchuang.dynamic.used.PraiseAdapter;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.PraiseModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseActivity extends BaseActivity2 {

	String tag = "PraiseActivity";

	Type praiseType;
	/**
	 * Built at field initialisation with this activity, so the callback exists before onCreate
	 * sends the first request.
	 */
	AjaxCallBack<String> praiseCallBack = new PraiseCallBack(this);

	private ListView praiseListView;
	List<PraiseModel> praises;
	PraiseAdapter adapter;
	private String topicId;
	LinearLayout noPraiseLayout;
	private LinearLayout praiseContainer;
	Context context;
	NewDynamicDetailsActivity detailsActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.activity_praise);
		initViews();
		// initViews must run first, because the request reads topicId and the list must already
		// have its adapter.
		loadPraises();
	}

	public void loadPraises() {
		try {
			String praiseRequest = buildPraiseRequest();
			sendRequest(praiseRequest);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	public void initViews() {
		try {
			context = this;
			// getParent() returns the hosting activity when this one is embedded. The cast assumes
			// that host is a NewDynamicDetailsActivity, whose uiHandler onResume uses.
			detailsActivity = (NewDynamicDetailsActivity) getParent();
			topicId = getIntent().getStringExtra("id");
			PraiseTypeResolver praiseTypeResolver = new PraiseTypeResolver(this);
			praiseType = praiseTypeResolver.getType();
			praises = new ArrayList<PraiseModel>();
			praiseListView = (ListView) findViewById(R.id.dynamic_praise_listview);
			praiseContainer = (LinearLayout) findViewById(R.id.dynamic_praise_linearlayout);
			noPraiseLayout = (LinearLayout) findViewById(R.id.no_praise_linearlayout);
			adapter = new PraiseAdapter(context, praises);
			praiseListView.setAdapter(adapter);

			DisplayMetrics dm = getResources().getDisplayMetrics();
			Rect frame = new Rect();
			getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			// The top of the window's visible display frame is taken as the status bar height.
			int statusBarHeight = frame.top;

			// 设置praiseContainer的高度
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, dm.heightPixels
							- statusBarHeight
							- 48
							- Utils.dip2px(context, 150));
			// Example: a 1920 px screen with a 72 px status bar, where Utils.dip2px returns 450,
			// gives 1920 - 72 - 48 - 450 = 1350 px for praiseContainer.
			praiseContainer.setLayoutParams(lp);

			setListeners();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void setListeners() {
		praiseListView.setOnItemClickListener(new PraiseItemClickListener(PraiseActivity.this));
	}

	/** 生成请求数据 */
	public String buildPraiseRequest() throws JSONException {
		JSONObject jsonEntity = new JSONObject();
		jsonEntity.put("action", "getDynamicPraise");
		jsonEntity.put("topic_id", topicId);
		// topic_id comes from the intent extra, and if that is null org.json removes the key
		// rather than sending null. user_id is always the string "0".
		jsonEntity.put("user_id", String.valueOf(0));

		return jsonEntity.toString();

	}

	/** 发送网络请求 */
	private void sendRequest(String request) {
		sendRequest("", request, praiseCallBack);
	}

	/** 列出点赞 */
	public void showPraises(List<PraiseModel> praises) {
		if (adapter == null) {
			adapter = new PraiseAdapter(context, this.praises);
			praiseListView.setAdapter(adapter);
			adapter.addPraises(praises);
		} else {
			adapter.refreshPraises(praises);
		}

		// The empty-state view follows the adapter's row count after the update, so a list that
		// leaves 0 rows shows noPraiseLayout.
		if (adapter.getCount() > 0) {
			noPraiseLayout.setVisibility(View.GONE);
		} else {
			noPraiseLayout.setVisibility(View.VISIBLE);
		}
	}

	// 添加点赞
	public void addLocalPraise() {
		// Only the current user's id, nickname and token are set. Any match against existing rows
		// happens inside PraiseAdapter.
		PraiseModel model = new PraiseModel();
		model.setUserId(MyApplication.getUid());
		model.setNickname(MyApplication.getNickname());
		model.setToken(MyApplication.getToken());

		if (adapter == null) {
			adapter = new PraiseAdapter(context, this.praises);
			praiseListView.setAdapter(adapter);
			adapter.addPraise(model);
		} else {
			adapter.addPraise(model);

		}
		// The empty-state view is hidden here without checking the adapter's count.
		noPraiseLayout.setVisibility(View.GONE);
	}

	// 移除点赞
	public void removeLocalPraise() {
		PraiseModel model = new PraiseModel();
		model.setUserId(MyApplication.getUid());
		model.setNickname(MyApplication.getNickname());
		model.setToken(MyApplication.getToken());

		if (adapter != null) {
			adapter.removePraise(model);
		}
		if (adapter.getCount() > 0) {
			noPraiseLayout.setVisibility(View.GONE);
		} else {
			noPraiseLayout.setVisibility(View.VISIBLE);
		}
	}

	// 设置当前用户的点赞状态
	public void refreshPraiseStatus(Boolean hasPraise) {
		PraiseModel model = new PraiseModel();
		model.setUserId(MyApplication.getUid());
		model.setNickname(MyApplication.getNickname());
		model.setToken(MyApplication.getToken());

		if (null != adapter) {
			// Passes the current user's model and hasPraise to the adapter, then derives the
			// empty-state view from the resulting count.
			adapter.updatePraise(model, hasPraise);
		}

		if (adapter.getCount() > 0) {
			noPraiseLayout.setVisibility(View.GONE);
		} else {
			noPraiseLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		Message hasPraisedMessage = new Message();
		// On every resume a message with what = 6 goes to the parent's uiHandler before the base
		// onResume runs.
		hasPraisedMessage.what = 6;
		detailsActivity.uiHandler.sendMessage(hasPraisedMessage);
		// Keeps the list from taking focus each time the screen resumes.
		praiseListView.setFocusable(false);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
