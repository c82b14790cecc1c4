/*
 * Runs a one-to-one or group chat screen on the Tencent IM SDK. onCreate lays out the views, opens
 * the TIMConversation named by the intent extras, registers a message listener and asks the
 * conversation for its newest messages, which ChatMsgListAdapter shows from msgList in an
 * XListView. Text, images, files and recorded voice are each wrapped in a TIMMessage and passed to
 * conversation.sendMessage, then appended to msgList with Sending status; onSendResult later marks
 * the matching item as sent or failed. Text, image and voice sends are also saved to ChatDao and
 * broadcast under CService.actionDataChanged. Pull-down refresh widens the request window, and
 * results from the picker, camera and message menus all arrive in onActivityResult.
 */
package com.lanlelia.nvchuang.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.TempMessageModel;
import com.lanlelia.nvchuang.model.UserModel;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.example.newmic.PicfilterActivity;
import com.example.newmic.util.SelectImageInfo;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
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
 * Acts as the click listener for every input-bar button and as the XListView listener, so
 * pull-down refresh calls onRefresh here.
 */
public class ChatNewActivity extends BaseActivity2 implements View.OnClickListener, IXListViewListener {
	
    /**
     * Request code for the image picker. A gallery result with RESULT_OK and request code 1 is
     * resolved to a file path by getImagePath.
     */
    private static int defaultRequestCode = 1;

    /**
     * These codes let onRequestPermissionsResult tell the permission requests apart: 110 opens the
     * picker, 119 continues into startVoiceRecord, and 120 switches the bar into hold-to-talk
     * mode.
     */
    private static int REQUEST_STORAGE_PERMISSION = 110;
    private static int REQUEST_VOICE_STORAGE_PERMISSION = 119;
    private static int REQUEST_RECORD_AUDIO_PERMISSION = 120;
	private static int unusedRequestCode = 10086;
    /**
     * Compared against the "chat_type" intent extra. A missing extra defaults to TYPE_C2C.
     */
    public static int TYPE_C2C=0;
    public static int TYPE_GROUP=1;
    public static boolean isInChat = false;
    private int chatType;
    private String groupName;
    
    XListView listView;
    private ImageButton emojiButton, mediaButton;
    EditText inputEdit;
    private ImageButton voiceArrowButton;
    ImageButton voiceButton;
    Button sendButton;
    private Button sendPhotoButton;
    ImageView sendVoiceButton;
    
    private LinearLayout emojiLayout;
    private RelativeLayout voiceRelativeLayout;
    private Chronometer chronometer;
    boolean loadingInProgress=false;
    LinearLayout mediaLayout;
    private Button cameraButton, btnSendFile, btnVideo;
    private boolean keyboardVisible=true;
    private boolean pttActive = false,chatReady;
    private File pendingFile = null;
    private long startTime = 0;
    MediaRecorder mediaRecorder = null;
    TextView btnSpeak;
    private int recordState = 0;
    /**
     * onRefresh sets initialLoad to false and refreshRequested to true before it reloads.
     */
    boolean refreshRequested=false, firstLoad=true, initialLoad=true;
	/**
	 * messageCount starts at one page and grows by one page on each pull-down, so each reload asks
	 * for everything already shown plus 20 more. After two pulls it asks for 60.
	 */
	private final int pageSize=20;
    int messageCount=pageSize;
    List<ChatMsgItem> msgList;
    ChatMsgListAdapter chatAdapter;
    /**
     * Holds the start time in milliseconds while recording. stopRecording replaces it with the
     * elapsed whole seconds, which sendMediaMessage then stores as the sound duration.
     */
    private long recordDuration;
    InputMethodManager inputMethodManager;
    String chatId;
    File tempAudioFile;
    TIMConversation conversation;
    private ClipboardManager clipboardManager;
    /**
     * itemPos comes from the launching intent and is handed back to the caller by onBack.
     */
    private int imageLevel=1, itemPos;
    /**
     * Kept as a field so that the request-code-2 branch can reuse a path stored by an earlier
     * camera result (222).
     */
    private String cameraPath;
    /**
     * The same instance is added in registerMessageListener and removed in onDestroy, so the field
     * must not be replaced between those two calls.
     */
    private TIMMessageListener messageListener=new MessageListenerAdapter(this);

    private LinearLayout voiceRecordingHint, voiceLoadingHint, voiceTooShortHint;
    LinearLayout voiceLayout, deleteLayout;
    private ImageView volumeImage;
    View popupView;

