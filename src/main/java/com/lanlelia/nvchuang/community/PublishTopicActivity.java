/*
 * Lets the user write a topic with a title, body text and up to nine pictures, then stores it
 * locally and hands it off for publishing. Pictures arrive through onActivityResult, either as the
 * picker's full selection or as a single camera path. Each is decoded at reduced size, rotated
 * upright when ImageTools reports a nonzero degree, and cached in the image manager. Three
 * structures must stay in step: selectedPaths (what the grid and picker see), uploadPaths (files
 * to send) and pathMap, which links each incoming path to the file actually uploaded. Publishing
 * writes the topic through ChatDao, broadcasts it, starts PublishTopicService and posts a delayed
 * handler message.
 */
package com.lanlelia.nvchuang.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.community.used.ImageTools;
import com.lanlelia.nvchuang.community.used.PickPicGridViewAdapter;
import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.community.used.Utils;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.example.newmic.PicfilterActivity;
import com.example.newmic.util.ImageManager;
import com.example.newmic.util.SelectImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布话题的Activity
 */
public class PublishTopicActivity extends BaseActivity2 implements OnClickListener{
    
    /**
     * Hidden in initViews; publishing is triggered by the visible right_text_btn instead.
     */
    private TextView rightButton;
    
    private EditText titleEditText;
    private EditText contentEditText;
    TextView contentCountView;
    
    /**
     * Paths shown by the grid and handed to the picker as its current selection; its size is what
     * the nine-picture limit checks. After a rotated copy is saved, it holds the copy's path in
     * place of the original.
     */
    ArrayList<String> selectedPaths;
    /**
     * 要上传的图片的路径列表
     */
    ArrayList<String> uploadPaths = new ArrayList<String>();
    /**
     * 图片网格的适配器 
     */
    PickPicGridViewAdapter picAdapter;
    
    /**
     * 图片的布局参数
     */
    private RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * Only read when building the over-limit toasts in onClick; the checks themselves rely on
     * titleWithinLimit and contentWithinLimit.
     */
    int titleMaxLength = 30;
    int contentMaxLength = 10000;
    /**
     * Both flags start false and gate publishing in onClick. onClick itself sets only
     * contentWithinLimit, and only to true when the content is blank; otherwise both must already
     * be true when publish is tapped.
     */
    boolean titleWithinLimit;
    boolean contentWithinLimit;
    
    /**
     * Set in initViews; its bitmapCache receives every decoded picture, keyed by the stored path
     * with the fixed suffix "100100" appended.
     */
    private ImageManager imageManager;
    /**
     * 权限请求码
     */
    static int permissionRequestCode = 110;
    private String[] pickOptions = {"手机相册", "手机拍照"};
    /**
     * Maps each path that came from the picker or camera to the path that is uploaded. It holds
     * the same string when no rotation was needed or the rotated copy could not be saved, and the
     * saved copy's path otherwise. syncSelectedPictures uses its keys to spot new and deselected
     * pictures.
     */
    HashMap<String, String> pathMap = new HashMap<String, String>();
    /**
     * Last path delivered with result code 222; saved and restored with the instance state.
     */
    private String cameraPath = "";
    
    /**
     * Read from the launching intent's community_id extra, so it may be null; it is copied
     * unchanged into the published model.
     */
    private String communityId;

    /**
     * Static entry point that forwards to the private instance method, giving code outside this
     * class a way to report a tap on a grid cell.
     */
    static void onPictureItemClick(PublishTopicActivity activity, int position, RelativeLayout conview) {
        activity.onPictureItemClick(position, conview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.publish_topic);
        
        // initViews must run after setContentView because it finds every view by id.
        initViews();
    }

