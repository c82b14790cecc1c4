/*
 * Shows the settings page of one community whose CloudCommnunityModel arrives in the "model"
 * extra. onCreate must run setupHeader, initViews and bindListeners in that order: initViews reads
 * the community that setupHeader stores, and bindListeners attaches to views that initViews looks
 * up. Views are filled from the model, then a getCommunity request goes out through sendRequest
 * with loadCallback. All taps pass through one onClick switch that opens the member list, folder,
 * editors or share menu, joins or quits, or sets the default community. A cropped image from
 * onActivityResult is saved, previewed and passed to uploadHandler. uploadAvatar puts a file
 * through the Qiniu IO API, and buildModifyJson builds the request that stores the new logo URL.
 */
package com.lanlelia.nvchuang.community;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.GetCommunityModel;
import com.lanlelia.nvchuang.community.used.ImageTools;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.contact.ContactDetailActivity;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.token.Token;

import http.AjaxCallBack;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainCommunitySetActivity extends BaseActivity2 implements View.OnClickListener{
	
	/**
	 * Static, so every instance shares it; setupHeader rebuilds it each time from the current
	 * nickname and the app name.
	 */
	static String inviteText;
	static String shareUrl = "http://share.example/weixin.php?s=/promotion/index/community_id/";
	static String shareTitle = "加入我们吧！";
	
	AlertDialog shareDialog;
	
	View loadingView;
	private RelativeLayout avatarRow;
	private RelativeLayout memberRow;
	private RelativeLayout shareRow;
	private RelativeLayout folderRow;
	private RelativeLayout inviteRow;
	private RelativeLayout nameRow;
	private RelativeLayout captainRow;
	 
	TextView titleText; 
	private ImageView logoImage;
	ImageView logoPreview;
	TextView nameText;
	TextView memberText;
	TextView captainText;
	TextView introText;
	TextView introLabel;
	TextView cNameText;
	Button exitButton;
	private Button defaultButton;
	private ImageView captainImage;
	private TextView editIntroText;
	
	private DisplayImageOptions imageOptions;
	 
	LinearLayout mainLayout;
	
	/**
	 * Set in setupHeader from the "model" extra; every request builder and most onClick branches
	 * dereference it.
	 */
	CloudCommnunityModel community;
	/**
	 * Each request type has its own callback, and each callback holds this activity, so every
	 * response is routed back here by request type.
	 */
	AjaxCallBack<String> loadCallback = new LoadCallback(this);
	AjaxCallBack<String> quitCallback = new QuitCallback(this);
	AjaxCallBack<String> applyCallback = new ApplyCallback(this);
	AjaxCallBack<String> modifyCallback = new ModifyCallback(this);
	private BroadcastReceiver communityReceiver = new CommunityReceiver(this);
	
	
	/**
	 * Created on first use in onClick and reused afterwards, so the name editor and the intro
	 * editor both receive the same instance.
	 */
	GetCommunityModel editModel ;
	private Bitmap avatarBitmap;
	/**
	 * Static and public; handleCropResult sets it to the path where the cropped bitmap was saved.
	 */
	static public String avatarPath=null;
	static public String avatarBucket="YOUR_QINIU_BUCKET";
	/**
	 * Computed once when the class initializes, so a later change to avatarBucket does not change
	 * this value.
	 */
	static public String avatarBucketDomain=avatarBucket+".qiniudn.com";
	/**
	 * onActivityResult crops the camera output only when this is non-null and the result is
	 * RESULT_OK.
	 */
	File photoFile;
	/**
	 * Index 0 and index 1 become the labels of the two option buttons in showShareDialog.
	 */
	private String[] pickOptions = new String[] { "手机相册", "手机拍照" };

	/**
	 * Keys 0 and 1 map to the two WeChat share targets; onClick hands this map to showShareMenu.
	 */
	private HashMap<Integer, String> shareLabels;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.main_community_set);
		// Must run before initViews, because it is where community is assigned.
		setupHeader();
		initViews();
		bindListeners();
	}
	
	public void setupHeader(){
		try {
			inviteText = MyApplication.getNickname()+"邀请您加入"+getResources().getString(R.string.app_name);
			shareLabels = new HashMap<Integer, String>();
			shareLabels.put(0, getResources().getString(R.string.share_to_wx_friends));
			shareLabels.put(1, getResources().getString(R.string.share_to_wx_moments));
			Button titleButton = null;
			
			// If the extra is missing, community is null, the next line throws, and the catch
			// below skips the rest of the header, including the receiver registration.
			community = (CloudCommnunityModel) getIntent().
					 					getSerializableExtra("model");
			
			Button topLeftButton = (Button) findViewById(R.id.left_btn);
			titleText = (TextView) findViewById(R.id.middle_tv);
			titleButton = (Button) findViewById(R.id.right_btn);
			
			topLeftButton.setBackgroundResource(R.drawable.nv_back_selector);
			titleText.setText(community.getName());
			titleButton.setBackgroundResource(R.mipmap.ic_action_modify);
			// The button is hidden but still gets listeners; right_btn has no case in onClick, so
			// a tap on it falls through to default.
			titleButton.setVisibility(View.GONE);
			
			final Button modifyButton = (Button) findViewById(R.id.right_text_btn);
			modifyButton.setVisibility(View.VISIBLE);
			modifyButton.setText(R.string.modify_community_info);
			modifyButton.setOnClickListener(this);
 
			titleButton.setOnClickListener(this);
			
			// The modify button shows only when the captain's id equals the current uid. A null
			// captain or a null captain id hides it.
			if(community.getCaptain()!=null&&community.getCaptain().getUserId()!=null){
				if(MyApplication.getUid().equals(community.getCaptain().getUserId())){
					modifyButton.setVisibility(View.VISIBLE);
				}else{
					modifyButton.setVisibility(View.GONE);
				}
			}else{
				modifyButton.setVisibility(View.GONE);
			}
			
			topLeftButton.setOnClickListener(this);
			titleButton.setOnClickListener(this);
			
			// The actions are built from MyApplication.packagePrefix, so a sender must use the same
			// prefix for communityReceiver to match. onDestroy unregisters this receiver.
			IntentFilter dynamicFilter = new IntentFilter();
			dynamicFilter.addAction(MyApplication.packagePrefix+"action.count");
			dynamicFilter.addAction(MyApplication.packagePrefix+"action.c.name");
			dynamicFilter.addAction(MyApplication.packagePrefix+"action.c.introduce");
			registerReceiver(communityReceiver, dynamicFilter);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public int getStatusBarHeight() { 
	      int result = 0;
	      int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = getResources().getDimensionPixelSize(resourceId);
	      } 
	      return result;
	}
	public void initViews(){
		try {
			// defaultpic covers loading, empty URIs and failures; images fade in over 300 ms and
			// are cached in memory and on disk.
			imageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic)
					.showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true)
					.cacheOnDisc(true).cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(300)).build(); 				
			// ImageLoader is a process-wide singleton, so it is initialized with a default
			// configuration only if nothing has done so yet.
			if(!ImageLoader.getInstance().isInited()){
				ImageLoaderConfiguration config = 
						new ImageLoaderConfiguration.Builder(this).build();
				ImageLoader.getInstance().init(config);
			}
			
			loadingView = findViewById(R.id.loading_fl);
			
			mainLayout = (LinearLayout) findViewById(R.id.main_community_set_main_ll);
			logoImage = (ImageView) findViewById(R.id.main_cloud_commnunity_list_item_img);
			logoPreview = (ImageView) findViewById(R.id.main_cloud_commnunity_list_item_img_r);
			nameText = (TextView) findViewById(R.id.main_cloud_commnunity_list_item_name);
			
			defaultButton = (Button) findViewById(R.id.main_cloud_community_default_btn);
			
			memberText = (TextView) findViewById(R.id.main_cloud_commnunity_list_item_member);
			
			avatarRow = (RelativeLayout) findViewById(R.id.r1);
			memberRow = (RelativeLayout) findViewById(R.id.r2);
			shareRow = (RelativeLayout) findViewById(R.id.r4);
			folderRow = (RelativeLayout) findViewById(R.id.r5);
			inviteRow = (RelativeLayout) findViewById(R.id.r11);
			nameRow = (RelativeLayout) findViewById(R.id.c_name);
			
			View nLineView = findViewById(R.id.c_name_line);
			
			captainRow = (RelativeLayout) findViewById(R.id.rCaptain);
			exitButton = (Button) findViewById(R.id.exit_group);
			
			captainText = (TextView) findViewById(R.id.main_cloud_commnunity_list_item_captain);
			editIntroText = (TextView) findViewById(R.id.com_bianji_txt);
			cNameText = (TextView) findViewById(R.id.main_cloud_commnunity_list_item_c_name);
			captainImage = (ImageView) findViewById(R.id.captain_iv);
			

			nameText.setText(community.getName()); 
			memberText.setText("成员数："+community.getMemberCount());
			introLabel = (TextView) findViewById(R.id.com_jieshao);
			introText =  (TextView) findViewById(R.id.com_jieshao_txt);
			
			// Only joinStatus "1" counts as joined: the exit button then offers to quit and the
			// folder row shows. Any other value, null included, switches the button to applying
			// and hides the folder.
			if(community.getJoinStatus()!=null&&"1".equals(community.getJoinStatus())){
				exitButton.setText("退出社群");
				folderRow.setVisibility(View.VISIBLE);
			}else{
				exitButton.setText("申请加入");
				folderRow.setVisibility(View.GONE);
			}
		
			// Same joined rule as above: only "1" keeps the default button visible.
			if(community==null||!"1".equals(community.getJoinStatus())){
				defaultButton.setVisibility(View.GONE);
			}else{

				defaultButton.setVisibility(View.VISIBLE);
				// If this community is already the stored default, the button is disabled and
				// shown in the signed style, the same styling that the default-button branch of
				// onClick applies.
				if(MyApplication.getDefaultCommunityId().equals(community.getId())){
					defaultButton.setEnabled(false);
					defaultButton.setText("默认社群");
					defaultButton.setTextColor(getResources().getColor(R.color.my_info_text_color));
					defaultButton.setBackgroundResource(R.drawable.main_community_signed_bg);
				}else{
					defaultButton.setEnabled(true);
					defaultButton.setText("设置默认");
					defaultButton.setTextColor(getResources().getColor(R.color.welcome_bg));
					defaultButton.setBackgroundResource(R.drawable.main_community_status_bg);
				}
			}

			ImageLoader.getInstance().displayImage(community.getLogoImg(), 
					logoImage, imageOptions);
			
			// These visibilities are fixed whatever the user's role is; only the captain icon
			// below depends on the model.
			avatarRow.setVisibility(View.VISIBLE);
			inviteRow.setVisibility(View.GONE);
			editIntroText.setVisibility(View.GONE);
			nameRow.setVisibility(View.GONE);
			nLineView.setVisibility(View.GONE);
			cNameText.setVisibility(View.GONE);
			exitButton.setVisibility(View.VISIBLE);
			// Like setupHeader, a missing captain is treated the same as an empty captain id.
			if(community.getCaptain()==null||StringUtils.isEmpty(community.getCaptain().getUserId())){
				captainImage.setVisibility(View.GONE);
			}else{
				captainImage.setVisibility(View.VISIBLE);
			}
			
			// Sent last, after every view field above has been assigned.
			sendGetRequest(buildGetCommunityJson());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must run after initViews; any row still null throws here, and the catch skips the remaining
	 * listeners.
	 */
	public void bindListeners(){
		try {
			avatarRow.setOnClickListener(this);
			memberRow.setOnClickListener(this);
			shareRow.setOnClickListener(this);
			folderRow.setOnClickListener(this);
			inviteRow.setOnClickListener(this);
			nameRow.setOnClickListener(this);
			captainRow.setOnClickListener(this);
			exitButton.setOnClickListener(this);
			editIntroText.setOnClickListener(this);
			
			defaultButton.setOnClickListener(this);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 	
	/**
	 * Produces {"action":"getCommunity","community_id":<id>}; the response goes to loadCallback
	 * through sendGetRequest.
	 */
	public String buildGetCommunityJson()throws JSONException{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("action", "getCommunity");
		jsonObj.put("community_id", community.getId());
		return jsonObj.toString();
	}
	/**
	 * Unlike the get payload, this one adds user_id so the server knows who is leaving.
	 */
	public String buildQuitJson()throws JSONException{
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("action", "quitCommunity");
		jsonObj.put("community_id", community.getId());
		jsonObj.put("user_id",MyApplication.getUid());
		return jsonObj.toString();
	}
	
	
	@Override
	public void onClick(View v) {
		try {
			switch(v.getId()){
			case R.id.left_btn:
				this.finish();
				break;
		    case R.id.r2: 
		    	Intent intent = new Intent();
	    	    intent.setClass(this, MemberCommunityListActivity.class);
	    	    intent.putExtra("model", community);
	    		startActivity(intent);
		    	break;
		    case R.id.r4: 
		    	// Passes the two share labels together with uploadHandler to showShareMenu.
		    	showShareMenu(shareLabels, uploadHandler);
		    	break;
		    case R.id.r5: 
		    	Intent communityFolderIntent = new Intent();
		    	communityFolderIntent.setClass(this, CommunityFolderActivity.class);
		    	communityFolderIntent.putExtra("community_id", community.getId());
		    	// A null captain throws here, the outer catch swallows it, and the folder screen
		    	// does not open.
		    	communityFolderIntent.putExtra("captain_id", community.getCaptain().getUserId());
	    		startActivity(communityFolderIntent);
		    	break;
		    case R.id.r11:
		    	showShareDialog();
		    	break;
		    case R.id.com_bianji_txt:
		    	// Only the captain reaches the intro editor; taps from anyone else do nothing.
		    	if(MyApplication.getUid().equals(community.getCaptain().getUserId())){
		    		Intent in = new Intent(this,EditCloudIntroduce.class);
			    	if(editModel==null){
			    		editModel = new GetCommunityModel();
			    	} 
			    	in.putExtra("model", editModel);
			    	in.putExtra("c_id", community.getId());
			    	startActivity(in);
		    	}
		    	break;
		    // Unlike the intro branch, this branch has no captain check before opening the name
		    // editor.
		    case R.id.c_name: {
		    	Intent in = new Intent(this,EditCloudName.class);
		    	if(editModel==null){
		    		editModel = new GetCommunityModel();
		    	}
		    	in.putExtra("model", editModel);
		    	in.putExtra("c_id", community.getId());
				startActivity(in);
		    	break;
		    }
		    case R.id.exit_group:
		    	// Members get a confirmation dialog before quitting; non-members send the apply
		    	// request at once, with no dialog.
		    	if(community.getJoinStatus()!=null&&"1".equals(community.getJoinStatus())){
		    		showExitConfirm();
		    	}else{
		    		try {
						sendApplyRequest(buildApplyJson());
					} catch (JSONException e) {
						e.printStackTrace();
					} 
		    	}
		    	
		    	break;
		    case R.id.rCaptain:
		    	if(!StringUtils.isEmpty(community.getCaptain().getUserId())){
			    	Intent captainIntent = new Intent();
				    captainIntent.setClass(this, ContactDetailActivity.class);
					captainIntent.putExtra("friend_id", community.getCaptain().getUserId());
					startActivity(captainIntent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		    	}
		    	break;
		    case R.id.main_cloud_community_default_btn:
				// Set only locally through MyApplication, with no server request; disabling the
				// button stops a repeat tap.
				defaultButton.setEnabled(false);
				MyApplication.setDefaultCommunityId(community.getId());
				defaultButton.setText("默认社群");
				defaultButton.setTextColor(getResources().getColor(R.color.my_info_text_color));
				defaultButton.setBackgroundResource(R.drawable.main_community_signed_bg);
		    	break;
		    
		    case R.id.right_text_btn: 
	    		Intent modifyIntent = new Intent();
	    		modifyIntent.setClass(this, ModifyCommunityInfoActivity.class);
	    		modifyIntent.putExtra("model", community);
	    		startActivity(modifyIntent);
				break;
		    default:
		    	break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Produces {"action":"communityApply","user_id":<uid>,"community_id":<id>}; applyCallback
	 * handles the reply.
	 */
	public String buildApplyJson()throws JSONException{ 
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("action", "communityApply");
		jsonObj.put("user_id", MyApplication.getUid());
		jsonObj.put("community_id", community.getId());
		return jsonObj.toString();
		
	}
	private void sendApplyRequest(String data) {
		sendRequest("", data, applyCallback);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in setupHeader.
		this.unregisterReceiver(communityReceiver);
	}
	private void sendGetRequest(String data) {
		sendRequest("", data, loadCallback);
	}
	
	private void showExitConfirm(){
		// The back key and outside touches are turned off, so only the dialog's own buttons close
		// it; ExitConfirmListener receives both this activity and the dialog.
		ConfirmDialog   mDialog=new ConfirmDialog(this, "提示", "退出该社群？",
				"取消", "确定");
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnCancelListener(null);
		mDialog.show();
		
		mDialog.setOnConfirmListener(new ExitConfirmListener(this, mDialog));
	} 
	final void sendQuitRequest(String data) {
		sendRequest("", data, quitCallback);
	}
	protected void showShareDialog() {
		try {
			// A fresh dialog is built on every call, so the isShowing check is always false and
			// show always runs.
			shareDialog = new AlertDialog.Builder(this).create();
			if (!shareDialog.isShowing()) {
				shareDialog.show();
			}
			Window window = shareDialog.getWindow();
			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
			window.setWindowAnimations(R.style.mystyle); // 添加动画
			// Reuses a generic layout: the delete button is hidden, the two action buttons are
			// relabeled from pickOptions, and the dialog is stretched to the full screen width
			// below.
			window.setContentView(R.layout.dialog_delete_details_dynamic);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = getResources().getDisplayMetrics().widthPixels;
			window.setAttributes(wl);
			Button shareToWechatButton = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
			shareToWechatButton.setText(pickOptions[0]);
			shareToWechatButton.setOnClickListener(new WechatShareClickListener(
					this));
			Button shareToTimelineButton = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
			shareToTimelineButton.setText(pickOptions[1]);
			shareToTimelineButton.setOnClickListener(new MomentsShareClickListener(
					this));
			Button deleteButton = (Button) window.findViewById(R.id.delete_dynamic_button);
			deleteButton.setVisibility(View.GONE);
			Button cancelButton = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
			cancelButton.setOnClickListener(new DialogCancelClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		// Request 1 (camera into photoFile) and request 2 (picked image URI) both go to startCrop,
		// which starts request 3; request 3 then delivers the cropped bitmap to handleCropResult.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK && photoFile != null)
				startCrop(Uri.fromFile(photoFile), 150);
			break;
		case 2:
			if (data != null)
				startCrop(data.getData(), 150);
			break;
		case 3:
			if (data != null)
				handleCropResult(data);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Yields literal IMG, an underscore, then date and time digits with ".jpg" appended; two crops
	 * within the same second get the same name.
	 */
	final String buildImageFileName(){
		// java.sql.Date extends java.util.Date, so SimpleDateFormat formats it, time of day
		// included.
		Date dt = new Date(System.currentTimeMillis());
		SimpleDateFormat sdfImage = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String imageFileName = sdfImage.format(dt) + ".jpg";
		return imageFileName;
	}
	private void startCrop(Uri uri, int size) {
		try {
			// Asks for a square crop of size by size pixels (150 gives 150x150). return-data makes
			// the bitmap come back in the "data" extra, which handleCropResult reads.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", size);
			intent.putExtra("outputY", size);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleCropResult(Intent data) {
		try {
			Bundle extras = data.getExtras();
			if (extras != null) {
				// A result without extras is ignored silently; only a null bitmap produces the
				// failure toast.
				avatarBitmap = (Bitmap) extras.getParcelable("data");
				if (avatarBitmap != null) {
					avatarPath = ImageTools.saveBitmap(this, avatarBitmap,
							buildImageFileName());
					BitmapDrawable drawable = new BitmapDrawable(avatarBitmap);
					logoPreview.setImageDrawable(drawable);
					
					// The preview is updated before the upload is triggered; uploadHandler
					// receives what = 0.
					Message m = new Message();
					m.what = 0;
					uploadHandler.sendMessage(m);
				} else {
					Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final	void uploadAvatar(String path){
 
		try {

			// The key is IO.UNDEFINED_KEY, and the put carries one custom parameter, "x:a".
			String key = IO.UNDEFINED_KEY;
			PutExtra extra = new PutExtra();
			extra.params = new HashMap<String, String>();
			extra.params.put("x:a", "测试中文信息");

			// Overwrites the uploadToken field with a token created for avatarBucket on every
			// upload; UploadCallback receives the result.
			uploadToken = Token.create(avatarBucket);
			
			IO.putFile(uploadToken,
					key, new File(path), extra,
					new UploadCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Field initializers run in textual order during construction, so this handler exists before
	 * any method can use it.
	 */
	private Handler uploadHandler = new UploadHandler(this);
	
	public String uploadToken ="YOUR_QINIU_UPLOAD_TOKEN";

	
	/**
	 * Writes the new logo into community before building the payload, so the local model keeps
	 * that URL even if the request later fails; remark is always sent as an empty string.
	 */
	public  String buildModifyJson(String logoUrl)throws JSONException{ 
		community.setLogoImg(logoUrl);
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("action", "modifyCommunity");
		jsonObj.put("user_id", MyApplication.getUid());
		jsonObj.put("community_id",community.getId());
		jsonObj.put("community_name", community.getName());
		jsonObj.put("logo_img", logoUrl);
		jsonObj.put("remark", "");
		return jsonObj.toString();
	}
	final void sendModifyRequest(String data) {
		sendRequest("", data, modifyCallback);
	}
}
