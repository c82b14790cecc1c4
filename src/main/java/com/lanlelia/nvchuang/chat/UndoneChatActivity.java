/*
 * Runs a one-to-one chat screen on the TIM messaging SDK. onCreate builds the views and then
 * initData, which opens the C2C conversation with the peer named in the launch intent and loads
 * stored messages from ChatDao into the list. sendText, and sendMedia for photos from the gallery
 * (request 12) or the camera (request 11), follow the same path. Each writes a user row, a temp
 * message row and a chat row through ChatDao, appends the chat row to chatModels and refreshes the
 * adapter. Only then does it hand the built TIMMessage to conversation.sendMessage with a
 * callback. initData must run before any send, since it sets conversation, chatDao and timeFormat.
 */
package com.lanlelia.nvchuang.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.model.ChatModel;
import com.lanlelia.nvchuang.model.TempMessageModel;
import com.lanlelia.nvchuang.model.UserModel;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every button wired in initViews and as the XListView refresh
 * listener.
 */
public class UndoneChatActivity extends Activity implements View.OnClickListener,
		IXListViewListener {

	XListView listView;
	ChatAdapter adapter;
	/**
	 * Rows shown in the list: loaded in initData, replaced by an empty list when the DAO returns
	 * null, and appended to by sendText and sendMedia before each adapter refresh.
	 */
	List<ChatModel> chatModels;
	ChatDao chatDao;
	/**
	 * Its tag holds the toggle state of the image panel: null means hidden, "1" means shown.
	 */
	private Button bottomLeftButton;
	Button bottomRightButton;
	private EditText contentEditText;
	private LinearLayout imageLayout;
	/**
	 * Formats the timeText stored on outgoing messages; it is set in initData, so sending requires
	 * initData to have run.
	 */
	private SimpleDateFormat timeFormat;

	/**
	 * Peer id from the "user_id" extra; it keys the conversation, every DAO row written here and
	 * the broadcast.
	 */
	String friendId;
	private String friendName;
	private String friendIcon;
	private File imageFile;
	
	// 当前会话
	private TIMConversation conversation;
	
	/**
	 * Set by takePhoto and read when request 11 returns, because the camera writes the photo to
	 * this file rather than returning it in the result intent.
	 */
	private String cameraPicPath;
	/**
	 * Gates the debug log lines in sendText and sendMedia.
	 */
	boolean debugEnabled = true; 
	
	//打开图片选择菜单
	private String[] pickerOptions = new String[] {"手机相册","手机拍照"};
	
	public static String currentSessionId = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);

		setContentView(R.layout.chat);
		// initViews must come first, because initData uses listView and sets the adapter on it.
		initViews();
		initData();
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.chat_lv);
		bottomLeftButton = (Button) findViewById(R.id.chat_bottom_left_btn);
		contentEditText = (EditText) findViewById(R.id.chat_content_et);
		bottomRightButton = (Button) findViewById(R.id.chat_bottom_right_btn);
		imageLayout = (LinearLayout) findViewById(R.id.chat_image_ll);
		Button leftBtn = (Button)findViewById(R.id.chat_image_left_btn);
		Button rightBtn = (Button)findViewById(R.id.chat_image_right_btn);

		// Pull-up loading is off and pull-down refresh is on; pull events come back to this
		// activity through IXListViewListener.
		listView.setPullLoadEnable(false);
		listView.setCanRefresh(true);
		listView.setXListViewListener(this);

		findViewById(R.id.left_btn).setOnClickListener(this);
		bottomLeftButton.setOnClickListener(this);
		// inputWatcher is a field initializer, so it is already built by the time onCreate reaches
		// this line.
		contentEditText.addTextChangedListener(inputWatcher);
		bottomRightButton.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	private void initData() {
		imageFile = new File(Constants.IMAGE_PATH, generateFileName());
		timeFormat = new SimpleDateFormat("MM-dd HH:mm");
		chatDao = new ChatDao();
		chatDao.init(this);

		// 初始化各变量
		friendId = getIntent().getStringExtra("user_id");
		friendName = getIntent().getStringExtra("user_name");
		friendIcon = getIntent().getStringExtra("user_icon");
		((TextView)findViewById(R.id.middle_tv)).setText(friendName);
		
		// Marks the conversation read on the IM side; the local unread count is handled separately
		// below.
		conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,friendId);
		conversation.setReadMessage();
		// A missing "unread_counts" extra counts as 0; a non-numeric value makes parseInt throw
		// out of onCreate.
		int unreadCounts = Integer.parseInt(getIntent().getStringExtra("unread_counts") == null ? "0" : getIntent().getStringExtra("unread_counts"));
		if (unreadCounts > 0) {
			// Only when there were unread messages does this write zeros to the stored
			// conversation for this pair and notify listeners with an empty broadcast.
			chatDao.updateConversation(MyApplication.getUid(), friendId, "0", "0");
			broadcastChat("", "");
		}
		adapter = new ChatAdapter(this,friendIcon);
		listView.setAdapter(adapter);
		chatModels = chatDao.getChats(MyApplication.getUid(), friendId, 0);
		if (chatModels==null) {
			chatModels = new ArrayList<ChatModel>();
		} else {
			// Selecting position size, one past the last row, positions the list at its end so the
			// newest message shows.
			listView.setSelection(chatModels.size());
		}
		Log.d("chat", "chatModels size : " + chatModels.size());
		adapter.setData(chatModels);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);	
			break;

		case R.id.chat_bottom_left_btn:
			// The first press shows the image picker panel and the next press hides it.
			if (bottomLeftButton.getTag() == null) {
				imageLayout.setVisibility(View.VISIBLE);
				bottomLeftButton.setTag("1");
			} else {
				imageLayout.setVisibility(View.GONE);
				bottomLeftButton.setTag(null);
			}
			
			break;

		case R.id.chat_bottom_right_btn:
			// Input is trimmed here; sendText clears the field itself.
			sendText(contentEditText.getText().toString().trim());
			break;

		case R.id.chat_image_left_btn:
			// Request code 12 routes the picked image to the gallery branch of onActivityResult.
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 12); 
			break;
			
		case R.id.chat_image_right_btn:
			takePhoto();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Log.d("chat", "data : " + data.toString());
		}
		
		String path;
		switch (requestCode) {
		// Camera result: the intent is not used, and the file at cameraPicPath is sent without
		// compression.
		case 11:
			//相机
			if (resultCode == RESULT_OK && cameraPicPath != null) {
				sendMedia(cameraPicPath,1);
			}
			break;
			
		// Gallery result: getPathFromIntent resolves and recompresses the image, and a null path
		// from any failure there sends nothing.
		case 12:
			//相册
			if (data != null) {
				path = getPathFromIntent(data);

				if (path != null) {
					sendMedia(path,1);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Resolves a picked image to a file path via the MediaStore DATA column, then returns the path
	 * of a compressed copy, or null if any step throws.
	 */
	private String getPathFromIntent(Intent data) {
		String path = null;
		Uri uri = data.getData();
		Cursor cursor = null;
		// With no URI, the bitmap in the "data" extra is first inserted into MediaStore so it can
		// be queried like a picked image.
		if (uri == null) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
				bitmap, null, null));
		}
		try {
			cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			int columnIndex = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(columnIndex); 

			Log.d("chat", "path : " + path);

			// The returned path is the compressed copy, not the original file.
			path = compressImage(path);
		} catch (Exception e) {
			Log.e("chat", "e : " + e.toString());
			path = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * Downscales an image to at most a third of the screen width and writes it as PNG to a new
	 * file under Constants.IMAGE_PATH. For example, a 1080-pixel screen gives a 360 target, and a
	 * 2000x1500 image gives be = 5 and h = 270, so the output is 360x270.
	 */
	private String compressImage(String path) {
		int be = 1;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels / 3;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 只读取图片尺寸
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight.
		BitmapFactory.decodeFile(path, options); 

		options.inJustDecodeBounds = false; // 注意这里，一定要设置为false，因为上面已经将其设置为true了

		int h = options.outHeight; // 图片的实际高
		int w = options.outWidth; // 照片的实际宽

		// Integer division: 0 whenever the image is wider than the target, e.g. 360 / 2000 = 0.
		int beWidth = width / w;

		Log.d("chat", "beWidth : " + beWidth + "  /  w : " + w + "  /  h : " + h);

		// 图片宽于目标宽度时按倍数采样并按比例缩放高度，否则按原尺寸解码
		if (beWidth == 0) {
			// Sample factor and height scaled to keep the aspect ratio, e.g. 2000 / 360 = 5 and
			// 1500 * 360 / 2000 = 270.
			be = w / width;
			h = (h * width) / w;
		} else {
			// Image at most a third of the screen wide: decoded without sampling and the
			// output keeps the original width.
			be = 1;
			width = w;
		}

		Log.d("chat", "be : " + be + "  /  width : " + width + "  /  height : " + h);

		options.inSampleSize = be; 

		File file = new File(Constants.IMAGE_PATH + generateFileName());
		try {
			Bitmap cBitmap = BitmapFactory.decodeFile(path, options);

			// Scales the sampled bitmap to exactly width x h and recycles the input bitmap.
			cBitmap = ThumbnailUtils.extractThumbnail(cBitmap, width, h,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT); 

			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			cBitmap.compress(Bitmap.CompressFormat.PNG,
				0 /*ignored for PNG*/, baos);
			byte[] bitmapdata = baos.toByteArray();

			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(bitmapdata);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Adds a random 1 to 100000 to the millisecond clock numerically before appending ".jpg", so a
	 * clock of 1000 and a random 5 give "1005.jpg".
	 */
	private static String generateFileName() {
		int num = (int) (Math.random() * 100000 + 1);
		String fileFix = ".jpg";
		return System.currentTimeMillis() + num + fileFix;
	}

	// 监听输入框状态
	private TextWatcher inputWatcher = new InputTextWatcher2(this);

	/**
	 * Created during construction, before onCreate, and bound to this activity.
	 */
	Handler handler = new SendStatusHandler(this);

	/**
	 * Called by XListView on pull-down; nothing is reloaded here.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

	}

	 /**
	  * Builds the "_yyyyMMdd_HHmmss" suffix for camera file names from the current time.
	  */
	 private String createTimeStamp(){
		Date now = new java.sql.Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("_yyyyMMdd_HHmmss");
		return df.format(now);
	}
	
	private void takePhoto()
	{
		//启动相机
		String SDState = Environment.getExternalStorageState();
		// The camera is launched only when external storage is mounted; otherwise a toast is
		// shown.
		if(SDState.equals(Environment.MEDIA_MOUNTED))// 判断是否可以对SDcard进行读写的操作
		{
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			try {
				//检查图片文件夹是否存在，没有的话先创建一个
				File ImgDir = new File(Constants.IMAG_DIR);
				// The directory must exist before the camera can write into it.
				if (!ImgDir.exists())
					ImgDir.mkdirs();
				cameraPicPath=Constants.IMAG_DIR+createTimeStamp()+".jgp";
				Log.d("chat", "pic file path:" + cameraPicPath);
				//指定拍照输出文件
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(cameraPicPath)));
				// Request code 11 sends the result to the camera branch of onActivityResult.
				startActivityForResult(intent, 11);
			} catch (Exception e) {
				Toast.makeText(this.getApplicationContext(), "启动失败："+e.toString(), Toast.LENGTH_LONG ).show();
				return;
			}
		
		}
		else
		{
			Toast.makeText(this, "sd卡不存在", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing Back closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		// The event is still passed on to super after finishing.
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Sends CService.actionDataChanged carrying this peer's id, name and icon, with last_content
	 * and time, so listeners can update their conversation entry.
	 */
	private void broadcastChat(String content, String time) {
		Intent intent = new Intent(CService.actionDataChanged);
		// The UserModel only round-trips the name and icon into the extras.
		UserModel userModel = new UserModel();
		userModel.setUserId(friendId);
		userModel.setUserName(friendName);
		userModel.setUserIcon(friendIcon);
		intent.putExtra("user_name", userModel.getUserName());
		intent.putExtra("user_icon", userModel.getUserIcon());
		intent.putExtra("resource", "1");
		intent.putExtra("user_id", friendId);
		intent.putExtra("is_self", "1");
		intent.putExtra("last_content", content);
		intent.putExtra("time", time);
		getApplicationContext().sendBroadcast(intent);
	}
	
	
	/**
	 * 发送文字消息
	 */
	public void sendText(String content) {
		if (debugEnabled) {
			Log.d("chat", "send : " + friendId + "  " + friendName + "   " + friendIcon);
		}
		
		// Rows are stored and shown before the network send, so the message appears whatever the
		// send outcome; any exception is logged and not rethrown.
		try {
			contentEditText.setText("");
			long time = System.currentTimeMillis();

			UserModel userModel = new UserModel();
			userModel.setUserId(friendId);
			userModel.setUserName(friendName);
			userModel.setUserIcon(friendIcon);
			userModel.setTargetId("-1");
			userModel.setState("0");
			// Stores the peer with targetId "-1" and state "0".
			chatDao.saveUser(userModel);

			// Created first so that its msgId can go into both local rows before sending.
			TIMMessage msg = new TIMMessage();

			//临时表消息
			TempMessageModel tempMessageModel = new TempMessageModel();
			tempMessageModel.setOwnerId(MyApplication.getUid());
			tempMessageModel.setFriendId(friendId);
			tempMessageModel.setMsgType("0");
			tempMessageModel.setTime("" + time);
			tempMessageModel.setTimeText(timeFormat.format(new java.util.Date(time)));
			tempMessageModel.setReadStatus("0");
			tempMessageModel.setContent(content);
			tempMessageModel.setMsgId(msg.getMsgId());
			tempMessageModel.setSenderType("0");
			tempMessageModel.setFriendState("0");
			tempMessageModel.setIsSelf("1");
			chatDao.saveTempMessage(tempMessageModel);

			//聊天表消息
			ChatModel chatModel = new ChatModel();
			// A null msgId is stored as "" in the chat row but passed unchanged to the temp row.
			if(msg.getMsgId() != null) chatModel.setMsgId(msg.getMsgId());
			else chatModel.setMsgId("");
			chatModel.setOwnerId(MyApplication.getUid());
			chatModel.setExtra("");
			chatModel.setSendStatus("0");
			chatModel.setContent(content);
			chatModel.setIsSelf("1");
			chatModel.setTime("" + time);
			chatModel.setTimeText(timeFormat.format(new java.util.Date(time)));
			// The own message is stored as read in the chat row, while the temp row keeps "0".
			chatModel.setReadStatus("1");
			chatModel.setMsgType("0");
			chatModel.setFriendId(friendId);
			chatModel.setLargeUrl("");
			chatModel.setOriginalUrl("");
			chatDao.saveChat(chatModel);

			chatModels.add(chatModel);
			adapter.notifyDataSetChanged();

			TIMTextElem text_elem = new TIMTextElem();
			text_elem.setText(content);
		
			msg.addElement(text_elem);
			
			//回调消息处理
			Message sendStatusHandlerMsg  = new Message();
			sendStatusHandlerMsg.what = 0;

			// The callback gets the original message, content and time, plus a Message whose what
			// is 0.
			conversation.sendMessage(msg, new UndoneTextSendCallback(this, sendStatusHandlerMsg,msg,content,time));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("chat", "e : " + e.toString());
		}
	}
	
	// 发送图片（语音）消息
	public void sendMedia(String mediaPath,int type) {
		if (debugEnabled) {			
			Log.d("chat", "path : " + mediaPath + " type : " + type + " friend_id : "+friendId);			
		}
		long time = System.currentTimeMillis();

		UserModel userModel = new UserModel();
		userModel.setUserId(friendId);
		userModel.setUserName(friendName);
		userModel.setUserIcon(friendIcon);
		userModel.setTargetId("-1");
		userModel.setState("0");
		// The user row is saved before the path checks, so it is written even when the method
		// returns early below.
		chatDao.saveUser(userModel);

		String img_url = mediaPath;	
		if (debugEnabled) {
			Log.d("chat", "path : " + mediaPath);
		}
		// An empty path, or a file with zero length, returns before any message row is written.
		if (0 == mediaPath.length())
			return;
		
		File fileImg = new File(img_url);
		if (debugEnabled) {
			Log.d("chat", "file len:" + fileImg.length());
		}
		if (0 == fileImg.length())
		{
			if (debugEnabled) {
				Log.e("chat", "file empty!");			
			}
			return;
		}
		
		//将文件保存在byte数组中
		byte[] data = new byte[(int)fileImg.length()];
		// Reads the whole file into memory; the bytes are used only by the voice element.
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(new FileInputStream(fileImg));
			dis.readFully(data);
			dis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		TIMMessage msg = new TIMMessage();

		TempMessageModel tempMessageModel = new TempMessageModel();
		tempMessageModel.setOwnerId(MyApplication.getUid());
		tempMessageModel.setFriendId(friendId);
		// Type 1 is an image; every other type is stored as voice with msgType "2".
		if (1 == type) {
			tempMessageModel.setMsgType("1");
			tempMessageModel.setContent("[图片]");
		} else {
			tempMessageModel.setMsgType("2");
			tempMessageModel.setContent("[语音]");
		}
		tempMessageModel.setTime("" + time);
		tempMessageModel.setTimeText(timeFormat.format(new java.util.Date(time)));
		tempMessageModel.setReadStatus("0");
		tempMessageModel.setMsgId(msg.getMsgId());
		tempMessageModel.setSenderType("1");
		tempMessageModel.setFriendState("0");
		tempMessageModel.setIsSelf("1");
		chatDao.saveTempMessage(tempMessageModel);

		
		
		ChatModel chatModel = new ChatModel();
		if(msg.getMsgId() != null) chatModel.setMsgId(msg.getMsgId());
		else chatModel.setMsgId("");
		chatModel.setOwnerId(MyApplication.getUid());
		chatModel.setExtra("");
		if (1 == type) {
			// Send status is "1" for images and "2" otherwise, and the chat row's msgType stays
			// "0" for both.
			chatModel.setSendStatus("1");
			chatModel.setLargeUrl(mediaPath);
			chatModel.setOriginalUrl(mediaPath);			
			chatModel.setContent(mediaPath);		
		} else {
			chatModel.setSendStatus("2");
			chatModel.setLargeUrl("");
			chatModel.setOriginalUrl("");
			chatModel.setContent(mediaPath);
		}
		chatModel.setIsSelf("1");
		chatModel.setTime("" + time);
		chatModel.setTimeText(timeFormat.format(new java.util.Date(time)));
		chatModel.setReadStatus("1");
		chatModel.setMsgType("0");
		chatModel.setFriendId(friendId);
		chatDao.saveChat(chatModel);

		chatModels.add(chatModel);
		adapter.notifyDataSetChanged();
		
		//添加图片元素
		if(type == 1)
		{
			try{
				TIMImageElem image_elem = new TIMImageElem();
				image_elem.setPath(mediaPath);
				image_elem.setLevel(1);
				//将elem添加到消息
				if(msg.addElement(image_elem) != 0) {
					if (debugEnabled) {	
						Log.e("chat", "add image element error");
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(type == 2)
		{
			//添加声音元素
			try{
				TIMSoundElem elem = new TIMSoundElem();
				elem.setData(data); //目前设置录音文件转化成的byte数组
				// Every voice message is given a fixed 5000 duration, whatever the recording
				// length.
				elem.setDuration(5000); //设置录音时长
				if (debugEnabled) {	
					Log.d("TAG", "sound  size:" + data.length);
				}
				//将elem添加到消息
				if(msg.addElement(elem) != 0) {
					if (debugEnabled) {	
						Log.e("chat", "add sound element error");
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (debugEnabled) {	
			Log.d("chat", "ready send rich msg:"+type);
		}
		// RichSendCallback receives the message, its type and the send time.
		conversation.sendMessage(msg, new RichSendCallback(this, msg, type, time));
		
	}
}
