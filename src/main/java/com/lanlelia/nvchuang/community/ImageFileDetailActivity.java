/*
 * Shows one image file with download-to-album, share and owner-only delete actions. onCreate
 * builds the views first and then reads the intent extras. loadImage then either shows a local
 * path directly, shows a cached original named by the MD5 of the URL, or shows a server-resized
 * preview while WiseHttp downloads the original into that cache. The download button is enabled
 * here only when a cached copy already exists, and its tag "1" marks that state: clicks then copy
 * the cache file into the album instead of starting DownloadFileService. Deletion goes through a
 * confirm dialog, and deleteServerFile posts the fileDel request.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.common.CircleProgress;
import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ShareUtils;
import com.lanlelia.yingchuang.R;
import com.tencent.qalsdk.util.MD5;

import http.WiseHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageFileDetailActivity extends BaseActivity2 implements View.OnClickListener {

	ImageView imageView;
	CircleProgress progressView;
	String fileId, imagePath;
	private String userId;
	/**
	 * Requested preview edge in pixels, used for both width and height; it defaults to 80 when the
	 * extra is absent.
	 */
	int imageWidth;
	DisplayImageOptions displayOptions;
	CustomCommitDialog commitDialog;

	private LinearLayout bottomMenu;
	Button downloadButton;
	private Button deleteButton;
	private View deleteLine;
	private String imageDir;
	/**
	 * Thumbnail bytes passed straight to ShareUtils.share.
	 */
	byte[] thumbnail = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.image_file_detail);
		initViews();
		loadIntentData();
	}

	private void initViews() {
		try {
			// Looks up the dialog style by name at runtime; getIdentifier returns 0 when no such
			// style exists.
			int dialog_style = this.getResources().getIdentifier("Theme_dialog", "style", this.getPackageName());
			commitDialog = new CustomCommitDialog(this, dialog_style);
			commitDialog.setCanceledOnTouchOutside(false);
			commitDialog.setCancelable(false);
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			TextView titleText = (TextView) findViewById(R.id.middle_tv);
			Button rightBtn = (Button) findViewById(R.id.right_btn);
			this.imageView = (ImageView) findViewById(R.id.file_detail_icon_iv);
			this.progressView = (CircleProgress) findViewById(R.id.circle_progress);
			this.bottomMenu = (LinearLayout) this.findViewById(R.id.image_file_bottom_menu_ll);
			this.downloadButton = (Button) this.findViewById(R.id.file_detail_download_btn);
			this.deleteButton = (Button) this.findViewById(R.id.file_detail_delete_btn);
			this.deleteLine = this.findViewById(R.id.file_detail_delete_line);
			Button shareButton = (Button) findViewById(R.id.file_detail_share_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			titleText.setText(getResources().getString(R.string.file_detail));
			rightBtn.setVisibility(View.INVISIBLE);
			leftBtn.setOnClickListener(this);
			this.downloadButton.setOnClickListener(this);
			this.deleteButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			this.bottomMenu.setVisibility(View.VISIBLE);
			// Stays disabled until loadImage finds a cached original on disk.
			this.downloadButton.setEnabled(false);
			this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			// ImageLoader is a process-wide singleton, so it is configured only once; displayImage
			// calls need a configured loader.
			if (!ImageLoader.getInstance().isInited()) {
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
				ImageLoader.getInstance().init(config);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs after initViews because it hides deleteButton and deleteLine and calls loadImage, which
	 * uses imageView and downloadButton.
	 */
	private void loadIntentData() {
		try {
			if (this.getIntent() != null && this.getIntent().getExtras() != null) {
				this.extras = this.getIntent().getExtras();
				this.fileId = this.extras.getString("file_id", "");
				this.imagePath = this.extras.getString("image_path", "");
				this.userId = this.extras.getString("user_id", "");
				this.imageWidth = this.getIntent().getIntExtra("image_width", 80);
				this.imageDir = Constants.ORG_IMG_CACHE_DIR;
			}
			// Delete and its divider stay visible only when the file's user_id matches the
			// signed-in user.
			if (!this.userId.equals(MyApplication.getUid())) {
				this.deleteButton.setVisibility(View.GONE);
				this.deleteLine.setVisibility(View.GONE);
			}
			this.loadImage();
			// GIF paths skip ImageDownloadTask; every other path starts it after loadImage has
			// begun its own display and download.
			if (!this.imagePath.endsWith(".gif")) {
				new ImageDownloadTask(this).start();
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
				this.finish();
				break;
			case R.id.file_detail_download_btn:
				// A non-null tag means loadImage found the original in the cache, so the file can
				// be copied locally instead of downloaded by the service.
				if (this.downloadButton.getTag() != null) {
					//保存图片到手机图库.
					saveImageToAlbum();
				} else {
					this.startDownloadService(fileId, imagePath);
				}
				break;

			case R.id.file_detail_delete_btn:
				this.showDeleteDialog();
				break;

			case R.id.file_detail_share_btn:
					// Shares the original path or URL as passed in the intent, not the cached
					// copy.
					String orgFilePath = imagePath;
					shareImage(0, orgFilePath);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startDownloadService(String fileId, String imagePath) {
		Intent intent = new Intent(ImageFileDetailActivity.this, DownloadFileService.class);
		intent.putExtra("doc_id", fileId);
		intent.putExtra("file_url", imagePath);
		startService(intent);
	}

	private void showDeleteDialog() {
		this.commitDialog.showConfirm("提示", "确定删除该文件 ?", "确定", "取消", true);
		this.commitDialog.getSureBtn().setOnClickListener(new DeleteConfirmListener3(this));
		this.commitDialog.getCancelBtn().setOnClickListener(new DeleteCancelListener(this));
	}

	/**
	 * Picks one of three display paths: a local file URI, the cached original, or a resized remote
	 * preview plus a background download of the original.
	 */
	private void loadImage() {
		try {
			String savePath = "";
			try {
				// Hashing the full URL gives a stable cache file name, so the same image reuses
				// one file across visits; if hashing throws, savePath stays "".
				String saveName = MD5.toMD5(this.imagePath);
				savePath = imageDir + saveName;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// a leading "/" means a local file path
			if (this.imagePath.subSequence(0, 1).equals("/")) {
				imageView.setImageURI(Uri.parse(imagePath));
			} else {
				File saveFile = new File(savePath);
				if (saveFile.exists()) { // 文件存在
					ImageLoader.getInstance().displayImage("file://" + savePath, this.imageView, this.displayOptions);
					this.downloadButton.setEnabled(true);
					this.downloadButton.setTag("1");
				} else {
					// Creates the cache directory first so the download has somewhere to write.
					if (!saveFile.getParentFile().exists()) { // 文件目录不存在
						saveFile.getParentFile().mkdirs();
					}
					// With imageWidth 80 this requests imagePath + "?imageView/2/w/80/h/80", a
					// square preview, while the original downloads.
					ImageLoader.getInstance().displayImage(imagePath + "?imageView/2/w/" + this.imageWidth + "/h/" + this.imageWidth,
							this.imageView, this.displayOptions);
					if (!"".equals(imagePath)) {
						WiseHttp http = new WiseHttp();
						http.download(this.imagePath, savePath, true, new DownloadCallback(this));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 保存图片到相册
	private boolean saveImageToAlbum() {
		try {
			String saveName = MD5.toMD5(this.imagePath);
			String savePath = this.imageDir + saveName;

			// The album file takes the last path segment of imagePath as its name, inside
			// Constants.SAVE_ORG_IMG_PATH.
			File saveFile = new File(Constants.SAVE_ORG_IMG_PATH,
					imagePath.substring(imagePath.lastIndexOf("/") + 1));
			if (saveFile.exists()) {
				int i = 0;
				// Adds a counter until the name is free: if "a.jpg" exists, it tries "a(1).jpg",
				// then "a(2).jpg". A name with no dot makes substring throw, which is not an
				// IOException and reaches onClick's catch.
				while (saveFile.exists()) {
					i++;
					String endfix = imagePath.substring(imagePath.lastIndexOf("/") + 1);
					String prefix = endfix.substring(0, endfix.lastIndexOf("."));
					String suffix = endfix.substring(endfix.lastIndexOf("."));
					saveFile = new File(Constants.SAVE_ORG_IMG_PATH, prefix + "(" + i + ")" + suffix);
				}
			}
			// The bytes come from the MD5-named cache file that loadImage checked or downloaded,
			// not from the network.
			FileInputStream inStream = new FileInputStream(new File(savePath));
			try {
				FileOutputStream outStream = null;
				try {
					outStream = new FileOutputStream(saveFile);
					// Copies in 512 KB chunks; the nested finally blocks close both streams even
					// when a read or write fails.
					byte[] buffer = new byte[1024 * 512];
					int len = -1;
					while ((len = inStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
				} finally {
					if (null != outStream)
						outStream.close();
				}
			} finally {
				inStream.close();
			}
			// 最后通知图库更新
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri localUri = Uri.fromFile(saveFile);
			mediaScanIntent.setData(localUri);
			this.sendBroadcast(mediaScanIntent);

			// Reports this doc_id as saved, with result "0", to receivers of
			// downloadFileResultAction.
			Intent intent = new Intent(MyApplication.downloadFileResultAction);
			intent.putExtra("doc_id", fileId);
			intent.putExtra("result", "0");
			this.sendBroadcast(intent);
			Toast.makeText(this, "图片已经保存 (相册 > E-MBA)", Toast.LENGTH_SHORT).show();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(ImageFileDetailActivity.this, "出错了:(", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Forwards sessionList as given; ShareUtils returns "-1" or "-2" for the two messaging-app
	 * failure cases mapped to toasts below.
	 */
	private void shareImage(int sessionList, String filePath) {
		try {
			String shareResult = "";
			String comments = this.getResources().getString(R.string.app_name) + "文件链接分享";
			String fileName = "";
			if (imagePath.contains("/")) {
				fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
			}
			shareResult = ShareUtils.share(ImageFileDetailActivity.this, sessionList, 0,
					filePath, comments, fileName, this.thumbnail);
			if (shareResult.equals("-1"))
				Toast.makeText(ImageFileDetailActivity.this, "您的微信版本不支持分享!", Toast.LENGTH_SHORT).show();
			else if (shareResult.equals("-2"))
				Toast.makeText(ImageFileDetailActivity.this, "您没有安装微信无法进行微信分享!", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the exception message is put on the clipboard instead of being shown.
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(e.getMessage());
		}
	}

	/**
	 * Builds the request from user_id, doc_id and action "fileDel" and posts it with a
	 * FileDeleteCallback bound to this file id; JSON errors are only logged.
	 */
	final void deleteServerFile(String fileId) {
		try {
			FileDeleteCallback callback = new FileDeleteCallback(this, fileId);
			JSONObject obj = new JSONObject();
			obj.put("user_id", MyApplication.getUid());
			obj.put("doc_id", fileId);
			obj.put("action", "fileDel");
			HttpRequest.post(obj.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