    /**
     * Created as a field initializer, so it already exists when initViews passes it to the grid
     * adapter. It also receives message 5, posted 500 ms after publishing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new PublishHandler(this);

    public void initViews() {
        // Everything below sits in one try, so a failure at any step skips the rest of the setup,
        // including the listeners, and leaves later fields null.
        try {
            Button backButton = (Button) findViewById(R.id.left_btn);
            TextView titleText = (TextView) findViewById(R.id.middle_tv);
            rightButton = (Button) findViewById(R.id.right_btn);
            
            backButton.setBackgroundResource(R.drawable.nv_back_selector);
            
            titleText.setText(R.string.publish_topic_title);
            
            rightButton.setBackgroundResource(R.mipmap.ic_action_publish);
            rightButton.setVisibility(View.GONE);
            
            Button rightTextButton = (Button) findViewById(R.id.right_text_btn);
            rightTextButton.setVisibility(View.VISIBLE);
            rightTextButton.setText(R.string.publish_topic);
            rightTextButton.setOnClickListener(this);
            
            backButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            
            titleEditText = (EditText) findViewById(R.id.publish_topic_title_et);
            contentEditText = (EditText) findViewById(R.id.publish_topic_content_et);
            contentCountView = (TextView) findViewById(R.id.publish_topic_content_left_counts_tv);
            GridView picGridView = (GridView) findViewById(R.id.publish_topic_pic_gridview);
            
            Intent intent = getIntent();
            communityId = intent.getStringExtra("community_id");
            
            selectedPaths = new ArrayList<String>();
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            // Item and grid sizes both start from the screen width less 70 dp. Example: on a 1080
            // px screen where 70 dp converts to 210 px, the base is 870 px and each item is 870 /
            // 5 = 174 px square.
            float picWidth = outMetrics.widthPixels - Utils.dip2px(this, 70);
            int viewWidth = outMetrics.widthPixels - Utils.dip2px(this, 70);
            itemLayoutParams = new RelativeLayout.LayoutParams((int) (picWidth / 5), (int) (picWidth / 5));
            
            // The grid is square: four fifths of the base width plus 40 dp. With the same numbers
            // and 40 dp as 120 px, the side is 870 * 4 / 5 + 120 = 816 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (viewWidth * 4 / 5) + Utils.dip2px(this, 10 * 4), (viewWidth * 4 / 5) + Utils.dip2px(this, 10 * 4));
            layoutParams.leftMargin = Utils.dip2px(this, 15);
            layoutParams.topMargin = Utils.dip2px(this, 15);
            layoutParams.bottomMargin = Utils.dip2px(this, 15);
            
            picAdapter = new PickPicGridViewAdapter(this, handler, itemLayoutParams);
            // syncSelectedPictures and onRestoreInstanceState call setHorPaths again after these
            // list fields are replaced.
            picAdapter.setHorPaths(uploadPaths, selectedPaths);
            picGridView.setAdapter(picAdapter);
            
            picGridView.setLayoutParams(layoutParams);
            
            imageManager = ImageManager.getInstance(this);
            
            //为EditText添加焦点监听器
            titleEditText.setOnFocusChangeListener(new TitleFocusListener(this));
            contentEditText.setOnFocusChangeListener(new ContentFocusListener(this));
            
            //为EditText添加文本监听器
            titleEditText.addTextChangedListener(new TitleTextWatcher(this));
            contentEditText.addTextChangedListener(new ContentTextWatcher(this));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取图片的方法
     */
    final void openPicker() {
        // The picker opens only while fewer than nine pictures are selected. It receives the
        // current selection as dataList and a maximum count of nine.
        try {
            if (selectedPaths.size() < 9) {
                Intent intent1 = new Intent(PublishTopicActivity.this, PicfilterActivity.class);
                intent1.putStringArrayListExtra("dataList", selectedPaths);
                SelectImageInfo imageInfo = new SelectImageInfo();
                imageInfo.setMaxCount(9);
                imageInfo.setTitle("选择照片");
                imageInfo.setSubTitle("");
                imageInfo.setType("1");
                imageInfo.setLeftButtonBackground(R.drawable.nv_back_selector);
                imageInfo.setSelectMode(1);
                imageInfo.setTitleColor(R.color.white);
                imageInfo.setCheckBoxResource(R.drawable.select_image_recognition_box_selector);
                intent1.putExtra("select_image_info", imageInfo);
                // The answer is read back in onActivityResult, which looks only at the result
                // code, not at this request code.
                startActivityForResult(intent1, 1);
            } else {
                Toast.makeText(PublishTopicActivity.this, "最多可选9张图片", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker only when request code 110 comes back with its first permission
        // granted; a denial or an empty result does nothing.
        if (permissionRequestCode == requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        }
    }
    
    /**
     * 图片项被点击
     * @param position
     * @param conview
     */
    private void onPictureItemClick(int position, RelativeLayout conview) {
        // The image view's tag decides the action. Tag "1" asks whether to delete the picture at
        // position; any other tag, or none, opens the picker, still subject to the nine-picture
        // limit.
        try {
            ImageView contentImageView = (ImageView) conview.findViewById(R.id.dynamic_picture_imageview);
            if (contentImageView.getTag() != null && contentImageView.getTag().equals("1")) {
                    ConfirmDialog alertDialog = new ConfirmDialog(PublishTopicActivity.this, "提示", "是否删除图片？", "取消", "确定");
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setOnCancelListener(null);
                    alertDialog.show();
                    // The confirm listener is attached after show() and receives the dialog and
                    // the position of the picture to delete.
                    alertDialog.setOnConfirmListener(new DeletePictureDialogListener(this, alertDialog, position));
            } else {
                if (selectedPaths.size() < 9) {
                    openPicker();
                } else {
                    Toast.makeText(PublishTopicActivity.this, "最多可选9张图片", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Dispatches on resultCode: 222 carries one camera path in camera_path, and 111 carries the
     * picker's full selection in dataList. An exception in these branches shows a "photo failed"
     * toast; the superclass is called afterwards either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (resultCode) {
            case 222:
                // A null data intent makes this line throw, which lands in the outer catch and
                // shows the failure toast.
                cameraPath = data.getStringExtra("camera_path");
                // The grid refreshes only when addSelectedPicture returns "ok".
                if (!TextUtils.isEmpty(addSelectedPicture(cameraPath))) {
                    if (picAdapter == null) {
                        picAdapter = new PickPicGridViewAdapter(this, handler, itemLayoutParams);
                    }
                    picAdapter.notifyDataSetChanged();
                }
                break;
            case 111:
                    if (data != null) {
                        try {
                            // Replaces the whole list with the picker's result;
                            // syncSelectedPictures then reconciles uploadPaths and pathMap with
                            // it.
                            selectedPaths = data.getStringArrayListExtra("dataList");
                            syncSelectedPictures();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PublishTopicActivity.this, "照片获取失败", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * 同步图片集合和上传图片集合
     */
    private void syncSelectedPictures() {
        // Reconciles the three structures in two passes. The first prepares every selected path
        // not yet in pathMap; the second drops map entries and uploads of pictures that are no
        // longer selected.
        try {
            // Snapshot of pathMap's keys and values taken before the first pass, so pictures added
            // in this call are never treated as removed; keys.get(i) and keys2.get(i) come from
            // the same entry.
            List<String> keys = new ArrayList<String>();
            List<String> keys2 = new ArrayList<String>();
            for (Map.Entry<String, String> entry : pathMap.entrySet()) {
                keys.add(entry.getKey());
                keys2.add(entry.getValue());
            }

            int pathSize = selectedPaths.size();
            for (int i = 0; i < pathSize; i++) {
                // A path already present as a key with a non-empty value is left alone, and only
                // new paths are decoded. Using selectedPaths.set rather than add keeps the list
                // length, so pathSize stays valid for the second pass.
                String realPath = pathMap.get(selectedPaths.get(i));
                if (TextUtils.isEmpty(realPath)) {
                    realPath = selectedPaths.get(i);
                    int degree = ImageTools.readPictureDegree(realPath);
                    Bitmap bmp = loadSampledBitmap(realPath);
                    if (degree == 0) {
                        try {
                            imageManager.bitmapCache.put(realPath + "100100", bmp);
                            pathMap.put(realPath, realPath);
                            selectedPaths.set(i, realPath);
                            uploadPaths.add(realPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                    } else {
                        // A nonzero degree means the stored picture is turned. The upright bitmap
                        // is written to a new file under Constants.IMAGE_PATH, and that file
                        // replaces the entry in selectedPaths.
                        Bitmap fbmp = ImageTools.rotateBitmap(degree, bmp);
                        
                        File dir = new File(Constants.IMAGE_PATH);
                        if (!dir.exists()) {
                            boolean isDic = dir.mkdirs();// 没有文件夹时，创建已给文件
                            if (isDic) {
                                Log.e("PublishTopic", "文件创建成功");
                            } else {
                                Log.e("PublishTopic", "文件创建失败");
                            }
                        }    
                        File file1 = new File(Constants.IMAGE_PATH, generateImageFileName());
                        String finalPath = ImageTools.saveBitmap(fbmp, file1.getAbsolutePath());
                        // An empty result from saveBitmap means no copy was written. The original
                        // path is then mapped to itself, while the cache still holds the rotated
                        // bitmap under that path.
                        if (TextUtils.isEmpty(finalPath)) {
                            imageManager.bitmapCache.put(realPath + "100100", fbmp);
                            pathMap.put(realPath, realPath);
                            selectedPaths.set(i, realPath);
                            uploadPaths.add(realPath);
                        } else {
                            imageManager.bitmapCache.put(finalPath + "100100", fbmp);
                            pathMap.put(realPath, finalPath);
                            selectedPaths.set(i, finalPath);
                            uploadPaths.add(finalPath);
                        }
                    }
                }
            }

            // 处理删除的图片
            int size = keys.size();
            // A snapshot key survives only if some selected path equals it exactly. Otherwise its
            // map entry is removed, along with the first uploadPaths element equal to its mapped
            // value. The break matters because removal shifts later indices, while uploadSize was
            // fixed before the loop.
            for (int i = 0; i < size; i++) {
                Boolean result = false;
                String key = keys.get(i);
                for (int j = 0; j < pathSize; j++) {
                    if (key.equals(selectedPaths.get(j))) {
                        result = true;
                    }
                }
                if (!result) {
                    pathMap.remove(key);
                    int uploadSize = uploadPaths.size();
                    for (int j = 0; j < uploadSize; j++) {
                        if (uploadPaths.get(j).equals(keys2.get(i))) {
                            uploadPaths.remove(j);
                            break;
                        }
                    }
                }
            }

            // selectedPaths may now be a different list object from the picker, so the adapter is
            // given both lists again before refreshing.
            picAdapter.setHorPaths(uploadPaths, selectedPaths);
            picAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * 添加图片文件路径<br>
     * 
     * @param path
     * @return 如果成功，则返回"ok" <br>
     *         如果不成功，则返回""
     */
    private String addSelectedPicture( String path) {
        // Handles a single camera picture with the same decode, rotate and save steps as the first
        // pass of syncSelectedPictures, but it appends to selectedPaths and uploadPaths instead of
        // replacing an entry. When decoding yields null, it returns "" and leaves the lists and
        // map unchanged.
        String result = "";
        try {
            String realPath = path;
            int degree = ImageTools.readPictureDegree(realPath);
            Bitmap pic = loadSampledBitmap(realPath);
            if (pic == null) {
                result = "";
            } else {
                if (degree == 0) {
                    try {
                        imageManager.bitmapCache.put(realPath + "100100", pic);
                        pathMap.put(realPath, realPath);
                        selectedPaths.add(realPath);
                        uploadPaths.add(realPath);
                        result = "ok";
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = "";
                    }
                    
                    
                } else {
                    Bitmap fbmp = ImageTools.rotateBitmap(degree, pic);
                    File dir = new File(Constants.IMAGE_PATH);
                    if (!dir.exists()) {
                        boolean isDic = dir.mkdirs();// 没有文件夹时，创建已给文件
                        if (isDic) {
                            Log.e("PublishTopic", "文件创建成功");
                        } else {
                            Log.e("PublishTopic", "文件创建失败");
                        }
                    }    
                    File file1 = new File(Constants.IMAGE_PATH, generateImageFileName());
                    String finalPath = ImageTools.saveBitmap(fbmp, file1.getAbsolutePath());
                    if (TextUtils.isEmpty(finalPath)) {
                        imageManager.bitmapCache.put(realPath + "100100", fbmp);
                        pathMap.put(realPath, realPath);
                        selectedPaths.add(realPath);
                        uploadPaths.add(realPath);
                        result = "ok";
                    } else {
                        imageManager.bitmapCache.put(finalPath + "100100", fbmp);
                        pathMap.put(realPath, finalPath);
                        selectedPaths.add(finalPath);
                        uploadPaths.add(finalPath);
                        result = "ok";
                    }
                }
            }
            
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }
    
    /**
     * Decodes in two passes. The first reads only the image bounds; the second decodes with a
     * sample size chosen for a 720 x 1280 target, which bounds memory for large photos. When the
     * file cannot be decoded, the sample size stays 1 and the second pass returns null.
     */
    public static Bitmap loadSampledBitmap(String pathName){
          final BitmapFactory.Options options = new BitmapFactory.Options();
          options.inJustDecodeBounds = true;//第一次解析将inJustDecodeBounds设置为true，来获取图片大小    
          BitmapFactory.decodeFile(pathName, options);    
          //调用上面定义的方法计算inSampleSize值    
          options.inSampleSize = calculateInSampleSize(options, 720, 1280);    
          //设置inJustDecodeBounds为false重新调用decodeFile()方法  
          options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }
    
    
    /**
     * Compares the bounds from the first pass with the requested size and returns the factor by
     * which each side is shrunk. A narrow, tall image can give 0: 300 x 2000 yields widthRatio
     * round(300 / 720) = 0. BitmapFactory treats values below 1 as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {      
        // 源图片的高度和宽度    
        final int height = options.outHeight;    
        final int width = options.outWidth;    
        int inSampleSize = 1;    
  
       if (height > reqHeight || width > reqWidth) {    
            // 计算出实际宽高和目标宽高的比率      
           final int heightRatio = Math.round((float) height / (float) reqHeight);      
            // Example: a 4000 x 3000 photo gives heightRatio round(3000 / 1280) = 2 and widthRatio
            // round(4000 / 720) = 6. The smaller value, 2, is used, so the decode is about 2000 x
            // 1500; an image within both limits keeps 1.
            final int widthRatio = Math.round((float) width / (float) reqWidth);      
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高      
            // 一定都会大于等于目标的宽和高。      
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;      
           }      
        return inSampleSize;      
    }  
    
    /**
     * 生成随机的图片名称
     */
    private static String generateImageFileName() {
        // The name is the numeric sum of the current time in milliseconds and a random number from
        // 1 to 100000, because long + int is added before the string join; 1000 ms and 7 give
        // "1007.jpg".
        int random = (int) (Math.random() * 100000 + 1);
        return System.currentTimeMillis() + random + ".jpg";
    }

    /**
     * Handles the back button and the publish text button; other ids fall through the switch.
     */
    @Override
    public void onClick(View v) {
        try {
            switch(v.getId()){
            case R.id.left_btn:
                // Leaves at once only when the trimmed title is empty and no picture is selected;
                // typed content alone does not bring up the confirm dialog.
                if (StringUtils.isEmpty(titleEditText.getText().toString().trim()) && selectedPaths.size() <= 0) {
                        this.finish();
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                } else {
                        ConfirmDialog alertDialog = new ConfirmDialog(PublishTopicActivity.this, "提示", "是否退出编辑？", "取消", "确定");
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setOnCancelListener(null);
                        alertDialog.show();
                        alertDialog.setOnConfirmListener(new ExitButtonDialogListener(this, alertDialog));
                }
                break;
            case R.id.right_text_btn:
                //发布到服务器
                try {
                    // A blank title stops publishing with a toast. A blank body counts as within
                    // the limit, so a topic may be published with a title only.
                    if (titleEditText.getText().toString().trim().length() == 0) {
                        Toast.makeText(PublishTopicActivity.this, "标题不能为空，请您编辑之后再发布", Toast.LENGTH_SHORT).show();
                    } else {
                        if (contentEditText.getText().toString().trim().length() == 0) {
                            contentWithinLimit = true;
                        }
                        if (titleWithinLimit && contentWithinLimit) {
                            showLoading("");
                            View viewFocus = getCurrentFocus();
                            if (null != viewFocus) {
                                inputMethodManager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
                            }
                            titleEditText.clearFocus();
                            contentEditText.clearFocus();
                            // Both publish controls are disabled before the work starts, so a
                            // second tap cannot publish the same topic again.
                            rightButton.setEnabled(false);
                            rightButton.setClickable(false);
                            v.setEnabled(false);
                            ChatDao chatDao = new ChatDao();
                            chatDao.init(this);
                            PublishTopicModel publishTopicModel = new PublishTopicModel();
                            publishTopicModel.setUserId(MyApplication.getUid());
                            // The id is "0" followed by one more than the count ChatDao returns
                            // for this user; a count of 4 gives "05". The model is inserted before
                            // any broadcast or service start, and the DAO is closed right after.
                            String topicId = "0" + (chatDao.getTopicCount(MyApplication.getUid()) + 1);
                            publishTopicModel.setTopicId(topicId);
                            publishTopicModel.setCommunityId(communityId);
                            publishTopicModel.setTitle(titleEditText.getText().toString());
                            publishTopicModel.setContent(contentEditText.getText().toString());
                            // The model's images come from uploadPaths, so a rotated picture is
                            // sent as its saved copy.
                            publishTopicModel.setImages(JsonParser.toJson(uploadPaths));
                            
                            chatDao.insertTopic(MyApplication.getUid(), publishTopicModel);
                            chatDao.close();

                            String isChild = "0";
                            // is_child defaults to "0" when the intent has no extras or lacks the
                            // key. A value of "1" appends MyApplication.childSuffix to the
                            // broadcast action, and the flag is forwarded to the service.
                            if (getIntent().getExtras() != null) {
                                isChild = getIntent().getExtras().getString("is_child", "0");
                            }

                            LogUtil.log("is child", isChild);
                            Intent intent1 = new Intent();
                            if ("1".equals(isChild)) {
                                intent1.setAction(MyApplication.packagePrefix + "action.add.topic" + MyApplication.childSuffix);
                            } else {
                                intent1.setAction(MyApplication.packagePrefix + "action.add.topic");
                            }
                            intent1.putExtra("topic_id", topicId);
                            intent1.putExtra("model", publishTopicModel);
                            // The broadcast carries topic_id and the model; the service then
                            // receives the model and the flag, and the handler gets message 5 half
                            // a second later.
                            sendBroadcast(intent1);

                            Intent intent2 = new Intent();
                            intent2.setClass(PublishTopicActivity.this, PublishTopicService.class);
                            intent2.putExtra("is_child", isChild);
                            intent2.putExtra("model", publishTopicModel);
                            startService(intent2);
                            handler.sendEmptyMessageDelayed(5, 500);
                        } else { //不在范围内
                            // Only one toast shows, and the title limit message takes priority
                            // over the content one.
                            if (!titleWithinLimit) {
                                Toast.makeText(PublishTopicActivity.this, "标题不能超过" + titleMaxLength + "个字", Toast.LENGTH_SHORT).show();
                            } else {
                                if (!contentWithinLimit) {
                                    Toast.makeText(PublishTopicActivity.this, "内容不能超过" + contentMaxLength + "个字", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The back key follows the same rule as the back button. The method returns true for every
     * key, so no key-up event reaches the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (StringUtils.isEmpty(titleEditText.getText().toString().trim()) && selectedPaths.size() <= 0) {
                    this.finish();
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    ConfirmDialog alertDialog = new ConfirmDialog(
                            PublishTopicActivity.this, "提示", "是否退出编辑？", "取消",
                            "确定");
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setOnCancelListener(null);
                    alertDialog.show();
                    alertDialog.setOnConfirmListener(new ExitKeyDialogListener(this, alertDialog));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
    
    /**
     * Saves both path lists, pathMap and cameraPath under fixed keys that onRestoreInstanceState
     * reads back; the decoded bitmaps in the image manager's cache are not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putStringArrayList("horPath_list", selectedPaths);
            outState.putStringArrayList("horPath_list_two", uploadPaths);
            outState.putSerializable("map", pathMap);
            outState.putString("camaraPathString", cameraPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // The restored lists and map replace the fields. The adapter is given the new lists
            // and refreshed here.
            selectedPaths = savedInstanceState.getStringArrayList("horPath_list");
            // A missing key leaves the matching field null.
            uploadPaths = savedInstanceState.getStringArrayList("horPath_list_two");
            pathMap = (HashMap<String, String>) savedInstanceState.getSerializable("map");
            cameraPath = savedInstanceState.getString("camaraPathString");
            // onCreate normally created the adapter already; in the null branch the new adapter is
            // built without a call to setHorPaths.
            if (picAdapter == null) {
                picAdapter = new PickPicGridViewAdapter(this, handler, itemLayoutParams);
            } else {
                picAdapter.setHorPaths(uploadPaths, selectedPaths);
                picAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
}
