/*
 * Lets the user write an article in a rich-text editor and post it to the server. The article can
 * start empty, from a model passed in the launching intent, or from a draft that onPause saved as
 * JSON through MyApplication.setGroupId. For a passed model, cacheImage and downloadImage walk
 * imageUrls by downloadIndex. They record each cached local path and its remote URL in
 * localPathMap, then send message 0 to uiHandler. publish swaps those paths back to URLs, queues
 * the other images for uploadImage, and submitArticle posts the final JSON. The counters and lists
 * in the fields are shared by these steps and by the callback objects that receive this fragment.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.SwitchButton;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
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

public class EditArticleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Rebuilt from the editor in publish, where cached local image paths are swapped back to their
     * remote URLs before it becomes the posted content.
     */
    String editorHtml;//编辑器返回的带有本地图片路径的字符串
    /**
     * Keys are absolute paths of cached files in Constants.ACTIVITY_FILES; values are the remote
     * URL each one replaced in originalHtml.
     */
    Map<String, String> localPathMap;//本地图片路径和七牛云路径
    String coverUrl;//封面URL
    /**
     * Local paths of editor images with no entry in localPathMap; publish fills it and hands its
     * first entry to uploadImage.
     */
    ArrayList<String> pendingImages;//缓存中不存在，只能上传到七牛云
    ArrayList<String> imageUrls;//图片url地址
    /**
     * Starts as the model's content; cacheImage rewrites each cached image URL in it to the local
     * file path.
     */
    String originalHtml;//保留原始数据返回的带有文章图片url的字符串
    /**
     * Position in imageUrls of the image being cached; reaching imageUrls.size() ends the walk.
     */
    int downloadIndex;//下载图片的索引
    int uploadAttempts;//图片上传尝试次数
    /**
     * Counts images already resolved, whether mapped back to a URL in publish or handed to
     * uploadImage; it is the numerator of the progress text.
     */
    int uploadedCount;
    int totalImages;//总共需要上传的文章图片数
    EditText titleEdit;//发布文章标题
    TextView progressText;//加载对话框文字
    public CustomProDialog progressDialog;//加载对话框
    RTEditText editor;//编辑EditText
    /**
     * Checked in onPause: while false, pausing saves the current title and content as a draft.
     */
    boolean published = false;//是否已经发布
    /**
     * Sent as the "type" field by submitArticle; being static, it is shared by every instance of
     * this fragment.
     */
    static String articleType = "0";//文章类型
    private ActivityDetailModel activityModel;//文章详细数据对象
    private String editMode;//编辑模式
    private RTManager richEditorManager;
    private RTToolbar toolbar;//编辑工具栏
    private View rootView;//布局试图
    private TextView tipText;//未填写时提示语
    private LinearLayout titleLayout;
    private SwitchButton issueSwitch;
    /**
     * Created when the fragment is constructed; it receives message 0 when a draft is restored and
     * when the image caching walk ends.
     */
    Handler uiHandler = new ArticleHandler(this);//消息处理器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.edit_article_fragment, null, false);
        // The proxy and media factory wrap the hosting activity, so the fragment must be attached
        // here; the manager restores its state from savedInstanceState.
        RTApi api = new RTApi(getActivity(), new RTProxyImpl(getActivity()), new RTMediaFactoryImpl(getActivity(), true));
        richEditorManager = new RTManager(api, savedInstanceState);
        // initData must come first, because initViews reads the activityModel, editMode and
        // progressDialog that it sets.
        initData();
        initViews();
        return rootView;
    }

    /**
     * 设置数据
     */
    private void initData() {
        try {
            // Makes sure the image cache directory exists before any file is cached into it.
            File file = new File(Constants.ACTIVITY_FILES);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = getActivity().getIntent();
            // Mode 1 edits a model passed by the launching activity, mode 2 restores the JSON
            // draft that onPause stores with MyApplication.setGroupId, and mode 0 starts an empty
            // article.
            if (intent.getSerializableExtra(NewActivityDetailActivity.modelKey) != null) {
                editMode = "1";
                activityModel = (ActivityDetailModel) intent.getSerializableExtra(NewActivityDetailActivity.modelKey);
            } else if (!"".equals(MyApplication.getGroupId())) {
                editMode = "2";
                activityModel = this.gson.fromJson(MyApplication.getGroupId(), ActivityDetailModel.class);
            } else {
                editMode = "0";
                activityModel = null;
            }
            // The dialog style is looked up by name at runtime; getIdentifier returns 0 when no
            // such style exists.
            progressDialog = new CustomProDialog(getContext(), getResources().getIdentifier("Theme_dialog", "style", getActivity().getPackageName()));
            // The dialog cannot be closed by the user, so it stays up until code dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            pendingImages = new ArrayList<>();
            uploadAttempts = 0;
            uploadedCount = 0;
            totalImages = 0;
            coverUrl = "";
            editorHtml = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置试图
     */
    private void initViews() {
        try {
            // The loading dialog is shown up front and is dismissed at once below when there is no
            // model to load.
            progressDialog.showLoading("");
            progressText = (TextView) progressDialog.findViewById(R.id._txtMsg);
            Button leftBtn = (Button) rootView.findViewById(R.id.left_btn);
            TextView title = (TextView) rootView.findViewById(R.id.middle_tv);
            Button rightBtn = (Button) rootView.findViewById(R.id.right_btn);
            tipText = (TextView) rootView.findViewById(R.id.editor_tip_tv);
            titleLayout = (LinearLayout) rootView.findViewById(R.id.activity_title_ll);
            titleEdit = (EditText) rootView.findViewById(R.id.activity_title_et);
            issueSwitch = (SwitchButton) rootView.findViewById(R.id.nv_edit_article_switch);
            ViewGroup toolbarContainer = (ViewGroup) rootView.findViewById(R.id.rte_toolbar_container);
            toolbar = (RTToolbar) rootView.findViewById(R.id.rte_toolbar);
            // The toolbar is optional in the layout; without it only the editor is registered.
            if (toolbar != null) {
                richEditorManager.registerToolbar(toolbarContainer, toolbar);
            }
            editor = (RTEditText) rootView.findViewById(R.id.rtEditText_1);
            richEditorManager.registerEditor(editor, true);
            leftBtn.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
            leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
            rightBtn.setVisibility(View.GONE);
            Button addSubmit = (Button) rootView.findViewById(R.id.right_text_btn);
            addSubmit.setVisibility(View.VISIBLE);
            addSubmit.setText(R.string.publish_topic);
            addSubmit.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
            title.setText("发表文章");
            rightBtn.setBackgroundResource(R.mipmap.ic_action_publish);
            localPathMap = new HashMap<>();
            // A model with a non-null title means existing content must be loaded; an empty title
            // keeps the default heading but is still copied into the title field.
            if (activityModel != null && activityModel.getTitle() != null) {
                imageUrls = new ArrayList<>();
                downloadIndex = 0;
                if ("".equals(activityModel.getTitle())) {
                    title.setText("发表文章");
                } else {
                    title.setText(activityModel.getTitle());
                }
                titleEdit.setText(activityModel.getTitle());
                // Puts the cursor at the end of the restored title.
                CharSequence etext = titleEdit.getText();
                if (etext instanceof Spannable) {
                    Selection.setSelection((Spannable) etext, etext.length());
                }
                // editorHtml and originalHtml both start as the model's HTML; only originalHtml is
                // later rewritten to local paths by cacheImage.
                editorHtml = activityModel.getContent();
                coverUrl = activityModel.getImgUrl();
                originalHtml = activityModel.getContent();
                // A draft goes straight to message 0. A passed model first has the image sources
                // in its HTML collected, so content with two img tags gives two entries in
                // imageUrls, and ImageLoadTask runs only if at least one was found.
                if ("2".equals(editMode)) {
                    uiHandler.sendEmptyMessage(0);
                } else if ("1".equals(editMode)) {
                    Spanned data = Html.fromHtml(activityModel.getContent());
                    ImageSpan[] imgSpans = data.getSpans(0, data.length(), ImageSpan.class);
                    for (ImageSpan span : imgSpans) {
                        imageUrls.add(span.getSource());
                    }
                    if (imageUrls != null && imageUrls.size() > 0) {
                        new ImageLoadTask(this).execute();
                    } else {
                        uiHandler.sendEmptyMessage(0);
                    }
                }
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存文章详情中展示的图片
     */
    final void cacheImage(String imageUrl) {
        // Handles one URL of imageUrls and moves the walk on. A cached file is used in place; a
        // missing one goes to downloadImage, and the walk does not advance here.
        try {
            // The cache name is the MD5 of the URL plus an extension: a URL ending in /photo.png
            // gives ".png", while one ending in /photo, whose last segment has no dot, gets
            // ".jpg".
            String suffixStr = imageUrl.substring(imageUrl.lastIndexOf("/"));
            String endStr;
            if (suffixStr.contains(".")) {
                endStr = imageUrl.substring(imageUrl.lastIndexOf("."));
            } else {
                endStr = ".jpg";
            }
            String name = MD5.toMD5(imageUrl) + endStr;
            File file = new File(Constants.ACTIVITY_FILES + name);
            // Only a URL still present in originalHtml gets a map entry, and replace swaps all its
            // occurrences at once, so a URL listed twice is mapped a single time.
            if (file.exists()) {
                if (originalHtml.contains(imageUrl)) {
                    localPathMap.put(file.getAbsolutePath(), imageUrl);
                    originalHtml = originalHtml.replace(imageUrl, file.getAbsolutePath());
                }
                // Recurses to the next URL, or sends message 0 after the last one; each run of
                // cached images adds one call level per image.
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
     * Starts the download into the cache under the computed name; ImageDownloadCallback receives
     * this fragment and the URL. If starting it throws, the image is skipped and the walk goes on
     * to the next index, or ends with message 0, as on a cache hit.
     */
    private void downloadImage(final String imageUrl, final String name) {
        try {
            HttpRequest.downloadFile(imageUrl, Constants.ACTIVITY_FILES + name, new ImageDownloadCallback(this, imageUrl));
            if (downloadIndex == imageUrls.size()) {
                progressDialog.dismiss();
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
     * 发表文章
     */
    private void publish() {
        // Rejects an empty title or body, then resets the counters and sorts every image span.
        // Example: three images, two of them cached from the loaded article, give totalImages 3,
        // uploadedCount 2 and one pending path, whose upload then shows 3/3.
        try {
            String title = titleEdit.getText().toString().trim();
            // This HTML still holds local file paths for images until they are swapped below.
            editorHtml = editor.getText(RTFormat.HTML);
            if ("".equals(title)) {
                showTip(titleLayout, tipText, "您还没有填写主题");
            } else if ("".equals(editorHtml)) {
                showTip(editor, tipText, "您还没有填写内容");
            } else {
                progressDialog.showLoading("");
                // Counters are reset so that a second tap on publish starts from zero.
                uploadAttempts = 0;
                uploadedCount = 0;
                totalImages = 0;
                coverUrl = "";
                pendingImages.clear();
                Spannable spans = editor.getText();
                MediaSpan[] mediaArray = spans.getSpans(0, spans.length(), MediaSpan.class);
                for (MediaSpan mediaSpan : mediaArray) {
                    RTMedia mediaObj = mediaSpan.getMedia();
                    if (mediaObj instanceof RTImage) {
                        ++totalImages;
                        String localName = mediaObj.getFilePath(RTFormat.SPANNED);
                        // Only loaded content can have cached images; for a new article every
                        // image is queued for upload.
                        if (activityModel != null && activityModel.getTitle() != null) {
                            if (localPathMap.containsKey(localName)) {
                                // The swap replaces every occurrence of that local path in the
                                // HTML with the original URL.
                                if (editorHtml.contains(localName)) {
                                    ++uploadedCount;
                                    editorHtml = editorHtml.replace(localName, localPathMap.get(localName));
                                }
                            } else {
                                pendingImages.add(localName);
                            }
                        } else {
                            pendingImages.add(localName);
                        }
                    }
                }
                // Only the first pending path is uploaded here; with nothing pending, the article
                // is posted at once.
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
     * 上传单个文件
     */
    final void uploadImage(String localPath) {
        // Uploads one local image with IO.putFile to the bucket named in MyApplication.bucketName.
        // A new token is created for each upload and kept in the shared MyApplication.uploadToken,
        // and ImageUploadCallback receives this fragment and the local path.
        try {
            ++uploadAttempts;
            ++uploadedCount;
            // A single image shows a fixed percentage; otherwise the text reads resolved/total,
            // for example 2/5.
            if (totalImages == 1) {
                progressText.setText("正在上传 2%");
            } else {
                progressText.setText("正在上传 " + uploadedCount + "/" + totalImages);
            }
            // The object key is the file name with spaces removed, so /dir/my pic.jpg becomes
            // mypic.jpg.
            String qiniuPath = localPath.substring(localPath.lastIndexOf("/") + 1);
            qiniuPath = qiniuPath.replace(" ", "");
            qiniuPath.trim();
            MyApplication.uploadToken = Token.create(MyApplication.bucketName);
            PutExtra extra = new PutExtra();
            HashMap<String, String> myParams = new HashMap<String, String>();
            myParams.put("x:a", "测试中文信息");
            extra.params = myParams;
            IO.putFile(MyApplication.uploadToken, qiniuPath, new File(localPath), extra, new ImageUploadCallback(this, localPath));
        } catch (Exception e) {
            // On failure the attempt count is reset and the non-cancelable dialog is closed.
            e.printStackTrace();
            uploadAttempts = 0;
            progressDialog.dismiss();
        }
    }

    /**
     * 提交文章数据
     */
    final void submitArticle() {
        // Takes the first image source in the final HTML as the cover, or an empty string when
        // there is none. It posts a new-article request (save "add", id "0") whose is_issue is "1"
        // or "0" from the switch, through HttpRequest.post with an ArticleSubmitCallback that
        // receives this fragment.
        try {
            Spanned data = Html.fromHtml(editorHtml);
            ImageSpan[] imgSpans = data.getSpans(0, data.length(), ImageSpan.class);
            if (imgSpans.length > 0) {
                ImageSpan span = imgSpans[0];
                coverUrl = span.getSource();
            } else {
                coverUrl = "";
            }
            ArticleSubmitCallback callback = new ArticleSubmitCallback(this);
            JSONObject object = new JSONObject();
            object.put("action", "articleEdit");
            object.put("save", "add");
            object.put("user_id", MyApplication.getUid());
            object.put("id", "0");
            object.put("title", titleEdit.getText().toString().trim());
            object.put("type", articleType);
            object.put("start_time", "");
            object.put("end_time", "");
            object.put("content", editorHtml);
            object.put("site", "");
            object.put("imgurl", coverUrl);
            object.put("is_issue", issueSwitch.isChecked() ? "1" : "0");
            HttpRequest.post(object.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Back closes the host activity and the publish text button starts publish; the hidden
            // right button shares this listener, but its id matches no case.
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

    @Override
    public void onDestroy() {
        // Editor and toolbar are unregistered before the manager itself is destroyed.
        super.onDestroy();
        if (richEditorManager != null) {
            richEditorManager.unregisterEditor(editor);
            richEditorManager.unregisterToolbar(toolbar);
            richEditorManager.onDestroy(true);
        }
        // Clearing rootView drops the fragment's reference to the inflated layout.
        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unless the article was published, the title and HTML are stored as JSON with
            // MyApplication.setGroupId, and initData reads that back as mode 2; the cover is
            // stored empty and the content keeps the editor's local image paths.
            if (!published) {
                ActivityDetailModel model = new ActivityDetailModel();
                model.setTitle(titleEdit.getText().toString());
                model.setImgUrl("");
                model.setContent(editor.getText(RTFormat.HTML));
                MyApplication.setGroupId(this.gson.toJson(model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
