/*
 * Shows the details of one shared document, taken from intent extras, and offers download and
 * share to everyone and delete only to the uploader. onCreate has to run initViews before
 * loadExtras, because loadExtras writes into the text views and hides the delete controls that
 * initViews looks up. A download hands the id and the file name to DownloadFileService, and
 * sharing goes through ShareUtils. A delete first asks for confirmation in commitDialog, whose
 * buttons get ConfirmDeleteListener and CancelDeleteListener, and deleteServerFile posts the
 * fileDel request with a DeleteFileCallback.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ShareUtils;
import com.lanlelia.yingchuang.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DocFileDetailActivity extends BaseActivity2 implements OnClickListener {

    /**
     * Document id from the file_id extra; the download click sends it to the service as doc_id.
     */
    String fileId;
    private String fileName;
    private String fileSize;
    private String userId;
    private String userName;
    private String createTime;
    private DisplayImageOptions imageOptions;
    /**
     * Confirmation dialog that every delete prompt reuses; showDeleteDialog sets its button
     * listeners again each time.
     */
    CustomCommitDialog commitDialog;
    private TextView fileNameText;
    private TextView fileSizeText;
    private TextView userText;
    private TextView timeText;
    private Button deleteButton;
    private View deleteLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.doc_file_detail);
        initViews();
        loadExtras();
    }

    private void initViews() {
        try {
            // The dialog theme is looked up by name at run time, and getIdentifier returns 0 when
            // no style named Theme_dialog exists.
            commitDialog = new CustomCommitDialog(this,
                    getResources().getIdentifier("Theme_dialog", "style", getPackageName()));
            // Neither a touch outside nor the back key dismisses the dialog, so only its own
            // buttons can close it.
            commitDialog.setCanceledOnTouchOutside(false);
            commitDialog.setCancelable(false);
            Button leftBtn = (Button) findViewById(R.id.left_btn);
            TextView middleView = (TextView) findViewById(R.id.middle_tv);
            Button rightBtn = (Button) findViewById(R.id.right_btn);
            fileNameText = (TextView) findViewById(R.id.doc_file_name_tv);
            fileSizeText = (TextView) findViewById(R.id.doc_file_size_tv);
            userText = (TextView) findViewById(R.id.doc_file_user_tv);
            timeText = (TextView) findViewById(R.id.doc_file_time_tv);
            Button downloadButton = (Button) findViewById(R.id.file_detail_download_btn);
            deleteButton = (Button) findViewById(R.id.file_detail_delete_btn);
            deleteLine = findViewById(R.id.file_detail_delete_line);
            Button shareButton = (Button) findViewById(R.id.file_detail_share_btn);

            leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
            middleView.setText(getResources().getString(R.string.file_detail));
            // INVISIBLE rather than GONE, so the unused right button still takes up its space in
            // the title bar.
            rightBtn.setVisibility(View.INVISIBLE);
            leftBtn.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.defaultpic)
                    .showImageForEmptyUri(R.mipmap.defaultpic)
                    .showImageOnFail(R.mipmap.defaultpic)
                    .cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
                    .displayer(new FadeInBitmapDisplayer(300)).build();
            // ImageLoader is a process-wide singleton and init may run only once, so this default
            // configuration applies only if no other screen has set one up first.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(this)
                        .build();
                ImageLoader.getInstance().init(imageLoaderConfiguration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadExtras() {
        try {
            // Each extra falls back to an empty string when its key is missing from the bundle.
            if (getIntent() != null && getIntent().getExtras() != null) {
                extras = getIntent().getExtras();
                fileId = extras.getString("file_id", "");
                fileName = extras.getString("file_name", "");
                fileSize = extras.getString("file_size", "");
                userId = extras.getString("user_id", "");
                userName = extras.getString("user_name", "");
                createTime = extras.getString("create_time", "");
            }
            // The delete button and its divider are hidden unless the uploader's user_id equals
            // the current user's id, so only the owner sees the delete action.
            if (!userId.equals(MyApplication.getUid())) {
                deleteButton.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
            }
            // Only the last path segment is shown, so "docs/2/plan.doc" appears as "plan.doc".
            fileNameText.setText("文件名称：" + getFileName(fileName));
            fileSizeText.setText("文件大小：" + fileSize);
            userText.setText("创建者：" + userName);
            timeText.setText("时间：" + createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                DocFileDetailActivity.this.finish();
                break;
            case R.id.file_detail_download_btn:
                // The file name goes in as the file_url extra, and the service builds the saved
                // name from the text after its last slash.
                startDownload(fileId, fileName);
                break;
            case R.id.file_detail_delete_btn:
                showDeleteDialog();
                break;
            case R.id.file_detail_share_btn:
                // Uses share mode 0 and passes the file name as the link; shareFile builds the
                // rest of the message.
                shareFile(0, fileName);
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog() {
        commitDialog.showConfirm("提示", "确定删除该文件 ?", "确定", "取消", true);
        // New listeners are set on every prompt, and setOnClickListener replaces any listener set
        // earlier on the same button.
        commitDialog.getSureBtn().setOnClickListener(new ConfirmDeleteListener(this));
        commitDialog.getCancelBtn().setOnClickListener(new CancelDeleteListener(this));
    }

    /**
     * Every tap starts the service again, and the service itself skips a url it is already
     * tracking.
     */
    private void startDownload(String fileId, String fileUrl) {
        Intent intent = new Intent(DocFileDetailActivity.this, DownloadFileService.class);
        intent.putExtra("doc_id", fileId);
        intent.putExtra("file_url", fileUrl);
        startService(intent);
    }

    /**
     * ShareUtils.share returns a status string: "-1" gets a toast saying the messaging app's
     * version cannot share, "-2" gets one saying the app is not installed, and any other value
     * shows nothing.
     */
    private void shareFile(int mode, String url) {
        String result;
        try {
            // The title is the app name plus a link-share suffix. The description is the part of
            // url after its last slash when fileName contains a slash, and the whole url
            // otherwise.
            result = ShareUtils.share(DocFileDetailActivity.this, mode, 0, url, getResources().getString(
                    R.string.app_name) + "文件链接分享", fileName.contains("/") ? (url.substring(url.lastIndexOf("/") + 1))
                    : url, null);
            if (result.equals("-1")) {
                Toast.makeText(DocFileDetailActivity.this, "您的微信版本不支持分享!", Toast.LENGTH_SHORT).show();
            } else if (result.equals("-2")) {
                Toast.makeText(DocFileDetailActivity.this, "您没有安装微信无法进行微信分享!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a fileDel request for the given id on behalf of the current user, and
     * DeleteFileCallback receives this activity and the id to handle the reply. If a put throws
     * JSONException, the error is only logged and no request is sent.
     */
    final void deleteServerFile(String fileId) {
        try {
            DeleteFileCallback deleteFileCallback = new DeleteFileCallback(this, fileId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("doc_id", fileId);
            jsonObject.put("action", "fileDel");
            HttpRequest.post(jsonObject.toString(), deleteFileCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last slash, or the whole string when there is no slash; a
     * trailing slash gives an empty string.
     */
    private String getFileName(String url) {
        return url.contains("/") ? (url.substring(url.lastIndexOf("/") + 1)) : url;
    }
}
