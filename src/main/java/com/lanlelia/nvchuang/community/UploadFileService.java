/*
 * Each start names a local file by its "path" extra, and the file is uploaded with a key made from
 * its file name without spaces. Each file also gets a notification whose id comes from the current
 * time. The community, parent and size sent with each start are saved per path, so that
 * addFileRecord can later post a "fileAdd" JSON record for that file. uploadingPaths is kept
 * across starts and prevents the same path from being uploaded twice. notifyProgress updates the
 * notification and, one second later, passes the progress and key on to UploadProgressHandler.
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
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.token.Token;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileService extends Service {
	
	NotificationManager notificationManager;
	
	NotificationCompat.Builder notificationBuilder;
	
	/**
	 * Set anew on each start; uploadFile receives the value current at that start.
	 */
	private int notificationId;
	
	/**
	 * Path to its notification id. A path is only ever added here, so a path uploaded once is not
	 * sent again while the service lives.
	 */
	HashMap<String, Integer> uploadingPaths;

	// Per path, the community, parent and size of its own start: {communityId, parentId, fileSize}.
	HashMap<String, String[]> uploadingValues = new HashMap<String, String[]>();

	boolean debug = false;
	
	/**
	 * Set to "s:" plus the time for each new upload and passed along to its callback.
	 */
	String lastTaskKey = "";
	
	/**
	 * communityId, parentId and fileSize keep the last value any start gave. A start without one
	 * of these extras reuses the previous start's value.
	 */
	String fileSize;
	
	String parentId;

	private String communityId;

	private Handler messageHandler = new UploadProgressHandler(this);
	
    @Override
    public IBinder onBind(Intent arg0) 
    {
        return null;
    }
    
    @Override
    public void onCreate() 
    {
           super.onCreate();
           notificationManager = (NotificationManager)getApplicationContext().getSystemService(
        		   Context.NOTIFICATION_SERVICE);
           notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
    	try
    	{
    		// Kept across starts, so a path that is already in it is not uploaded again.
    		if(uploadingPaths == null)
    		{
    			uploadingPaths = new HashMap<String, Integer>();
    		}
    		
    		// The cast keeps only the low 32 bits of the millisecond time; two starts in the same
    		// millisecond share an id.
    		notificationId = (int) System.currentTimeMillis();
    		
    		Notification uploadingNotification = null;
    		notificationBuilder.setContentTitle("正在上传");
    		notificationBuilder.setContentText("2%");
    		notificationBuilder.setProgress(100, 2, false);
    		notificationBuilder.setTicker("开始上传...");
    		notificationBuilder.setWhen(System.currentTimeMillis());
    		notificationBuilder.setSmallIcon(R.mipmap.notification_icon);
    		
    		Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
    				R.mipmap.icon);
    		
    		notificationBuilder.setLargeIcon(icon);
    		
    		uploadingNotification = notificationBuilder.build();

    		uploadingNotification.flags |= Notification.FLAG_AUTO_CANCEL;
    		
    		// Each extra is optional, and only a present one replaces the kept value.
    		if(intent.getStringExtra("community_id") != null)
    		{
    			communityId = intent.getStringExtra("community_id");
    		}
    		
    		if(intent.getStringExtra("parent_id") != null)
    		{
    			parentId = intent.getStringExtra("parent_id");
    		}
    		
    		if(intent.getStringExtra("file_size") != null)
    		{
    			fileSize = intent.getStringExtra("file_size");
    		}
    		
    		if(intent.getStringExtra("path") != null)
    		{
    			if(!uploadingPaths.containsKey(intent.getStringExtra("path")))
    			{
    				uploadingPaths.put(intent.getStringExtra("path"), notificationId);
    				// The metadata is copied per path here, so a later start cannot change what
    				// this file's record will carry.
    				uploadingValues.put(intent.getStringExtra("path"), new String[]{communityId, parentId, fileSize});
    				
    				lastTaskKey = "s:" + System.currentTimeMillis(); 

        			uploadFile(notificationId, lastTaskKey, intent.getStringExtra("path"));
        			
        			// Posted after the upload call is made, with the builder's 2% starting
        			// progress.
        			notificationManager.notify(notificationId, uploadingNotification);
    			}
    			
    		}
    		
    		// For example, a first start with no "path" extra leaves the map empty and stops the
    		// service.
    		if(uploadingPaths.keySet().size() == 0)
    		{
    			stopSelf();
    		}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
           return super.onStartCommand(intent, flags, startId);
    }
    
    private void uploadFile(final int notificationId,String taskKey, String path) 
    {
    	try
    	{
    		// The file name without directories or spaces, e.g. "/sdcard/My File.pdf" gives
    		// "MyFile.pdf"; trim then removes other leading or trailing whitespace.
    		String key = path.substring(path.lastIndexOf("/") + 1);
    		key = key.replace(" ", "");
    		key = key.trim();
    		if(debug)
    		{
    			Log.e("upload", "contains blank : " + key.contains(" ") + " key : " + key);
    		}
    		// A new upload token is created for every file from the application's bucket name.
    		MyApplication.uploadToken = Token.create(MyApplication.bucketName);
    		PutExtra extra = new PutExtra();
    		extra.params = new  HashMap<String,String>();
    		extra.params.put("x:a", "测试中文信息");
    		final String go_key = key;
    		// The callback keeps the key, notification id, run key and path to identify this
    		// upload.
    		IO.putFile(MyApplication.uploadToken, go_key, new File(path), extra, 
    				new FileUploadCallback(this,go_key,notificationId,taskKey,path));
    	
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    final void notifyProgress(int progress,String path,String key)
    {
    	try
    	{
    		notificationBuilder.setTicker(path);
    		// The progress value is used as the notification id in this call.
    		notificationManager.notify(progress, notificationBuilder.build());

    		//一秒后发送消息给处理器
    		Message msg = new Message();
    		// what is 0, arg1 is the progress and obj is the key, delivered one second later.
    		msg.what = 0;
    		msg.arg1 = progress;
    		msg.obj = key;
    		messageHandler.sendMessageDelayed(msg,1000);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    final void addFileRecord(final String key, int progress, String taskKey, String judge_path)
    {
    	try
    	{
    		// The type includes the dot, e.g. "report.pdf" gives ".pdf". A key without a dot gives
    		// an empty type.
    		String fileType = key.lastIndexOf(".") >= 0 ? key.substring(key.lastIndexOf(".")) : "";
    		FileAddCallback callback = new FileAddCallback(this,key,fileType, progress, taskKey, judge_path);
    		// judge_path must be a path registered in onStartCommand, since its saved metadata is
    		// read from uploadingValues.
    		String[] values = uploadingValues.get(judge_path);
    		JSONObject postJsonObject = new JSONObject();
    		
			postJsonObject.put("user_id", MyApplication.getUid());
			postJsonObject.put("community_id", values[0]);
			postJsonObject.put("parent_id", values[1]);
			postJsonObject.put("file_name", key);
			postJsonObject.put("file_type", fileType);
			postJsonObject.put("is_dir", "0");
			// The size this file's start carried (or the last one before it).
			postJsonObject.put("file_size", values[2]);
			postJsonObject.put("action", "fileAdd");
			if(debug)
			{
				Log.e("upload", "jsonObject : " + postJsonObject.toString());
			}
			// The server's answer goes to FileAddCallback, which carries the key, type, progress,
			// run key and path.
			HttpRequest.post(postJsonObject.toString(), callback);
		} 
    	catch (JSONException e) 
    	{
			e.printStackTrace();
		}
    }
}
