/*
 * Runs one chat screen, either one-to-one or group, on top of the TIM SDK conversation named by
 * the starting intent. onCreate calls initViews, which wires the input bar, resolves the
 * conversation from the intent extras, attaches the message adapter and emoji pager, and registers
 * the listener; loadMessages then requests the newest msgCount messages through
 * HistoryMessageCallback. Text goes through sendTextMessage into sendTimMessage, and images, sound
 * and files go through sendMediaMessage. Both paths add Sending rows to chatMessages, notify the
 * conversation list by broadcast and ChatDao, then post message 0 to the ChatHandler, and
 * updateSendStatus later marks each row sent or failed. onActivityResult sends the results of the
 * pickers and the message-action screens on request codes 1 to 6, startRecording and stopRecording
 * fill recordDuration for voice messages, and onDestroy removes the listener added in initViews.
 */
package com.lanlelia.nvchuang.chat;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.common.CustomEditText;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.TempMessageModel;
import com.lanlelia.nvchuang.model.UserModel;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own click listener for every input-bar button and as the pull-to-refresh listener,
 * where onRefresh widens the history window.
 */
public class OldChatNewActivity2 extends BaseActivity2 implements View.OnClickListener, XListView.IXListViewListener {
	public static boolean sFirstLoad = false;

	/**
	 * Created with a reference to this activity, added to TIMManager in registerMessageListener
	 * and removed in onDestroy, so the SDK keeps this activity reachable until the screen is
	 * destroyed.
	 */
	private TIMMessageListener messageListener = new ChatMessageListener(this);

	/**
	 * Values expected in the "chat_type" extra: 0 for a one-to-one chat and 1 for a group; any
	 * other value takes the group branch in initViews.
	 */
	public static int CHAT_TYPE_SINGLE = 0;
	public static int CHAT_TYPE_GROUP = CHAT_TYPE_SINGLE + 1;

	private int chatType;

	private ClipboardManager clipboard;

	CustomEditText inputEdit;
	ListView msgListView;
	private RelativeLayout voiceLayout;
	private LinearLayout mediaLayout;
	private LinearLayout emojiContainer;
	ImageView sendVoiceButton;
	private ImageButton emojiButton;
	private ImageButton mediaButton;
	ImageButton voiceButton;
	private ImageButton voiceArrowButton;
	Button sendButton;
	private Button sendPhotoButton;
	private Button cameraButton;
	private Button sendFileButton;
	private Button btnVideo;

	ViewPager emojiPager;
	ArrayList<View> emojiPages;
	private List<List<String>> emojiGroups;

	private InputMethodManager inputMethodManager;

	int pageIndex = 0;
	private String photoPath;
	File recordFile;
	/**
	 * Holds the start time in milliseconds while recording; stopRecording turns it into the
	 * elapsed whole seconds read by the Sound branch of sendMediaMessage.
	 */
	private long recordDuration;
	private Chronometer recordChronometer;

	/**
	 * The same list object the adapter was built over, so rows added or removed here show after
	 * notifyDataSetChanged or a handler refresh without rebuilding the adapter.
	 */
	List<ChatMsgItem> chatMessages;
	ChatMsgListAdapter chatAdapter;

	// 加载更多历史消息时为 true
	boolean loadingMore = false;
	boolean autoScroll = true;
	private final int initialCount = 20;
	/**
	 * Size of the history window asked for in loadMessages; it starts at 20 and each onRefresh
	 * adds 20, so the second refresh loads the newest 60 messages at once.
	 */
	int msgCount = initialCount;
	boolean hasMore = true;

	/**
	 * Image quality level passed to TIMImageElem; 1 by default, set to 0 when the preview screen
	 * returns pic_org true, and not set back to 1 for later images on this screen.
	 */
	private int picLevel = 1;

	private ChatDao presenter;

	String peerId;

	private String groupName;

	private MediaRecorder recorder = null;

	private int itemPos;

	TIMConversation conversation;
	List<EmojiAdapter> emojiAdapters;

	/**
	 * Receives message 0 after every send, the delayed message after the input box is tapped, and
	 * is handed to the input box in initViews.
	 */
	Handler handler = new ChatHandler(this);

