/*
 * Each start either waits in a queue or begins a publish. A single image is shown as a percentage
 * and several as a count, and the topic is posted at once when there are no images. Images are
 * shrunk, saved as JPEG copies and uploaded one at a time by index. The topic JSON is then built
 * from uploadedImages and posted. The result goes out as a broadcast and replaces the progress
 * notification. Fields such as topicModel, imagePaths, imageIndex and uploadedImages hold one
 * topic's state between these steps, so topicModel being non-null is what makes later starts wait.
 */
package com.lanlelia.nvchuang.community;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.community.used.DynamicModel;
import com.lanlelia.nvchuang.community.used.MySchoolModel;
import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.community.used.StringUtils;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.token.Token;

import http.AjaxCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Started service that publishes one topic at a time. It uploads the topic's images from
 * imagePaths, then posts the topic JSON and shows progress and the result in a notification.
 */
public class PublishTopicService extends Service {

	/**
	 * Set from the start intent's "model" extra. While non-null, onStartCommand queues new starts;
	 * it is reset to null when setting up a start throws.
	 */
	PublishTopicModel topicModel;
	
	String topicId;
	
	/**
	 * Position in imagePaths of the image uploadImage sends; startPublish resets it to 0 before
	 * the first upload.
	 */
	int imageIndex = 0;
	
	/** 上传成功的图片地址  **/
	List<String> uploadedImages = new ArrayList<String>();
	
	/**
	 * Local file paths, parsed with Gson from the model's JSON image list.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	
	HashMap<String, String> extras;
	
	String taskKey = "";
	
	NotificationManager notificationManager;
	
	private RemoteViews progressViews;
	
	NotificationCompat.Builder notificationBuilder;
	
	Notification notification;
	
	/**
	 * Maps each position 0..n-1 to its path in imagePaths; rebuilt by startPublish for every
	 * topic.
	 */
	HashMap<Integer, String> pathIndex;

	private String isChild;

	AjaxCallBack<String> publishCallback = new PublishResultCallback(this);

	Handler resultHandler = new PublishResultHandler(this);

	/** Starts that came while a topic was still publishing; PublishResultHandler runs each in turn. */
	ArrayList<Intent> waitingStarts = new ArrayList<Intent>();

	/**
	 * Static, so the count goes on across service instances in the same process. Each publish
	 * takes the next value as both notification id and badge number, which lets showPublishResult
	 * replace that same notification.
	 */
	static int notificationNumber = 0;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (topicModel != null) {
			// The fields below belong to the topic still publishing, so this one waits for its result.
			waitingStarts.add(intent);
			return super.onStartCommand(intent, flags, startId);
		}
		try
		{
			notificationManager = (NotificationManager)this.getSystemService(
					Context.NOTIFICATION_SERVICE); 
			progressViews = new RemoteViews(getPackageName(), R.layout.publish_topic_notification);
			notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
			notificationBuilder.setContentTitle("正在发布...");
			
			// Pre-increment, so the first publish uses id 1, the second id 2.
			notificationBuilder.setNumber(++notificationNumber);
			notificationBuilder.setTicker("正在发布...");
			notificationBuilder.setContent(progressViews);
			notificationBuilder.setWhen(System.currentTimeMillis());
			notificationBuilder.setSmallIcon(R.drawable.ic_menu_send);
			Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
					R.mipmap.icon);
			notificationBuilder.setLargeIcon(icon);
			notification = notificationBuilder.build();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(notificationNumber, notification);
			// Defaults to "0" when there are no extras or no "is_child" key; only "1" changes the
			// broadcast action in showPublishResult.
			if(intent.getExtras() != null)
			{
				isChild = intent.getExtras().getString("is_child", "0");
			}
			else {
				isChild = "0";
			}
			Gson gson = new Gson();
			topicModel = (PublishTopicModel)intent.getSerializableExtra("model");
			topicId = topicModel.getTopicId();

