/*
 * Lets the user write a comment on a topic, or a reply when a "to_id" extra is present, and send
 * it. onCreate reads the intent extras, sets up the title bar and a 500-character limit watcher,
 * then schedules ShowKeyboardTask on a Timer after 100 ms. Tapping the text send button checks the
 * trimmed text, sets the sending flag and shows a loading dialog. sendComment then posts a
 * sendComment JSON request to a new SendCommentCallBack. onDestroy cancels the Timer.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.community.used.CdEditChangedListener;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.Timer;

import org.json.JSONObject;

public class SendReviewActivity extends BaseActivity2 implements
		View.OnClickListener {

	private String tag = "SendReviewActivity";

	Context context;
	String topicId;
	String toId;
	String replyIcon;
	String replyName;
	String content;
	String commentType;
	/**
	 * onClick sets this before a send, and while it is true further taps build no request.
	 */
	Boolean sending = false;
	EditText contentEdit;
	/** 用于显示剩余字数 */
	private TextView limitText;
	private CdEditChangedListener limitWatcher;
	/**
	 * Stays -1 when the intent has no "list_id" extra.
	 */
	int listId = -1;
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.activity_send_review);
		initViews();
		// 延时执行
		timer = new Timer();
		ShowKeyboardTask task = new ShowKeyboardTask(SendReviewActivity.this);
		// Timer runs the task on its own background thread, 100 ms after scheduling.
		timer.schedule(task, 100);
	}

	public void initViews() {
		try {

			context = this;
			topicId = getIntent().getStringExtra("id");
			toId = getIntent().getStringExtra("to_id");
			replyIcon = getIntent().getStringExtra("reply_icon");
			replyName = getIntent().getStringExtra("reply_name");
			listId = getIntent().getIntExtra("list_id", -1);

			TextView middle_textview = (TextView) findViewById(R.id.middle_tv);
			middle_textview.setText(getResources().getString(
					R.string.send_review_top_text));
			Button left_button = (Button) findViewById(R.id.left_btn);
			left_button.setBackgroundResource(R.drawable.nv_back_selector);
			left_button.setOnClickListener(this);

			Button right_button = (Button) findViewById(R.id.right_btn);
			right_button.setBackgroundResource(R.mipmap.ic_action_send);
			right_button.setOnClickListener(this);
			// The image send button is hidden. The visible text button, right_text_btn, is the one
			// onClick treats as send.
			right_button.setVisibility(View.GONE);
			Button right_text_button = (Button) findViewById(R.id.right_text_btn);
			right_text_button.setVisibility(View.VISIBLE);
			right_text_button.setText(R.string.send_review_btn);
			right_text_button.setOnClickListener(this);

			contentEdit = (EditText) findViewById(R.id.review_content_edittext);
			limitText = (TextView) findViewById(R.id.review_limit_textview);
			// Only a reply, with a non-empty toId, changes the hint: the trimmed reply_text
			// string, a tab, then replyName.
			if (!StringUtils.isEmpty(toId)) {
				contentEdit.setHint(getResources().getString(R.string.reply_text).toString()
						.trim()
						+ "\t" + replyName);
			}
			// The 500 passed here is the same limit that onClick enforces before sending.
			limitWatcher = new CdEditChangedListener(context, 500, contentEdit, limitText);
			contentEdit.addTextChangedListener(limitWatcher);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**构建“发表评论”请求数据*/
	public String buildSendRequest() {

		JSONObject requestJson = new JSONObject();

		try {
			requestJson.put("action", "sendComment");
			requestJson.put("topic_id", topicId);
			requestJson.put("current_uid", MyApplication.getUid());
			// If toId is null, org.json drops the user_id key.
			requestJson.put("user_id", toId);
			requestJson.put("content", content);
			// An empty or null toId makes a top-level comment of type "0". Any other value makes a
			// reply of type "1".
			if (StringUtils.isEmpty(toId)) {
				commentType = "0";
			} else {
				commentType = "1";
			}
			requestJson.put("type", commentType);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return requestJson.toString();
	}

	@Override
	public void onClick(View v) {

		try {

			switch (v.getId()) {
			case R.id.left_btn:
				// 返回按钮
				finish();
				break;
			case R.id.right_text_btn:
				// 发送按钮
				content = contentEdit.getText().toString().trim();
				if (StringUtils.isEmpty(content)) {
					Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
					break;
				}

				// Counts UTF-16 chars after trimming: 500 passes and 501 is rejected.
				if (content.length() > 500) {
					Toast.makeText(context, "评论内容不能超过500字", Toast.LENGTH_SHORT).show();
					break;
				}

				if (!sending) {
					// The flag is set before the request is built, so a second tap while it holds
					// sends nothing.
					sending = true;
					try {

						progressDialog.showLoading("正在发送...");
						String sendCommentRequest = buildSendRequest();
						sendComment(sendCommentRequest);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}

				break;
			default:
				break;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** 网络请求，发送评论 */
	private void sendComment(String request) {
		try {

			String sendCommentRequest = buildSendRequest();
			// Each send gets its own SendCommentCallBack holding this activity.
			sendRequest("", sendCommentRequest, new SendCommentCallBack(this));
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			// Timer.cancel discards the keyboard task if it has not run yet, so the task cannot
			// fire after the activity is destroyed.
			timer.cancel();
		}
		super.onDestroy();
	}

}
