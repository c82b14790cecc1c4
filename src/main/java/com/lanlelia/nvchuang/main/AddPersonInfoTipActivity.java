/*
 * Asks the logged-in user to fill in missing profile data (avatar, name, company and job) and
 * submits it. initViews hides each input whose value the login model already holds, and onClick
 * validates and sends only the inputs that are still visible. The avatar goes through a chain of
 * steps. The picker dialog starts the gallery (request 12) or the camera (11), and
 * onActivityResult sends either image to the crop screen (13). The cropped bitmap is saved to
 * savedImagePath, and uiHandler message 11 then starts the upload. The profile edit is posted as a
 * JSON envelope through HttpRequest with a UserEditHandler.
 */
package com.lanlelia.nvchuang.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.community.used.ImageTools;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.token.Token;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPersonInfoTipActivity extends BaseActivity2 implements OnClickListener {
	private Button iconButton;
	private ImageView iconImageView;
	private DisplayImageOptions imageOptions;
	/**
	 * Target file for the camera. The camera intent writes the photo here, and request 11 crops it
	 * from the same path, so both steps depend on the file created in initViews.
	 */
	File tempImageFile;
	private Bitmap bitmap;
	/**
	 * Static path of the last saved cropped bitmap. loadBitmapFromIntent sets it before posting
	 * message 11, and uploadAvatar reads it to build the file to upload.
	 */
	public static String savedImagePath = null;
	TextView tipTextView;
	EditText nameEdit;
	EditText companyEdit;
	EditText jobEdit;

	AlertDialog dialog;

	String avatarUrl = "";
	/**
	 * Set to "image" by uiHandler once an avatar upload starts.
	 */
	String pendingTag = "";
	/**
	 * Must be non-empty at submit time while the avatar button is visible; the submit path sends
	 * it as user_icon.
	 */
	String uploadedIconUrl = "";

	/**
	 * Labels for the two picker buttons: index 0 is the gallery and index 1 is the camera.
	 */
	private String[] shareOptionLabels = {"手机相册", "手机拍照", };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_person_info_tip);
		initViews();
	}

	private void initViews() {
		// 图片加载配置
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.default_icon)
				.showImageForEmptyUri(R.mipmap.default_icon)
				.showImageOnFail(R.mipmap.default_icon)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new CircleBitmapDisplayer(android.graphics.Color.WHITE, 0.0F))
				.build();
		// ImageLoader is a process-wide singleton, so it is initialised with a default
		// configuration only when isInited reports it has not been set up yet.
		if (!ImageLoader.getInstance().isInited()) // 初始化图片加载器
		{
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
					this)
							.build();
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(configuration);
		}

		try {
			// The camera file is named once here and reused for every capture made on this screen.
			tempImageFile = new File(Constants.IMAGE_PATH, generateImageFileName());

			Button leftBtn = (Button) this.findViewById(R.id.left_btn);
			TextView titleTv = (TextView) this.findViewById(R.id.middle_tv);
			Button rightBtn = (Button) this.findViewById(R.id.right_btn);
			tipTextView = (TextView) this.findViewById(R.id.add_person_info_tip_tv);
			iconImageView = (ImageView) this.findViewById(R.id.add_person_info_tip_icon_iv);
			iconButton = (Button) this.findViewById(R.id.add_person_info_tip_icon_btn);
			nameEdit = (EditText) this.findViewById(R.id.add_person_info_tip_name_et);
			companyEdit = (EditText) this.findViewById(R.id.add_person_info_tip_com_et);
			jobEdit = (EditText) this.findViewById(R.id.add_person_info_tip_job_et);

			leftBtn.setOnClickListener(this);
			rightBtn.setOnClickListener(this);
			iconButton.setOnClickListener(this);
			iconImageView.setOnClickListener(this);

			leftBtn.setText("关闭");
			titleTv.setText("补全信息");
			// The title's icon buttons are hidden in favour of the text buttons below: the left
			// text button closes the screen and the right one submits.
			leftBtn.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);

			Button leftTextBtn = (Button) this.findViewById(R.id.left_text_btn);
			Button rightTextBtn = (Button) this.findViewById(R.id.right_text_btn);
			leftTextBtn.setVisibility(View.VISIBLE);
			rightTextBtn.setVisibility(View.VISIBLE);
			leftTextBtn.setText(getResources().getString(R.string.add_class_tip_right_btn));
			rightTextBtn.setText(R.string.add_exp_submit);
			leftTextBtn.setOnClickListener(this);
			rightTextBtn.setOnClickListener(this);

			LoginUserModel personalHomeModel = MyApplication.getLoginUser();
			// The avatar counts as missing when the icon is empty or ends in "avatar.png", and
			// only then does the upload button stay visible and required; for example, an icon
			// ending in "/avatar.png" keeps it shown.
			if (!"".equals(personalHomeModel.getIcon())
					&& !personalHomeModel.getIcon().endsWith("avatar.png")) {
				iconButton.setVisibility(View.GONE);
			}
			// Each text field stays visible only when the stored value is blank after trimming, so
			// a user whose company is already stored never sees the company field.
			if (!"".equals(personalHomeModel.getRealName().trim())) {
				nameEdit.setVisibility(View.GONE);
			}
			if (!"".equals(personalHomeModel.getCompany().trim())) {
				companyEdit.setVisibility(View.GONE);
			}
			if (!"".equals(personalHomeModel.getJob().trim())) {
				jobEdit.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.left_text_btn:
				finish();
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
				break;
			case R.id.right_text_btn:
				String name = nameEdit.getText().toString().trim();
				String company = companyEdit.getText().toString().trim();
				String job = jobEdit.getText().toString().trim();
				// Checks run in the order avatar, name, company, job, and only the first missing
				// item is reported. A hidden field is not checked because its value already
				// exists.
				if (iconButton.getVisibility() == View.VISIBLE && "".equals(uploadedIconUrl)) {
					showTip(null, tipTextView, "您还没有上传头像");
				} else if (nameEdit.getVisibility() == View.VISIBLE && "".equals(name)) {
					showTip(nameEdit, tipTextView, "您还没有填写姓名");
				} else if (companyEdit.getVisibility() == View.VISIBLE && "".equals(company)) {
					showTip(companyEdit, tipTextView, "您还没有填写公司");
				} else if (jobEdit.getVisibility() == View.VISIBLE && "".equals(job)) {
					showTip(jobEdit, tipTextView, "您还没有填写职位");
				} else {
					try {
						JSONObject json = new JSONObject();
						// Keys are added only for visible inputs, so the request carries just the
						// values the user was asked for; if every input is hidden, the data object
						// is empty.
						if (iconButton.getVisibility() == View.VISIBLE) {
							json.put("user_icon", uploadedIconUrl);
						}
						if (nameEdit.getVisibility() == View.VISIBLE) {
							json.put("user_name", nameEdit.getText().toString().trim());
						}
						if (companyEdit.getVisibility() == View.VISIBLE) {
							json.put("user_company", companyEdit.getText().toString().trim());
						}
						if (jobEdit.getVisibility() == View.VISIBLE) {
							json.put("user_job", jobEdit.getText().toString().trim());
						}
						submitUserInfo(json);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.add_person_info_tip_icon_iv:
				showShareDialog();
				break;
			case R.id.add_person_info_tip_icon_btn:
				showShareDialog();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes with the same slide-up animation as the close button, and super still runs
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
		return super.onKeyUp(keyCode, event);
	}

	// 生成图片上传对话框
	protected void showShareDialog() {
		try {
			dialog = new AlertDialog.Builder(this).create();
			// Showing the dialog first lets the AlertDialog install its own content, so the custom
			// layout set on the window afterwards replaces it.
			if (!dialog.isShowing()) {
				dialog.show();
			}
			Window window = dialog.getWindow();// 得到对话框
			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
			window.setWindowAnimations(R.style.mystyle); // 设置窗口弹出动画
			window.setContentView(R.layout.dialog_delete_details_dynamic);
			WindowManager.LayoutParams wl = window.getAttributes();
			DisplayMetrics dm = new DisplayMetrics();
			dm = getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			// The width is forced to the full screen width so the sheet spans the bottom edge.
			wl.width = screenWidth;
			window.setAttributes(wl);
			// The layout's two share buttons are reused as the gallery and camera choices, and its
			// delete button is hidden below.
			Button imageGallery = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
			imageGallery.setText(shareOptionLabels[0]);
			imageGallery.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						dialog.dismiss();
						// 从图库中选图
						Intent intent = new Intent(Intent.ACTION_PICK, null);
						intent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						// Request code 12 routes the picked image to the gallery branch of
						// onActivityResult.
						startActivityForResult(intent, 12);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			Button cameraBtn = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
			cameraBtn.setText(shareOptionLabels[1]);
			cameraBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						dialog.dismiss();
						Intent cameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						Uri u = Uri.fromFile(tempImageFile);
						// EXTRA_OUTPUT makes the camera write the full image to tempImageFile
						// instead of returning it in the intent, and request 11 then reads that
						// file.
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, u);
						startActivityForResult(cameraIntent, 11);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			Button deleteBtn = (Button) window.findViewById(R.id.delete_dynamic_button);
			deleteBtn.setVisibility(View.GONE);

			Button deleteCancelBtn = (Button) window
					.findViewById(R.id.delete_dynamic_cancel_button);
			deleteCancelBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);

		try {
			switch (requestCode) {
			case 12:// 相册
				// The gallery branch tests only for a returned intent, because the picked URI
				// travels in it. The camera branch tests RESULT_OK because its image lives in the
				// file.
				if (resultIntent != null) {
					startCrop(resultIntent.getData(), 300);
				}
				break;
			case 11:// 相机
				if (resultCode == RESULT_OK) {
					startCrop(Uri.fromFile(tempImageFile), 300);
				}
				break;
			case 13: // 裁剪结果
				if (resultIntent != null) {
					loadBitmapFromIntent(resultIntent);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks the system crop activity for a square crop scaled to outputSize by outputSize pixels
	 * (300 by 300 from both callers). Because of return-data, the bitmap comes back in the result
	 * extras under "data" with request 13.
	 */
	private void startCrop(Uri uri, int outputSize) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", outputSize);
			intent.putExtra("outputY", outputSize);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 13); // 返回裁剪的结果
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadBitmapFromIntent(Intent data) {
		try {
			// A result URI is read through the content resolver; otherwise the bitmap is taken
			// from the "data" extra that return-data asked for.
			if (data.getData() != null) {
				Uri uri = data.getData();
				if (uri == null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						bitmap = (Bitmap) bundle.getParcelable("data");
					}
				} else {
					bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), uri);
				}
			} else {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					bitmap = (Bitmap) bundle.getParcelable("data");
				}
			}
			// The bitmap is saved before message 11 is posted, so savedImagePath is already set
			// when the upload starts. A null bitmap shows a failure toast and uploads nothing.
			if (bitmap != null) {
				savedImagePath = ImageTools.saveBitmap(
						this,
						bitmap,
						generateImageFileName());
				Message msg = new Message();
				msg.what = 11;
				uiHandler.sendMessage(msg);
			} else {
				Toast.makeText(AddPersonInfoTipActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void uploadAvatar(final String imageUrl) {
		try {
			// UNDEFINED_KEY leaves the storage key unset in the Qiniu put. A fresh token for
			// MyApplication.bucketName is created and stored on MyApplication before each upload.
			String key = IO.UNDEFINED_KEY;
			// 开始上传图片到七牛
			MyApplication.uploadToken = Token.create(MyApplication.bucketName);
			PutExtra extra = new PutExtra();
			extra.params = new HashMap<String, String>();
			extra.params.put("x:a", "测试中文信息");

			// The upload reads the file at savedImagePath and reports to AvatarUploadCallback,
			// passing the target imageUrl along.
			IO.putFile(MyApplication.uploadToken, key,
					new File(savedImagePath), extra,
					new AvatarUploadCallback(this, imageUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submitUserInfo(final JSONObject json) {
		try {
			UserEditHandler handler = new UserEditHandler(this);
			// The fields are wrapped in an envelope: current_uid, action "userEdit", and the
			// fields under "data", for example {current_uid, action:"userEdit",
			// data:{user_job:"..."}}.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("current_uid", MyApplication.getUid());
			jsonObj.put("action", "userEdit");
			jsonObj.put("data", json);
			HttpRequest.post(jsonObj.toString(), handler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 消息处理部分
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 11: // 裁剪完成
					// Message 11 starts the upload toward Constants.QINIU_PATH plus
					// "/user/avatar/" plus a newly generated file name, then marks pendingTag.
					uploadAvatar(Constants.QINIU_PATH + "/user/avatar/" + generateImageFileName());
					pendingTag = "image";
					break;
				case 12: // 图片上传完成
					// Message 12 shows the cropped bitmap in the avatar view.
					iconImageView.setImageBitmap(bitmap);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private static String generateImageFileName() {
		// rand lies between 1 and 100000. The millisecond time and rand are added as numbers
		// before ".jpg" is appended, so time 1000 and rand 5 give "1005.jpg".
		int rand = (int) (Math.random()*100000+1);
		return System.currentTimeMillis() + rand + ".jpg";
	}
}
