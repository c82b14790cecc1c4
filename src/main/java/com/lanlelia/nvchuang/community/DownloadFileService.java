/*
 * Runs file downloads in the background and shows one notification per document id. onStartCommand
 * checks the doc_id and file_url extras and records each url in downloadingUrls so that a second
 * request for the same url is ignored. It then shows a start notification and calls downloadFile,
 * which picks a free local file name and starts the transfer with a DownloadCallback.
 * onDownloadComplete updates the same notification, broadcasts the result and posts a delayed
 * message to DownloadHandler.
 */
package com.lanlelia.nvchuang.community;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.io.File;
import java.util.HashMap;

public class DownloadFileService extends Service {

	/**
	 * Maps each url being downloaded to its doc_id string; onStartCommand checks it to skip
	 * duplicate requests.
	 */
	HashMap<String,String> downloadingUrls;
	/**
	 * Overwritten by every start command, but it is passed straight into downloadFile and notify,
	 * so each download keeps its own id.
	 */
	private int docId;
	boolean downloading = false;
	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
	public HttpRequest httpClient;
	private Handler handler = new DownloadHandler(DownloadFileService.this);

	@Override
	public IBinder onBind(Intent arg0) {
		// The service can only be started, not bound, so onBind returns null.
		return null;
	}
	
	@Override  
    public void onCreate() {  
        super.onCreate();  
  
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE); 
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        downloadingUrls = new HashMap<String,String>();
    }  
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
		try {
	    	httpClient = new HttpRequest();
			
	    	notificationBuilder.setContentTitle("正在下载"); 
	    	// The notification starts at a fixed 2 percent before any data has arrived.
	    	notificationBuilder.setContentText("2%");	    	
	    	notificationBuilder.setProgress(100, 2, false);
	    	notificationBuilder.setTicker("开始下载...");
	    	notificationBuilder.setWhen(System.currentTimeMillis());
	    	notificationBuilder.setSmallIcon(R.mipmap.notification_icon);
	    	Bitmap bm = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.icon);
	    	notificationBuilder.setLargeIcon(bm);
	    	Notification builtNotiication = notificationBuilder.build();
	    	// FLAG_AUTO_CANCEL makes a tap on the notification dismiss it.
	    	builtNotiication.flags |= Notification.FLAG_AUTO_CANCEL;
	    	
	    	// Both extras are required; without either one the command returns before any download
	    	// starts or any notification is shown.
	    	if (intent.getStringExtra("file_url") == null || intent.getStringExtra("doc_id") == null) {
				return super.onStartCommand(intent, flags, startId);
			}
	    	
	    	if (downloadingUrls == null) {
	    		return super.onStartCommand(intent, flags, startId);
			}
	    	
			// An empty doc_id becomes id 0. Any other non-numeric text makes parseInt throw, the
			// outer catch logs it, and nothing is downloaded.
			if ("".equals(intent.getStringExtra("doc_id"))) {
				docId = 0;
			}else{
				docId = Integer.parseInt(intent.getStringExtra("doc_id"));
			}
			
	    	// A url that is already in the map is skipped, so repeated taps do not start parallel
	    	// downloads of the same file.
	    	if (downloadingUrls.containsKey(intent.getStringExtra("file_url"))) {
				return super.onStartCommand(intent, flags, startId);
			}else {
				downloadingUrls.put(intent.getStringExtra("file_url"), intent.getStringExtra("doc_id"));
			}
			
	    	downloadFile(docId,intent.getStringExtra("file_url"));
	    	// docId is used as the notification id, so a later notify with the same id replaces
	    	// this entry rather than adding a new one.
	    	notificationManager.notify(docId, builtNotiication);
	    	
	    	if (downloadingUrls.keySet().size() == 0) {
				this.stopSelf();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
    }

	private void downloadFile(int docId,String path) {

		try {
			
			// The saved name is the url text after its last slash with all spaces removed, so
			// "a/My File.pdf" becomes "MyFile.pdf".
			String fileName = path.substring(path.lastIndexOf("/") + 1);
			
			fileName = fileName.replace(" ", "");
			fileName = fileName.trim();
			
			String finalFilePath = Constants.SAVE_ORG_IMG_PATH + fileName;
			
			File tempFile = new File(finalFilePath);
			//文件已存在时在文件名后追加序号
			if (tempFile.exists()) {
				String baseName = null;
				String suffixName = null;
				String prefixName = null;
				int i = 0;
				// Counts up from 1 until base(i)ext does not exist. With "MyFile.pdf" and
				// "MyFile(1).pdf" both present the result is "MyFile(2).pdf"; a name without a dot
				// gets the number appended at the end.
				do {
					i++;
					String fileNameTmp = fileName;
					int dotIndex = fileNameTmp.lastIndexOf(".");
		    		baseName = dotIndex >= 0 ? fileNameTmp.substring(0, dotIndex) : fileNameTmp;
		    		suffixName = dotIndex >= 0 ? fileNameTmp.substring(dotIndex) : "";
		    		prefixName = "(" + i + ")";
				} while (new File(Constants.SAVE_ORG_IMG_PATH,baseName+prefixName+suffixName).exists());
				
				finalFilePath = Constants.SAVE_ORG_IMG_PATH + baseName + prefixName + suffixName;
			}
			
			finalFilePath = finalFilePath.replace(" ", "");
			
			HttpRequest httpRequest = httpClient;
			// Called statically. The transfer writes to the chosen path, and the DownloadCallback
			// receives the name, the id, the source url and that path.
			HttpRequest.downloadFile(path, finalFilePath.trim(), new DownloadCallback(DownloadFileService.this, fileName, docId, path, finalFilePath));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A result of "0" means success and any other value counts as failure. docId arrives as a
	 * string and is parsed for the notification id and the message, so it must be numeric.
	 */
	final void onDownloadComplete(String result,String docId,String path,String finalFilePath) {
		try {
			if ("0".equals(result)) {
				notificationBuilder.setTicker("下载成功");
				
				//通知媒体库扫描下载的文件
		    	Intent broadCastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		    	// Broadcasting a media scan for the saved file lets media apps find it.
		    	broadCastIntent.setData(Uri.fromFile(new File(finalFilePath)));
		    	this.sendBroadcast(broadCastIntent);
		    	
			}else {
				notificationBuilder.setTicker("下载失败了 :(");
			}
			
			notificationManager.notify(Integer.parseInt(docId), notificationBuilder.build());
			
			//广播下载结果
			Intent intent =new Intent(MyApplication.downloadFileResultAction);
			intent.putExtra("doc_id", docId);
			intent.putExtra("result", result);
			// Receivers of downloadFileResultAction get the doc_id and result strings.
			this.sendBroadcast(intent);
			
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = Integer.parseInt(docId);
			msg.obj = path;
			// After one second DownloadHandler receives what 0, the id in arg1 and the source url
			// in obj.
			handler.sendMessageDelayed(msg, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
