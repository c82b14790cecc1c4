/*
 * Screen logic for writing an activity post: it fills a form (title, start and end time, place,
 * rich-text body, sign-up fields) from a model passed in the launching Intent, from a JSON draft
 * kept in MyApplication, or leaves it empty, then validates and publishes it. Images in a loaded
 * body are mapped to local files by process and downImages, and listModel remembers each
 * local-path-to-URL pair. publish swaps known paths back to remote URLs, queues the rest for
 * uploadImage, and ends in submitArticle. onPause stores the form as a draft while hasSubmit is
 * false, and initData reads that draft on the next open.
 */
package com.lanlelia.nvchuang.activity;

import android.annotation.TargetApi;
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
import com.lanlelia.nvchuang.model.CustomActivityApplyModel;
import com.lanlelia.nvchuang.model.EditorImageUrlModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.tls.tools.MD5;

/**
 * Acts as its own click listener and time-picker callback; clickViewFlag tells onDateSet which of
 * the two time fields a picked value belongs to.
 */
public class EditActivityFragment extends BaseFragment implements View.OnClickListener, OnDateSetListener
{
    private View rootView;//缓存Fragment view

    private RTManager richManager;//富文本需要
    private RTToolbar toolbar;//富文本工具栏布局
    RTEditText rtEditText;//富文本编辑框

    private ActivityDetailModel adModel;//活动详情
    String coverUrl;//封面图片地址
    EditText titleEditText;//标题输入框
    private LinearLayout startTimeView;//时间选择View
    private TextView startTimeEditText;//时间选择框
    private LinearLayout endTimeView;//时间选择View
    private TextView endTimeEditText;//时间选择框
    private LinearLayout placeView;//地点输入框的View容器
    EditText placeEditText;//地点输入框
    private SwitchButton publishSwitch;
    private TextView applySetStatusText;
    private SimpleDateFormat sdf;
    private TimePickerDialog.Builder builder;
    private int clickViewFlag;//记录点击的是开始还是结束时间	0：开始时间，1：结束时间

    /**
     * Milliseconds since the epoch, with 0 meaning not chosen; the model and the server use
     * seconds, so values are multiplied or divided by 1000 on the way in and out.
     */
    long startTime;//开始时间戳
    long endTime;//结束时间戳

    private TextView editor_tip;//编辑器提示语
    private LinearLayout titleLayout;//标题输入框容器

    public CustomProDialog progressDialog;
    TextView progressTxt;//进度提示文字

    /**
     * Local paths of body images that have no remote URL yet, filled by publish; uploading starts
     * with the first entry.
     */
    ArrayList<String> imgTmp;//待上传的图片

    /**
     * Sent unchanged as the "type" field of every submission; being static, it is shared by all
     * instances.
     */
    static String type="1";
    /**
     * Number of uploads started from imgTmp; uploadImage increments it and resets it to 0 on
     * failure.
     */
    int imgPos;
    /**
     * Besides the two values in the trailing note, initData sets "0" when neither source is
     * present.
     */
    private  String sign;//标记当前活动是来源于 活动草稿箱还是来自详情,1:详情 2草稿箱

    /**
     * Checked by onPause: while false, every pause overwrites the saved draft with the current
     * form.
     */
    boolean hasSubmit=false;

    /**
     * Counter for local sign-up field ids; comformApplyData numbers existing entries "N1", "N2",
     * and so on, and the count is passed to ApplySetActivity as LOCAL_ID_KEY.
     */
    private int pend;
    /**
     * Confirm list from the loaded model, or an empty list; only its size is used, to show or hide
     * applySetStatusText.
     */
    private ArrayList<String> comfrims;

