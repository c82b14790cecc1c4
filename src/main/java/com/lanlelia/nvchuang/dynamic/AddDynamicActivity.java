/*
 * Screen for composing a post with a title, body text and pictures, then publishing it. Pictures
 * arrive either as a full list from the picker screen or as a single camera path. A picture is
 * downsampled, turned upright when its stored rotation is nonzero, cached in the ImageManager
 * bitmap cache, and recorded in three shared structures: selectedPaths, processedPaths and the
 * originalToProcessedPaths map. Publishing reads the text fields, then either posts the JSON at
 * once or starts uploading processedPaths to Qiniu from uploadIndex 0, while isPublishing blocks a
 * second tap. The picture lists are carried across recreation through the saved instance state.
 */
package com.lanlelia.nvchuang.dynamic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.community.used.DynamicModel;
import com.lanlelia.nvchuang.community.used.ImageTools;
import com.lanlelia.nvchuang.community.used.Loger;
import com.lanlelia.nvchuang.community.used.MySchoolModel;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.community.used.Utils;
import com.lanlelia.nvchuang.dynamic.used.DynamicActions;
import com.lanlelia.nvchuang.community.used.CdEditChangedListener;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.example.newmic.PicfilterActivity;
import com.example.newmic.util.ImageManager;
import com.example.newmic.util.SelectImageInfo;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.token.Token;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Acts as the click listener for the title-bar buttons; dialogs, uploads and requests use separate
 * listener classes that are constructed with this activity.
 */
public class AddDynamicActivity extends BaseActivity2 implements View.OnClickListener {
	/**
	 * Rebuilt on every publish() from the text fields, the logged-in user's profile, and counters
	 * set to "0".
	 */
	DynamicModel dynamicModel;

	public static String bucketName = "YOUR_QINIU_BUCKET";//七牛的空间名字
	/**
	 * Computed once when the class loads, as the bucket name followed by ".qiniudn.com"; assigning
	 * bucketName later does not change it.
	 */
	public static String bucketDomain = bucketName + ".qiniudn.com";
	/**
	 * When true, addPicture and the camera branch of onActivityResult write extra Log.e output.
	 */
	private boolean debug = false;
	String logTag = "NewAddDynamicActivity";

	// 图片选择器选项
	private String[] pickerOptions = { "手机相册", "手机拍照" };

	/**
	 * Obtained in onCreate; its bitmapCache stores decoded pictures keyed by path plus 100100 (100
	 * * 1000 + 100), so "/x/a.jpg" becomes "/x/a.jpg100100".
	 */
	private ImageManager imageManager;

	//动态图片路径
	public String imagePath;

	DisplayImageOptions imageOptions; // 图片显示配置

	// 全局context
	Context context;
	private DisplayMetrics displayMetrics; // 屏幕分辨率

	// 标题
	private EditText titleEditText;

	// 内容
	private EditText contentEditText;

	RelativeLayout.LayoutParams itemLayoutParams; // GridView每一张图片的宽高
	private GridView pictureGridView;
	private PictureGridAdapter pictureAdapter;
	/**
	 * Mirrors the picker's list. A picker result replaces it wholesale, camera shots are appended
	 * to it, and refreshSelectedPictures swaps entries for the paths of rotated copies; its size
	 * drives the exit check and the nine-picture limit.
	 */
	ArrayList<String> selectedPaths; // 选择的图片本地路径
	HashMap<String, String> stringCache = new HashMap<String, String>();

	/**
	 * Replaced with an empty map each time publish() starts a picture upload.
	 */
	HashMap<String, String> pathMap;

	/**
	 * Holds the remote URLs that buildPublishJson joins; cleared at the start of every publish().
	 */
	List<String> uploadUrls = new ArrayList<String>();
	/**
	 * Set in onClick before publishing; reset in publish() when there is nothing to post, and in
	 * uploadImage's catch.
	 */
	Boolean isPublishing = false; // 是否是正在发布中（避免重复发布）

	private float availableWidth;

