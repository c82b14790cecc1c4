/*
 * Screen for writing a comment on a community topic, or a reply to another comment. initViews
 * reads either reply data or a topic model from the intent and attaches a watcher with a
 * 10000-character limit. The text button checks the content, builds a topicCommentadd JSON request
 * and sends it once; the reply is handled by a ReviewCallback made for this activity.
 */
package com.lanlelia.nvchuang.community;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CdEditChangedListener;
import com.lanlelia.nvchuang.community.used.CommnunityCommentModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunitySendReview extends BaseActivity2 implements View.OnClickListener {

	EditText contentEdit;
	/**
	 * Cleared on the first valid submit so that repeated taps cannot send the comment twice; this
	 * class never sets it back to true.
	 */
	boolean canSubmit = true;
	private CdEditChangedListener textWatcher;
	private TextView limitText;
	CommnunityCommentModel commentModel;
	/**
	 * Used in three places: by the text watcher, in the limit hint and in the length check before
	 * sending.
	 */
	private static int maxCommentLength = 10000;
	CommunityTopicModel topic;
	private String topicId = "";
	/**
	 * Sent as reply_id; it stays "0" unless the intent marks the screen as a reply.
	 */
	String replyId = "0";
	String replyName = "";
	/**
	 * One callback serves every send; it is created at construction with this activity.
	 */
	AjaxCallBack<String> callback = new ReviewCallback(this); 

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.community_send_review);
		initViews();
	}

	public void initViews() {
		try {
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			TextView titleText = (TextView) findViewById(R.id.middle_tv);
			Button rightBtn = (Button) findViewById(R.id.right_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			titleText.setText(R.string.send_review_top_text);
			rightBtn.setBackgroundResource(R.mipmap.ic_action_publish);
			// The icon button is hidden, and the text button beside it submits the comment.
			rightBtn.setVisibility(View.GONE);
			Button text_btn = (Button) findViewById(R.id.right_text_btn);
			text_btn.setVisibility(View.VISIBLE);
			text_btn.setText(R.string.send_review_btn);
			text_btn.setOnClickListener(this);
			rightBtn.setOnClickListener(this);
			leftBtn.setOnClickListener(this);
			rightBtn.setOnClickListener(this);
			contentEdit = (EditText) findViewById(R.id.review_content_edittext);
			limitText = (TextView) findViewById(R.id.review_limit_textview);
			limitText.setText("评论内容不能超过" + maxCommentLength + "字");
			commentModel = new CommnunityCommentModel();
			textWatcher = new CdEditChangedListener(this, maxCommentLength,
					contentEdit, limitText);
			contentEdit.addTextChangedListener(textWatcher);
			// Reply mode takes replyId, replyName and topicId from the extras and shows the name
			// in the hint. Otherwise the topic id comes from the serialized "model" extra, and a
			// missing model throws into the catch below, leaving topicId as "".
			if (getIntent().getBooleanExtra("isReply", false)) {
				replyId = getIntent().getStringExtra("replyId");
				replyName = getIntent().getStringExtra("replyName");
				contentEdit.setHint("回复 " + getIntent().getStringExtra("replyName"));
				topicId = getIntent().getStringExtra("topicId");
			} else {
				topic = (CommunityTopicModel) getIntent().getSerializableExtra("model");
				topicId = topic.getTopicId();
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
				View view = getCurrentFocus();
				if (view != null) {
					// inputMethodManager comes from the superclass; the keyboard is closed before
					// the screen finishes.
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
				}
				finish();
				break;
			case R.id.right_text_btn:
				// Emptiness is judged on the trimmed text, but the length limit counts the
				// untrimmed text, so leading and trailing spaces count toward 10000.
				if (StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
					Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
				} else if (contentEdit.getText().toString().length() > maxCommentLength) {
					Toast.makeText(this, "评论内容不能超过" + maxCommentLength + "字",Toast.LENGTH_SHORT).show();
				} else
					try {
						// canSubmit is cleared and the loading view is shown before the request is
						// built and sent.
						if (canSubmit) {
							canSubmit = false;
							showLoading("正在发送");
							String reviewJson = buildCommentJson();
							submitComment(reviewJson);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 构建请求评论
	 * @throws JSONException
	 */
	public String buildCommentJson() throws JSONException {
		// The body carries action topicCommentadd, the current user's id, reply_id ("0" for a
		// plain comment), the topic id and the raw, untrimmed text.
		JSONObject contentObject = new JSONObject();
		contentObject.put("action", "topicCommentadd");
		contentObject.put("user_id", MyApplication.getUid());
		contentObject.put("reply_id", replyId);
		contentObject.put("topic_id", topicId);
		contentObject.put("comment_content", contentEdit.getText().toString());
		return contentObject.toString();
	}
	

	/**
	 * 发表评论
	 * @param json
	 */
	private void submitComment(String json) {
		// The reply arrives at the shared callback field.
		sendRequest("", json, callback);
	}


}