    /**
     * Body HTML; publish reads it from the editor and replaces known local image paths with remote
     * URLs before submitArticle sends it.
     */
    String html;//待提交的活动详情


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is cached, so a recreated view reuses the same tree, while the
        // rich-text manager is rebuilt each time from savedInstanceState.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.edit_activity_fragment, null, false);
        }
        RTProxyImpl proxy = new RTProxyImpl(getActivity());
        RTMediaFactoryImpl factory = new RTMediaFactoryImpl(getActivity(), true);
        final RTApi api = new RTApi(getActivity(), proxy, factory);
        richManager = new RTManager(api, savedInstanceState);
        // initData must run before initViews, because initViews uses adModel, sign, sdf,
        // progressDialog and comfrims, which initData sets.
        initData();
        initViews();
        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        try
        {
            // Folder for cached body images; process and downImages store files here under an
            // MD5-based name.
            File file = new File(Constants.ACTIVITY_FILES);
            if (!file.exists())
            {
                file.mkdirs();
            }
            pend=0;
            Intent intent = getActivity().getIntent();
            // The source is chosen by priority: a model in the Intent wins over a saved draft, and
            // with neither the form starts empty.
            if (intent.getSerializableExtra(NewActivityDetailActivity.modelKey)!=null){//来自实体类
                sign="1";
                adModel = (ActivityDetailModel) intent.getSerializableExtra(NewActivityDetailActivity.modelKey);

                comformApplyData();

            }else{
                // A draft is the JSON string that onPause stores; an empty string means there is
                // no draft.
                if (!"".equals(MyApplication.getClassId())){//来自草稿箱
                    sign="2";

                    adModel = gson.fromJson(MyApplication.getClassId(),ActivityDetailModel.class);
                }else {
                    sign="0";
                    adModel=null;
                }
            }


            builder = new TimePickerDialog.Builder();
            builder.setCallBack(this);
            builder.setCancelStringId("取消");
            builder.setSureStringId("确认");
            builder.setTitleStringId("选择时间");
            builder.setCyclic(false);
            // The picker starts with a minimum of now; onClick raises the minimum for each field
            // before showing it.
            builder.setMinMillseconds(System.currentTimeMillis());
            builder.setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg));
            builder.setType(Type.ALL);
            builder.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
            builder.setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg));
            builder.setWheelItemTextSize(12);

            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//时间戳格式化工具

            startTime = 0L;
            endTime = 0L;
            clickViewFlag = 0;

            // The style is looked up by name at runtime; with both cancel options off, only code
            // can close this dialog.
            progressDialog = new CustomProDialog(getActivity(), getResources().getIdentifier("Theme_dialog", "style", getActivity().getPackageName()));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            imgTmp = new ArrayList<>();
            imgPos = 0;
            currentSize = 0;
            imageTotal = 0;
            coverUrl = "";
            html = "";
            if(adModel!=null&& adModel.getConfirmList()!=null){
                comfrims=adModel.getConfirmList();
            }else{
                comfrims=new ArrayList<>();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Gives every existing sign-up field a local id of "N" plus a running count and status "0", so
     * three fields become N1, N2 and N3. bindApplyInfo treats ids starting with "N" as new, so all
     * fields of a loaded activity are sent again on publish.
     */
    private void comformApplyData() {

            if (adModel.getApplyList()!=null&&adModel.getApplyList().size()>0){//判断是否已经设置过报名信息
                for (CustomActivityApplyModel cm:adModel.getApplyList()){
                    pend++;
                    cm.setId("N"+pend);
                    cm.setStatus("0");
                }
            }

          LogUtil.log("from",""+ adModel.getApplyList());
    }

    @TargetApi(19)
    private void initViews()
    {
        try
        {
            // The loading dialog is shown first; for an empty form it is dismissed at once,
            // otherwise it stays up while body images are prepared.
            progressDialog.showLoading("");
            progressTxt = (TextView) progressDialog.findViewById(R.id._txtMsg);

            Button backText = (Button) rootView.findViewById(R.id.left_btn);//返回
            TextView titleText = (TextView) rootView.findViewById(R.id.middle_tv);//标题
            Button addImages = (Button) rootView.findViewById(R.id.right_btn);
            editor_tip = (TextView) rootView.findViewById(R.id.editor_tip_tv);//编辑器提示语

            titleLayout = (LinearLayout) rootView.findViewById(R.id.activity_title_ll);//标题输入框容器
            titleEditText = (EditText) rootView.findViewById(R.id.activity_title_et);//标题输入框
            startTimeView = (LinearLayout) rootView.findViewById(R.id.activity_start_time_ll);//开始时间选择
            startTimeEditText = (TextView) rootView.findViewById(R.id.activity_start_time_tv);//开始时间选择框
            endTimeView = (LinearLayout) rootView.findViewById(R.id.activity_end_time_ll);//结束时间选择
            endTimeEditText = (TextView) rootView.findViewById(R.id.activity_end_time_tv);//结束时间选择框
            placeView = (LinearLayout) rootView.findViewById(R.id.activity_place_ll);//地点输入
            placeEditText = (EditText) rootView.findViewById(R.id.activity_place_et);//地点输入框
            publishSwitch= (SwitchButton) rootView.findViewById(R.id.nv_edit_activity_switch);//发布开关


            ViewGroup editoerBaseView = (ViewGroup) rootView.findViewById(R.id.rte_toolbar_container);//工具栏容器
            toolbar = (RTToolbar) rootView.findViewById(R.id.rte_toolbar);//富文本编辑器工具栏布局
            // The toolbar may be absent from the layout; the editor is registered either way.
            if (toolbar != null)
            {
                richManager.registerToolbar(editoerBaseView, toolbar);
            }
            rtEditText = (RTEditText) rootView.findViewById(R.id.rtEditText_1);//富文本编辑器
            richManager.registerEditor(rtEditText, true);



            /**
             * 报名信息设置
             */
            LinearLayout applySetView = (LinearLayout) rootView.findViewById(R.id.activity_apply_set_ll);
            applySetStatusText = (TextView) rootView.findViewById(R.id.activity_apply_set_status_tv);


            backText.setOnClickListener(this);//返回
            addImages.setOnClickListener(this);
            startTimeEditText.setOnClickListener(this);
            endTimeEditText.setOnClickListener(this);
            applySetView.setOnClickListener(this);

            backText.setBackgroundResource(R.drawable.nv_back_selector);
            addImages.setBackgroundResource(R.mipmap.ic_action_publish);
            addImages.setVisibility(View.GONE);
            Button right_text_btn = (Button) rootView.findViewById(R.id.right_text_btn);
            right_text_btn.setVisibility(View.VISIBLE);
            right_text_btn.setText(R.string.publish_topic);
            right_text_btn.setOnClickListener(this);
            addImages.setOnClickListener(this);
            titleText.setText("发布活动");

            listModel = new ArrayList<EditorImageUrlModel>();
            model = new EditorImageUrlModel();

            // Only a model with a title fills the form; a draft saved by onPause always carries a
            // title string, even an empty one.
            if (adModel!= null&&adModel.getTitle()!=null)
            {
                listUrl = new ArrayList<String>();
                pos = 0;
                titleEditText.setText(adModel.getTitle());//标题
                // Moves the cursor to the end of the filled-in title.
                CharSequence text = titleEditText.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                // Model times are strings of seconds, so "1500000000" becomes 1500000000000 ms; 0
                // leaves the field blank so publish reports it as not chosen. A null or
                // non-numeric value throws, and the outer catch then leaves the rest of the form
                // unfilled.
                startTime=(Long.parseLong(adModel.getStartTime())*1000L);//开始时间戳
                if (0L==startTime){
                    startTimeEditText.setText("");
                }else{
                    String time = sdf.format(new Date(startTime));//开始日期格式化
                    startTimeEditText.setText(time);//开始时间
                }

                endTime=(Long.parseLong(adModel.getEndTime())*1000L);//结束时间戳
                if (0L==endTime){
                    endTimeEditText.setText("");
                }else{
                    String time1 = sdf.format(new Date(endTime));//结束日期格式化
                    endTimeEditText.setText(time1);//结束时间
                }

                html = adModel.getContent();
                coverUrl = adModel.getImgUrl();//封面图片
                placeEditText.setText(adModel.getSite());
                // contentHtml is a working copy that process rewrites, replacing each cached
                // remote URL with its local file path; html keeps the loaded text.
                contentHtml = adModel.getContent();


                // A draft signals the handler directly with no image lookup; a body from the
                // detail screen has each <img> source collected into listUrl and resolved by
                // ImageLoadTask2.
                if ("2".equals(sign)){//来自草稿箱
                    handler.sendEmptyMessage(0);
                }else if ("1".equals(sign)){//来自详情
                    Spanned spanned = Html.fromHtml(adModel.getContent());
                    ImageSpan[] imgs = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                    for (ImageSpan imageSpan : imgs)
                    {
                        listUrl.add(imageSpan.getSource());
                    }

                    if (listUrl != null && listUrl.size() > 0)
                    {
                        new ImageLoadTask2(EditActivityFragment.this).execute();
                    } else
                    {
                        handler.sendEmptyMessage(0);
                    }
                }


                if (comfrims.size()>0){
                    applySetStatusText.setVisibility(View.VISIBLE);
                }else{
                    applySetStatusText.setVisibility(View.GONE);
                }
            }else
            {
                progressDialog.dismiss();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Pairs of local file path and remote URL for images already in the loaded body; publish uses
     * them to put the remote URL back instead of uploading the image again.
     */
    ArrayList<EditorImageUrlModel> listModel;
    EditorImageUrlModel model;
    String contentHtml;
    /**
     * Index into listUrl of the image being resolved; process and downImages advance it.
     */
    int pos;
    ArrayList<String> listUrl;

    /**
     * Resolves listUrl entries one after another, starting from the index in pos.
     */
    final void process(String url)
    {
        try
        {

            String fileName = url.substring(url.lastIndexOf("/"));// 获取文件名
            fileName = MD5.toMD5(url) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : ".jpg");
            File file = new File(Constants.ACTIVITY_FILES + fileName);
            // A cached file is recorded and swapped into contentHtml only when the URL occurs
            // there; then the next entry is processed, and after the last one the handler gets
            // message 0.
            if (file.exists())
            {
                if (contentHtml.contains(url))
                {
                    model = new EditorImageUrlModel();
                    model.setLocalPath(file.getAbsolutePath());
                    model.setUrl(url);
                    listModel.add(model);
                    contentHtml = contentHtml.replace(url, file.getAbsolutePath());
                }
                // Each cached image adds one level of recursion, so a long run of cached images
                // nests that many calls.
                pos++;
                if (pos < listUrl.size())
                {
                    process(listUrl.get(pos));
                } else
                {
                    handler.sendEmptyMessage(0);
                }
            } else
            {
                // On this branch pos is not advanced here; the download is started with a callback
                // that receives the URL.
                downImages(url, fileName);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 下载图片
     */
    private void downImages(final String url, String fileName)
    {
        try
        {
            // The download runs asynchronously with ImageDownloadCallback2, which holds this
            // fragment and the URL.
            HttpRequest.downloadFile(url, Constants.ACTIVITY_FILES + fileName, new ImageDownloadCallback2(EditActivityFragment.this, url));
            if (pos == listUrl.size())
            {
                progressDialog.dismiss();
            }
        } catch (Exception e)
        {
            // A download that cannot be started is skipped: the next URL is processed, or after
            // the last one the handler is signaled, as in the cached branch of process.
            e.printStackTrace();
            pos++;
            if (pos < listUrl.size())
            {
                process(listUrl.get(pos));
            } else
            {
                handler.sendEmptyMessage(0);
            }
        }
    }

    private void publish()
    {
        try
        {

            String title = titleEditText.getText().toString().trim();
            String startTime = startTimeEditText.getText().toString().trim();
            String endTime = endTimeEditText.getText().toString().trim();
            String place = placeEditText.getText().toString().trim();
            html = rtEditText.getText(RTFormat.HTML);

            // The checks run in this order and stop at the first failure, which shows its tip next
            // to the matching view; for example, an empty title and an empty place report only the
            // title.
            if ("".equals(title))
            {
                showTip(titleLayout, editor_tip, "您还没有填写标题");
            } else if ("".equals(startTime))
            {
                showTip(startTimeView, editor_tip, "您还没有选择开始时间");
            } else if ("".equals(endTime))
            {
                showTip(endTimeView, editor_tip, "您还没有选择结束时间");
            } else if ("".equals(place))
            {
                showTip(placeView, editor_tip, "您还没有填写地点");
            } else if (this.endTime < this.startTime)
            {
                showTip(endTimeView, editor_tip, "结束时间不能早于开始时间");
            } else if ("".equals(html))
            {
                showTip(rtEditText, editor_tip, "您还没有填写活动详情");
            } else
            {
                // Counters are reset so that a second publish after a failed one starts from zero.
                progressDialog.showLoading("");
                coverUrl = "";
                imgTmp.clear();
                imgPos = 0;
                currentSize = 0;
                imageTotal = 0;
                Spannable sp = rtEditText.getText();
                MediaSpan[] allClickableSpans = sp.getSpans(0, sp.length(), MediaSpan.class);
                // Only image media spans are counted, so imageTotal becomes the number of images
                // in the body.
                for (MediaSpan disabledMediaSpan : allClickableSpans)
                {
                    RTMedia media = disabledMediaSpan.getMedia();
                    if (media instanceof RTImage)
                    {
                        imageTotal++;
                        String localPath = media.getFilePath(RTFormat.SPANNED);
                        // For a loaded activity, an image whose local path is in listModel already
                        // has a remote URL: the path in html is swapped for it, and currentSize
                        // counts it as done. An image with no match is queued. For a new form,
                        // every image is queued.
                        if (adModel!=null&&adModel.getTitle()!=null){
                            int i=0;
                            for (EditorImageUrlModel eim : listModel)
                            {
                                if (eim.getLocalPath().equals(localPath))
                                {
                                    i++;
                                    if (html.contains(localPath))
                                    {
                                        currentSize++;
                                        html = html.replace(localPath, eim.getUrl());
                                    }
                                }
                            }

                            if (i==0){//新增加的图片或修改过的
                                imgTmp.add(localPath);
                            }
                        }else {
                            imgTmp.add(localPath);
                        }

                    }

                }
                // Uploading starts with the first queued image only; with nothing queued, the
                // article is submitted right away.
                if (imgTmp.size() > 0)
                {
                    uploadImage(imgTmp.get(0));
                }
                else
                {
                    submitArticle();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * currentSize counts images handled so far, including those reused from listModel; imageTotal
     * counts all images in the body. Both drive the progress text.
     */
    int currentSize;
    int imageTotal;

    /**
     * 上传图片到七牛
     */
    final void uploadImage(String imgPath)
    {
        try
        {
            currentSize++;
            // imgPos then equals the number of uploads started, which is the index of the next
            // queued path.
            imgPos++;
            if (imageTotal == 1)
            {
                progressTxt.setText("正在上传 2%");
            } else
            {
                progressTxt.setText("正在上传 " + currentSize + "/" + imageTotal);
            }

            // The upload key is the file name after the last "/" with spaces removed; for example,
            // "/x/my pic.jpg" gives "mypic.jpg".
            String file = imgPath.substring(imgPath.lastIndexOf("/") + 1).replace(" ", "").trim();
            // A new upload token is created for every file and stored in MyApplication.
            MyApplication.uploadToken = Token.create(MyApplication.bucketName);
            PutExtra extra = new PutExtra();
            extra.params = new HashMap<String, String>();
            extra.params.put("x:a", "测试中文信息");
            // The upload is asynchronous; ImageUploadCallback2 receives this fragment and the
            // local path.
            IO.putFile(MyApplication.uploadToken, file, new File(imgPath), extra, new ImageUploadCallback2(EditActivityFragment.this, imgPath));
        } catch (Exception e)
        {
            e.printStackTrace();
            // On failure the upload count is reset and the dialog closed, so publish can be tapped
            // again.
            imgPos = 0;
            progressDialog.dismiss();
        }
    }

    /**
     * 提交文章
     */
    final void submitArticle()
    {
        try
        {

            // The dialog may already be up from publish, so it is shown only if it is not.
            if (!progressDialog.isShowing())
            {
                progressDialog.showLoading("");
            }
            // The cover is the first <img> source in html; with no images it is empty.
            Spanned spanned = Html.fromHtml(html);
            ImageSpan[] imgs = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            if (imgs.length > 0)
            {
                coverUrl = imgs[0].getSource();
            } else
            {
                coverUrl = "";
            }

            ArticleSubmitCallback2 callback = new ArticleSubmitCallback2(EditActivityFragment.this);
            JSONObject json = new JSONObject();



            json.put("action", "articleEdit");
            json.put("save", "add");
            // id "0" and save "add" are sent every time, including when the form was loaded from
            // an existing activity.
            json.put("user_id", MyApplication.getUid());
            json.put("id", "0");
            json.put("title", titleEditText.getText().toString().trim());
            json.put("type", type);
            // Times go back to strings of seconds; for example, 1500000000000 ms is sent as
            // "1500000000".
            json.put("start_time", "" + (startTime / 1000L));
            json.put("end_time", "" + (endTime / 1000L));
            json.put("content", html);
            json.put("site", placeEditText.getText().toString().trim());
            json.put("imgurl", coverUrl);
            // Sign-up fields are sent as a JSON array string built by bindApplyInfo.
            json.put("froms",bindApplyInfo());

            // The switch decides whether the activity is sent as published ("1") or not ("0").
            json.put("is_issue",publishSwitch.isChecked()?"1":"0");
            HttpRequest.post(json.toString(), callback);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Builds the sign-up array. Fields with status "1" are left out, and a field is sent only if
     * its id is null, empty or begins with "N", always with an empty id. For example, N1 (status
     * 0), 17 (status 0) and N2 (status 1) yield one entry, for N1. List.toString puts each
     * object's JSON in brackets, so an empty list gives "[]".
     */
    private String bindApplyInfo() {
        List<JSONObject> list=new ArrayList<>();
        try {
            if(adModel!=null&&adModel.getApplyList()!=null){
                JSONObject jout;
                for (CustomActivityApplyModel cm:adModel.getApplyList()){
                      if("1".equals(cm.getStatus())){
                          continue;
                      }

                      if(cm.getId()==null||"".equals(cm.getId())||cm.getId().startsWith("N")){//是手动新增的
                             jout=new JSONObject();
                             jout.put("id","");
                             jout.put("input_name",cm.getValue());
                             jout.put("status",cm.getStatus());
                             list.add(jout);
                      }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list.toString();
    }


    @Override
    public void onClick(View v)
    {
        try
        {
            switch (v.getId())
            {
                case R.id.left_btn:
                    getActivity().finish();
                    break;
                case R.id.activity_start_time_tv://开始时间选择
                    clickViewFlag = 0;
                    // The start picker's minimum is the later of now and the current start time;
                    // this assigns startTime itself before any date is chosen.
                    if (System.currentTimeMillis() > startTime)
                    {
                        startTime = System.currentTimeMillis();
                    }
                    builder.setMinMillseconds(startTime);
                    showTimePicker();
                    break;
                case R.id.activity_end_time_tv://结束时间选择
                    clickViewFlag = 1;
                    // For the end picker, a future endTime is kept as the minimum; otherwise the
                    // minimum is now, or startTime when the start lies in the future. For example,
                    // a start of tomorrow at 10:00 with no end yet gives a minimum of tomorrow at
                    // 10:00.
                    if (System.currentTimeMillis() > endTime)
                    {
                        if (0L == startTime)
                        {//如果开始时间还未选择，那么结束时间选从当前时间之后的
                            endTime = System.currentTimeMillis();
                        } else//如果开始时间已设置
                        {
                            if (System.currentTimeMillis() > startTime)
                            {//若果当前时间晚于开始时间
                                endTime = System.currentTimeMillis();
                            } else
                            {//如果当前时间早于开始时间
                                endTime = startTime;
                            }
                        }
                    }
                    builder.setMinMillseconds(endTime);
                    showTimePicker();
                    break;
                case R.id.activity_apply_set_ll://报名信息设置
                    Intent applySetIntent = new Intent();
                    applySetIntent.setClass(getActivity(), ApplySetActivity.class);
                    applySetIntent.putExtra(ApplySetActivity.MODEL_KEY, adModel);
                    // 10911 is both the request code and the value put in EXTRA_KEY;
                    // onActivityResult compares it with the result code.
                    applySetIntent.putExtra(ApplySetActivity.EXTRA_KEY, 10911);
                    applySetIntent.putExtra(ApplySetActivity.LOCAL_ID_KEY,pend);//本地临时ID
                    applySetIntent.putExtra(ApplySetActivity.IS_EDIT_KEY,ApplySetActivity.DEFAULT_EDIT_FLAG);
                    startActivityForResult(applySetIntent, 10911);
                    break;
                case R.id.right_text_btn://提交活动
                    publish();
                    break;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A new dialog is built from the shared builder each time, so the minimum set just before
     * takes effect.
     */
    private void showTimePicker(){
        TimePickerDialog dialog = builder.build();
        dialog.show(getActivity().getSupportFragmentManager(), "all");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The editor and toolbar are unregistered before the manager is destroyed.
        if (richManager != null)
        {
            richManager.unregisterEditor(rtEditText);
            richManager.unregisterToolbar(toolbar);
            richManager.onDestroy(true);
        }
        if (rootView != null)
        {
            rootView = null;
        }
        if (listModel != null)
        {
            listModel.clear();
        }
        if (model != null)
        {
            model = null;
        }
    }

    /**
     * Message 0 is sent once the body images are resolved, or when there are none to resolve.
     */
    Handler handler = new ActivityHandler2(EditActivityFragment.this);

    /**
     * clickViewFlag, set in onClick, decides which field receives the picked milliseconds; the
     * value is shown in sdf format.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        try {
            if (clickViewFlag==0){
                startTime=millseconds;
                String time = sdf.format(new Date(startTime));
                startTimeEditText.setText(time);
            }else{
                endTime=millseconds;
                String time = sdf.format(new Date(endTime));
                endTimeEditText.setText(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with extras is read, and the switch is on resultCode, so
        // ApplySetActivity's result code must be 10911 for it to apply.
        if (data!=null&&data.getExtras()!=null){

            switch (resultCode) {
                case 10911://报名信息设置

                    ActivityDetailModel tmp=(ActivityDetailModel)data.getExtras().getSerializable(ApplySetActivity.MODEL_KEY);
                    // Sign-up fields set on a new form need a model to hold them, so one is
                    // created here.
                    if(adModel==null){
                        adModel=new ActivityDetailModel();
                    }
                    // Only the apply list is taken from the returned model.
                    adModel.setApplyList(tmp.getApplyList());
                    LogUtil.log(ApplySetActivity.MODEL_KEY,""+adModel.getApplyList().toString());
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Every pause before submission saves the form as draft JSON in MyApplication;
            // initData loads it as sign "2" next time.
            if(!hasSubmit){
                ActivityDetailModel tmpDetail=new ActivityDetailModel();
                tmpDetail.setTitle(titleEditText.getText().toString());//标题
                // Chosen times are stored in seconds; 0 stays 0, so initViews shows the field
                // blank again.
                if(0L<startTime){
                    tmpDetail.setStartTime(""+startTime/1000L);
                }else{
                    tmpDetail.setStartTime(""+startTime);
                }

                if(0L<endTime){
                    tmpDetail.setEndTime(""+endTime/1000L);
                }else{
                    tmpDetail.setEndTime(""+endTime);
                }
                tmpDetail.setSite(placeEditText.getText().toString());
                // No cover is kept in a draft; submitArticle takes the cover from the body anyway.
                tmpDetail.setImgUrl("");
                tmpDetail.setContent(rtEditText.getText(RTFormat.HTML));

                if(adModel!=null){
                    tmpDetail.setApplyList(adModel.getApplyList());
                }else{
                    tmpDetail.setApplyList(new ArrayList<CustomActivityApplyModel>());
                }
                MyApplication.setClassId(gson.toJson(tmpDetail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
