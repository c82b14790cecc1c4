/*
 * Shows the files and subfolders of one community folder, fetched page by page from the server
 * through JSON posts. Intent extras supply the community, parent folder, title and captain id.
 * Only the captain sees the add button, which opens a bottom menu for creating a folder or
 * uploading a file once storage permission is granted. The listener, callback and handler objects
 * built here all receive this activity, so they can reach its package-private methods. Child
 * screens and the file picker report back through onActivityResult, and a receiver for upload and
 * download results stays registered from initViews until onDestroy.
 */
package com.lanlelia.nvchuang.community;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.FolderModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ShareUtils;
import com.lanlelia.yingchuang.R;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFilesActivity extends BaseActivity2 implements View.OnClickListener, XListView.IXListViewListener {

	LinearLayout loadingLayout;
	LinearLayout loadingFailLayout;
	TextView failText;
	XListView listView;
	/**
	 * Entries are shown by the adapter and are changed in place by onActivityResult and
	 * downloadFile, each followed by notifyDataSetChanged.
	 */
	List<FolderModel> folders;
	/** listview数据适配器 */
	FolderListAdapter adapter;
	String communityId;
	String parentId;
	/**
	 * Offset sent as "start" in each list request. It is set to "0" in initViews.
	 */
	String startIndex;
	private String title;
	private String captainId;
	/**
	 * Page length sent as "length" with every list request.
	 */
	static int pageSize = 20;

	AlertDialog dialog;
	/**
	 * Labels for the two visible buttons of the type 0 (create) menu in showMoreDialog.
	 */
	private String[] createMenuItems = {"创建文件夹","上传文件"};
	/**
	 * Only the first label is shown by showMoreDialog; the second button is hidden for type 1 and
	 * the third is never read.
	 */
	private String[] shareMenuItems = {"转发至微信好友","转发至微信朋友圈","下载"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.community_folder);
		// initViews must run before loadFileList, because the request reads communityId, parentId
		// and startIndex, which initViews sets.
		initViews();
		loadFileList();
	}
	
	private void initViews(){
		try {
			// The receiver is registered here and unregistered in onDestroy, so both calls must
			// stay paired.
			IntentFilter filter=new IntentFilter();
			filter.addAction(MyApplication.uploadFileResultAction);
			filter.addAction(MyApplication.downloadFileResultAction);
			registerReceiver(receiver, filter);
	
			loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
			loadingFailLayout = (LinearLayout)findViewById(R.id.loading_fail_layout);
			failText = (TextView)findViewById(R.id.fail_txt);
			Button btn_back = (Button) findViewById(R.id.left_btn);
		    TextView title_tv = (TextView) findViewById(R.id.middle_tv);
		    Button btn_more = (Button) findViewById(R.id.right_btn);
	
		    // Each missing extra becomes a default (a fixed title or an empty string), so later
		    // equals calls and JSON fields never get null.
		    if(getIntent().getStringExtra("title") != null){
		    	title = getIntent().getStringExtra("title");
		    } else{
				title = "社群空间";
			}
		    if(getIntent().getStringExtra("parent_id") != null){
		    	parentId = getIntent().getStringExtra("parent_id");
		    } else{
		    	parentId = "";
		    }
		    if(getIntent().getStringExtra("captain_id") != null){
		    	captainId = getIntent().getStringExtra("captain_id");
		    } else{
		    	captainId = "";
		    }
	
		    if(getIntent().getStringExtra("community_id") != null){
		    	communityId = getIntent().getStringExtra("community_id");
		    } else{
		    	communityId = "";
		    }
			startIndex="0";

			btn_back.setBackgroundResource(R.drawable.nv_back_selector);
			title_tv.setText(title);
			// Only the user whose uid equals the captain id gets the add button. With an empty
			// captain id, the button shows only if getUid also returns an empty string.
			if(MyApplication.getUid().equals(captainId)){
				btn_more.setVisibility(View.VISIBLE);
			}
			else{
				btn_more.setVisibility(View.INVISIBLE);
			}
			btn_more.setBackgroundResource(R.mipmap.file_add_icon);
	
			btn_back.setOnClickListener(this);
			btn_more.setOnClickListener(this);
			listView = (XListView)findViewById(R.id.community_folder_lv);
			listView.setCanRefresh(false);
			listView.setCanLoadMore(true);
			listView.setXListViewListener(this);
			// The adapter gets the captain id and the handler field. The handler already exists
			// here because field initializers run before onCreate.
			adapter = new FolderListAdapter(this, handler);
			adapter.setCaptainId(captainId);
			listView.setAdapter(adapter);
	
			/** 文件夹列表 */
			folders = new ArrayList<FolderModel>();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    @Override
	public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.right_btn:
			// The menu opens at once only when the permission helper returns true. Otherwise
			// onRequestPermissionsResult opens it after the grant.
			if(requestPermissionIfNeeded(this, Manifest.permission.READ_EXTERNAL_STORAGE, storagePermissionRequestCode))
				showMoreDialog(0,null);
			break;
		}
	}

	private static int storagePermissionRequestCode =110;
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only this activity's request code is handled, and only a grant of the first permission
		// opens the create menu.
		if(storagePermissionRequestCode==requestCode){
			if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				showMoreDialog(0,null);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// This switch tests the result code, not the request code. Any child that returns 511
			// with a "doc_id" adds a folder, and the requestCode switch below still runs
			// afterwards.
			switch (resultCode){
				case 511:{
					if(data != null && data.getStringExtra("doc_id")!=null){
						FolderModel folder = new FolderModel();
						folder.setId(data.getStringExtra("doc_id"));
						folder.setCommunityId(communityId);
						folder.setName(data.getStringExtra("name"));
						folder.setFileSize("");
						folder.setIsDir("1");
						folder.setParentId(parentId);
						folder.setUserId(MyApplication.getUid());
						// The new folder is built locally with the current time and size "". It
						// goes to index 0 so it shows at the top without reloading the list.
						folder.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis()));
						folder.setProgress("0");
						folder.setUserName("");
						folders.add(0,folder);
						adapter.notifyDataSetChanged();
						if(loadingFailLayout.getVisibility()==View.VISIBLE){
							loadingFailLayout.setVisibility(View.GONE);
						}
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Request code 0 comes from openFileDetail. Request code 1 is the file picker result that
		// starts an upload.
		switch (requestCode){
			case 0:
				try{
				    if(data != null && data.getExtras()!=null){
					    Bundle bundle = data.getExtras();
					    FolderModel folderModel = new FolderModel();
					    for(FolderModel folder:folders){
						    // If the extra is missing, "-1" is compared with each id. If ids
						    // repeat, the last matching entry is the one removed.
						    if(bundle.getString("file_id","-1").equals(folder.getId())){
							    folderModel = folder;
						}
					}
					folders.remove(folderModel);
					adapter.notifyDataSetChanged();
				}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case 1:
			try{
				// Only a successful pick continues. FileUtils turns the content Uri into a file
				// path for the upload service.
				if (RESULT_OK == resultCode) {
					Uri uri = data.getData(); // 这里是得到Uri
					if (uri != null){
						String path = FileUtils.getPath(CommunityFilesActivity.this, uri);
						String fileSize="";
						try {
							// A size failure is caught on its own, so the upload still starts and
							// "file_size" is sent as "".
							fileSize=getFileSizeText(new File(path));
						}catch (Exception e){
							e.printStackTrace();
						}
						Intent intent = new Intent();		
						intent.setClass(CommunityFilesActivity.this, UploadFileService.class);
						intent.putExtra("community_id", communityId);
						intent.putExtra("parent_id", parentId);
						intent.putExtra("path", path);
						intent.putExtra("file_size", fileSize);
						startService(intent);
			        }
				}
				break;
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
    /***
     *
     * @param f file to measure
     * @return File size
     */
    public String getFileSizeText(File f) {
        long s = 0;
        FileInputStream fis = null;
        try {
            if (f.exists()) {
                fis = new FileInputStream(f);
                // FileInputStream.available gives the bytes left to read, which is the whole
                // length on a freshly opened file. A missing file keeps s at 0, so the result is
                // "0".
                s = fis.available();
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return formatSize(s);
    }
    
    /**
     * Formats the raw byte count with no unit and at most two decimals. For example, 2048 gives
     * "2048". An empty string is returned only if formatting throws.
     */
    public String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        String fileSizeText = "";
        try {
            fileSizeText = df.format((double) size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSizeText;
    }
    
    public String formatSizeWithUnit(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        String fileSizeText = "";
        try {
            // The thresholds are 1024, 1024², and 1024³ bytes. 1536 gives 1.5 and "1.5K". Exactly
            // 1048576 falls to the next branch and gives "1M".
            if (size < 1024) {
                fileSizeText = df.format((double) size) + "B";
            } else if (size < 1048576) {
                fileSizeText = df.format((double) size / 1024) + "K";
            } else if (size < 1073741824) {
                fileSizeText = df.format((double) size / 1048576) + "M";
            } else {
                fileSizeText = df.format((double) size / 1073741824)
                        + "G";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSizeText;
    }
    
    
	@Override
	public void onRefresh() {
		// pull-to-refresh is disabled for this list
	}

	@Override
	public void onLoadMore() {
		loadFileList();
	}

	/**
	 * Opens the child folder screen with this entry's id as the new parent_id and the same captain
	 * id, so the captain check repeats one level down.
	 */
	void openFolder(int pos) {
		Intent intent = new Intent();
		intent.setClass(this, CommunityFolderActivity.class);
		intent.putExtra("community_id", folders.get(pos).getCommunityId());
		intent.putExtra("title", folders.get(pos).getName());
		intent.putExtra("parent_id", folders.get(pos).getId());
		intent.putExtra("captain_id", captainId);
		startActivity(intent);
	}
	
	void openFileDetail(int pos) {
		try{
			FolderModel folder = folders.get(pos);
			String fileUrl = folder.getName();
			Intent intent = new Intent();
			// The suffix check is case-sensitive, so "a.JPG" opens the document screen. Request
			// code 0 lets onActivityResult drop the file if the detail screen returns its
			// "file_id".
			if(fileUrl.endsWith(".jpg") || fileUrl.endsWith(".png") || fileUrl.endsWith(".gif") ){
				intent.setClass(this, ImageFileDetailActivity.class);
				intent.putExtra("user_id", folder.getUserId());
				intent.putExtra("file_id", folder.getId());
				intent.putExtra("image_path", folder.getName());
				intent.putExtra("image_width", 80);
			}
			else{
				intent.setClass(this, DocFileDetailActivity.class);
				intent.putExtra("file_id", folder.getId());
				intent.putExtra("file_name", folder.getName());
				intent.putExtra("file_size", folder.getFileSize());
				intent.putExtra("user_id", folder.getUserId());
				intent.putExtra("user_name", folder.getUserName());
				intent.putExtra("create_time", folders.get(pos).getCreateTime());
			}
			this.startActivityForResult(intent, 0);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	void confirmDelete(int pos){
		try{
			// The dialog cannot be dismissed by back or an outside tap. The confirm listener
			// receives the position, so the list must not change while the dialog is open.
			final ConfirmDialog dialog = new ConfirmDialog(this,"提示","确定删除\""+folders.get(pos).getName()+"\" ?","取消","确定");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(null);
	   		dialog.show();
	   		dialog.setOnConfirmListener(new ConfirmDeleteListener(this, dialog, pos));
			}catch (Exception e){
				e.printStackTrace();
			}
	}
	
	/**
	 * Reuses one bottom-sheet layout for two menus. Type 0 relabels the first two buttons as
	 * create folder and upload. Type 1 shows share-to-friends, plus download and delete according
	 * to fileModel. A type 1 call with a null model leaves download and delete at the layout
	 * defaults.
	 */
	protected void showMoreDialog(int type,final FolderModel fileModel) {
		try{
			this.dialog = new AlertDialog.Builder(this).create();
			if (!dialog.isShowing()) {
				dialog.show();
			}
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
			window.setWindowAnimations(R.style.mystyle);
			// The window content is set after show(), so the layout replaces what the AlertDialog
			// installs when it is shown.
			window.setContentView(R.layout.dialog_delete_details_dynamic);
			WindowManager.LayoutParams params = window.getAttributes();
			DisplayMetrics dm = new DisplayMetrics();
			dm = getResources().getDisplayMetrics();
			params.width = dm.widthPixels;
			window.setAttributes(params);

			/* 图标初始化 */
			Button btn_share_wechat = (Button) window.findViewById(R.id.share_wechat_dynamic_button);
			Button btn_share_wechat_circle = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
			Button btn_download = (Button) window.findViewById(R.id.download_dynamic_button);
			Button btn_delete = (Button) window.findViewById(R.id.delete_dynamic_button);
			btn_delete.setText("删除");
			if(type==0){
				btn_share_wechat_circle.setVisibility(View.VISIBLE);
				btn_share_wechat.setText(createMenuItems[0]);
				btn_share_wechat_circle.setText(createMenuItems[1]);
				btn_download.setVisibility(View.GONE);
				btn_delete.setVisibility(View.GONE);
			}
			else if(1==type){
				btn_share_wechat.setText(shareMenuItems[0]);
				btn_share_wechat_circle.setText(shareMenuItems[1]);
				btn_share_wechat_circle.setVisibility(View.GONE);
				if(fileModel!=null){
					// Delete is offered only to the file's uploader. Download is hidden when a
					// local copy already exists under the save folder.
					if(MyApplication.getUid().equals(fileModel.getUserId())){
						btn_delete.setVisibility(View.VISIBLE);
					}
					else{
						btn_delete.setVisibility(View.GONE);
					}
					if(fileExists(fileModel.getName())){
						btn_download.setVisibility(View.GONE);
					}
					else{
						btn_download.setVisibility(View.VISIBLE);
					}
				}
			}
			// Every button gets a listener, even hidden ones. The listeners receive the menu type
			// so they can tell the create and share meanings apart.
			btn_share_wechat.setOnClickListener(new ShareWechatListener(this, type,fileModel));
			btn_share_wechat_circle.setOnClickListener(new ShareCircleListener(this, type, fileModel));
			btn_download.setOnClickListener(new DownloadListener(this, fileModel));
			btn_delete.setOnClickListener(new DeleteListener(this, fileModel));
			Button btn_cancel = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);
			btn_cancel.setOnClickListener(new CancelListener(this));
			}catch (Exception e){
				e.printStackTrace();
			}
	}
	
	void downloadFile(FolderModel fileModel){
		try{
			// An existing local copy only triggers a toast. Otherwise each list entry with the
			// same id is marked with download state "2" before the service starts.
			if(fileExists(fileModel.getName())){
				Toast.makeText(this, "文件已下载至EMBA文件夹", Toast.LENGTH_SHORT).show();
			}
			else{
				for(FolderModel folder:folders){
					if(fileModel.getId().equals(folder.getId())){
						folder.setDownloadState("2");
					}
				}
				adapter.notifyDataSetChanged();
				Intent i = new Intent(this, DownloadFileService.class);
				i.putExtra("doc_id", fileModel.getId());
				// The file name field is passed as the download URL, the same value fileExists
				// uses to find the local copy.
				i.putExtra("file_url", fileModel.getName());
				startService(i);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	
	void shareFile(int type, String filePath){
		try {
			String msg=ShareUtils.share(this, type, 0, filePath,
					"文件链接分享", "来自"+getResources().getString(R.string.app_name), null);
			// The toasts show that "-1" means the installed WeChat cannot share and "-2" means
			// WeChat is not installed. Any other result shows nothing.
			if(msg.equals("-1")){
				Toast.makeText(this, "您的微信版本不支持分享!", Toast.LENGTH_SHORT).show();
			}
			else if(msg.equals("-2")){
				Toast.makeText(this, "您没有安装微信无法进行微信分享!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void loadFileList() {
		try {
			// The callback receives this activity and handles the server reply to this page
			// request.
			FileListCallback handler = new FileListCallback(this);
			JSONObject object = new JSONObject();
			// Empty user, name, type and directory filters leave only the community, parent folder
			// and the paging window (startIndex, pageSize) to narrow the list.
			object.put("user_id", "");
			object.put("community_id", communityId);
			object.put("parent_id", parentId);
			object.put("file_name", "");
			object.put("file_type", "");
			object.put("is_dir", "");
			object.put("start", startIndex);
			object.put("length", String.valueOf(pageSize));
			object.put("action", "fileList");
			HttpRequest.post(object.toString(), handler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void deleteServerFile(String fileId) {
		try {
			// The callback keeps the file id so the reply can be matched to the file that was
			// deleted.
			DeleteFileCallback deleteHandler = new DeleteFileCallback(this,fileId);
			JSONObject object = new JSONObject();
			object.put("user_id", MyApplication.getUid());
			object.put("doc_id", fileId);
			object.put("action", "fileDel");
			HttpRequest.post(object.toString(), deleteHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public boolean fileExists(String filePath) {
		String fileName=filePath;
		try {
			// Only names containing "/" are mapped to the save folder. For example, "docs/a.pdf"
			// becomes Constants.SAVE_ORG_IMG_PATH + "a.pdf". A name without "/" is checked as
			// given.
			if(filePath.contains("/")){
				fileName=filePath.substring(filePath.lastIndexOf("/")+1);
				fileName=Constants.SAVE_ORG_IMG_PATH+fileName;
			}
		} catch (Exception e) {
			e.printStackTrace();
			fileName="";
		}
		File file=new File(fileName);
		return file.exists();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration from initViews.
		unregisterReceiver(receiver);
	}
	
	/**
	 * Created when the activity is constructed, so it already exists when initViews registers it.
	 */
	private BroadcastReceiver receiver = new CompletionListener(this);

	private Handler handler = new FileHandler(this);

}
