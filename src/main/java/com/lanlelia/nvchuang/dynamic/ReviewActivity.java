/*
 * Lists the comments on one topic inside a parent NewDynamicDetailsActivity, and lets a comment be
 * deleted or its text copied. onCreate reads the topic id and builds a ReviewAdapter wired to
 * ReviewHandler, then posts a getComment request. showComments hands a fetched list to the
 * adapter, while appendComments adds to it and updates the empty-state view. A delete goes through
 * showDeleteMenu's bottom popup, then buildDeleteRequest and sendDeleteRequest, which read the
 * shared topicId and commentId fields. The activity is registered on the default EventBus only
 * between onResume and onPause.
 */
package com.lanlelia.nvchuang.dynamic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanlelia.nvchuang.community.used.Loger;
import com.lanlelia.nvchuang.community.used.Utils;
import com.lanlelia.nvchuang.dynamic.used.ReviewAdapter;
import com.lanlelia.nvchuang.dynamic.used.ReviewItem;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewActivity extends BaseActivity2 {

	String tag = "ReviewActivity";

	Type reviewType;
	/**
	 * Both callbacks are created at field initialisation with this activity, one per request kind,
	 * and each is reused for every request of its kind.
	 */
	AjaxCallBack<String> deleteCallBack = new DeleteCallBack(this);
	AjaxCallBack<String> commentsCallBack = new LoadCommentsCallBack(this);

	private ListView reviewListView;
	LinearLayout noCommentLayout;
	private LinearLayout reviewContainer;
	Context context;

	List<ReviewItem> reviews;
	ReviewAdapter adapter;
	/**
	 * Read by buildDeleteRequest, so it must hold the target comment's id before a delete request
	 * is built.
	 */
	String commentId;
	String topicId;
	NewDynamicDetailsActivity detailsActivity;
	/**
	 * Created by the first showDeleteMenu call and kept for later calls.
	 */
	PopupWindow popupWindow = null;
	/**
	 * Passed to the adapter so that list rows can send messages back to this activity.
	 */
	Handler handler = new ReviewHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.activity_review);
		initViews();
		// initViews must run first, because the request reads topicId and replies are shown
		// through the adapter it creates.
		loadComments();
	}

	public void loadComments() {
		try {
			String commentRequest = buildCommentRequest();
			sendCommentRequest(commentRequest);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	public void initViews() {
		try {
			this.context = this;
			// The cast assumes the hosting activity is a NewDynamicDetailsActivity, whose
			// uiHandler is used in onResume and showDeleteMenu.
			detailsActivity = (NewDynamicDetailsActivity) getParent();
			topicId = getIntent().getStringExtra("id");

			ReviewTypeResolver reviewTypeResolver = new ReviewTypeResolver(this);
			reviewType = reviewTypeResolver.getType();

			reviews = new ArrayList<ReviewItem>();

			reviewListView = (ListView) findViewById(R.id.dynamic_reciew_listview);
			noCommentLayout = (LinearLayout) findViewById(R.id.no_comment_linearlayout);
			reviewContainer = (LinearLayout) findViewById(R.id.dynamic_reciew_linearlayout);

			adapter = new ReviewAdapter(this.context, reviews, handler);
			reviewListView.setAdapter(adapter);

			DisplayMetrics dm = getResources().getDisplayMetrics();
			Rect frame = new Rect();
			getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			int statusBarHeight = frame.top;

			// 设置reviewContainer的高度
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, dm.heightPixels
							- statusBarHeight
							- 48
							- Utils.dip2px(this.context, 150));
			// Uses the same height rule as the praise list: screen height minus the status bar, 48
			// px and Utils.dip2px(context, 150).
			reviewContainer.setLayoutParams(lp);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** 弹出删除评论菜单 */
	protected void showDeleteMenu(String commentId2) {
		try {

			// 获取布局文件
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View convertView = mLayoutInflater.inflate(
					R.layout.pop_delete_review, null);

			Button deleteReviewButton = (Button) convertView
					.findViewById(R.id.btn2);
			Button backButton = (Button) convertView.findViewById(R.id.btn3);
			deleteReviewButton.setOnClickListener(new DeleteConfirmClickListener(this));
			backButton.setOnClickListener(new DeleteCancelClickListener(this));

			// The window is built once, around the view inflated on the first call, with focusable
			// set to true.
			if (popupWindow == null) {
				popupWindow = new PopupWindow(convertView,
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
						true);
			}
			// A background drawable lets a focusable PopupWindow close on an outside touch or the
			// back key.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置popwindow出现和消失动画
			popupWindow.setAnimationStyle(R.style.popuStyle);
			// 显示位置为底部
			popupWindow.showAtLocation((View) findViewById(R.id.dynamic_reciew_listview),
					Gravity.BOTTOM, 0, 0);
			// Each time the popup is shown, an empty message with what = 9 goes to the parent's
			// uiHandler.
			detailsActivity.uiHandler.sendEmptyMessage(9);
			// 设置popwindow关闭监听
			popupWindow.setOnDismissListener(new PopupDismissListener2(this));
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * 构建“删除Review”请求数据
	 * */
	protected String buildDeleteRequest() throws JSONException {
		JSONObject jsonEntity = new JSONObject();
		jsonEntity.put("action", "delComments");
		jsonEntity.put("topic_id", topicId);
		// comment_id comes from the commentId field, not from showDeleteMenu's argument. If the
		// field is null, org.json drops the key.
		jsonEntity.put("comment_id", commentId);
		return jsonEntity.toString();
	}

	/** 发送删除Review请求 */
	final void sendDeleteRequest(String request) {
		// The reply is handled by DeleteCallBack.
		sendRequest("", request , deleteCallBack);
	}

	/** 显示复制评论文字的对话框 */
	protected void showCopyDialog(final String text) {
		Loger.debug(tag, "showCopyDialog");
		try {

			// The dialog has a single item, and CopyDialogClickListener receives the text to copy.
			final CharSequence colors[] = new CharSequence[] { "复制动态回复文字" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("复制动态回复信息");
			builder.setItems(colors, new CopyDialogClickListener(this, text));
			builder.create().show();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** 生成请求数据 */
	public String buildCommentRequest() throws JSONException {
		JSONObject jsonEntity = new JSONObject();
		jsonEntity.put("action", "getComment");
		jsonEntity.put("topic_id", topicId);
		// comment_id is the fixed string "0". Unlike a delete request, this does not read the
		// commentId field.
		jsonEntity.put("comment_id", "0");

		return jsonEntity.toString();

	}

	/**打开新Activity*/
	public void openActivity(Class<?> pClass, Bundle bundle) {
		Intent intent = new Intent(context, pClass);
		// A null bundle starts the activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);

	}

	/** 发送网络请求 */
	private void sendCommentRequest(String request) {
		// The comment list reply goes to the LoadCommentsCallBack.
		sendRequest("", request, commentsCallBack);
	}

	/** 列出最新评论 */
	public void showComments(List<ReviewItem> comments) {
		try {

			if (adapter == null) {
				adapter = new ReviewAdapter(this.context, this.reviews, handler);
				reviewListView.setAdapter(adapter);
				adapter.addReviews(comments);
			} else {
				// On later loads the list goes to refreshReviews. This method does not change
				// noCommentLayout.
				adapter.refreshReviews(comments);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** 追加评论 */
	public void appendComments(List<ReviewItem> comments) {
		try {

			if (adapter == null) {
				adapter = new ReviewAdapter(this.context, this.reviews, handler);
				reviewListView.setAdapter(adapter);
				adapter.addReviews(comments);
			} else {
				adapter.addReviews(comments);
			}
			// Visibility follows the count after appending. For example, appending an empty list
			// to an empty adapter leaves 0 rows and shows the empty-state view.
			if (adapter.getCount() > 0) {
				noCommentLayout.setVisibility(View.GONE);
			} else {
				noCommentLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		try {

			Message hasCommentedMessage = new Message();
			hasCommentedMessage.what = 6;
			detailsActivity.uiHandler.sendMessage(hasCommentedMessage);
			// EventBus throws if the same subscriber registers twice. Inside this try, such a
			// failure is only logged, and the base onResume still runs.
			EventBus.getDefault().register(this);
		} catch (Exception e) {

			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the register in onResume, so events reach this activity only while it is
		// resumed.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DynamicEvent event) {
	}
}
