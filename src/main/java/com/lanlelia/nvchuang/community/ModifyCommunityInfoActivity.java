/*
 * Shows and edits one community's profile. The community model arrives as the "model" Intent
 * extra. initViews fills the header, then shows or hides rows depending on whether the current uid
 * equals the captain's user id, and finally posts a getCommunity request whose reply goes to
 * loadCommunityCallBack. Row clicks open the member, invite, folder, name and introduction
 * screens, or send apply and quit requests. A broadcast receiver listens for count, name and
 * introduction changes until onDestroy. Changing the logo runs the camera or gallery and then the
 * system crop screen, saves the crop to avatarPath and signals uploadHandler; uploadAvatar and
 * requestSave carry the file and the new logo_img onward.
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
import android.view.View.OnClickListener;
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

/**
 * Each clickable view is routed to the single onClick switch below, and initViews decides which
 * rows are visible for the current user.
 */
public class ModifyCommunityInfoActivity extends BaseActivity2 implements
		OnClickListener {
	/* 修改社群 */
	private RelativeLayout avatarLayout, memberLayout, inviteLayout,
			folderLayout, shareLayout, nameLayout, captainLayout;
	/**
	 * Visible only when joinStatus is "1". It is disabled and labelled as the default when the
	 * community id equals the default community id stored in MyApplication.
	 */
	private Button defaultButton;
	Button exitButton;
	private ImageView avatarImage, avatarImageRight, captainImage;
	TextView nameText, memberText, introduceLabel, introduceText, captainText,
			communityNameText;
	TextView titleText; // 页面标题

	View loadingView;

	LinearLayout mainLayout;

	private DisplayImageOptions imageOptions;

	/**
	 * Read once in initData. initViews, onClick and every JSON builder dereference it, so the
	 * activity must be started with a "model" extra.
	 */
	CloudCommnunityModel community; // 传入的社群数据
	/**
	 * If still null when the name or introduction editor is opened, a new empty GetCommunityModel
	 * is created here and then reused for both editors.
	 */
	GetCommunityModel editModel; // 编辑时使用的model

	private TextView editIntroButton;

	// 裁剪图片后返回bitmap
	private Bitmap avatarBitmap;

	/**
	 * Each AjaxCallBack field is built with this activity, so replies are handled against its
	 * fields; one instance serves every request of its kind.
	 */
	AjaxCallBack<String> applyCallBack = new ApplyJoinCallBack(this); // 申请加入
	
	/**
	 * 广播接收，社群信息变更
	 */
	private BroadcastReceiver communityInfoReceiver = new CommunityInfoReceiver(
			this);

	AjaxCallBack<String> loadCommunityCallBack = new LoadCommunityCallBack(
			this); // 加载社群信息

	AjaxCallBack<String> quitCallBack = new QuitCommunityCallBack(this); // 退出社群

	AlertDialog shareDialog;

	/**
	 * Index 0 labels the gallery choice and index 1 the camera choice in showShareDialog, reusing
	 * that dialog layout's two share buttons.
	 */
	private String[] shareLabels = { "手机相册", "手机拍照" };

	// 用于存储拍照的路径
	File cameraFile;

	
	/**
	 * 修改头像的请求handler
	 */
	private Handler uploadHandler = new UploadLogoHandler(this);

	/**
	 * Static, so it outlives this activity instance. handleCropResult overwrites it with the saved
	 * crop's path on each successful crop.
	 */
	public static String avatarPath = null;

	/**
	 * 访问七牛空间的公共url部分，需要跟文件名称组合成一个完整的访问url地址
	 */
	public static String bucketName = "your-bucket-name";
	/**
	 * Computed once when the class loads, from bucketName's initial value; assigning bucketName
	 * later does not change this string.
	 */
	public static String bucketDomain = bucketName + ".qiniudn.com";

	/**
	 * 七牛token
	 */
	public String uploadToken = "YOUR_QINIU_UPLOAD_TOKEN";

	/**
	 * Receives the reply to the modifyCommunity request that requestSave sends.
	 */
	AjaxCallBack<String> saveCallBack = new SaveCommunityCallBack(this); // 保存修改后的社群信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.main_community_set);
		// initData must run before initViews, because initViews reads community, which initData
		// loads from the Intent; listeners are attached last, after every view has been looked up.
		initData();
		initViews();
		setListeners();
	}

	public void initData() {
		community = (CloudCommnunityModel) getIntent().getSerializableExtra(
				"model");
		Button leftBtn = (Button) findViewById(R.id.left_btn);
		titleText = ((TextView) findViewById(R.id.middle_tv));
		leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
		titleText.setText("编辑资料");
		leftBtn.setOnClickListener(this);
		// Registered here and unregistered in onDestroy. Each action carries
		// MyApplication.packagePrefix, so senders must build their action strings with the same
		// prefix.
		IntentFilter filter = new IntentFilter();
		filter.addAction(MyApplication.packagePrefix+"action.count");
		filter.addAction(MyApplication.packagePrefix+"action.c.name");
		filter.addAction(MyApplication.packagePrefix+"action.c.introduce");
		registerReceiver(communityInfoReceiver, filter);
	}

	@Override
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		// getIdentifier returns 0 when the platform has no status_bar_height dimen, and the method
		// then returns 0 instead of looking up a missing resource.
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void initViews() {
		// 头像显示选项
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.defaultpic)
				.showImageForEmptyUri(R.mipmap.defaultpic)
				.showImageOnFail(R.mipmap.defaultpic)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// 图片加载器未初始化时进行初始化
		if (!ImageLoader.getInstance().isInited()) {
			// ImageLoader is a process-wide singleton. It is initialised only when isInited() is
			// false, so a configuration set up by another screen is kept; the displayImage calls
			// below need it initialised.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
			ImageLoader.getInstance().init(config);
		}

		loadingView = findViewById(R.id.loading_fl);
		mainLayout = (LinearLayout) findViewById(R.id.main_community_set_main_ll);

		avatarImage = (ImageView) findViewById(R.id.main_cloud_commnunity_list_item_img);
		avatarImageRight = (ImageView) findViewById(R.id.main_cloud_commnunity_list_item_img_r);

		nameText = (TextView) findViewById(R.id.main_cloud_commnunity_list_item_name);
		defaultButton = (Button) findViewById(R.id.main_cloud_community_default_btn);
		memberText = (TextView) findViewById(R.id.main_cloud_commnunity_list_item_member);
		avatarLayout = (RelativeLayout) findViewById(R.id.r1); // 修改头像
		memberLayout = (RelativeLayout) findViewById(R.id.r2); // 成员列表布局
		inviteLayout = (RelativeLayout) findViewById(R.id.r4); // 邀请加入
		folderLayout = (RelativeLayout) findViewById(R.id.r5); // 社群文件夹
		shareLayout = (RelativeLayout) findViewById(R.id.r11); // 更换社群头像
		nameLayout = (RelativeLayout) findViewById(R.id.c_name); // 社群名称-我创建的社群
		View nameLayoutLine = findViewById(R.id.c_name_line);
		captainLayout = (RelativeLayout) findViewById(R.id.rCaptain); // 社长列表布局
		exitButton = (Button) findViewById(R.id.exit_group);
		captainText = (TextView) findViewById(R.id.main_cloud_commnunity_list_item_captain);
		editIntroButton = (TextView) findViewById(R.id.com_bianji_txt);
		communityNameText = (TextView) findViewById(R.id.main_cloud_commnunity_list_item_c_name);
		captainImage = (ImageView) findViewById(R.id.captain_iv);

		nameText.setText(community.getName());
		memberText.setText("成员数：" + community.getMemberCount());

		introduceLabel = (TextView) findViewById(R.id.com_jieshao);
		introduceText = (TextView) findViewById(R.id.com_jieshao_txt);

		// Only joinStatus "1" counts as joined: it gets the quit label, while anything else,
		// including null, is offered an apply request. The exit_group case in onClick applies the
		// same test to pick the action.
		if (community.getJoinStatus() != null && "1".equals(community.getJoinStatus())) {
			exitButton.setText("退出社群");
		} else {
			exitButton.setText("申请加入");
		}

		// Same joined rule as the label logic above: only "1" keeps the default button visible.
		if (community == null || !"1".equals(community.getJoinStatus())) {
			defaultButton.setVisibility(View.GONE);
		} else {
			defaultButton.setVisibility(View.VISIBLE);

			// For example, a stored default id of "8" and a community id of "8" produce the
			// disabled 默认社群 look; any other id gets the enabled 设置默认 button.
			if (MyApplication.getDefaultCommunityId().equals(community.getId())) {
				defaultButton.setEnabled(false);
				defaultButton.setText("默认社群");
				defaultButton.setTextColor(getResources().getColor(
						R.color.my_info_text_color));
				defaultButton
						.setBackgroundResource(R.drawable.main_community_signed_bg);
			} else {
				defaultButton.setEnabled(true);
				defaultButton.setText("设置默认");
				defaultButton.setTextColor(getResources().getColor(
						R.color.blue));
				defaultButton
						.setBackgroundResource(R.drawable.main_community_status_bg);
			}
		}

		if (community.getCaptain() != null) {
			if (community.getCaptain().getUserId() != null) {
				// When the current uid equals the captain's id, the right-hand logo, the
				// change-logo row, the name row and the edit-introduction button are shown and the
				// exit button is hidden. Other users see the left-hand logo and the exit or apply
				// button. If the captain or their id is null, the layout's own visibilities stay.
				if (MyApplication.getUid().equals(community.getCaptain().getUserId())) {
					avatarLayout.setVisibility(View.GONE);
					shareLayout.setVisibility(View.VISIBLE);

					editIntroButton.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(community.getLogoImg(), avatarImageRight,
							imageOptions);
					nameLayout.setVisibility(View.VISIBLE);
					nameLayoutLine.setVisibility(View.VISIBLE);
					communityNameText.setVisibility(View.VISIBLE);
					exitButton.setVisibility(View.GONE);
					communityNameText.setText(community.getName());
				} else {
					ImageLoader.getInstance().displayImage(community.getLogoImg(), avatarImage, imageOptions);
					avatarLayout.setVisibility(View.VISIBLE);
					shareLayout.setVisibility(View.GONE);
					editIntroButton.setVisibility(View.GONE);
					nameLayout.setVisibility(View.GONE);
					nameLayoutLine.setVisibility(View.GONE);
					communityNameText.setVisibility(View.GONE);
					exitButton.setVisibility(View.VISIBLE);
				}
			}

			if (community.getCaptain().getUserId() != null) {
				// A non-null but empty captain id hides the captain icon; a null id leaves the
				// icon's visibility as the layout sets it.
				if (StringUtils.isEmpty(community.getCaptain().getUserId())) {
					captainImage.setVisibility(View.GONE);
				} else {
					captainImage.setVisibility(View.VISIBLE);
				}
			}
		}

		// These three rows are hidden for every viewer here, so their onClick cases cannot be
		// reached through these rows while this holds.
		captainLayout.setVisibility(View.GONE);
		memberLayout.setVisibility(View.GONE);
		folderLayout.setVisibility(View.GONE);

		// A JSONException while building the request is only logged. In that case no getCommunity
		// request is sent and the screen keeps showing the Intent's data.
		try {
			requestCommunityInfo(getCommunityJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setListeners() {
		avatarLayout.setOnClickListener(this);
		memberLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		folderLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		captainLayout.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		editIntroButton.setOnClickListener(this);
		defaultButton.setOnClickListener(this);
	}

	/**
	 * 加载社群信息json
	 * 
	 * @return
	 */
	public String getCommunityJson() throws JSONException {
		// Produces a single object such as {"action":"getCommunity","community_id":"12"}.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "getCommunity");
		jsonObject.put("community_id", community.getId());

		return jsonObject.toString();
	}

	/**
	 * 退出社群
	 * 
	 * @return
	 * @throws JSONException
	 */
	public String quitCommunityJson() throws JSONException {
		// Carries the current uid as user_id beside community_id; the reply is meant for
		// quitCallBack via requestQuit.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "quitCommunity");
		jsonObject.put("community_id", community.getId());
		jsonObject.put("user_id", MyApplication.getUid());

		return jsonObject.toString();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.r1: // 修改头像 不可点
			break;
		case R.id.r2: // 成员列表
			Intent member = new Intent();
			member.setClass(this, MemberCommunityListActivity.class);
			member.putExtra("model", community);
			startActivity(member);
			break;
		case R.id.r4: // 邀请加入
			Intent invite = new Intent();
			invite.setClass(this, InviteActivity.class);
			invite.putExtra("community_id", community.getId());
			startActivity(invite);
			break;
		case R.id.r5: // 社群文件夹
			Intent photo = new Intent();
			photo.setClass(this, CommunityFolderActivity.class);
			photo.putExtra("community_id", community.getId());
			startActivity(photo);
			break;
		case R.id.r11: // 更换社群头像
			showShareDialog();
			break;
		case R.id.c_name:// 社群名称
			Intent editNameIntent = new Intent(this, EditCloudName.class);
			// The name editor and the introduction editor share editModel, so both screens receive
			// the same instance.
			if (editModel == null) {
				editModel = new GetCommunityModel();
			}

			editNameIntent.putExtra("model", editModel);
			editNameIntent.putExtra("c_id", community.getId());

			startActivity(editNameIntent);
			break;
		case R.id.rCaptain: // 社长
			// Opens the captain's contact page with a left push animation, and only for a
			// non-empty captain user id.
			if (!StringUtils.isEmpty(community.getCaptain().getUserId())) {
				Intent captain = new Intent();
				captain.setClass(this, ContactDetailActivity.class);
				captain.putExtra("friend_id",
						community.getCaptain().getUserId());
				startActivity(captain);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		case R.id.com_bianji_txt: // 编辑按钮
			// Checks the captain id again on click, so only the captain opens the introduction
			// editor even if the button were visible to others.
			if (MyApplication.getUid().equals(community.getCaptain().getUserId())) {
				Intent editIntroduceIntent = new Intent(this,
						EditCloudIntroduce.class);

				if (editModel == null) {
					editModel = new GetCommunityModel();
				}

				editIntroduceIntent.putExtra("model",
						editModel);
				editIntroduceIntent.putExtra("c_id",
						community.getId());

				startActivity(editIntroduceIntent);
			}

			break;
		case R.id.exit_group: // 退出或申请加入社群
			// Uses the same test as the label set in initViews, so the action matches the text
			// shown. Joined users confirm quitting in a dialog, while others send communityApply
			// at once without a confirmation.
			if (community.getJoinStatus() != null && "1".equals(community.getJoinStatus())) {
				showQuitDialog();
			} else {
				try {
					requestApply(communityApplyJson());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.main_cloud_community_default_btn:
			// Disabled first so that repeated taps do nothing. The new default id is stored only
			// in MyApplication, with no server request, and the button takes the same look
			// initViews uses for the current default.
			defaultButton.setEnabled(false);

			MyApplication.setDefaultCommunityId(community.getId());

			defaultButton.setText("默认社群");
			defaultButton.setTextColor(getResources().getColor(
					R.color.my_info_text_color));
			defaultButton
					.setBackgroundResource(R.drawable.main_community_signed_bg);

			break;
		default:
			break;
		}
	}

	/**
	 * 申请加入社群
	 * 
	 * @return
	 * @throws JSONException
	 */
	public String communityApplyJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "communityApply");
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("community_id", community.getId());

		return jsonObject.toString();
	}

	/**
	 * 申请加入社群
	 * 
	 * @param json
	 */
	private void requestApply(String json) {
		// requestApply, requestCommunityInfo, requestQuit and requestSave all call sendRequest
		// with an empty first argument and differ only in the callback that gets the reply.
		sendRequest("", json, applyCallBack);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initData. Android throws IllegalArgumentException when
		// unregistering a receiver that was never registered, so initData must have run.
		unregisterReceiver(communityInfoReceiver);
	}

	/**
	 * 请求加载社群信息
	 * 
	 * @param json
	 */
	private void requestCommunityInfo(String json) {
		sendRequest("", json, loadCommunityCallBack);
	}

	/**
	 * 显示退出主社群的提示信息
	 */
	private void showQuitDialog() {
		// Built fresh on every call, with each button listener holding this activity.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.hint);
		alert.setMessage("是否退出该社群?");
		alert.setNegativeButton(R.string.button_cancel,
				new CancelQuitListener(this));
		alert.setPositiveButton(R.string.button_ok, new ConfirmQuitListener(
				this));
		alert.show();
	}

	/**
	 * 请求退出主社群
	 * 
	 * @param json
	 */
	final void requestQuit(String json) {
		sendRequest("", json, quitCallBack);
	}

	/**
	 * 底部弹出选择对话框（手机相册 / 手机拍照）
	 */
	protected void showShareDialog() {
		shareDialog = new AlertDialog.Builder(this).create();
		// A dialog created on the line above is never showing yet, so show() always runs. It runs
		// before the window content is replaced, because AlertDialog installs its own layout when
		// first shown.
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
		Window window = shareDialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		window.setWindowAnimations(R.style.mystyle);
		window.setContentView(R.layout.dialog_delete_details_dynamic);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Sets the width to the full screen pixel width, so the sheet anchored at the bottom spans
		// edge to edge.
		lp.width = getResources().getDisplayMetrics().widthPixels;
		window.setAttributes(lp);
		Button shareWx = (Button) window
				.findViewById(R.id.share_wechat_dynamic_button);
		shareWx.setText(shareLabels[0]);
		shareWx.setOnClickListener(new ShareWechatListener2(this));

		Button shareWxCircle = (Button) window
				.findViewById(R.id.share_wechat_circle_dynamic_button);
		shareWxCircle.setText(shareLabels[1]);
		shareWxCircle.setOnClickListener(new ShareCircleListener2(this));

		Button shareCancel = (Button) window
				.findViewById(R.id.delete_dynamic_button);
		// The layout's delete button is hidden, and the same variable is then reused for its
		// cancel button.
		shareCancel.setVisibility(View.GONE);

		shareCancel = (Button) window
				.findViewById(R.id.delete_dynamic_cancel_button);
		shareCancel.setOnClickListener(new ShareCancelListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes form a chain: 1 (camera) and 2 (gallery) both lead to cropImage at 150 px,
		// whose result comes back as 3. The camera case needs RESULT_OK and an existing
		// cameraFile, because the photo was written there; the gallery and crop cases check only
		// that data is non-null.
		switch (requestCode) {
		case 1: // 拍照
			if (resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
				cropImage(Uri.fromFile(cameraFile), 150);
			}
			break;
		case 2: // 相册
			if (data != null) {
				cropImage(data.getData(), 150);
			}
			break;
		case 3: // 裁剪
			if (data != null) {
				handleCropResult(data);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取剪切后的图片的名称
	 * 
	 * @return
	 */
	final String createImageFileName() {
		// Yields names of the form IMG_yyyyMMdd_HHmmss.jpg in the device's default time zone, so
		// two crops within the same second get the same name.
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String date = format.format(now);
		date += ".jpg";

		return date;
	}

	/** 调用系统裁剪照片 */
	private void cropImage(Uri uri, int outputSize) {
		// A 1:1 aspect ratio with equal outputX and outputY asks for a square bitmap, for example
		// 150×150. return-data asks for it inline, which is why handleCropResult reads the "data"
		// extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputSize);
		intent.putExtra("outputY", outputSize);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 3);
	}

	/** 处理裁剪完的图片 */
	private void handleCropResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			// The crop is saved under a createImageFileName name, and its path goes into the
			// static avatarPath. It is shown at once in the right-hand logo view, before any
			// upload, and a what=0 message is then posted to uploadHandler.
			avatarBitmap = (Bitmap) extras.getParcelable("data");
			if (avatarBitmap != null) {
				// 保存剪切的照片，并将路径存储在avatarPath中
				avatarPath = ImageTools.saveBitmap(this,
						avatarBitmap, createImageFileName());

				BitmapDrawable drawable = new BitmapDrawable(avatarBitmap);

				avatarImageRight.setImageDrawable(drawable);

				Message msg = new Message();
				msg.what = 0;
				uploadHandler.sendMessage(msg);
			} else {
				// A null bitmap shows a failure toast; null extras return silently.
				Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 七牛上传文件
	 * 
	 * @param avatarUrl
	 */
	final void uploadAvatar(String avatarUrl) {
		String bucket = IO.UNDEFINED_KEY;

		PutExtra extra = new PutExtra();
		extra.params = new HashMap<String, String>();
		extra.params.put("x:a", "测试中文信息");

		// Replaces the field's initial value with a token created from bucketName on every call.
		// The upload result goes to an UploadCallBack that holds this activity.
		uploadToken = Token.create(bucketName);

		File uploadFile = new File(avatarUrl);

		IO.putFile(uploadToken, bucket, uploadFile, extra,
				new UploadCallBack(this));
	}

	/**
	 * 保存头像
	 * 
	 * @param avatar
	 * @return
	 * @throws JSONException
	 */
	public String modifyCommunityJson(String avatar) throws JSONException {
		// Updates the in-memory logo before the request is even sent, so the local model shows the
		// new logo whatever the reply. The name sent is the current in-memory name, and remark is
		// always empty.
		community.setLogoImg(avatar);

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "modifyCommunity");
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("community_id", community.getId());
		jsonObject.put("community_name", community.getName());
		jsonObject.put("logo_img", avatar);
		jsonObject.put("remark", "");

		return jsonObject.toString();
	}

	/**
	 * 保存头像
	 * 
	 * @param json
	 */
	final void requestSave(String json) {
		sendRequest("", json, saveCallBack);
	}
}
