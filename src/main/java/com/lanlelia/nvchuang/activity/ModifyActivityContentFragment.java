/*
 * Lets the user edit the HTML body of an existing article and post the change to the server.
 * initViews reads the article model, its HTML, title and image URL list from the intent extras,
 * and ModifyImageLoadTask is then started. cacheImage and downloadImage cache remote images
 * locally, record local path to URL in localPathMap, and send message 0 to uiHandler when the walk
 * ends. publish swaps cached paths back to URLs and uploads the other images one by one through
 * uploadImage. submitArticle then posts an edit request that keeps the model's other fields.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.onegravity.rteditor.RTEditText;
import com.onegravity.rteditor.RTManager;
import com.onegravity.rteditor.RTToolbar;
import com.onegravity.rteditor.api.RTApi;
import com.onegravity.rteditor.api.RTMediaFactoryImpl;
import com.onegravity.rteditor.api.RTProxyImpl;
import com.onegravity.rteditor.api.format.RTFormat;
import com.onegravity.rteditor.api.media.RTImage;
import com.onegravity.rteditor.api.media.RTMedia;
import com.onegravity.rteditor.spans.MediaSpan;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.token.Token;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.tls.tools.MD5;

public class ModifyActivityContentFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    int totalImages;//文章图片总数
    /**
     * Also counts images mapped back to a URL in publish, not only finished uploads; it is the
     * numerator of the progress text.
     */
    int uploadedCount;//已经上传结束的图片总数
    RTEditText editor;//编辑器
    ArrayList<String> pendingImages;//需要上传到七牛云的图片集合
    /**
     * Absolute cached file path mapped to its remote URL; cacheImage fills it and publish uses it
     * to restore the URLs.
     */
    Map<String, String> localPathMap;//图片路径和线上链接集合
    String editorHtml;//编辑框中的字符串
    public CustomProDialog progressDialog;//加载对话框
    TextView tipText;
    TextView progressText;
    private RTManager richEditorManager;
    private RTToolbar toolbar;
    private Intent intent;
    private Bundle extras;
    private ActivityDetailModel activityModel;

    int sourceKey;
    private String title;//标题
    String coverUrl;//封面URL
    /**
     * The "value" extra; cacheImage rewrites each cached image URL in it to the local file path.
     */
    String originalHtml;
    ArrayList<String> imageUrls;//图片url地址
    int downloadIndex;//下载图片的索引
    int uploadAttempts;//图片上传尝试次数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.modify_content_fragment, null, false);
        RTApi api = new RTApi(getActivity(), new RTProxyImpl(getActivity()), new RTMediaFactoryImpl(getActivity(), true));
        richEditorManager = new RTManager(api, savedInstanceState);
        // initViews must run first: it reads the extras and creates the dialog and collections
        // before ModifyImageLoadTask is started.
        initViews();
        new ModifyImageLoadTask(this).execute();
        return rootView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        try {
            // Makes sure the image cache directory exists before files are cached into it.
            File file = new File(Constants.ACTIVITY_FILES);
            if (!file.exists()) {
                file.mkdirs();
            }
            progressDialog = new CustomProDialog(getContext(), getResources().getIdentifier("Theme_dialog", "style", getActivity().getPackageName()));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // The message view is looked up before the dialog is first shown; uploadImage writes
            // its progress text there.
            progressText = (TextView) progressDialog.findViewById(R.id._txtMsg);
            progressDialog.showLoading("");
            localPathMap = new HashMap<>();
            pendingImages = new ArrayList<>();
            downloadIndex = 0;
            uploadedCount = 0;
            uploadAttempts = 0;
            totalImages = 0;
            coverUrl = "";
            Button leftBtn = (Button) rootView.findViewById(R.id.left_btn);
            TextView title = (TextView) rootView.findViewById(R.id.middle_tv);
            Button rightBtn = (Button) rootView.findViewById(R.id.right_btn);
            tipText = (TextView) rootView.findViewById(R.id.editor_tip_tv);
            ViewGroup toolbarContainer = (ViewGroup) rootView.findViewById(R.id.rte_toolbar_container);
            toolbar = (RTToolbar) rootView.findViewById(R.id.rte_toolbar);
            if (toolbar != null) {
                richEditorManager.registerToolbar(toolbarContainer, toolbar);
            }
            editor = (RTEditText) rootView.findViewById(R.id.rtEditText_1);
            richEditorManager.registerEditor(editor, true);
            // Keys read: key (int, default 0), value (HTML, default empty), title, images (URL
            // list) and model (the article).
            intent = getActivity().getIntent();
            extras = intent.getExtras();
            sourceKey = extras.getInt("key", 0);
            originalHtml = extras.getString("value", "");
            this.title = extras.getString("title", "");
            imageUrls = extras.getStringArrayList("images");
            activityModel = (ActivityDetailModel) extras.getSerializable("model");
            leftBtn.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
            leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
            rightBtn.setVisibility(View.GONE);
            Button addSubmit = (Button) rootView.findViewById(R.id.right_text_btn);
            addSubmit.setVisibility(View.VISIBLE);
            addSubmit.setText(R.string.add_exp_submit);
            addSubmit.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
            title.setText("修改内容");
            rightBtn.setBackgroundResource(R.mipmap.ic_action_save);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面点击监听事件
     */
    @Override
    public void onClick(View v) {
        try {
            // The back button closes the host activity and the save text button starts publish.
            switch (v.getId()) {
                case R.id.left_btn:
                    getActivity().finish();
                    break;
                case R.id.right_text_btn:
                    publish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发表文章
     */
    private void publish() {
        try {
            // Only an empty body is rejected; the title is not edited on this screen.
            editorHtml = editor.getText(RTFormat.HTML);
            LogUtil.debug("resultHtmlStr", editorHtml);
            if ("".equals(editorHtml)) {
                showTip(editor, tipText, "您还没有填写活动详情");
            } else {
                progressDialog.showLoading("");
                pendingImages.clear();
                coverUrl = "";
                uploadAttempts = 0;
                uploadedCount = 0;
                totalImages = 0;
                Spannable spans = editor.getText();
                MediaSpan[] mediaArray = spans.getSpans(0, spans.length(), MediaSpan.class);
                for (MediaSpan mediaSpan : mediaArray) {
                    RTMedia mediaObj = mediaSpan.getMedia();
                    if (mediaObj instanceof RTImage) {
                        ++totalImages;
                        String localName = mediaObj.getFilePath(RTFormat.SPANNED);
                        // Every image is looked up in localPathMap. A hit that appears in the HTML
                        // is swapped back to its URL and counted, and a miss is queued for upload.
                        if (localPathMap.containsKey(localName)) {
                            if (editorHtml.contains(localName)) {
                                ++uploadedCount;
                                editorHtml = editorHtml.replace(localName, localPathMap.get(localName));
                            }
                        } else {
                            pendingImages.add(localName);
                        }
                    }
                }
                // Only the first pending path is uploaded here; with nothing pending, the edit is
                // posted at once.
                if (pendingImages.size() > 0) {
                    uploadImage(pendingImages.get(0));
                } else {
                    submitArticle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存文章详情中展示的图片
     */
    final void cacheImage(String imageUrl) {
        // Handles one URL of imageUrls: a cached file is used in place and the walk moves on,
        // while a missing one goes to downloadImage without advancing here.
        try {
            // The cache name is the MD5 of the URL plus an extension: a last segment photo.png
            // gives ".png", while photo with no dot gets ".jpg".
            String suffixStr = imageUrl.substring(imageUrl.lastIndexOf("/"));
            String endStr;
            if (suffixStr.contains(".")) {
                endStr = imageUrl.substring(imageUrl.lastIndexOf("."));
            } else {
                endStr = ".jpg";
            }
            String name = MD5.toMD5(imageUrl) + endStr;
            File file = new File(Constants.ACTIVITY_FILES + name);
            if (file.exists()) {
                // Only a URL still present in originalHtml is mapped, and all its occurrences are
                // replaced at once.
                if (originalHtml.contains(imageUrl)) {
                    localPathMap.put(file.getAbsolutePath(), imageUrl);
                    originalHtml = originalHtml.replace(imageUrl, file.getAbsolutePath());
                }
                ++downloadIndex;
                if (downloadIndex < imageUrls.size()) {
                    cacheImage(imageUrls.get(downloadIndex));
                } else {
                    uiHandler.sendEmptyMessage(0);
                }
            } else {
                downloadImage(imageUrl, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载图片
     */
    private void downloadImage(final String imageUrl, final String name) {
        // Starts the download with ModifyImageDownloadCallback, which receives this fragment and
        // the URL; if starting it throws, the image is skipped and the walk goes on to the next
        // index or ends with message 0.
        try {
            HttpRequest.downloadFile(imageUrl, Constants.ACTIVITY_FILES + name, new ModifyImageDownloadCallback(this, imageUrl));
            if (downloadIndex == imageUrls.size()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ++downloadIndex;
            if (downloadIndex < imageUrls.size()) {
                cacheImage(imageUrls.get(downloadIndex));
            } else {
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 上传单个文章图片文件
     *
     * @param localPath 上传图片到七牛云
     */
    final void uploadImage(String localPath) {
        // Uploads one local file to the bucket in MyApplication.bucketName with a fresh token, and
        // ModifyImageUploadCallback receives this fragment and the local path. The key is the file
        // name without spaces: /dir/my pic.jpg gives mypic.jpg.
        try {
            ++uploadedCount;
            ++uploadAttempts;
            // A single image shows a fixed percentage; otherwise the text reads resolved/total,
            // such as 3/4.
            if (totalImages == 1) {
                progressText.setText("正在上传 2%");
            } else {
                progressText.setText("正在上传 " + uploadedCount + "/" + (totalImages));
            }
            String qiniuPath = localPath.substring(localPath.lastIndexOf("/") + 1);
            qiniuPath = qiniuPath.replace(" ", "");
            qiniuPath = qiniuPath.trim();
            MyApplication.uploadToken = Token.create(MyApplication.bucketName);
            PutExtra extra = new PutExtra();
            HashMap<String, String> myParams = new HashMap<String, String>();
            myParams.put("x:a", "测试中文信息");
            extra.params = myParams;
            IO.putFile(MyApplication.uploadToken, qiniuPath,
                    new File(localPath), extra, new ModifyImageUploadCallback(this, localPath));
        } catch (Exception e) {
            e.printStackTrace();
            uploadedCount = 0;
        }
    }

    /**
     * 提交已发表过的文章数据
     */
    final void submitArticle() {
        // The cover becomes the first image source in the final HTML, or empty. The request uses
        // save "edit" and copies id, title, type, times, site and is_issue from activityModel, so
        // only content and imgurl change; activityModel must already have been read from the
        // "model" extra.
        try {
            Spanned data = Html.fromHtml(editorHtml);
            ImageSpan[] imgSpans = data.getSpans(0, data.length(), ImageSpan.class);
            if (imgSpans.length > 0) {
                ImageSpan span = imgSpans[0];
                coverUrl = span.getSource();
            } else {
                coverUrl = "";
            }
            ModifyArticleSubmitCallback callback = new ModifyArticleSubmitCallback(this);
            JSONObject object = new JSONObject();
            object.put("action", "articleEdit");
            object.put("save", "edit");
            object.put("user_id", MyApplication.getUid());
            object.put("id", activityModel.getId());
            object.put("title", activityModel.getTitle());
            object.put("type", activityModel.getType());
            object.put("start_time", activityModel.getStartTime());
            object.put("end_time", activityModel.getEndTime());
            object.put("content", editorHtml);
            object.put("site", activityModel.getSite());
            object.put("imgurl", coverUrl);
            object.put("is_issue", activityModel.getIsIssue());
            HttpRequest.post(object.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created when the fragment is constructed; it receives message 0 when the image caching walk
     * ends.
     */
    Handler uiHandler = new ModifyArticleHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Editor and toolbar are unregistered before the manager itself is destroyed.
        if (richEditorManager != null) {
            richEditorManager.unregisterEditor(editor);
            richEditorManager.unregisterToolbar(toolbar);
            richEditorManager.onDestroy(true);
        }
        if (rootView != null) {
            rootView = null;
        }
    }
}
