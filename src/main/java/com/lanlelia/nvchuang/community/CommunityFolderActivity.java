/*
 * Shows one level of a community's file space as a paged list, and lets users open folders, view,
 * download, share, delete and upload files. onCreate sets up the views and the broadcast receiver,
 * then sends the first list request. onLoadMore sends the same request again, using whatever
 * startIndex holds at that time. Results from the detail and file-picker screens come back through
 * onActivityResult, which edits the shared folders list and refreshes the adapter. Server replies,
 * broadcasts, adapter events and menu buttons are handled by helper objects that are each
 * constructed with this activity.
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
import android.util.Log;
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

/***
 * 社群空间文件夹页面
 *
 */
public class CommunityFolderActivity extends BaseActivity2 implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Paged list: pull-to-refresh is turned off in initViews, and reaching the end calls
     * onLoadMore.
     */
    XListView listView;
    /**
     * Shown while loading and on failure; the fail layout is hidden again when an upload adds a
     * row.
     */
    LinearLayout loadingLayout, loadingFailLayout;

    private String title;
    /**
     * Id of the folder this screen lists; it is sent as parent_id in list requests and uploads,
     * and becomes "" when the intent has no such extra.
     */
    String parentId;
    /**
     * Only the user whose uid equals this id sees the add button; the id is also handed to the
     * adapter and to each child folder screen.
     */
    private String captainId;
    String communityId;
    AlertDialog dialog;
    FolderListAdapter adapter;
    /**
     * List edited by the upload, delete and download steps, each edit followed by
     * adapter.notifyDataSetChanged().
     */
    List<FolderModel> folders;
    /**
     * Labels for the bottom menu in create mode (type 0) and file mode (type 1); showMoreDialog
     * reads them by index.
     */
    private String[] createMenuItems = new String[]{"创建文件夹", "上传文件"};
    private String[] shareMenuItems = new String[]{"转发至微信好友", "转发至微信朋友圈", "下载"};
    /**
     * Page length, sent as the length field of every list request.
     */
    static int pageSize = 20;
    /**
     * Sent as start in each list request; initViews sets it to "0".
     */
    String startIndex;
    TextView failText;
    /**
     * Request code matched in onRequestPermissionsResult so the create menu opens after the
     * permission is granted.
     */
    private static int storagePermissionRequestCode = 110;

    /**
     * Registered for upload and download result broadcasts in initViews and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new FolderReceiver(this);

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        Log.e("llh", "onCreate");
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.community_folder);
        // initViews runs first so that listView, adapter and folders exist before the first
        // request goes out.
        initViews();
        loadFileList();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // Any exception stops setup at that point and is only logged, which leaves the later
        // fields unset.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(MyApplication.uploadFileResultAction);
            intentFilter.addAction(MyApplication.downloadFileResultAction);
            registerReceiver(receiver, intentFilter);
            loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
            loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
            failText = (TextView) findViewById(R.id.fail_txt);
            Button leftBtn = (Button) findViewById(R.id.left_btn);
            TextView titleText = (TextView) findViewById(R.id.middle_tv);
            Button rightBtn = (Button) findViewById(R.id.right_btn);
            // Each extra falls back to a default when it is absent: the title falls back to the
            // space name, and the ids fall back to empty strings.
            if (getIntent().getStringExtra("title") != null) {
                title = getIntent().getStringExtra("title");
            } else {
                title = "社群空间";
            }
            if (getIntent().getStringExtra("parent_id") != null) {
                parentId = getIntent().getStringExtra("parent_id");
            } else {
                parentId = "";
            }
            if (getIntent().getStringExtra("captain_id") != null) {
                captainId = getIntent().getStringExtra("captain_id");
            } else {
                captainId = "";
            }
            if (getIntent().getStringExtra("community_id") != null) {
                communityId = getIntent().getStringExtra("community_id");
            } else {
                communityId = "";
            }
            startIndex = "0";
            leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
            titleText.setText(title);
            // Only the captain gets the add button; INVISIBLE keeps the button's space in the
            // title bar.
            if (MyApplication.getUid().equals(captainId)) {
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                rightBtn.setVisibility(View.INVISIBLE);
            }
            rightBtn.setBackgroundResource(R.mipmap.file_add_icon);
            leftBtn.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
            listView = (XListView) findViewById(R.id.community_folder_lv);
            // Refresh is off, which is why onRefresh is empty; scrolling to the end calls
            // onLoadMore.
            listView.setCanRefresh(false);
            listView.setCanLoadMore(true);
            listView.setXListViewListener(this);
            // handler is a field initialised further down; field initialisers run during
            // construction, so it is already set when onCreate gets here.
            adapter = new FolderListAdapter(this, handler);
            adapter.setCaptainId(captainId);
            listView.setAdapter(adapter);
            folders = new ArrayList<FolderModel>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_btn:
                // When requestPermissionIfNeeded returns true the create menu opens at once; a
                // later grant for the same request code opens it from onRequestPermissionsResult.
                if (requestPermissionIfNeeded(this, Manifest.permission.READ_EXTERNAL_STORAGE, storagePermissionRequestCode)) {
                    showMoreDialog(0, null);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since one permission is requested; a denial or an
        // empty result leaves the menu closed.
        if (storagePermissionRequestCode == requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showMoreDialog(0, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both switches run for every result: this one handles a finished upload, and the next one
        // handles the detail and picker screens. An exception in the upload branch returns before
        // the second switch.
        switch (resultCode) {
            // 返回新上传的文件时加入列表头部
            case 511:
                try {
                    if (data != null && data.getStringExtra("doc_id") != null) {
                        // Builds a local row from the returned doc_id and name so it shows at the
                        // top without reloading; size and user name are left blank.
                        FolderModel folder = new FolderModel();
                        folder.setId(data.getStringExtra("doc_id"));
                        folder.setCommunityId(communityId);
                        folder.setName(data.getStringExtra("name"));
                        folder.setFileSize("");
                        folder.setFileType("1");
                        folder.setParentId(parentId);
                        folder.setUserId(MyApplication.getUid());
                        // The creation time comes from the device clock, not from the server.
                        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.CHINA).format(System.currentTimeMillis());
                        folder.setCreateTime(createTime);
                        folder.setIsDir("0");
                        folder.setUserName("");
                        folders.add(0, folder);
                        adapter.notifyDataSetChanged();
                        // Hide any failure view now that the list has at least one row.
                        if (loadingFailLayout.getVisibility() == View.VISIBLE) {
                            loadingFailLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
        switch (requestCode) {
            // 预览删除返回
            case 0:
                try {
                    if (data != null && data.getExtras() != null) {
                        extras = data.getExtras();
                        FolderModel model = new FolderModel();
                        // Looks for the row whose id equals the returned file_id. When several
                        // rows match, the last one is removed, and a missing extra compares "-1"
                        // against each id.
                        for (FolderModel fileModel : folders) {
                            if (extras.getString("file_id", "-1").equals(fileModel.getId())) {
                                model = fileModel;
                            }
                        }
                        folders.remove(model);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 选择文件后上传
            case 1:
                try {
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // FileUtils.getPath turns the picked content Uri into a filesystem
                            // path for the upload service.
                            String path = FileUtils.getPath(CommunityFolderActivity.this, uri);
                            String fileSize = "";
                            // A size failure is only logged and leaves file_size empty; the upload
                            // still starts.
                            try {
                                fileSize = getFileSizeText(new File(path));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The upload itself runs in UploadFileService, which gets the target
                            // community, folder, path and size text.
                            Intent intent = new Intent();
                            intent.setClass(this, UploadFileService.class);
                            intent.putExtra("community_id", communityId);
                            intent.putExtra("parent_id", parentId);
                            intent.putExtra("path", path);
                            intent.putExtra("file_size", fileSize);
                            startService(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 获取文件大小
     *
     * @param file
     * @return
     */
    public String getFileSizeText(File file) {
        // Reads the byte count with FileInputStream.available() and formats it as a plain number
        // with no unit. A 2048-byte file gives "2048", and a missing file gives "0".
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(file);
                try {
                    size = fis.available();
                } finally {
                    // close runs in finally, so the stream is released even if available() throws.
                    fis.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return formatSize(size);
    }

    public String formatSize(long size) {
        // The pattern "0.##" drops trailing zeros, and a long converted to double always prints as
        // an integer, e.g. 1536 → "1536".
        DecimalFormat df = new DecimalFormat("0.##");
        String text = "";
        try {
            text = df.format((double) size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public String formatSizeWithUnit(long size) {
        // Picks the largest unit that keeps the value below 1024: 1536 → 1.5 → "1.5K"; 1048576 →
        // "1M"; 3221225472 → "3G". Sizes of 1024 GB and more stay in G.
        DecimalFormat df = new DecimalFormat("0.##");
        String text = "";
        try {
            if (size < 1024) {
                text = df.format((double) size) + "B";
            } else if (size < 1048576) {
                text = df.format((double) size / 1024) + "K";
            } else if (size < 1073741824) {
                text = df.format((double) size / 1048576) + "M";
            } else {
                text = df.format((double) size / 1073741824) + "G";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 打开文件夹
     *
     * @param position
     */
    void openFolder(int position) {
        // Opens the child level in CommunityFilesActivity, passing the folder's own id as the new
        // parent_id and keeping the same captain id.
        Intent intent = new Intent();
        intent.setClass(this, CommunityFilesActivity.class);
        intent.putExtra("community_id", folders.get(position).getCommunityId());
        intent.putExtra("title", folders.get(position).getName());
        intent.putExtra("parent_id", folders.get(position).getId());
        intent.putExtra("captain_id", captainId);
        startActivity(intent);
    }

    /********
     * 打开文件详情
     *****************/
    void openFileDetail(int position) {
        try {
            FolderModel fileModel = folders.get(position);
            // The screen is chosen by name suffix and the test is case-sensitive: "a.png" opens
            // the image screen, while "a.PNG" or "a.pdf" opens the document screen.
            String fileName = fileModel.getName();
            Intent intent = new Intent();
            // 图片
            if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".gif")) {
                intent.setClass(this, ImageFileDetailActivity.class);
                intent.putExtra("user_id", fileModel.getUserId());
                intent.putExtra("file_id", fileModel.getId());
                intent.putExtra("image_path", fileModel.getName());
                intent.putExtra("image_width", 80);
            } else {
                intent.setClass(this, DocFileDetailActivity.class);
                intent.putExtra("file_id", fileModel.getId());
                intent.putExtra("file_name", fileModel.getName());
                intent.putExtra("file_size", fileModel.getFileSize());
                intent.putExtra("user_id", fileModel.getUserId());
                intent.putExtra("user_name", fileModel.getUserName());
                intent.putExtra("create_time", fileModel.getCreateTime());
            }
            // Request code 0 sends the detail screen's result to the deletion branch of
            // onActivityResult.
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认删除文件夹
     *
     * @param index
     */
    void confirmDelete(final int index) {
        try {
            // The name is quoted in the prompt, e.g. 确定删除"report.pdf" ?; back presses and taps
            // outside do not dismiss the dialog, so only its buttons close it.
            final ConfirmDialog cDialog = new ConfirmDialog(
                    CommunityFolderActivity.this, "提示", "确定删除"
                    + "\"" + folders.get(index).getName() + "\"" + " ?", "取消",
                    "确定");
            cDialog.setCancelable(false);
            cDialog.setCanceledOnTouchOutside(false);
            cDialog.setOnCancelListener(null);
            cDialog.show();
            // The confirm listener is attached after show() and receives the dialog and the row
            // index.
            cDialog.setOnConfirmListener(new DeleteConfirmListener(this, cDialog, index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示选择框
     *
     * @param type  0-创建 1-文件
     * @param model
     */
    protected void showMoreDialog(final int type, final FolderModel model) {
        try {
            // A new dialog is built on every call and stored in dialog, replacing any earlier
            // reference; a freshly created dialog is not showing, so show() always runs.
            dialog = new AlertDialog.Builder(this).create();
            if (!dialog.isShowing()) {
                dialog.show();
            }
            Window window = dialog.getWindow();
            /**
             * 设置窗口从屏幕底部弹出
             */
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            window.setWindowAnimations(R.style.mystyle);
            /**
             * 设置窗口显示的内容
             */
            window.setContentView(R.layout.dialog_delete_details_dynamic);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is set to the screen width so the sheet spans the whole bottom edge.
            lp.width = getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
            /**
             * 点击按钮选择
             */
            Button btn_share_wechat = (Button) window
                    .findViewById(R.id.share_wechat_dynamic_button);
            Button btn_share_ccircle = (Button) window
                    .findViewById(R.id.share_wechat_circle_dynamic_button);
            Button btn_download = (Button) window.findViewById(R.id.download_dynamic_button);
            Button btn_delete = (Button) window
                    .findViewById(R.id.delete_dynamic_button);
            btn_delete.setText("删除");
            //类型0-创建
            if (type == 0) {
                // Create mode reuses the two share buttons as "create folder" and "upload file"
                // and hides download and delete.
                btn_share_ccircle.setVisibility(View.VISIBLE);
                btn_share_wechat.setText(createMenuItems[0]);
                btn_share_ccircle.setText(createMenuItems[1]);
                btn_download.setVisibility(View.GONE);
                btn_delete.setVisibility(View.GONE);
            } else if (1 == type) {
                // File mode keeps the friend-share, download and delete buttons. Delete shows only
                // for the file's uploader, and download shows only while no local copy exists.
                btn_share_wechat.setText(shareMenuItems[0]);
                btn_share_ccircle.setText(shareMenuItems[1]);
                btn_share_ccircle.setVisibility(View.GONE);
                // With a null model, the download and delete buttons keep whatever visibility the
                // layout gives them.
                if (model != null) {
                    if (MyApplication.getUid().equals(model.getUserId())) {
                        btn_delete.setVisibility(View.VISIBLE);
                    } else {
                        btn_delete.setVisibility(View.GONE);
                    }
                    if (fileExists(model.getName())) {
                        btn_download.setVisibility(View.GONE);
                    } else {
                        btn_download.setVisibility(View.VISIBLE);
                    }
                }

            }
            // Each listener receives this activity together with the menu type, the row, or both,
            // so the same buttons act differently in each mode.
            btn_share_wechat.setOnClickListener(new ShareWechatListener(this, type, model));
            btn_share_ccircle.setOnClickListener(new ShareCircleListener(this, type, model));
            btn_download.setOnClickListener(new DownloadClickListener(this, model));
            btn_delete.setOnClickListener(new DeleteClickListener(this, model));
            Button cancel = (Button) window
                    .findViewById(R.id.delete_dynamic_cancel_button);
            cancel.setOnClickListener(new CancelClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****
     * 下载文件
     *****************/
    void downloadFile(final FolderModel folder) {
        try {
            if (fileExists(folder.getName())) {
                // An existing local copy only shows a toast, and no download starts.
                Toast.makeText(CommunityFolderActivity.this, "文件已下载至EMBA文件夹", Toast.LENGTH_SHORT).show();
            } else {
                // Every row with this id gets download state "2" before the service starts, and
                // the adapter is then notified so it redraws.
                for (FolderModel folderModel : folders) {
                    if (folder.getId().equals(folderModel.getId())) {
                        folderModel.setDownloadState("2");
                    }
                }
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(this, DownloadFileService.class);
                intent.putExtra("doc_id", folder.getId());
                // The row's name is sent as the download URL; fileExists uses its last path
                // segment as the local file name.
                intent.putExtra("file_url", folder.getName());
                startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文档
     *
     * @param type
     * @param docUrl
     */
    void shareFile(int type, String docUrl) {
        try {
            // ShareUtils.share reports failures as "-1" and "-2", and each gets its own toast; any
            // other result shows nothing here.
            String result = ShareUtils.share(this, type, 0, docUrl, "文件链接分享", "来自"
                    + getResources().getString(R.string.app_name), null);
            if (result.equals("-1")) {
                Toast.makeText(CommunityFolderActivity.this,
                        "您的微信版本不支持分享!", Toast.LENGTH_SHORT).show();
            } else if (result.equals("-2")) {
                Toast.makeText(CommunityFolderActivity.this,
                        "您没有安装微信无法进行微信分享!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XListView下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    /**
     * XListView上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Repeats the list request with the current startIndex and pageSize.
        loadFileList();
    }

    /****************获取文件列表 ***********************/
    void loadFileList() {
        try {
            FileListCallback callback = new FileListCallback(this);
            JSONObject object = new JSONObject();
            object.put("user_id", "");
            // Requests one page of the folder's contents, with start and length sent as strings,
            // e.g. start "0" and length "20".
            object.put("community_id", communityId);
            object.put("parent_id", parentId);
            object.put("file_name", "");
            object.put("file_type", "");
            object.put("is_dir", "");
            object.put("start", startIndex);
            object.put("length", String.valueOf(pageSize));
            object.put("action", "fileList");
            // The reply goes to the FileListCallback built above with this activity.
            HttpRequest.post(object.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***********删除文件******************/
    void deleteServerFile(String fileId) {
        try {
            DeleteCallback callback = new DeleteCallback(this, fileId);
            JSONObject object = new JSONObject();
            // Sends the current user id with the doc id under action fileDel; the reply goes to a
            // DeleteCallback that holds the same id.
            object.put("user_id", MyApplication.getUid());
            object.put("doc_id", fileId);
            object.put("action", "fileDel");
            HttpRequest.post(object.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 文件是否存在
     *
     * @param fileName
     * @return
     */
    public boolean fileExists(String fileName) {
        String path = fileName;
        try {
            // Only names containing "/" are mapped into the save directory, e.g. "docs/report.pdf"
            // → Constants.SAVE_ORG_IMG_PATH + "report.pdf". A name without "/" is tested as a path
            // relative to the process working directory.
            if (fileName.contains("/")) {
                path = fileName.substring(fileName.lastIndexOf("/")
                        + 1);
                path = Constants.SAVE_ORG_IMG_PATH + path;
            }
        } catch (Exception e) {
            // A null name reaches this point through a NullPointerException, and path is reset.
            e.printStackTrace();
            path = "";
        }
        File f = new File(path);
        return f.exists();
    }

    /**
     * Passed to the adapter in initViews and built from this activity, like the other helpers.
     */
    private Handler handler = new FolderHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initViews so that it does not outlive the activity.
        unregisterReceiver(receiver);
    }
}