	/**
	 * Guards the one-time shrink of the message list in the input-box branch of onClick; that
	 * branch sets it false after the first shrink.
	 */
	boolean listResized = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.activity_chat2);

		// initViews must run first because it assigns the conversation that loadMessages reads; if
		// it were null, loadMessages would only log.
		initViews();

		loadMessages();

	}

	protected void initViews() {
		presenter = new ChatDao();
		presenter.init(this);
		// Kept only to be handed back to the caller in onBack's result intent.
		this.itemPos = getIntent().getIntExtra("itemPos", 0);
		msgListView = (ListView) findViewById(R.id.lv_msg_items);
		emojiButton = (ImageButton) findViewById(R.id.btn_emoji);
		emojiButton.setOnClickListener(this);
		mediaButton = (ImageButton) findViewById(R.id.btn_media_pls);
		mediaButton.setOnClickListener(this);
		inputEdit = (CustomEditText) findViewById(R.id.et_msg_input);
		inputEdit.setOnClickListener(this);
		inputEdit.setHandler(handler);
		voiceArrowButton = (ImageButton)findViewById(R.id.iv_voice_arrow);
		voiceArrowButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.btn_send_msg);
		sendButton.setOnClickListener(this);
		voiceButton = (ImageButton) findViewById(R.id.btn_voice);
		voiceButton.setOnClickListener(this);
		voiceLayout = (RelativeLayout) findViewById(R.id.rl_voice);
		sendVoiceButton = (ImageView) findViewById(R.id.btn_send_voice);
		recordChronometer = (Chronometer) findViewById(R.id.chronometer);
		mediaLayout = (LinearLayout) findViewById(R.id.ll_media);
		sendPhotoButton = (Button) findViewById(R.id.btn_send_photo);
		sendPhotoButton.setOnClickListener(this);
		cameraButton = (Button) findViewById(R.id.btn_camera);
		cameraButton.setOnClickListener(this);
		sendFileButton = (Button) findViewById(R.id.btn_send_file);
		sendFileButton.setOnClickListener(this);
		
		btnVideo = (Button) findViewById(R.id.btn_video);
		btnVideo.setOnClickListener(this);
		
		emojiContainer = (LinearLayout) findViewById(R.id.ll_emojis);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Resize mode makes the window shrink the layout when the soft keyboard opens, instead of
		// drawing the keyboard over the input bar.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

		// A missing extra counts as a one-to-one chat.
		chatType = getIntent().getIntExtra("chat_type", CHAT_TYPE_SINGLE);

		if (chatType == CHAT_TYPE_SINGLE) {
			peerId = getIntent().getStringExtra("user_id");
			// Records the current peer in the application object; onDestroy sets it back to "-1"
			// when the screen goes away.
			MyApplication.setCity(peerId);
			TextView nameView = (TextView) findViewById(R.id.middle_tv);
			nameView.setText(getIntent().getStringExtra("user_name"));

			// 单聊
			conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peerId);
			// Marks the whole C2C conversation read on the SDK side as soon as it is opened.
			conversation.setReadMessage();

			ChatDao chatDao = new ChatDao();
			chatDao.init(this);
			// The unread count arrives as a string; null counts as zero, and a value that is not a
			// number makes parseInt throw during onCreate. A positive count clears the local
			// unread fields and broadcasts an empty last message so the list screen can update.
			String strCount = getIntent().getStringExtra("unread_counts");
			int cnt = Integer.parseInt(strCount == null ? "0" : getIntent().getStringExtra("unread_counts"));
			if (cnt > 0) {
				chatDao.updateConversation(MyApplication.getUid(), peerId, "0", "0");
				broadcastLastMessage("", "");
			}

		} else {
			// In groups the video-call control is hidden and the title goes into chat_name, not
			// middle_tv as in one-to-one chats.
			findViewById(R.id.video_chat).setVisibility(View.GONE);
			// 群聊
			peerId = getIntent().getStringExtra("groupID");
			groupName = getIntent().getStringExtra("groupName");
			conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, peerId);
			Log.d("llh", "group chat, id:" + groupName + ":" + peerId + ":" + conversation);

			TextView nameView = (TextView) findViewById(R.id.chat_name);
			nameView.setText(groupName);
		}

		chatMessages = new ArrayList<ChatMsgItem>();
		// The adapter receives the peer's icon from the intent, so it can draw the other side's
		// avatar without a lookup.
		chatAdapter = new ChatMsgListAdapter(this, chatMessages, getIntent().getStringExtra("user_icon"));
		msgListView.setAdapter(chatAdapter);

		if (msgListView.getCount() > 1) {
			msgListView.setSelection(msgListView.getCount() - 1);
		}

		// Registered only after chatMessages and chatAdapter exist, because ChatMessageListener
		// holds this activity and may touch them when messages arrive.
		registerMessageListener();

		initEmojiPager();

		// The text watcher and the voice-button touch listener are attached last, after the views
		// and handler they use have been set.
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		sendVoiceButton.setOnTouchListener(new VoiceTouchListener(this));
	}

	/**
	 * Builds one GridView page per emoji group loaded by EmojiManager and puts an empty
	 * transparent page before and after them, so N groups make N + 2 pages.
	 */
	private void initEmojiPager() {
		EmojiManager.getInstance().loadEmojis();
		emojiGroups = EmojiManager.getInstance().emojiGroups;
		emojiPager = (ViewPager) findViewById(R.id.vPagerEmoji);

		emojiPages = new ArrayList<View>();
		View headerView = new View(getBaseContext());
		headerView.setBackgroundColor(Color.TRANSPARENT);
		emojiPages.add(headerView);

		emojiAdapters = new ArrayList<EmojiAdapter>();
		for (int i = 0; i < emojiGroups.size(); i++) {
			GridView gridView = new GridView(getBaseContext());
			EmojiAdapter adapter = new EmojiAdapter(getBaseContext(), emojiGroups.get(i));
			gridView.setAdapter(adapter);
			emojiAdapters.add(adapter);
			gridView.setOnItemClickListener(new EmojiItemClickListener(this));

			gridView.setBackgroundColor(Color.TRANSPARENT);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setCacheColorHint(Color.TRANSPARENT);
			// Seven columns per row; each grid gets its own EmojiItemClickListener bound to this
			// activity.
			gridView.setNumColumns(7);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			gridView.setPadding(5, 0, 5, 0);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.CENTER);
			emojiPages.add(gridView);
		}

		// Trailing blank page, the counterpart of the header page, so the last real grid is never
		// at the end of the pager.
		View footerView = new View(getBaseContext());
		footerView.setBackgroundColor(Color.TRANSPARENT);
		emojiPages.add(footerView);

		EmojiPagerAdapter mEmojiPgAdapter = new EmojiPagerAdapter(emojiPages);
		emojiPager.setAdapter(mEmojiPgAdapter);
		// Index 1 skips the blank header and opens on the first emoji group.
		emojiPager.setCurrentItem(1);
		emojiPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
	}

	/**
	 * Reads the class name of the top activity in the newest running task and returns true only
	 * when that name contains the substring "llh".
	 */
	final boolean isTopActivity() {
		boolean isTop = false;
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		String className = runningTaskInfos.get(0).topActivity.getClassName();
		isTop = className.contains("llh");
		Log.d("llh", "is Top Activity:" + isTop);
		return isTop;
	}

	private void registerMessageListener() {
		TIMManager.getInstance().addMessageListener(messageListener);
	}

	public void onBack(View view) {
		Log.d("llh", "finish:" + peerId);
		// This returns the itemPos received in the starting intent back to the caller.
		setResult(RESULT_CANCELED, new Intent().putExtra("itemPos", itemPos));
		this.finish();
		
		// Applied after finish so the closing uses the push-right animation pair instead of the
		// default transition.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out); 
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Each click first shows the voice button and hides the send button; the emoji, media and
		// input branches then show the send button again when the input box holds text.
		voiceButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);

		if (id == R.id.btn_emoji) {
			hideSoftKeyboard();
			if (emojiContainer.getVisibility() == View.GONE) {
				emojiContainer.setVisibility(View.VISIBLE);
				emojiButton.setImageResource(R.drawable.aio_keyboard);
			} else {
				emojiContainer.setVisibility(View.GONE);
				emojiButton.setImageResource(R.drawable.aio_emoji);
			}
			mediaButton.setImageResource(R.drawable.aio_fold);

			inputEdit.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			mediaLayout.setVisibility(View.GONE);
			voiceArrowButton.setVisibility(View.GONE);
			// With text present the send button replaces the voice button; with an empty box the
			// voice button keeps the microphone image.
			if (inputEdit.getText().toString().isEmpty()) {
				voiceButton.setBackgroundResource(R.drawable.aio_voice);
			} else {
				voiceButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.btn_media_pls) {
			hideSoftKeyboard();
			voiceArrowButton.setVisibility(View.GONE);
			emojiContainer.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.GONE);
			inputEdit.setVisibility(View.VISIBLE);

			if (mediaLayout.getVisibility() == View.GONE) {
				mediaLayout.setVisibility(View.VISIBLE);
				mediaButton.setImageResource(R.drawable.aio_keyboard);
			} else {
				mediaLayout.setVisibility(View.GONE);
				mediaButton.setImageResource(R.drawable.aio_fold);
			}
			emojiButton.setImageResource(R.drawable.aio_emoji);

			if (inputEdit.getText().toString().isEmpty()) {
				voiceButton.setBackgroundResource(R.drawable.aio_voice);
			} else {
				voiceButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.btn_voice) {
			hideSoftKeyboard();
			emojiContainer.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			if (voiceLayout.getVisibility() == View.GONE) {
				voiceLayout.setVisibility(View.VISIBLE);
				voiceButton.setBackgroundResource(R.drawable.aio_keyboard);
				voiceArrowButton.setVisibility(View.VISIBLE);
				voiceArrowButton.setImageResource(R.drawable.aio_audio_button_down_selector);
				inputEdit.setVisibility(View.GONE);
			} else {
				voiceLayout.setVisibility(View.GONE);
				inputEdit.setVisibility(View.VISIBLE);
				voiceArrowButton.setVisibility(View.GONE);
				voiceButton.setBackgroundResource(R.drawable.aio_voice);
			}
			mediaLayout.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.aio_emoji);
			mediaButton.setImageResource(R.drawable.aio_fold);
		} else if (id == R.id.et_msg_input) {
			if (listResized) {
				// On the first tap the list height is cut by 555 pixels from its current height,
				// and message 0 reaches the handler 200 ms later; the flag stops later taps from
				// shrinking it again.
				msgListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						msgListView.getHeight() - 555));

				handler.sendEmptyMessageDelayed(0, 200);
				listResized = false;
			}
			inputEdit.setVisibility(View.VISIBLE);
			emojiContainer.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.GONE);
			mediaLayout.setVisibility(View.GONE);
			voiceArrowButton.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.aio_emoji);
			mediaButton.setImageResource(R.drawable.aio_fold);
			
			if (inputEdit.getText().toString().isEmpty()) {
				voiceButton.setBackgroundResource(R.drawable.aio_voice);
			} else {
				voiceButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			}
			
		} else if (id == R.id.btn_send_msg) {
			emojiButton.setImageResource(R.drawable.aio_emoji);
			mediaButton.setImageResource(R.drawable.aio_fold);
			voiceButton.setBackgroundResource(R.drawable.aio_voice);

			emojiContainer.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.GONE);
			mediaLayout.setVisibility(View.GONE);
			voiceArrowButton.setVisibility(View.GONE);
			
			// Reads the text before clearing the box, since sendTextMessage works on that string;
			// an empty string sends nothing but still clears the box.
			sendTextMessage(inputEdit.getText().toString());
			inputEdit.setText("");
		} else if (id == R.id.iv_voice_arrow) {
			// Toggles only the recording panel and flips the arrow image; the voice button and
			// input box stay as they were.
			if(voiceLayout.getVisibility() == View.VISIBLE){
				voiceArrowButton.setImageResource(R.drawable.aio_audio_button_up_selector);
				voiceLayout.setVisibility(View.GONE);
			} else {
				voiceArrowButton.setImageResource(R.drawable.aio_audio_button_down_selector);
				voiceLayout.setVisibility(View.VISIBLE);
			}
			
		} else if (id == R.id.btn_camera) {
			captureCamera();
		} else if (id == R.id.btn_send_photo) {
			pickPhoto();
		} else if (id == R.id.btn_send_file) {
			pickFile();
		}
	}

	/**
	 * 隐藏软键盘
	 */
	final void hideSoftKeyboard() {
		// Skipped when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, and also when
		// no view holds focus, because the hide call needs a window token from a focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Loads history for the current window size; onRefresh calls it again after enlarging
	 * msgCount, so each refresh requests the whole larger window again rather than only the older
	 * part.
	 */
	final void loadMessages() {
		Log.d("llh", "getMessage begin");
		if (conversation == null) {
			Log.e("llh", "conversation null");
		} else {
			// No anchor message is given, so the request covers the newest msgCount messages;
			// HistoryMessageCallback receives the result.
			conversation.getMessage(msgCount, null, new HistoryMessageCallback(this));
		}
	}

	// isNew 为 -1 时只重发，不加入列表
	private void sendTimMessage(int isNew, TIMMessage message) {
		Log.d("llh", "ready send  msg");
		// The message is sent before any row is added; MessageSendCallback reports the outcome,
		// which reaches updateSendStatus.
		conversation.sendMessage(message, new MessageSendCallback(this));

		long ts = System.currentTimeMillis() / 1000;
		// Resends pass -1 and stop after the send call, so the row that already exists is reused
		// and no broadcast or temp record is written again.
		if (-1 != isNew) {
			for (int i = 0; i < message.getElementCount(); ++i) {
				TIMElem elem = message.getElement(i);
				if (elem == null || message.status() == TIMMessageStatus.HasDeleted) {
					continue;
				}
				ChatMsgItem item = new ChatMsgItem();
				item.setMessage(message);
				item.setElem(message.getElement(i));
				item.setSelf(true);
				item.setTime(ts);
				// Rows are tagged C2C and with the local user id even when chatType is group.
				item.setConversationType(TIMConversationType.C2C);
				item.setSenderId(MyApplication.getUid());
				item.setStatus(TIMMessageStatus.Sending);
				chatMessages.add(item);
			}
			// Element 0 is read as a TIMTextElem, so this path expects text messages;
			// sendTextMessage builds exactly one such element.
			broadcastLastMessage(((TIMTextElem) message.getElement(0)).getText(), ts + "");
			saveTempMessage(message.getMsgId(), ((TIMTextElem) message.getElement(0)).getText(), "" + ts);

			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Broadcasts the CService.actionDataChanged action with the peer id, the name and icon from
	 * the starting intent, and the given text and time, with is_self and resource both set to "1".
	 */
	private void broadcastLastMessage(String text, String ts) {
		Intent intent = new Intent(CService.actionDataChanged);
		UserModel model = new UserModel();
		model.setUserId(peerId);
		model.setUserName(getIntent().getStringExtra("user_name"));
		model.setUserIcon(getIntent().getStringExtra("user_icon"));
		intent.putExtra("user_name", model.getUserName());
		intent.putExtra("user_icon", model.getUserIcon());
		intent.putExtra("resource", "1");
		intent.putExtra("user_id", peerId);
		intent.putExtra("is_self", "1");
		intent.putExtra("last_content", text);
		intent.putExtra("time", ts);

		getApplicationContext().sendBroadcast(intent);
	}

	/**
	 * An empty string returns at once; otherwise the UTF-8 byte length is checked, not the
	 * character count.
	 */
	private void sendTextMessage(String text) {
		if (0 == text.length()) {
			return;
		}
		try {
			// The limit is on bytes, so 400 Chinese characters at 3 bytes each give 1200 bytes and
			// are rejected although there are fewer than 1024 characters; an encoding error also
			// stops the send.
			if (text.getBytes("utf8").length > 1024) {
				Toast.makeText(getBaseContext(), "消息太长，最多1024个字符", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		TIMMessage message = new TIMMessage();
		
		Log.d("llh", "new msgId : " + message.getMsgId());
		TIMTextElem elem = new TIMTextElem();
		elem.setText(text);
		// A non-zero return from addElement means the element was not attached, and nothing is
		// sent.
		int ret = message.addElement(elem);
		if (ret != 0) {
			Log.d("llh", "add element error:" + ret);
			return;
		}
		sendTimMessage(0, message);
	}

	/**
	 * status 0 marks success and any other value marks failure; the matching row is found by
	 * message id and the list then scrolls to its last row.
	 */
	final void updateSendStatus(int status, TIMMessage message) {
		try {
			ChatMsgItem item =  new ChatMsgItem();
			// When no row has the same message id, the status changes go to a new item that is not
			// in chatMessages, so the visible rows stay unchanged.
			for (int i = 0; i < chatMessages.size(); i++) {
				if (message.getMsgId().equals(chatMessages.get(i).getMessage().getMsgId())) {
					item = chatMessages.get(i);
					break;
				}
			}
			for(int j=0; j <message.getElementCount();j++){
				TIMElem elem = message.getElement(j);
				if (elem == null || message.status() == TIMMessageStatus.HasDeleted) {
					continue;
				}
				
				// For non-text messages the row's element is replaced with element 0 of the
				// message the callback returned.
				if(message.getElement(0).getType() != TIMElemType.Text){
					item.setElem(message.getElement(0));
				}
				if (status == 0) {
					item.setStatus(TIMMessageStatus.SendSucc);
				} else {
					item.setStatus(TIMMessageStatus.SendFail);
				}
			}

			chatAdapter.notifyDataSetChanged();
			// Any exception in lookup or update is printed and swallowed, so a failed status
			// update never reaches the caller.
			msgListView.setSelection(chatMessages.size() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves an outgoing message for the conversation list through ChatDao, with sender type,
	 * message type and unread count set to "0" and is-self set to "1".
	 */
	private void saveTempMessage(String msgId, String self, String ts) {
		SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
		ChatDao chatDao = new ChatDao();
		chatDao.init(this);
		TempMessageModel temp = new TempMessageModel();
		temp.setOwnerId(MyApplication.getUid());
		temp.setFriendId(peerId);
		temp.setSenderType("0");
		temp.setTime(ts);
		// ts 以秒为单位
		temp.setTimeText(df.format(new Date(Long.parseLong(ts) * 1000L)));
		temp.setReadStatus("0");
		temp.setContent(self);
		temp.setMsgId(msgId);
		temp.setUnreadCount("0");
		temp.setMsgType("0");
		temp.setIsSelf("1");
		chatDao.saveTempMessage(temp);
	}

	/**
	 * Turns a picker or camera result into a file path through the MediaStore DATA column; any
	 * query failure is logged and null is returned.
	 */
	private String getPathFromIntent(Intent data) {
		Uri uri = data.getData();
		if (uri == null) {
			// With no Uri the bitmap stored under the "data" extra is inserted into the media
			// store, and the Uri of that new entry is queried instead.
			Bitmap bp = (Bitmap) data.getExtras().get("data");
			uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bp, null, null));
		}
		ContentResolver cr = getContentResolver();
		Cursor cursor = null;
		try {
			// Only the DATA column is requested; moveToFirst is not checked, so an empty cursor
			// makes getString throw, which the catch turns into null.
			cursor = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(columnIndex);
		} catch (Exception e) {
			Log.e("llh", "FOR_SELECT_PHOTO Exception:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("llh", "WL_DEBUG onActivityResult requestCode " + requestCode);
		// Request codes 1 to 4 are handled only for RESULT_OK: 1 gallery, 2 camera, 3 file, 4
		// image preview. Codes 5 and 6 come from message action screens that return custom result
		// codes such as 1 to 4, which differ from RESULT_OK (-1).
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				// The camera writes to the photoPath chosen in captureCamera, so the file is
				// checked for existence before sending, since the result intent carries no path.
				if (photoPath == null || photoPath.length() == 0) {
					Log.e("llh", "mStrPhotoPath null");
					return;
				}

				File file = new File(photoPath);
				if (file == null || !file.exists()) {
					Log.e("llh", "mStrPhotoPath file not exists");
					return;
				}

				sendMediaMessage(false, photoPath, TIMElemType.Image);
			} else if (requestCode == 4) {
				if (data != null) {
					boolean isOri = data.getBooleanExtra("pic_org", false);
					String path = data.getStringExtra("filePath");
					Log.d("llh", "pic org:" + isOri + ":" + path);
					if (path == null) {
						return;
					}
					// An original-quality request sets picLevel to 0, which stays in force for
					// later image sends on this screen.
					if (isOri) {
						picLevel = 0;
					}
					sendMediaMessage(false, path, TIMElemType.Image);
				}

			} else if (requestCode == 1) {
				// 选本地相册
				String path = this.getPathFromIntent(data);
				if (path != null) {
					sendMediaMessage(false, path, TIMElemType.Image);
				}
			} else if (requestCode == 3) {
				// 选择文件
				String fileName = null;
				ContentResolver resolver = getContentResolver();

				// Code 3 accepts content Uris by querying the DATA column and file Uris by taking
				// their path; other schemes leave fileName null and only log.
				Uri originalUri = data.getData();
				// 如果是有content开头的路径
				if ("content".equalsIgnoreCase(originalUri.getScheme())) {
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = null;

					try {
						cursor = resolver.query(originalUri, projection, null, null, null);

						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						if (cursor.moveToFirst()) {
							fileName = cursor.getString(column_index);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				} // 如果是有file开头的路径
				else if ("file".equalsIgnoreCase(originalUri.getScheme())) {
					fileName = originalUri.getPath();
				}

				if (fileName != null) {
					Log.d("llh", "ready send file:" + fileName);
					sendMediaMessage(false, fileName, TIMElemType.File);
				} else {
					Log.e("llh", "file name null");
				}

			}
		}
		// 点击聊天内容的对应处理
		if (requestCode == 5) {
			if (data != null) {
				int pos = data.getIntExtra("item", -1);
				ChatMsgItem msg = (ChatMsgItem) chatAdapter.getItem(pos);
				if (msg == null) {
					Log.e("llh", "get msg null:" + pos);
					return;
				}
				if (resultCode == 1) {
					Log.d("llh", "copy msg:" + pos);
					TIMTextElem elem = (TIMTextElem) msg.getElem();
					if (elem != null) {
						Log.d("llh", "get msg:" + elem.getText());
						clipboard.setText(elem.getText());
					}
					chatAdapter.notifyDataSetChanged();

				} else if (resultCode == 2) {
					// The row is removed from chatMessages only when the SDK reports the message
					// removed, so the list never drops a message the SDK still holds.
					TIMMessage lastMessage = msg.getMessage();
					if (lastMessage.remove()) {
						chatMessages.remove(pos);
						Log.d("llh", "delete msg succ:" + lastMessage.getSender() + ":" + lastMessage.getMsgId());
					} else {
						Log.e("llh", "delete msg error:" + lastMessage.getSender() + ":" + lastMessage.getMsgId());
					}
					chatAdapter.notifyDataSetChanged();

					msgListView.requestFocusFromTouch();
					// Moves the selection to the row before the deleted one; focusing from touch
					// first lets the selection take effect.
					msgListView.setSelection(pos - 1);
					Log.d("llh", "delete msg:" + pos);
				} else if (resultCode == 3) {
					// Passing -1 sends the same message again without adding a new row, since the
					// original row already shows it.
					sendTimMessage(-1, msg.getMessage());

				}
			}
		} else if (requestCode == 6) {
			// Code 6 comes from the action screen for file rows: result 2 deletes the message as
			// in code 5, and result 4 saves the attached file through downloadFile.
			if (data != null) {
				int pos = data.getIntExtra("item", -1);
				ChatMsgItem msg = (ChatMsgItem) chatAdapter.getItem(pos);
				if (resultCode == 1) {
				} else if (resultCode == 2) { // 删除
					TIMMessage lastMessage = msg.getMessage();
					if (lastMessage.remove()) {
						chatMessages.remove(pos);
						Log.d("llh", "delete msg succ:" + lastMessage.getSender() + ":" + lastMessage.getMsgId());
					} else {
						Log.e("llh", "delete msg error:" + lastMessage.getSender() + ":" + lastMessage.getMsgId());
					}
					chatAdapter.notifyDataSetChanged();

					msgListView.requestFocusFromTouch();
					msgListView.setSelection(pos - 1);
					Log.d("llh", "delete msg:" + pos);
				} else if (resultCode == 3) {
					TIMMessage message = msg.getMessage();
				} else if (resultCode == 4) { // 保存文档
					// The row's element is cast to TIMFileElem, so code 6 expects the chosen row
					// to hold a file element.
					TIMFileElem fileElem = (TIMFileElem) msg.getElem();
					downloadFile(fileElem);
				}
			}
		}
	}

	/**
	 * Starts the SDK download of the file element; FileDownloadCallback receives the file and the
	 * element.
	 */
	private void downloadFile(TIMFileElem fileElem) {
		fileElem.getFile(new FileDownloadCallback(this, fileElem));
	}

	// /////////////////////相片等////////////////
	private void pickPhoto() {
		// Opens the gallery picker on the external images table; its result returns as request
		// code 1.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 1);
	}

	/**
	 * Returns an underscore, eight date digits, an underscore and six time digits from the current
	 * clock, used to give each camera photo its own name.
	 */
	private String buildTimeStampSuffix() {
		java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
		return dateFormat.format(date);
	}

	/**
	 * Only runs when external storage is mounted; it creates the image directory if needed, stores
	 * the target in photoPath for request code 2, and shows a toast when the camera cannot start.
	 */
	private void captureCamera() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				File f1 = new File(Constants.IMAG_DIR);
				if (!f1.exists()) {
					f1.mkdirs();
				}

				// photoPath must be set before the camera starts, because the result intent for
				// code 2 does not carry the path back.
				photoPath = Constants.IMAG_DIR + this.buildTimeStampSuffix() + ".jgp";
				Log.d("llh", "pic file path:" + photoPath);
				Uri mUri = Uri.fromFile(new File(photoPath));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
				startActivityForResult(intent, 2);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "启动失败：" + e.toString(), Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "sd卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Before KitKat it opens a general picker for any openable type; from KitKat on it is replaced
	 * by the gallery image picker. Both return as request code 3.
	 */
	private void pickFile() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 3);

	}

	/**
	 * Rows are added only when isNew is false, and every call here passes false. The whole file is
	 * read into memory first; an empty path or a zero-length file sends nothing.
	 */
	void sendMediaMessage(boolean isNew, String path, TIMElemType type) {

		Log.d("llh", "path : " + path);
		if (0 == path.length()) {
			return;
		}
		File file = new File(path);
		Log.d("llh", "file len:" + file.length());
		if (file.length() == 0) {
			Log.e("llh", "file empty!");
			return;
		}
		// The buffer size is the file length cast to int, and readFully fills it completely or
		// throws, which ends the send.
		byte[] data = new byte[(int) file.length()];
		try {
			DataInputStream dis = new DataInputStream(new FileInputStream(file));
			dis.readFully(data);
			dis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		TIMMessage message = new TIMMessage();
		try {
			if (type == TIMElemType.Image) {
				TIMImageElem elem = new TIMImageElem();
				Log.d("llh", "pic level:" + picLevel);
				// Images are sent by path with picLevel; sound and file elements get the bytes
				// read above.
				elem.setLevel(picLevel);
				elem.setPath(path);
				// 将元素添加到消息
				int ret = message.addElement(elem);
				if (ret != 0) {
					Log.e("llh", "add image element error");
					return;
				}
			} else if (type == TIMElemType.Sound) {
				TIMSoundElem elem = new TIMSoundElem();
				// recordDuration must hold whole seconds here, which stopRecording leaves after a
				// recording of one second or more.
				elem.setData(data);
				elem.setDuration(recordDuration);
				Log.d("TAG", "sound  size:" + data.length);
				int ret = message.addElement(elem);
				if (ret != 0) {
					Log.e("llh", "add sound element error");
					return;
				}
			} else if (type == TIMElemType.File) {
				TIMFileElem elem = new TIMFileElem();
				elem.setFileName(path.substring(path.lastIndexOf("/") + 1));
				elem.setData(data);
				// The limit is 28 * 1024 * 1024 = 29,360,128 bytes, checked after the file has
				// been read into data.
				if (data.length > 28 * 1024 * 1024) {
					Toast.makeText(getBaseContext(), "文件超过28M,请选择其他文件!", Toast.LENGTH_SHORT).show();
					return;
				}
				Log.d("TAG", "file size:" + data.length);
				int ret = message.addElement(elem);
				if (ret != 0) {
					Log.e("llh", "add file element error");
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d("llh", "ready send rich msg:" + type);
		// RichMessageSendCallback reports this send; rows below are added right after the call,
		// with Sending status.
		conversation.sendMessage(message, new RichMessageSendCallback(this));

		long ts = System.currentTimeMillis() / 1000;
		// Only image and sound messages update the conversation list with the "[图片]" or "[语音]"
		// labels; file messages add rows but write no broadcast or temp record.
		if (!isNew) {
			for (int i = 0; i < message.getElementCount(); ++i) {
				TIMElem elem = message.getElement(i);
				if (elem == null || message.status() == TIMMessageStatus.HasDeleted) {
					continue;
				}
				ChatMsgItem item = new ChatMsgItem();
				item.setMessage(message);
				item.setElem(message.getElement(i));
				item.setSelf(true);
				item.setTime(ts);
				item.setConversationType(TIMConversationType.C2C);
				item.setSenderId(MyApplication.getUid());
				item.setStatus(TIMMessageStatus.Sending);
				chatMessages.add(item);
			}
			if (message.getElement(0).getType() == TIMElemType.Image) {
				broadcastLastMessage("[图片]", "" + ts);
				saveTempMessage(message.getMsgId(), "[图片]", ts + "");
			} else if (message.getElement(0).getType() == TIMElemType.Sound) {
				broadcastLastMessage("[语音]", "" + ts);
				saveTempMessage(message.getMsgId(), "[语音]", ts + "");
			}
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Deletes any file named record_tmp.mp3 in the working directory, then records into a new temp
	 * file. The chronometer starts from zero and recordDuration keeps the start time.
	 */
	final void startRecording() {
		try {
			File wavFile = new File("record_tmp.mp3");
			if (wavFile.exists()) {
				Log.d("llh", "file exist");
				wavFile.delete();
			}

			// The recorder writes a 3GP container with AAC audio whatever the .mp3 suffix says.
			recordFile = File.createTempFile("record_tmp", ".mp3");
			// A recorder is built and prepared only when none exists; stopRecording always
			// releases it and sets it to null, so each recording builds a new one.
			if (recorder == null) {
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setOutputFile(recordFile.getAbsolutePath());
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); //设置录音的格式
				recorder.setPreviewDisplay(null);
				recorder.prepare();
			}
			
			//计时
			recordChronometer.setVisibility(View.VISIBLE);
			recordChronometer.setBase(SystemClock.elapsedRealtime());
			recordChronometer.start();
			recordDuration = System.currentTimeMillis();
		
			recorder.setOnErrorListener(new RecordErrorListener(this));
			recorder.start();
		} catch (IOException e) {
			Log.e("llh", "start record error" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("llh", "start record error2" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Hides and resets the chronometer, stops and releases the recorder, and returns true only for
	 * a recording of at least one second.
	 */
	final boolean stopRecording() {
		recordChronometer.setVisibility(View.GONE);
		recordChronometer.stop();
		recordChronometer.setBase(SystemClock.elapsedRealtime());
		if (recorder != null) {
			recorder.setOnErrorListener(null);
			try {
				// A failed stop releases the recorder and returns false before recordDuration is
				// updated, so it still holds the start time.
				recorder.stop();
			} catch (IllegalStateException e) {
				Log.e("llh",  "stop Record error:" + e.getMessage());
				recorder.release();
				recorder = null;
				return false;
			} catch (Exception e) {
				Log.e("llh",  "stop Record Exception:" + e.getMessage());
				recorder.release();
				recorder = null;
				return false;
			}

			recorder.release();
			recorder = null;
		}
		// Turns the stored start time into elapsed milliseconds; from a start of 10000 to a stop
		// of 12750 it is 2750.
		recordDuration = System.currentTimeMillis() - recordDuration;

		// Below 1000 ms the user is told the recording was too short and false is returned,
		// leaving recordDuration in milliseconds.
		if (recordDuration < 1000) {
			Toast.makeText(OldChatNewActivity2.this, "录音时间太短!", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			Log.d("llh", "time:" + SystemClock.elapsedRealtime());
			// Integer division keeps whole seconds, so 2750 ms becomes 2, the value
			// sendMediaMessage passes to setDuration.
			recordDuration = recordDuration / 1000;
			return true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The adapter's player is static and shared, so it is stopped, released and cleared when
		// the screen pauses so audio does not keep playing after leaving.
		if (ChatMsgListAdapter.currentPlayer != null) {
			ChatMsgListAdapter.currentPlayer.stop();
			ChatMsgListAdapter.currentPlayer.release();
			ChatMsgListAdapter.currentPlayer = null;
		}
	}

	@Override
	public void onDestroy() {
		Log.d("llh", "onDestroy:" + peerId);
		// Undoes the setCity(peerId) call in initViews.
		MyApplication.setCity("-1");
		// Pairs with registerMessageListener; without it the SDK would keep calling the listener,
		// which still holds this activity after it is destroyed.
		TIMManager.getInstance().removeMessageListener(messageListener);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Marks a history load as a refresh, clears hasMore and grows the window by 20 before
		// reloading; from the initial 20 the first refresh requests 40.
		hasMore = false;
		loadingMore = true;
		msgCount += 20;
		Log.d("llh", "num:" + msgCount);
		loadMessages();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.e("llh", "onKeyUp" + keyCode);
		return super.onKeyUp(keyCode, event);
	}

	
}