	// "选择图片"获取的原始路径与最新处理过的路径的关系（用于图片删除后新路径队列移除相对的新路径）
	HashMap<String, String> originalToProcessedPaths = new HashMap<String, String>();

	/**
	 * The pictures actually uploaded, in order; uploadImage reads the entry at uploadIndex.
	 * refreshSelectedPictures appends new ones and removes the entry mapped from a deselected
	 * original.
	 */
	ArrayList<String> processedPaths = new ArrayList<String>(); // 最新处理过的图片路径

	/**
	 * Index into processedPaths of the picture uploadImage sends; publish() sets it to 0 before
	 * the first upload.
	 */
	int uploadIndex = 0; // 上传图片的序号

	String resultMessage;

	/** "话题"字数限制逻辑类 */
	private CdEditChangedListener titleWatcher;
	// 上传用的Token串
	public String uploadToken = "YOUR_QINIU_UPLOAD_TOKEN";
	private String dynamicTitle;//动态标题内容
	private String dynamicContent;//动态内容
	/**
	 * Set to "s:" plus the current milliseconds when a picture upload starts, and handed to
	 * UploadCallback.
	 */
	String uploadKey = ""; // 上传的资源ID


	/**
	 * Filled from the camera result extra "camera_path" and kept across recreation by
	 * onSaveInstanceState.
	 */
	String cameraPath = ""; // 照相机的路径(用于保存拍照的图片路径)



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		// setContentView must run before initView, because initView looks up its views by id.
		setContentView(R.layout.activity_add_dynamic);
		try {
			initView();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			imageManager = ImageManager.getInstance(this); // 初始化ImageManager

			// initView always creates a fresh empty selectedPaths, so this branch runs whenever
			// initView finished; a retained non-configuration object from a previous instance, if
			// present, then replaces the list.
			if (selectedPaths.size() == 0) { // 入栈时恢复存储的数据
				Object data = getLastNonConfigurationInstance();
				if (data != null) {
					selectedPaths = (ArrayList<String>) data;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面
	 */
	public void initView() {
		try {
			imageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.defaultpic)
					.showImageForEmptyUri(R.mipmap.defaultpic)
					.showImageOnFail(R.mipmap.defaultpic)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(300))
					.build(); // 构建完成

			// 图片加载器未初始化时进行初始化
			if (!ImageLoader.getInstance().isInited()) {
				ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
						AddDynamicActivity.this).build();
				// 全局初始化此配置
				ImageLoader.getInstance().init(imageLoaderConfiguration);
			}

			context = this;
			imagePath = Constants.IMAGE_PATH;

			selectedPaths = new ArrayList<String>();

			displayMetrics = getResources().getDisplayMetrics();
			// Usable width for pictures: screen width minus Utils.dip2px(context, 70). For
			// example, a 1080 px screen with 210 px from dip2px gives 870.
			availableWidth = displayMetrics.widthPixels - Utils.dip2px(context, 70);

			// Also derived from widthPixels, so it equals availableWidth and the grid set below is
			// square.
			int availableHeight = displayMetrics.widthPixels - Utils.dip2px(context, 70);
			// Each cell is a square one fifth of availableWidth on a side, e.g. 870 / 5 = 174 px.
			itemLayoutParams = new RelativeLayout.LayoutParams((int) (availableWidth / 5), (int) (availableWidth / 5));

			TextView tv = (TextView) findViewById(R.id.middle_tv); // 标题
			tv.setText("动态");

			Button leftBtn = (Button) findViewById(R.id.left_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			leftBtn.setOnClickListener(this);
			Button rightBtn = (Button) findViewById(R.id.right_btn);
			rightBtn.setBackgroundResource(R.mipmap.ic_action_publish);
			// The icon button stays hidden; publishing is driven by right_text_btn, although both
			// buttons share this listener.
			rightBtn.setVisibility(View.GONE);

			Button btn_two = (Button) findViewById(R.id.right_text_btn);
			btn_two.setVisibility(View.VISIBLE);
			btn_two.setText(R.string.publish_topic);
			btn_two.setOnClickListener(this);
			rightBtn.setOnClickListener(this);

			titleEditText = (EditText) findViewById(R.id.new_dynamic_title_edittext); // 标题
			contentEditText = (EditText) findViewById(R.id.new_dynamic_edittext); // 内容
			pictureGridView = (GridView) findViewById(R.id.new_dynamic_picture_gridview); // 图片梯形


			pictureAdapter = new PictureGridAdapter(this);
			// Grid side is four fifths of availableHeight plus dip2px(40), e.g. 870 * 4 / 5 = 696
			// plus that margin.
			RelativeLayout.LayoutParams picGallery_lp = new RelativeLayout.LayoutParams(availableHeight * 4 / 5 + Utils.dip2px(context, 40),availableHeight * 4 / 5 + Utils.dip2px(context, 40));
			picGallery_lp.leftMargin=Utils.dip2px(context, 15);
			picGallery_lp.topMargin=Utils.dip2px(context, 15);
			picGallery_lp.bottomMargin=Utils.dip2px(context, 15);
			pictureGridView.setLayoutParams(picGallery_lp);
			pictureGridView.setAdapter(pictureAdapter);
			pictureGridView.setNumColumns(4);

			titleWatcher = new CdEditChangedListener(context, 15, titleEditText, null);
			titleEditText.addTextChangedListener(titleWatcher);
			dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	//发表动态 拼json
	public String buildPublishJson() {
		// Reads dynamicTitle and dynamicContent, so publish() must fill them first; the returned
		// string is the request body sent by postDynamicJson.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("action", "publishDynamic");
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("title",dynamicTitle);
			Loger.log(logTag, "dynamic_text===" + dynamicContent);
			jsonObject.put("content", dynamicContent);
			jsonObject.put("type", "1");
			// Joins uploadUrls with commas and no trailing comma, e.g. [u1, u2, u3] gives
			// "u1,u2,u3"; an empty list sends img_url as an empty string.
			int uploadUrlsLength = uploadUrls.size();
			if (uploadUrlsLength > 0) {
				String uploadUrlsStr = "";
				for (int i = 0; i < uploadUrls.size(); i++) {
					if (i == (uploadUrlsLength - 1)) {
						uploadUrlsStr += uploadUrls.get(i);
					} else {
						uploadUrlsStr += (uploadUrls.get(i) + ",");
					}
				}
				Loger.log(logTag, uploadUrlsStr);
				jsonObject.put("img_url", uploadUrlsStr);
			} else {
				jsonObject.put("img_url", "");
			}
			Loger.log("llh", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If a put throws, the fields added so far remain and toString() still returns that
		// partial object.
		return jsonObject.toString();
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.left_btn: // "返回"按钮
					// Leaves at once only when both trimmed fields are empty and no picture is
					// selected; otherwise it asks for confirmation and hands the confirm button to
					// ExitConfirmListener.
					if ("".equals(contentEditText.getText().toString().trim()) && StringUtils.isEmpty(titleEditText.getText().toString().trim())
							&& selectedPaths.size() <= 0) {


						finish();
						overridePendingTransition(R.anim.push_up_in,
								R.anim.push_up_out);

					} else {
						ConfirmDialog dialog = new ConfirmDialog(this, "提示",
								"是否退出编辑？",
								"取消", "确定");
						// The dialog cannot be dismissed by back or an outside touch, so only its
						// buttons close it.
						dialog.setCancelable(false);
						dialog.setCanceledOnTouchOutside(false);
						dialog.setOnCancelListener(null);
						dialog.show();
						dialog.setOnConfirmListener(new ExitConfirmListener(this, dialog));

					}
					break;

				case R.id.right_text_btn: // "发表"按钮
					// isPublishing ignores repeat taps until it is cleared again.
					if (!isPublishing) {
						isPublishing = true;

						prepareUpload();

						MyApplication.getInstance().setRefreshFlag(false);
						publish();// 发动态
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 发布动态
	public void publish() {
		try {
			// Clears the previous attempt's URLs so a retried publish does not send stale ones.
			if (uploadUrls != null) {
				uploadUrls.clear();
			}
			// Text is read untrimmed, so a body of only spaces counts as content in the empty
			// check below.
			dynamicContent = contentEditText.getText().toString();
			dynamicTitle = titleEditText.getText().toString();
			dynamicModel = new DynamicModel();
			dynamicModel.setTitle(dynamicTitle);
			dynamicModel.setContent(dynamicContent);
			dynamicModel.setUserId(MyApplication.getUid());
			dynamicModel.setNickname(MyApplication.getNickname());
			dynamicModel.setHeadUrl(MyApplication.getAvatarUrl());
			dynamicModel.setCompany(MyApplication.getLoginUser().getCompany());
			dynamicModel.setPost(MyApplication.getLoginUser().getJob());
			dynamicModel.setTags("");
			dynamicModel.setPraiseNum("0");
			dynamicModel.setReviewNum("0");
			dynamicModel.setShareCount("0");
			dynamicModel.setReadNum("0");
			dynamicModel.setCollectCount("0");
			// Post time in whole seconds since the epoch, as a string.
			dynamicModel.setTime(System.currentTimeMillis() / 1000 + "");
			dynamicModel.setPraiseState("0");
			new MySchoolModel();
			StringBuffer buffer = new StringBuffer();
			if (buffer.length() == 0) {
				dynamicModel.setTags("");
			} else {
				dynamicModel.setTags(buffer.toString().substring(0, buffer.toString().length() - 1));
			}

			boolean isUploadPicture;
			//判断图片数列表有没有图片
			if (processedPaths.size() != 0)
				isUploadPicture = true;
			else
				isUploadPicture = false;

			// Nothing is posted only when title, body and picture list are all empty; the flag and
			// the loading indicator are then reset so the user can try again.
			if (dynamicContent.equals("") && dynamicTitle.equals("") && !isUploadPicture && StringUtils.isEmpty(dynamicTitle)) {
				Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
				dismissLoading();
				isPublishing = false;
			} else {

				if (isUploadPicture) { // 有图片

					uploadIndex = 0;

					uploadUrls = null;
					uploadUrls = new ArrayList<String>();

					pathMap = null;
					pathMap = new HashMap<String, String>();

					// A fresh key for each attempt, taken from the current milliseconds;
					// uploadImage receives its own String copy.
					uploadKey = "s:" + System.currentTimeMillis();
					// Starts with processedPaths entry 0; this method does not itself loop over
					// further pictures.
					uploadImage(new String(uploadKey));

				} else {
					// 调用异步提交动态接口
					postDynamicJson();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 七牛云上传
	 * @param key 本次上传的标识
	 */
	final void uploadImage(final String key) {
		try{
			// The local value passed as putFile's second argument is IO.UNDEFINED_KEY; the key
			// parameter goes only to UploadCallback.
			String bucket = IO.UNDEFINED_KEY;

			// A new token is created for bucketName on every upload, replacing uploadToken.
			uploadToken = Token.create(bucketName);
			Loger.log(logTag, "key" + bucket);

			PutExtra extra = new PutExtra();

			extra.params = new HashMap<String, String>();
			extra.params.put("x:a", "测试中文信息");
			//本地图片数据的路径
			final String registerUrlPath = processedPaths.get(uploadIndex);

			// Uploads a re-encoded copy, not the picture itself: downsampled toward 720 x 1280,
			// then written as JPEG quality 50 under Constants.IMAGE_PATH. An index past the end of
			// processedPaths, or a picture that fails to decode, throws into the catch below.
			String absPath = saveBitmapToFile(decodeSampledBitmap(registerUrlPath));
			File testFile = new File(absPath);
			IO.putFile(uploadToken, bucket, testFile, extra, new UploadCallback(this, key, registerUrlPath));
		}catch (Exception e){
			// Any failure ends this publish attempt: loading is hidden and the publish button
			// accepts taps again.
			e.printStackTrace();
			dismissLoading();
			isPublishing = false;
		}
    }

	// 动态JSON上传
	final void postDynamicJson() {
		try {
			// Sends the body built from the current fields with an empty first argument;
			// PublishCallback receives the reply.
			sendRequest("", buildPublishJson(), new PublishCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择图片和拍照的回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		try {
			// Dispatches on resultCode, not requestCode: 111 carries the picker's full list in
			// "dataList", and 222 carries a camera file path.
			switch (resultCode) {
				case 111: // 返回的图片路径
					if (intent != null) {
						try {
							// Replaces the selection with the picker's complete list;
							// refreshSelectedPictures then processes new entries and prunes
							// deselected ones from the other structures.
							selectedPaths = intent.getStringArrayListExtra("dataList");

							// 更新数据适配器
							refreshSelectedPictures();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 222:
					try {
						// A null intent throws here and ends in the catch below, which shows the
						// failure toast.
						cameraPath = intent.getStringExtra("camera_path");
						if (debug) {
							Log.e("llh", "camaraPathString : " + cameraPath);
						}
						showLoading("正在上传");
						// Returns an empty string when the picture cannot be decoded or caching
						// fails.
						String addResult = addPicture(cameraPath);

						if (TextUtils.isEmpty(addResult)) {
							Toast.makeText(context, "本地图片已损坏,不能发送", Toast.LENGTH_SHORT).show();
							dismissLoading();
						} else {
							dismissLoading();
							// The adapter only needs notifying, because addPicture has already
							// appended to the shared lists.
							if (pictureAdapter == null) {
								pictureAdapter = new PictureGridAdapter(this);
							}
							pictureAdapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "照片获取失败", Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 添加上传至集合
	 *
	 * @return 添加成功返回"ok",失败返回空串
	 */
	private String addPicture(String originalPath) {
		// Takes a camera picture through the same steps refreshSelectedPictures uses for new
		// picker entries, except that paths are appended to selectedPaths instead of replacing an
		// entry.
		try {
			// The rotation read here decides whether a rotated copy must be written; 0 keeps the
			// original file.
			int degree = ImageTools.readPictureDegree(originalPath);// 角度
			Bitmap bitmap = decodeSampledBitmap(originalPath);// 源图
			if (debug) {
				Log.e("llh", "bm : " + bitmap);
			}
			if (bitmap == null) {
				return "";
			}

			if (degree == 0) {
				try {
					imageManager.bitmapCache.put(originalPath + (100 * 1000 + 100) + "", bitmap);
					// The original path is both key and value, so a later deselection removes that
					// same path from processedPaths.
					originalToProcessedPaths.put(originalPath, originalPath);
					selectedPaths.add(originalPath);
					processedPaths.add(originalPath);
				} catch (Exception e) {
					e.printStackTrace();
					if (debug) {
						Log.e("llh", "exception : " + e.getMessage());
					}
					return "";
				}
				return "ok";
			}

			Bitmap rotateBm = ImageTools.rotateBitmap(degree, bitmap);// 旋正后的图
			File imagePathFile = new File(Constants.IMAGE_PATH);

			if (!imagePathFile.exists()) {
				imagePathFile.mkdir();
			}

			imagePathFile = new File(Constants.IMAGE_PATH, generateImageFileName());
			String newFileString = ImageTools.saveBitmap(rotateBm, imagePathFile.getAbsolutePath()); // 将旋正后的图片保存在本地

			if (TextUtils.isEmpty(newFileString)) { // 新路径创建失败则使用原路径
				// Even when saving fails, the rotated bitmap is cached, under the original path's
				// key.
				imageManager.bitmapCache.put(originalPath + (100 * 1000 + 100) + "", rotateBm);
				originalToProcessedPaths.put(originalPath, originalPath);
				selectedPaths.add(originalPath);
				processedPaths.add(originalPath);
			} else { // 使用新的路径
				imageManager.bitmapCache.put(newFileString + (100 * 1000 + 100) + "", rotateBm);
				// refreshSelectedPictures uses this pair to drop the rotated copy from
				// processedPaths once the original key is no longer selected.
				originalToProcessedPaths.put(originalPath, newFileString);
				selectedPaths.add(newFileString);
				processedPaths.add(newFileString);
			}

			return "ok";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 重置用户"选择图片"后的动态图片数据
	 */
	void refreshSelectedPictures() {
		try {

			showLoading("正在处理图片");

			// Parallel snapshots taken before new pictures are added, so index j pairs
			// keySet.get(j) with valueSet.get(j), and entries added below are never candidates for
			// removal.
			List<String> keySet = new ArrayList<>();
			List<String> valueSet = new ArrayList<>();

			for (Map.Entry<String, String> entry : originalToProcessedPaths.entrySet()) {
				keySet.add(entry.getKey());
				valueSet.add(entry.getValue());
			}

			// Size is read once; the loop only replaces entries with set() and never changes the
			// list length.
			int selectedPaths_size = selectedPaths.size();
			// 将新加入的添加至缓存
			for (int i = 0; i < selectedPaths_size; i++) {// 遍历新获取的集合
				// A missing mapping returns null, which TextUtils.isEmpty treats as empty, so only
				// unseen paths are processed.
				if (TextUtils.isEmpty(originalToProcessedPaths.get(selectedPaths.get(i)))) { // 如果无该键值,则加入缓存
					String originalPath = selectedPaths.get(i); // 原始路径
					int degree = ImageTools.readPictureDegree(originalPath);// 获得角度
					Bitmap bitmap = decodeSampledBitmap(originalPath);// 源图
					if (degree == 0) {
						try {
							imageManager.bitmapCache.put(originalPath + (100 * 1000 + 100) + "",
									bitmap);
							originalToProcessedPaths.put(originalPath,
									originalPath);

							// Writes the processed path back into the picker's list at the same
							// position; for an upright picture it is unchanged.
							selectedPaths.set(i, originalPath);
							processedPaths.add(originalPath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Bitmap rotateBm = ImageTools.rotateBitmap(degree, bitmap);// 旋正后的图
						// If rotation yields null, the picture is left out of processedPaths and
						// the map, though it stays in selectedPaths.
						if (null != rotateBm) {
							File file = new File(Constants.IMAGE_PATH);
							if (!file.exists()) {
								file.mkdir();
							}
							file = new File(Constants.IMAGE_PATH,
									generateImageFileName());
							String newFileString = ImageTools.saveBitmap(rotateBm, file.getAbsolutePath());
							if (TextUtils.isEmpty(newFileString)) { // 新路径创建失败则使用原路径
								imageManager.bitmapCache.put(originalPath + (100 * 1000 + 100) + "", rotateBm);
								originalToProcessedPaths.put(originalPath, originalPath);

								selectedPaths.set(i, originalPath);

								processedPaths.add(originalPath);
							} else { // 使用新的路径
								imageManager.bitmapCache.put(newFileString + (100 * 1000 + 100) + "", rotateBm);
								originalToProcessedPaths.put(originalPath, newFileString);

								selectedPaths.set(i, newFileString);

								processedPaths.add(newFileString);
							}
						}
					}
				}
			}

			// 后操作.确保处理了新选择的图片数据之后再进行剔除（剔除,取出另一个集合中对应key的下标的value,以此为条件移除排列中相应的图片即可）
			int keySet_size = keySet.size();

			// Worked case with upright pictures: map {A->A, B->B}, picker returns [A, C]. C is new
			// and appended, giving processedPaths [A, B, C]; A is still selected and B is not, so
			// B's mapping goes and processedPaths becomes [A, C].
			for (int j = 0; j < keySet_size; j++) {
				// isRemoved is set true when the key is still in the selection; the cleanup below
				// runs only while it stays false.
				Boolean isRemoved = false;
				String copyString = keySet.get(j);
				for (int i = 0; i < selectedPaths_size; i++) {
					if (copyString.equals(selectedPaths.get(i))) { // 仍在选择列表中
						isRemoved = true;
					}
				}

				if (!isRemoved) {
					originalToProcessedPaths.remove(copyString);

					int processedPaths_size = processedPaths.size();
					for (int i = 0; i < processedPaths_size; i++) {
						// Removes only the first matching processed path; the break also stops the
						// loop before it reads past the shortened list.
						if (processedPaths.get(i).equals(valueSet.get(j))) {
							processedPaths.remove(i);
							break;
						}
					}
				}
			}
			dismissLoading();

			// 刷新图片框
			pictureAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择图片源的弹窗
	 */
	final void showPictureSourceDialog() {
		try {
			// 弹出框依次为“相册”、“拍照”
			AlertDialog.Builder builder = new AlertDialog.Builder(AddDynamicActivity.this);
			// PictureSourceListener receives the index of the tapped entry in pickerOptions.
			builder.setTitle("插入图片").setItems(pickerOptions, new PictureSourceListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String generateUniqueId() {
		// Math.random() * 100000 + 1 truncates to a value from 1 to 100000, which is added to the
		// current milliseconds; a time ending in 000 plus 42 gives a string ending in 042.
		int random = (int) ( (Math.random() * (100000) + 1) ); //(1到100000之间随机数)
		return "" + (System.currentTimeMillis()+random);
	}

	@SuppressLint("SimpleDateFormat")
	private static String generateImageFileName() {
		// Same time-plus-random number as generateUniqueId, with ".jpg" appended; used for both
		// rotated copies and upload copies.
		int random = (int) ( (Math.random() * (100000) + 1) ); //(1到100000之间随机数)
		return "" + (System.currentTimeMillis()+random) + ".jpg";
	}

	/**
	 * SD卡是否可获取（当前始终返回true）
	 *
	 * @return boolean
	 */
	final boolean isSdCardAvailable() {
		String sdStateString = Constants.IMAGE_PATH;
		return true;
	}



	/**
	 * 打开图片选择器
	 */
	final void openImagePicker() {
		try {
			if (isSdCardAvailable()) {
				// Opens the picker only while fewer than nine pictures are selected; the current
				// list goes along as "dataList", and the picker is also capped at nine.
				if (selectedPaths.size() < 9) {
					Intent intent = new Intent(this, PicfilterActivity.class);
					intent.putStringArrayListExtra("dataList", selectedPaths);
					SelectImageInfo select_image_info = new SelectImageInfo();
					select_image_info.setMaxCount(9);
					select_image_info.setTitle("选择照片");
					select_image_info.setSubTitle("");
					select_image_info.setType("1");
					select_image_info.setLeftButtonBackground(R.drawable.nv_back_selector);
					select_image_info.setSelectMode(1);
					select_image_info.setTitleColor(R.color.white);
					select_image_info.setCheckBoxResource(R.drawable.select_image_recognition_box_selector);
					intent.putExtra("select_image_info", select_image_info);
					// Request code 1 is not checked on return; onActivityResult dispatches on the
					// picker's result code 111.
					startActivityForResult(intent, 1);
				} else {
					Toast.makeText(context, "最多可选9张图片", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "sd卡不可用", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按照宽度比例,将图片变成显示比例
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
											int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		// Starts at 1 and stays 1 when both dimensions fit, or when the bounds are unknown, since
		// BitmapFactory sets them to -1 after a failed decode.
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			try {
				final int heightRatio = Math.round((float) height
						/ (float) reqHeight);
				// Example: a 3000 x 4000 picture against 720 x 1280 gives heightRatio round(3.125)
				// = 3 and widthRatio round(4.17) = 4; the smaller value, 3, decodes it at about
				// 1000 x 1333. A ratio can round to 0, e.g. 1000 x 500 gives min(0, 1) = 0, which
				// BitmapFactory treats as 1.
				final int widthRatio = Math.round((float) width / (float) reqWidth);
				// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
				// 一定都会大于等于目标的宽和高。
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return inSampleSize;
	}

	/*
		得到压缩图片
	*/
	public static Bitmap decodeSampledBitmap(String filePath) {
		// Two passes on the same Options: the first only fills outWidth and outHeight, the second
		// decodes at the computed inSampleSize. An unreadable file makes the final decode return
		// null.
		BitmapFactory.Options optsOptions = new BitmapFactory.Options();
		try{
			//首先不加载图片,仅获取图片尺寸，不用分配内存空间
			optsOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, optsOptions);
			//计算实际比例
			optsOptions.inSampleSize =
					calculateInSampleSize(optsOptions, 720, 1280);
			//按计算出的比例加载图片
			optsOptions.inJustDecodeBounds = false;
		}catch (Exception e){
			e.printStackTrace();
		}
		// Runs even if the try block failed, using whatever options had been set by then.
		return BitmapFactory.decodeFile(filePath, optsOptions);
	}

	public String saveBitmapToFile(Bitmap bitmap) {
		new File(Constants.IMAGE_PATH).mkdirs();
		// The generated name is appended directly to Constants.IMAGE_PATH, with no separator
		// added.
		String filePath = Constants.IMAGE_PATH + generateImageFileName();
		FileOutputStream fileOutputStream = null;
		try {
			try {
				fileOutputStream = new FileOutputStream(filePath);
				// Writes JPEG quality 50. A null bitmap throws here, and because only
				// FileNotFoundException is caught, that exception reaches the caller.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.flush();
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// The path is returned even if the file could not be opened.
		return filePath;
	}



	// 广播接收去要刷新话题适配器
	private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

	Uri cameraUri;

	@Override
	public void onResume() {
		try {
			super.onResume();

			IntentFilter filter = new IntentFilter();
			// 广播接收去要刷新话题适配器
			filter.addAction(DynamicActions.refreshAction);
			// Registered on every resume and unregistered in onPause, keeping the two calls
			// paired; refreshAction broadcasts reach RefreshReceiver only while the screen is in
			// the foreground.
			registerReceiver(refreshReceiver, filter);

			if (pictureAdapter != null) {
				// Redraws the grid with whatever the shared lists currently hold.
				pictureAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		// Must match the registration in onResume, because unregistering a receiver that is not
		// registered throws.
		unregisterReceiver(refreshReceiver);
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back gets the same empty check and confirmation as the title-bar back button, with
		// BackPressExitListener handling the confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				dismissLoading();
				// 如果没有编辑内容，则退出该页面
				if ("".equals(contentEditText.getText().toString().trim()) && StringUtils.isEmpty(titleEditText.getText().toString().trim())
						&& selectedPaths.size() <= 0) {

					finish();
					overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);

				} else { // 否则弹出确认框
					ConfirmDialog dialog = new ConfirmDialog(this, "提示",
							"是否退出编辑", "取消", "确定");
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setOnCancelListener(null);
					dialog.show();
					dialog.setOnConfirmListener(new BackPressExitListener(this, dialog));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns false for every key without calling the superclass, so this method never
		// consumes a key event.
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 保存动态数据
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			// Saved under these keys and read back by onRestoreInstanceState; the map is stored as
			// a Serializable HashMap.
			outState.putStringArrayList("horPath_list", selectedPaths);
			outState.putStringArrayList("horPath_list_two", processedPaths);
			outState.putSerializable("map", originalToProcessedPaths);
			outState.putString("camaraPathString", cameraPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 恢复用户未发布的动态数据
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// 重新赋值
			selectedPaths = savedInstanceState.getStringArrayList("horPath_list");
			processedPaths = savedInstanceState.getStringArrayList("horPath_list_two");
			originalToProcessedPaths = (HashMap<String, String>) savedInstanceState.getSerializable("map");
			cameraPath = savedInstanceState.getString("camaraPathString");
			if (pictureAdapter == null) {
				pictureAdapter = new PictureGridAdapter(this);
			} else {
				pictureAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