			// The anonymous TypeToken subclass carries the generic list type that Gson needs to
			// build an ArrayList of strings.
			imagePaths = gson.fromJson(topicModel.getImages(),
					(new ImageListTypeToken(this)).getType());
			if(imagePaths.size() > 0)
			{
				// One image gets a percentage and an indeterminate bar. Several get a count, e.g.
				// three images show "1/3".
				if(1 == imagePaths.size())
				{
					notification.contentView.setTextViewText(R.id.curr_progress_tv, "正在发布...1%");
					notification.contentView.setProgressBar(R.id.curr_progress_bar, 100, 1, true);

				}
				else
				{
					notification.contentView.setTextViewText(R.id.curr_progress_tv, "正在发布...1/" + imagePaths.size());

				}
				startPublish();
			}
			else 
			{
				// With no images, uploadedImages is empty, so buildTopicJson sends an empty
				// img_address and the topic is posted straight away.
				try {
					notification.contentView.setTextViewText(R.id.curr_progress_tv, "正在发布...5%");
					notification.contentView.setProgressBar(R.id.curr_progress_bar, 100, 5, true);
					postTopic(buildTopicJson());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch(Exception e)
		{
			// Clearing topicModel here keeps later starts from being queued behind a publish that
			// never began.
			e.printStackTrace();
			topicModel = null;
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 开始上传话题图片
	 */
	public void startPublish()
	{
		try
		{
			if (uploadedImages != null) {
				uploadedImages.clear();
			}
			
			DynamicModel dynamicModel = new DynamicModel();
			dynamicModel.setId("");
			dynamicModel.setContent("");
			dynamicModel.setUserId(MyApplication.getUid());
			dynamicModel.setToken(MyApplication.getToken());
			dynamicModel.setNickname(MyApplication.getNickname());
			dynamicModel.setHeadUrl(MyApplication.getLoginUser().getIcon());
			dynamicModel.setSchoolName(MyApplication.getLoginUser().getSchoolName());
			dynamicModel.setSubjects("");
			dynamicModel.setPraiseNum("0");
			dynamicModel.setReviewNum("0");
			dynamicModel.setShareCount("0");
			dynamicModel.setCollectCount("0");
			dynamicModel.setReadNum("0");
			dynamicModel.setTime("" + System.currentTimeMillis() / 1000);
			dynamicModel.setPraiseState("0");

			MySchoolModel mySchoolModel = new MySchoolModel();

			
			StringBuilder sb = new StringBuilder();
			if (!"".equals(sb.toString())) {
				dynamicModel.setSubjects(sb.toString().substring(0,
						sb.toString().length() - 1));
			} else {
				dynamicModel.setSubjects("");
			}
			
			boolean hasImage = false;
			
			if(imagePaths.size() != 0)
			{
				hasImage = true;
			}
			
			if ("".equals("")
					&& "".equals("")
					&& !hasImage
					&& StringUtils.isEmpty("")) {
				Toast.makeText(getApplicationContext(), "请填写内容", Toast.LENGTH_SHORT).show();
				return;
			}

			
			if(hasImage)
			{
				// Per-topic upload state is rebuilt from scratch so nothing from an earlier topic
				// is carried into this run.
				imageIndex = 0;
				uploadedImages = null;
				uploadedImages = new ArrayList<String>();
				extras = null;
				extras = new HashMap<String, String>();
				pathIndex = null;
				pathIndex = new HashMap<Integer,String>();
				for (int i = 0; i < imagePaths.size(); i++) {
					pathIndex.put(i, imagePaths.get(i));
				}
				
				//提交到服务器上
				taskKey = "s:" + System.currentTimeMillis();
				
				// Only the first image is sent here, since imageIndex is 0; the key marks this run
				// and is passed on to the upload callback.
				uploadImage(taskKey);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 开始上传图片
	 * @param key 本次上传任务的标识
	 */
	final void uploadImage(String key)
	{
		try
		{
			final String uploadKey = IO.UNDEFINED_KEY;
			MyApplication.uploadToken = Token.create(MyApplication.bucketName);
			PutExtra extra = new PutExtra();
			extra.params = new HashMap<String, String>();
			extra.params.put("x:a", "测试中文信息");
			
			// imageIndex selects which of the local paths is sent in this call.
			final String filePath = imagePaths.get(imageIndex);
			// The upload is a new, smaller JPEG copy; the original file at filePath is left as it
			// is.
			String imagePath = saveBitmapToFile(decodeSampledBitmap(filePath));
			// The callback gets the run key and the original path rather than the temporary copy.
			IO.putFile(MyApplication.uploadToken, uploadKey, new File(imagePath), extra, new PublishUploadCallback(this,key,filePath));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 将图片保存bitmap生成的图形保存到指定文件夹（sd卡）
	 * 
	 * @param bitmap
	 * @return 生成的文件路径
	 */
	public String saveBitmapToFile(Bitmap bitmap) {
		// Stays empty if an exception is thrown before the name is built, and the caller then gets
		// "".
		String fileName = "";
		try {
			// 创建目录
			File file = new File(Constants.IMAGE_PATH);
			file.mkdirs();
			fileName = Constants.IMAGE_PATH + createImageFileName();

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(fileName);
				// JPEG at quality 50; the path is returned whether or not this write succeeded.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}

	/**
	 * 随机生成图片名称
	 */
	private static String createImageFileName() {
		// Math.random() is below 1, so this lies between 1 and 100000.
		int rannum = (int) (Math.random() * 100000 + 1); // 生成随机数
		// The long time and the int are added as numbers before the string is joined, e.g. time
		// 1000 and random 42 give "1042.jpg".
		return System.currentTimeMillis() + rannum + ".jpg";
	}
	
	/**
	 * 二次取样
	 */
	public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
			// First pass reads only the width and height into options without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// Aims at about 720 wide by 1280 high before the second pass decodes the pixels.
			options.inSampleSize = calculateInSampleSize(options, 720, 1280);
			options.inJustDecodeBounds = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
        return BitmapFactory.decodeFile(path, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
    	int inSampleSize = 0;
    	try {
    		final int height = options.outHeight;
            final int width = options.outWidth;
            inSampleSize = 1;
            // Example: a 3000x4000 image gives a height ratio of round(3.125)=3 and a width ratio
            // of round(4.17)=4. The smaller, 3, is used, so it is shrunk less along the side
            // nearer its target. Images within 720x1280 keep a sample size of 1.
            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height/ (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        return inSampleSize;
    }
    
    public String buildTopicJson()
    {
    	JSONObject topicJsonObj = new JSONObject();
    	try
    	{
    		topicJsonObj.put("action", "addTopic");
    		topicJsonObj.put("user_id", MyApplication.getUid());
    		topicJsonObj.put("community_id", topicModel.getCommunityId());
    		topicJsonObj.put("title", topicModel.getTitle());
    		topicJsonObj.put("content", topicModel.getContent() == null ? "" : topicModel.getContent());
    		int size = uploadedImages.size();
    		
    		// Joins the URLs with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c".
    		if(size > 0)
    		{
    			String tmpString = "";
    			for(int i = 0;i < uploadedImages.size();i ++)
    			{
    				if(i == size - 1)
    				{
    					tmpString += uploadedImages.get(i);
    				}
    				else
    				{
    					tmpString += uploadedImages.get(i) + ",";
    				}
    			}
    			topicJsonObj.put("img_address", tmpString);
    		}
    		else
    		{
    			topicJsonObj.put("img_address", "");
    		}
    	}
    	catch(Exception e)
    	{
    		// On a JSON error the object holds only the keys put before the failure, and that
    		// partial JSON is still returned.
    		e.printStackTrace();
    	}
    	return topicJsonObj.toString();
    }
    
    final void postTopic(String json)
    {
    	HttpRequest httpRequest = new HttpRequest();
		// The server's answer goes to publishCallback, a PublishResultCallback bound to this
		// service.
		HttpRequest.post(json, publishCallback);
    }

    final void showPublishResult(int type,String content)
    {
    	try
    	{
    		int iconRes = R.drawable.publish_topic_success;
    		Intent intent = new Intent();
			// Child mode adds MyApplication.childSuffix to the action, so only receivers of that
			// variant get the result.
			if ("1".equals(isChild)) {
				intent.setAction(MyApplication.packagePrefix
						+ "action.add.result"
						+ MyApplication.childSuffix);
			} else {
				intent.setAction(MyApplication.packagePrefix
						+ "action.add.result");
			}
    		
    		CommunityTopicModel model = new CommunityTopicModel();

    		model.setPics(uploadedImages);
    		model.setTopicId(topicModel.getTopicId());
    		// Type 0 marks success and type 2 marks failure with the fail icon. Any other type
    		// leaves the status unset and keeps the success icon.
    		switch(type)
    		{
    		case 0:
				model.setStatus("0");
				break;
    		
    		case 2:
    			iconRes = R.drawable.publish_topic_fail;
    			model.setStatus("2");
    			break;
    		}
    		//通知广播
    		intent.putExtra("new_topic_id", topicId);
    		// Listeners get the uploaded image URLs and the topic id with the status.
    		intent.putExtra("model", model);
    		getApplicationContext().sendBroadcast(intent);
    		
    		//调整notification
    		notificationBuilder.setSmallIcon(iconRes);
    		notificationBuilder.setTicker(content);
    		notificationBuilder.setContentText(content);
    		Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
    				R.mipmap.icon);
    		notificationBuilder.setLargeIcon(icon);
    		// A fresh build from the shared builder; this local shadows the notification field.
    		Notification notification = notificationBuilder.build();
    		notification.contentView.setTextViewText(R.id.curr_progress_tv, content);
    		// Same id as the progress notification, so it replaces that notification instead of
    		// adding another.
    		notificationManager.notify(notificationNumber, notification);
			// Message 2 reaches resultHandler 1.5 seconds after the result notification is shown.
			resultHandler.sendEmptyMessageDelayed(2, 1500);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
}