    /**
     * Sent to the picker as its starting selection, then replaced by the list the picker returns.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

	private ChatDao chatDbHelper;

    /**
     * Receives an empty message 0 after each local append, and 200 ms after the input box is
     * tapped.
     */
    Handler scrollHandler = new ScrollHandler(this);
	/**
	 * volumeUpdateTask is posted 100 ms after recording starts. cancelVolumeUpdate removes both
	 * tasks from voiceHandler.
	 */
	private Runnable stopVolumeTask = new StopVolumeTask(this);
	Runnable volumeUpdateTask = new VolumeUpdateTask(this);
	Handler voiceHandler = new VoiceHandler(this);



	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application singleton and marks it as the current
        // activity before any views exist.
        MyApplication.getInstance().registerActivity(this);
      setContentView(R.layout.activity_chat);
      MyApplication.getInstance().currentActivity=this;
      setupWindow();
    }


	/**
	 * initViews must run first: it creates the conversation, and loadMessages does nothing while
	 * conversation is null.
	 */
	private void setupWindow() {
		initViews();
        loadMessages();
        try
      {
      	// The status-bar spacer view is shown only when translucent status is on and the device
      	// runs KitKat or later; its height is set to the status bar height so the content starts
      	// below it.
      	if(BaseActivity2.translucentStatus == true)
      	{
      		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
      	    {
                StatusBarHelper.setTranslucent(this);
                View statusView = findViewById(R.id.chat_status_view);
                if(statusView != null)
                {
                	statusView.setVisibility(View.VISIBLE);
                	statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
                	statusView.setBackgroundColor(getResources().getColor(R.color.welcome_bg));
                }
	        }
      	}
       }catch(Exception ex)
      {
     	 ex.printStackTrace();
      }
	}
    
    
    /**
     * Reads the first running task's top activity and reports true when its class name contains
     * this class's simple name. Any exception, such as an empty task list, yields false.
     */
    final boolean isTopActivity()
    {
          try{
              ActivityManager mActivityManager= (ActivityManager) this
                      .getSystemService(Context.ACTIVITY_SERVICE);
              List<ActivityManager.RunningTaskInfo> list = mActivityManager.getRunningTasks(1);
              ActivityManager.RunningTaskInfo info = list.get(0);
              String cname=info.topActivity.getClassName();
              if(cname.contains(ChatNewActivity.class.getSimpleName()))
              {
                  return true;
              }
              
          }  catch(Exception e)
          {
              e.printStackTrace();
          }
          return false;
      }

    /**
     * Everything sits in one try block, so an exception at any step prints a trace and leaves the
     * later setup steps undone.
     */
    protected void initViews(){
    	 try
    {
    	chatReady=true;
    	chatDbHelper = new ChatDao();
    	chatDbHelper.init(this);
        itemPos=getIntent().getIntExtra("itemPos", 0);
        listView = (XListView) findViewById(R.id.lv_msg_items);
       emojiButton = (ImageButton) findViewById(R.id.btn_emoji);
        emojiButton.setOnClickListener(this);
        mediaButton=(ImageButton) findViewById(R.id.btn_media_pls);
        mediaButton.setOnClickListener(this);
        inputEdit = (EditText) findViewById(R.id.et_msg_input);        
        inputEdit.setOnClickListener(this);
        voiceArrowButton=(ImageButton) findViewById(R.id.iv_voice_arrow);
        voiceArrowButton.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.btn_send_msg);
        sendButton.setOnClickListener(this);
        voiceButton=(ImageButton) findViewById(R.id.btn_voice);
        voiceButton.setOnClickListener(this);
        voiceRelativeLayout=(RelativeLayout) findViewById(R.id.rl_voice);
        sendVoiceButton = (ImageView) findViewById(R.id.btn_send_voice);
        chronometer=(Chronometer) findViewById(R.id.chronometer);
        mediaLayout=(LinearLayout) findViewById(R.id.ll_media);
        sendPhotoButton=(Button) findViewById(R.id.btn_send_photo);
        sendPhotoButton.setOnClickListener(this);
        cameraButton=(Button) findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(this);
        btnSendFile=(Button) findViewById(R.id.btn_send_file);
        btnSendFile.setOnClickListener(this);
        btnVideo=(Button) findViewById(R.id.btn_video);
        btnVideo.setOnClickListener(this);
        emojiLayout=(LinearLayout) findViewById(R.id.ll_emojis);
        
        
        // 关闭上拉加载
        listView.setPullLoadEnable(false);
        // 设置能够刷新
        listView.setCanRefresh(true);
        // 设置监听器
        listView.setXListViewListener(this);
        // 设置下拉提示文字
        listView.setHeaderTexts("获取更多", "释放获取", "正在加载");
        
        btnSpeak = (TextView) findViewById(R.id.btn_speak);
        // Hold-to-talk recording is driven by this touch listener on the speak button.
        btnSpeak.setOnTouchListener(new SpeakTouchListener(this));
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        deleteLayout = (LinearLayout) findViewById(R.id.del_re);
        volumeImage = (ImageView) findViewById(R.id.volume);
        popupView = findViewById(R.id.rcChat_popup);
        voiceRecordingHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_rcding);
        voiceLoadingHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
        voiceTooShortHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// ADJUST_RESIZE shrinks the window above the soft keyboard, so the list and input bar stay
		// visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

    	chatType=getIntent().getIntExtra("chat_type", TYPE_C2C);
    	int unreadCount;
    	if(chatType==TYPE_C2C){
         // In one-to-one chats, chatId is the peer's user id, and it also names the C2C
         // conversation below.
         chatId=getIntent().getStringExtra("user_id");
         MyApplication.setCity(chatId);
     	((TextView)findViewById(R.id.middle_tv)).setText(getIntent().getStringExtra("user_name"));


          conversation = TIMManager.getInstance().getConversation(
  				TIMConversationType.C2C,	//会话类型：单聊
  				chatId);
          // Marks the conversation's messages as read on the SDK side as soon as the chat opens.
          conversation.setReadMessage();
         // A missing "unread_counts" extra counts as "0". A non-numeric value throws inside the
         // outer try, which skips the rest of initViews.
         unreadCount=Integer.parseInt(getIntent().getStringExtra("unread_counts")==null?"0":getIntent().getStringExtra("unread_counts"));
         if(unreadCount>0){
          // Unread counts in the local database are reset to zero, then a broadcast that carries
          // the old count is sent.
          chatDbHelper.updateConversation(MyApplication.getUid(), chatId, "0", "0");
             broadcastLastMessage("", "",unreadCount);
         }
    	}
    	else{
           // Group chats hide the video-chat entry and take their id and title from the "groupID"
           // and "groupName" extras.
           findViewById(R.id.video_chat).setVisibility(View.GONE);
        	chatId= getIntent().getStringExtra("groupID");
        	groupName=getIntent().getStringExtra("groupName");
            conversation = TIMManager.getInstance().getConversation(
   				TIMConversationType.Group,	//会话类型：群聊
   				chatId);
        	((TextView)findViewById(R.id.chat_name)).setText(groupName);
    	}
        
        
        
        	// chatId must parse as an int to serve as the notification id. Otherwise no
        	// notification is cancelled.
        	NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
             //将该通知取消
        	try {
        	mNotificationManager.cancel(Integer.parseInt(chatId));
        	} catch(NumberFormatException ex) {
        		ex.printStackTrace();
        	}

        
        // The list starts empty; messages are added by the load callback and by local sends.
        msgList = new ArrayList<ChatMsgItem>();
        // The adapter gets the peer icon from the intent. onResume replaces it with the icon
        // stored in ChatDao.
        chatAdapter = new ChatMsgListAdapter(this, msgList, getIntent().getStringExtra("user_icon"));
        listView.setAdapter(chatAdapter);
        if(msgList.size()>1){
        listView.setSelection(msgList.size());
        }
        // The listener is registered only after msgList and the adapter exist, so incoming
        // messages have a list to land in.
        registerMessageListener();
        inputEdit.addTextChangedListener(new InputWatcher(this));
        inputEdit.setOnEditorActionListener(new EditorActionListener(this));
        inputEdit.setOnFocusChangeListener(new FocusListener(this));
        sendVoiceButton.setOnTouchListener(new VoiceSendTouchListener(this));
        listView.setOnTouchListener(new ListTouchListener(this));

    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    
	private void registerMessageListener() {
		 try
        {
        	 TIMManager.getInstance().addMessageListener(messageListener);
        } catch(Exception e)
        {
			e.printStackTrace();
        }
	}

	/**
	 * Returns RESULT_CANCELED together with itemPos, so the caller can tell which of its rows this
	 * chat came from.
	 */
	public void onBack(View v){
			try{
				setResult(Activity.RESULT_CANCELED,new Intent().putExtra("itemPos", itemPos));
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}catch(Exception e)
		    {
		    	e.printStackTrace();
		    }
    }

    @Override
    public void onResume(){
        super.onResume();
		    try
		    {
		        MyApplication.getInstance().currentActivity=this;
		        // If getUser finds no row, the call on a null user throws, is caught, and the
		        // adapter keeps the icon from the intent.
		        UserModel user=chatDbHelper.getUser(chatId);
		        chatAdapter.setPeerAvatarUrl(user.getUserIcon());
		    
		    } catch(Exception e)
		    {
		    	e.printStackTrace();
		    }
    }
    
    
    @Override
    public void onClick(View view){
    	try
    {
        // Every click first resets the bar to show the voice button. Each case shows the send
        // button again only when the input holds text.
        voiceButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
    	switch (view.getId()){
    	// Toggles the emoji panel, swaps the button icon between keyboard and emoji, and closes
    	// the voice and media panels.
    	case R.id.btn_emoji:
            hideKeyboard();
    		if(emojiLayout.getVisibility()==View.GONE){
    		emojiLayout.setVisibility(View.VISIBLE);
            emojiButton.setImageResource(R.drawable.aio_keyboard);
    		}else{
    	emojiLayout.setVisibility(View.GONE);
    	 emojiButton.setImageResource(R.drawable.aio_emoji);
    		}
    		 mediaButton.setImageResource(R.drawable.aio_fold);
    		inputEdit.setVisibility(View.VISIBLE);
    		voiceRelativeLayout.setVisibility(View.GONE);
    		mediaLayout.setVisibility(View.GONE);
    		voiceArrowButton.setVisibility(View.GONE);
    		if (inputEdit.getText().toString().isEmpty()){
                voiceButton.setBackgroundResource(R.drawable.aio_voice);
            } else {
                voiceButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
    		break;
    	case R.id.btn_media_pls:
			// If requestPermissionIfNeeded returns false, the picker is opened later from
			// onRequestPermissionsResult with code 110 once permission is granted.
			if(requestPermissionIfNeeded(this, android.Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE_PERMISSION)){
				openImagePicker();
			}
    		break;
    	case R.id.et_msg_input:
    	    // The scroll message is posted 200 ms after the tap.
    	    scrollHandler.sendEmptyMessageDelayed(0, 200);
    		inputEdit.setVisibility(View.VISIBLE);
    		emojiLayout.setVisibility(View.GONE);
    		voiceRelativeLayout.setVisibility(View.GONE);
    		mediaLayout.setVisibility(View.GONE);
    		voiceArrowButton.setVisibility(View.GONE);
    		 emojiButton.setImageResource(R.drawable.aio_emoji);
    		mediaButton.setImageResource(R.drawable.aio_fold);
    		if (!inputEdit.getText().toString().isEmpty()){
                voiceButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
    		break;
    	case R.id.btn_send_msg:
    		 emojiButton.setImageResource(R.drawable.aio_emoji);
    		 mediaButton.setImageResource(R.drawable.aio_fold);
    		  voiceButton.setBackgroundResource(R.drawable.aio_voice);
    		emojiLayout.setVisibility(View.GONE);
    		voiceRelativeLayout.setVisibility(View.GONE);
    		mediaLayout.setVisibility(View.GONE);
    		voiceArrowButton.setVisibility(View.GONE);
    		// The text is trimmed before sending, so input made only of spaces is dropped by the
    		// empty check in sendTextMessage.
    		sendTextMessage(inputEdit.getText().toString().trim());
    		inputEdit.setText("");
    		
    		break;
    	case R.id.btn_voice:
    		// When hold-to-talk is showing, a second press returns to the text input and sends
    		// message 0 to voiceHandler.
    		if(btnSpeak.getVisibility() == View.VISIBLE){
    			voiceHandler.sendEmptyMessage(0);
    			btnSpeak.setVisibility(View.GONE);
    			inputEdit.setVisibility(View.VISIBLE);
    			voiceButton.setBackgroundResource(R.drawable.aio_voice);
    			mediaLayout.setVisibility(View.GONE);
    			emojiButton.setImageResource(R.drawable.aio_emoji);
   	    	    mediaButton.setImageResource(R.drawable.aio_fold);
    		}else{
    			// Voice mode needs two permissions in a row. A storage grant (119) leads into
    			// startVoiceRecord, which then asks for RECORD_AUDIO (120).
    			if(requestPermissionIfNeeded(this, android.Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_VOICE_STORAGE_PERMISSION)){
    				startVoiceRecord();
    			}
    		}
    		break;
    	default:
    		break;
    	}
    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * 切换到语音输入（需要录音权限）
     */
    private void startVoiceRecord() {
    	// When RECORD_AUDIO is not yet granted, nothing changes here; the same view switch is
    	// repeated in the 120 branch of onRequestPermissionsResult.
    	if(requestPermissionIfNeeded(this, android.Manifest.permission.RECORD_AUDIO, REQUEST_RECORD_AUDIO_PERMISSION)){
    		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			btnSpeak.setVisibility(View.VISIBLE);
			inputEdit.setVisibility(View.GONE);
			voiceButton.setBackgroundResource(R.drawable.aio_keyboard);
			mediaLayout.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.aio_emoji);
   	    	mediaButton.setImageResource(R.drawable.aio_fold);
    	}
	}



	/**
	 * Clears any earlier selection and opens the picker with a limit of 10 images. Confirmed picks
	 * come back with result code 111.
	 */
	private void openImagePicker(){
		hideKeyboard();
        selectedPaths.clear();
        Intent selImg = new Intent(this, PicfilterActivity.class);
        selImg.putStringArrayListExtra("dataList", selectedPaths);
        SelectImageInfo mSelectImageInfo = new SelectImageInfo();
        mSelectImageInfo.setMaxCount(10);// 图片限制张数
        mSelectImageInfo.setTitle("选择照片");// 标题
        mSelectImageInfo.setSendText("");// 发送按钮文字
        mSelectImageInfo.setShowDone("1");//是否显示完成按钮
        mSelectImageInfo.setLeftButtonBackground(R.drawable.nv_back_selector); // 返回按钮icon
        mSelectImageInfo.setShowOriginal(1);//是否显示原图按钮
        mSelectImageInfo.setOriginalTextColor(R.color.white);//原图文字颜色
        mSelectImageInfo.setCheckBoxResource(R.drawable.select_image_recognition_box_selector);//选择按钮icon
        selImg.putExtra("select_image_info", mSelectImageInfo);
		startActivityForResult(selImg, defaultRequestCode);
	
	}


	private void hideKeyboard() {
		try{
		    // Hides the keyboard only when the window's soft input mode is not
		    // SOFT_INPUT_STATE_HIDDEN, then clears the input's focus.
		    if ((getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
		        if (getCurrentFocus() != null) {
		        	inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		        }
		        inputEdit.clearFocus();
		    }
		} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
	}
    
    
    @Override  
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {  
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);  
        // Only the first grant result is checked, since each request asks for a single permission.
        if(REQUEST_STORAGE_PERMISSION == requestCode){
		    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  
		    	openImagePicker();
		    }
        }else if(REQUEST_RECORD_AUDIO_PERMISSION == requestCode){
        	if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  
        		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    			btnSpeak.setVisibility(View.VISIBLE);
    			inputEdit.setVisibility(View.GONE);
    			voiceButton.setBackgroundResource(R.drawable.aio_keyboard);
    			mediaLayout.setVisibility(View.GONE);
    			emojiButton.setImageResource(R.drawable.aio_emoji);
       	    	mediaButton.setImageResource(R.drawable.aio_fold);
		    }
        }else if(REQUEST_VOICE_STORAGE_PERMISSION == requestCode){
        	if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  
        		startVoiceRecord();
            }
        }
    }  

    /**
     * Requests the newest messageCount messages; a null start message means starting from the
     * newest. Each refresh therefore fetches the whole enlarged window again, not just the next
     * page.
     */
    final void loadMessages(){
    	try
    {
        if(conversation!=null){
        conversation.getMessage(
    		messageCount,
    		null,		//不指定从哪条消息开始获取 - 等同于从最新的消息开始往前
    		new MessageLoadCallback(this));
        }
    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    
    //发送消息
    private void sendMessage(final int positon,TIMMessage msg) {
    	try
    {
        //发送消息
        conversation.sendMessage(msg, new TextSendCallback(this));
        
       // Seconds since the epoch. Appending "000" below turns the value into a millisecond string:
       // 1234567890 becomes "1234567890000".
       long sendTime=System.currentTimeMillis()/1000;
       if(-1==positon){
    	   return;
       }
		
		// One list item is added per element, each sharing the same TIMMessage and starting in
		// Sending status until onSendResult updates it.
		for (int j = 0; j < msg.getElementCount(); ++j) {
	           if (msg.getElement(j)!=null&&msg.status()!=TIMMessageStatus.HasDeleted){

	        	   ChatMsgItem msgItem=new ChatMsgItem();
	        	   msgItem.setMessage(msg);
	        	   msgItem.setElem(msg.getElement(j));
	        	   msgItem.setSelf(true);
	        	   msgItem.setTime(sendTime);
	        	   msgItem.setConversationType(TIMConversationType.C2C);
	        	   msgItem.setSenderId(MyApplication.getUid());
	        	   msgItem.setStatus(TIMMessageStatus.Sending);
	        	   msgList.add(msgItem);
	           }
	       
	        }
		  // Element 0 is cast to TIMTextElem, which holds for the text messages that
		  // sendTextMessage passes in with position 0.
		  broadcastLastMessage(((TIMTextElem) msg.getElement(0)).getText(), sendTime+"000",-1);
		  saveTempMessage(msg.getMsgId(), ((TIMTextElem) msg.getElement(0)).getText(), sendTime+"000");
		  scrollHandler.sendEmptyMessage(0);
    } catch(Exception e)
    {
    	e.printStackTrace();
    }
    }




    /**
     * Saves the peer to ChatDao and broadcasts the last message preview so other screens can
     * refresh. An unreadCount of -1 leaves out the "count" extra.
     */
    private void broadcastLastMessage(String string, String time,int unreadCount) {
    	try
    {
    	UserModel user=new UserModel();
    	user.setUserId(chatId);
    	user.setUserName(getIntent().getStringExtra("user_name"));
    	user.setUserIcon(getIntent().getStringExtra("user_icon"));
	      user.setTargetId(chatId);
	      user.setState("0");
	      // The user row is built from the intent's name and icon extras, with state "0".
	      chatDbHelper.saveUser(user);
	      Intent intent=new Intent(CService.actionDataChanged);
	      UserModel model=new UserModel();
	      model.setUserId(chatId);
	      model.setUserName(getIntent().getStringExtra("user_name"));
	      model.setUserIcon(getIntent().getStringExtra("user_icon"));
			intent.putExtra("user_name", model.getUserName());
			intent.putExtra("user_icon", model.getUserIcon());
			intent.putExtra("resource", "1");
			intent.putExtra("user_id", chatId);
			intent.putExtra("is_self", "1");
			intent.putExtra("last_content", string);
            intent.putExtra("time", time);
            if(-1!=unreadCount){
            	intent.putExtra("count", unreadCount);
            }
			getApplicationContext().sendBroadcast(intent);
    } catch (Exception e)
    {
    	e.printStackTrace();
    }
	}




	/**
	 * Empty input is ignored. The limit is 1024 UTF-8 bytes, not characters: 400 Chinese
	 * characters at 3 bytes each come to 1200 bytes and are rejected.
	 */
	private void sendTextMessage(String inputMessage) {
		if(inputMessage.length()==0){
			return;
		}

		try
    	{

            if(inputMessage.getBytes("utf8").length > 1024){
                Toast.makeText(getBaseContext(), "消息太长，最多1024个字符", Toast.LENGTH_SHORT).show();
                return;
            }

			//构造一条消息
			TIMMessage msg = new TIMMessage(); //TIMMessage的构造函数，每初始化一次就会生成一个本地的message对象

			//添加文本内容
			TIMTextElem text = new TIMTextElem();
			text.setText(inputMessage);

			//将元素添加到消息
			if(msg.addElement(text) == 0){

				// Reached only when addElement returned 0; any other return value means the
				// message is never sent.
				sendMessage(0, msg);
			}
    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}

		 }
	





	/**
	 * 发送消息结果
	 * @param resultCode
	 */
	final void onSendResult(final int resultCode,TIMMessage message) {
		try
    {
		// Finds the first list item whose message id matches. If none matches, a new, detached
		// item is updated and then thrown away.
		ChatMsgItem msgItem=new ChatMsgItem();
		for(int i=0;i<msgList.size();i++){
			if(message.getMsgId().equals(msgList.get(i).getMessage().getMsgId())){
				msgItem=	msgList.get(i);
				break;
			}
		}
		
    	for(int j=0;j<message.getElementCount();j++){

	           if (message.getElement(j)!=null&&message.status()!=TIMMessageStatus.HasDeleted){
	        	// For non-text messages, the item's element is replaced with the message's current
	        	// element 0.
	        	if(message.getElement(0).getType()!=TIMElemType.Text){
	       			msgItem.setElem(message.getElement(0));
	       	   }
	        	
	        	// A result code of 0 means success; any other code marks the item as failed.
	        	if(resultCode==0){
	       			msgItem.setStatus(TIMMessageStatus.SendSucc);
	       			}
	        		else{
	        			msgItem.setStatus(TIMMessageStatus.SendFail);
	        		}
	           }
    	}
    	
    	chatAdapter.notifyDataSetChanged();
		// Jumps to the end of the list so the updated status is in view.
		listView.setSelection(msgList.size());
    } catch (Exception e)
    {
    	e.printStackTrace();
    }
		
	}
    
    /**
     * 保存发送消息的内容到本地数据库临时表
     * @param content
     * @param time
     */
    private void saveTempMessage(String id,String content,String time) {
    	// Uses its own ChatDao instance. The time must be a numeric millisecond string, because it
    	// is parsed back into a Date to build the "MM-dd HH:mm" text.
    	try
    {
    	SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        ChatDao chatDbHelper=new ChatDao();
        chatDbHelper.init(this);
		TempMessageModel tempMessage=new TempMessageModel();
		tempMessage.setOwnerId(MyApplication.getUid());
        tempMessage.setFriendId(chatId);
        tempMessage.setSenderType("0");
        tempMessage.setTime(time);
        tempMessage.setTimeText(format.format(new Date(Long.parseLong(time))));
        tempMessage.setSendStatus("0");
        tempMessage.setContent(content);
        tempMessage.setMsgId(id);
        tempMessage.setMsgType("0");
        tempMessage.setReadStatus("0");
        tempMessage.setIsSelf("1");
		chatDbHelper.saveTempMessage(tempMessage);
    } catch (Exception e)
    {
    	e.printStackTrace();
    }
	}


	/**
	 * Resolves a picker or camera result to a file path. When there is no Uri, the "data" bitmap
	 * extra is inserted into MediaStore first. Any failure returns null, and the cursor is closed
	 * in every case.
	 */
	private String getImagePath(Intent data) {
		String picPath = null;
        Cursor cursor = null;
		try {
		    Uri mUri = data.getData();
		        if(mUri == null){
		        	Bitmap bp = (Bitmap) data.getExtras().get("data");
		            mUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bp, null,null));
		        }
		        String[] pojo = {MediaStore.Images.Media.DATA};
	            cursor = getContentResolver().query(mUri, pojo, null, null,null);
	            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

				cursor.moveToFirst();
	            picPath = cursor.getString(columnIndex);
	            return picPath;
		} catch (Exception e) {
			return null;
		}finally{
            if (cursor != null) {
                cursor.close();
            }
		}
		
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	try{
	    	// Three checks run in turn: first on the picker and camera result codes (111, 222),
	    	// then on request codes 1 to 4 under RESULT_OK, then on the message-menu request codes
	    	// 5 and 6 for any result code.
	    	switch (resultCode) {
	    	case 111: //点击确认返回
	    		if(data!=null){
					selectedPaths = data.getStringArrayListExtra("dataList");
					boolean isOrgPic = data.getBooleanExtra("pic_org", false);//是否选择原图
					for (int i = 0; i < selectedPaths.size(); i++) {
						String path = selectedPaths.get(i);
						// A null path returns at once, so the rest of the batch and all later
						// checks are skipped.
						if(path == null)return;
						// imageLevel follows the original-size choice of each batch: 0 for
						// original, 1 otherwise.
						imageLevel = isOrgPic ? 0 : 1;
						// Each selected image is sent as its own message, with the level set by
						// the original-size flag.
						sendMediaMessage(false, path, TIMElemType.Image);
					}
	    		}
	    		break;
	    	case 222: //点击拍摄返回
	    		// The camera path is stored in the field so the request-code-2 branch can send the
	    		// same file.
	    		cameraPath = data.getStringExtra("camera_path");
	    		if(cameraPath == null || cameraPath.length() == 0)return;
	    		
	    		File file = new File(cameraPath);
	    		if(file == null || !file.exists())return;
                sendMediaMessage(false, cameraPath, TIMElemType.Image);
	    		break;
	    	default:
	    		break;
	    	}

    		if (resultCode == Activity.RESULT_OK) { 
    			// Request code 2 sends the photo at cameraPath; it needs a non-empty path that
    			// points to an existing file.
    			if(requestCode == 2){
    				if(cameraPath == null || cameraPath.length() == 0)return;
    	    		
    	    		File file = new File(cameraPath);
    	    		if(file == null || !file.exists())return;
                    sendMediaMessage(false, cameraPath, TIMElemType.Image);
    	    		
    			}else if(requestCode == 4){//图片编辑返回
    				if(data!=null){
						boolean isOrgPic = data.getBooleanExtra("pic_org", false);//是否选择原图
						String path = data.getStringExtra("filePath");
						
						if(path==null)return;
						imageLevel = isOrgPic ? 0 : 1;
                        sendMediaMessage(false, path, TIMElemType.Image);
    	    		}
                } else if(requestCode == 1){
                	String path = getImagePath(data);
                	if(path != null)
                    sendMediaMessage(false, path, TIMElemType.Image);
                } else if(requestCode == 3) {
                	// Request code 3 sends any picked document as a file. A content Uri is
                	// resolved through the DATA column and a file Uri through its path; any other
                	// scheme leaves path null, so nothing is sent.
                	ContentResolver resolver = getContentResolver();
                	Uri originalUri = data.getData();
                	String path = null;

                    if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(originalUri.getScheme())) {
                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor cursor = null;
                        try{
                        	cursor = resolver.query(originalUri, proj, null, null, null);
                        	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        	// 获得用户所选文件的路径
                        	if(cursor.moveToFirst()){
                        		path = cursor.getString(column_index);
                        	}
                        }catch(Exception e){
                        	e.printStackTrace();
                        }finally{
                        	if (cursor != null) {
                        		cursor.close();
                        	}
                        }
                    } else if(ContentResolver.SCHEME_FILE.equalsIgnoreCase(originalUri.getScheme())) {
                    	path = originalUri.getPath();
                    }
                    if(path != null) sendMediaMessage(false, path, TIMElemType.File);

                }
    		}
    		
    		if(requestCode==5){
					if(data!=null){
						// "item" is the list position of the long-pressed message. A missing extra
						// gives -1.
						int position=data.getIntExtra("item", -1);
						ChatMsgItem msgItem=(ChatMsgItem) chatAdapter.getItem(position);
						if(msgItem==null){
							return;
						}else{
							// Result code 1 copies the text to the clipboard, 2 deletes the
							// message, and 3 resends it with position -1, so no duplicate item
							// appears.
							if(resultCode==1){//复制
								TIMTextElem elem=(TIMTextElem) msgItem.getElem();
								if(elem!=null){
									ClipData clipData = ClipData.newPlainText("simple text", elem.getText());
									clipboardManager.setPrimaryClip(clipData);
								}
								chatAdapter.notifyDataSetChanged();
								
							}else if(resultCode==2){//删除
								// The item is removed from the list only when the SDK reports that
								// it removed the message.
								if(msgItem.getMessage().remove()){
									msgList.remove(position);
								}

								chatAdapter.notifyDataSetChanged();
								listView.requestFocusFromTouch();
			    				// Selects the row above the deleted one.
			    				listView.setSelection(position-1);
								
							}else if(resultCode==3){//重新发送
								   sendMessage(-1, msgItem.getMessage());
							}
						}
					}
    		} else if (requestCode == 6) {
    		if (data != null) {
							int position=data.getIntExtra("item", -1);
							ChatMsgItem msgItem=(ChatMsgItem) chatAdapter.getItem(position);
							if(resultCode==1){//复制
								
							}else if(resultCode==2){//删除
								if(msgItem.getMessage().remove()){
									msgList.remove(position);
								}

								chatAdapter.notifyDataSetChanged();
								listView.requestFocusFromTouch();
			    				listView.setSelection(position-1);
								
							}else if(resultCode==3){
								msgItem.getMessage();
							}else if(resultCode==4){//下载
								downloadFile((TIMFileElem) msgItem.getElem());
							}
					}
    	}
    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
		}




		/**
		 * Asks the SDK for the file's bytes; FileSaveCallback receives them together with the
		 * element.
		 */
		private void downloadFile(TIMFileElem elem) {

		elem.getFile(new FileSaveCallback(this,elem));

		}




		/**
		 * Images are passed to the SDK by path and never read here. Sound and file contents are
		 * read fully into memory first, and empty files are skipped. When isOrg is true, the
		 * message is sent without being added to the list.
		 */
		void sendMediaMessage(boolean isOrg, String path, TIMElemType type) {
			if(path.length()==0){
				return;
			}
			 try
    	   {
			byte[] btContent = new byte[0];
			if(type!=TIMElemType.Image){
			File file = new File(path);
			if(file.length()==0){
				return;
			}
	    	// Files over 28 MB are rejected before any bytes are read, so no buffer is allocated
	    	// for them.
	    	if(type==TIMElemType.File && file.length() > 28*1024*1024){
	    		Toast.makeText(getBaseContext(), "文件超过28M,请选择其他文件!", Toast.LENGTH_SHORT).show();
	    		return;
	    	}
	    	// 一次读出整个文件
	        btContent = new byte[(int) file.length()];
	    	try
	    	{
	    	DataInputStream dataInputStream = new DataInputStream(
	    			new FileInputStream(file));
	    	try {
	            // readFully either fills the whole buffer or throws. Any read error ends the send
	            // quietly, and the stream is closed either way.
	            dataInputStream.readFully(btContent);
	    	} finally {
	            dataInputStream.close();
	    	}
	    	} catch(FileNotFoundException ex)
	    	{
	    		ex.printStackTrace();
	    		return;
	        } catch(IOException ex1)
	    	{
	    		ex1.printStackTrace();
	    		return;
	        }
			}
			
			//构造一条消息
			TIMMessage msg = new TIMMessage(); //TIMMessage的构造函数，每初始化一次就会生成一个本地的message对象
			//添加图片、语音或文件元素
			if(type==TIMElemType.Image){
			 TIMImageElem elem = new TIMImageElem();
              elem.setLevel(imageLevel);
              imageLevel = 1; // the next image, e.g. a camera photo, is compressed again
              elem.setPath(path);
      	    if(msg.addElement(elem)!=0){
			return;}
			}else if(type==TIMElemType.Sound){
			TIMSoundElem elem = new TIMSoundElem();
            elem.setData(btContent);
      	    elem.setDuration(recordDuration);
      	    if(msg.addElement(elem)!=0){
			return;}
			}else if(type==TIMElemType.File){
			TIMFileElem elem = new TIMFileElem();
			// The name is taken after the last slash: "/a/b/c.pdf" gives "c.pdf", and a path with
			// no slash is kept whole, since -1 + 1 = 0.
			elem.setFileName(path.substring(path.lastIndexOf("/")+1));
            elem.setData(btContent);
      	    // 28*1024*1024 = 29,360,128 bytes. Larger files are already rejected before they are
      	    // read.
      	    if(btContent.length > 28*1024*1024){
      	    	Toast.makeText(getBaseContext(), "文件超过28M,请选择其他文件!", Toast.LENGTH_SHORT).show();
      	    	return;
      	    }
      	    if(msg.addElement(elem)!=0){
			return;}
      	    
      	  }
			
			
			
			//发送消息
	        conversation.sendMessage(msg, new MediaSendCallback(this));
	        
	       // These local items repeat what sendMessage does for text, with the same
	       // seconds-to-milliseconds conversion for the broadcast and the stored record.
	       long sendTime=System.currentTimeMillis()/1000;
	       if(!isOrg){
	      		
	      		for (int j = 0; j < msg.getElementCount(); ++j) {
	   	           if (msg.getElement(j)!=null&&msg.status()!=TIMMessageStatus.HasDeleted){
	   	        	   ChatMsgItem msgItem=new ChatMsgItem();
	   	        	   msgItem.setMessage(msg);
	   	        	   msgItem.setElem(msg.getElement(j));
	   	        	   msgItem.setSelf(true);
	   	        	   msgItem.setTime(sendTime);
	   	        	   msgItem.setConversationType(TIMConversationType.C2C);
	   	        	   msgItem.setSenderId(MyApplication.getUid());
	   	        	   msgItem.setStatus(TIMMessageStatus.Sending);
	   	        	   msgList.add(msgItem);
	   	           }
	   	       
	   	        }
	      		// Only image and voice messages are broadcast and saved locally; file messages are
	      		// only added to the list.
	      		if(msg.getElement(0).getType()==TIMElemType.Image){
	      			broadcastLastMessage("[图片]", sendTime+"000",-1);
	      			saveTempMessage(msg.getMsgId(), "[图片]", sendTime+"000");
	      		}else if(msg.getElement(0).getType()==TIMElemType.Sound){
	      			broadcastLastMessage("[语音]", sendTime+"000",-1);
	      			saveTempMessage(msg.getMsgId(), "[语音]", sendTime+"000");
	      		}
	      		scrollHandler.sendEmptyMessage(0);
	       }
    	   } catch(Exception e)
    	   {
    		   e.printStackTrace();
    	   }

	}


	/**
	 * 开始录制语音
	 */
	final void startRecording() {

    	// Each recording writes to a new temp file from File.createTempFile, whose path is stored
    	// in tempAudioFile for the send step.
    	try
    	{
		
			File tempPath = new File("record_tmp.mp3");
			if (tempPath.exists())
				tempPath.delete();
			tempAudioFile = File.createTempFile("record_tmp", ".mp3");
			// A new recorder is built only when none exists. stopRecording always releases it and
			// sets it to null, so each recording normally gets a fresh recorder pointing at the
			// new temp file.
			if (mediaRecorder == null) {
				// 创建录音器
				mediaRecorder = new MediaRecorder();
				//设置录制时使用哪个麦克风
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				//设置录制成品的保存的格式 3GPP
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				// 设置录制后的音频的保存的路径
				mediaRecorder.setOutputFile(tempAudioFile.getAbsolutePath());
				//设置录音文件的编码
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				mediaRecorder.setPreviewDisplay(null);
				// 准备录制
				mediaRecorder.prepare();
			}				
			chronometer.setVisibility(View.VISIBLE);
			// The chronometer restarts from zero so its display matches the recording length.
			chronometer.setBase(SystemClock.elapsedRealtime());   
			chronometer.start();
			// This start timestamp is subtracted in stopRecording to get the duration.
			recordDuration=System.currentTimeMillis();
			//开始录制
			mediaRecorder.setOnErrorListener(new RecorderErrorHandler(this));
			mediaRecorder.start();
			
			scheduleVolumeUpdate();
			
			} catch (IOException e) {
    		e.printStackTrace();
		} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
	}

	
	/**
	 * 停止录制
	 */
	final boolean stopRecording() {
    	try
    	{
		
			// Returns false when the recorder's stop fails or the recording is shorter than one
			// second. Otherwise it returns true, including when some other exception is caught
			// below.
			cancelVolumeUpdate();
			
			btnSpeak.setText(getResources().getString(R.string.chat_voice_btn_hold));
			chronometer.setVisibility(View.GONE);
			chronometer.stop();
			chronometer.setBase(SystemClock.elapsedRealtime());  
			if (mediaRecorder != null) {
				mediaRecorder.setOnErrorListener(null);
				try {
					// MediaRecorder.stop throws when nothing valid was recorded. The recorder is
					// released and set to null on every path so the next recording starts fresh.
					mediaRecorder.stop(); 
				} catch (IllegalStateException ex1) {
					mediaRecorder.release();
					mediaRecorder = null;
									return false;
				} catch(Exception e)
		    	{
					mediaRecorder.release();
					mediaRecorder = null;
					return false;
				} 		
				mediaRecorder.release();
				mediaRecorder = null;
			}			
			// Elapsed milliseconds. 2500 ms passes the check and becomes 2 seconds through integer
			// division; 800 ms shows the toast and returns false, with the value left in
			// milliseconds.
			recordDuration=System.currentTimeMillis()-recordDuration;
			if(recordDuration<1000){
				Toast.makeText(this, "录音时间太短!", Toast.LENGTH_SHORT).show();

				return false;
			}
			else{
				recordDuration=recordDuration/1000;
			}
    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}


		return true;
    }
    
    private void scheduleVolumeUpdate() {
		// The volume task first runs 100 ms after recording starts.
		voiceHandler.postDelayed(volumeUpdateTask, 100);
	}
    
    final void cancelVolumeUpdate() {
	    	try
	    	{
		// Both volume tasks are removed and the icon goes back to its lowest level.
		voiceHandler.removeCallbacks(stopVolumeTask);
		voiceHandler.removeCallbacks(volumeUpdateTask);
		volumeImage.setImageResource(R.drawable.amp1);
	    	} catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
    }
    
    void updateVolumeIcon(double amplitude) {
    	try
    	{
		// The amplitude is truncated to an int, and each pair of values maps to one icon: 5.9
		// becomes 5, which shows amp3. Values of 12 or more, and negative values, fall through to
		// amp7.
		switch ((int) amplitude) {
		case 0:
		case 1:
			volumeImage.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			volumeImage.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			volumeImage.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			volumeImage.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			volumeImage.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			volumeImage.setImageResource(R.drawable.amp6);
			break;
		
		default:
			volumeImage.setImageResource(R.drawable.amp7);
	    	} 
		} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    @Override
    protected void onPause() {
		super.onPause();
    	try
    	{
		// Leaving the screen hides the keyboard and stops the volume animation.
		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

		cancelVolumeUpdate();
	
		// The adapter's static player is stopped, released and set to null, so voice playback does
		// not continue after the chat is paused.
		if(ChatMsgListAdapter.currentPlayer!=null){
			
			ChatMsgListAdapter.currentPlayer.stop();
			ChatMsgListAdapter.currentPlayer.release();
			ChatMsgListAdapter.currentPlayer =null;
		}
    	} catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }


	@Override
    public void onDestroy(){
        try
        {
         // Undoes onCreate's setCity(chatId) and listener registration; after removal the SDK no
         // longer calls this activity's listener.
         MyApplication.setCity("-1");
         TIMManager.getInstance().removeMessageListener(messageListener);
         listView.setHeaderTexts("", "", "");   
         
        } catch(Exception ex)
        {
        	ex.printStackTrace();
        }
        super.onDestroy();
    }


	@Override
	public void onRefresh() {
		try
        {
			// Each pull-down widens the request by one page; loadMessages then asks again for the
			// newest messageCount messages.
			initialLoad=false;
            refreshRequested=true;
            messageCount += pageSize;

        } catch (Exception e)
        {
        	e.printStackTrace();
        }
		loadMessages();
	}

	
	/**
	 * Left empty because pull-up loading is turned off in initViews.
	 */
	@Override
	public void onLoadMore() {
		
	}


	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
    

	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the unsent text under "content" so it survives the activity being recreated.
        super.onSaveInstanceState(outState);
        try
        {
          if(inputEdit!=null)
          {
            String content=inputEdit.getText().toString();
            outState.putString("content", content);
          }
          
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
	
	 
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate has built the views, so the saved text goes back into the same
        // input box; a missing key restores an empty string.
        super.onRestoreInstanceState(savedInstanceState);
        try
        {
          if(inputEdit!=null)
          {
            String content=savedInstanceState.getString("content","");
            inputEdit.setText(content);
          }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }



}
