/*
 * Settings hub: most rows open another screen, while clearing the cache and logging out run here.
 * onClick fills one Intent with the target for the clicked view and starts it at the end unless
 * the case set it to null. The clear-cache row starts a CacheClearThread. clearCache runs off the
 * UI thread once per cache directory, empties that directory and counts finished runs, posting to
 * a ClearCacheHandler after the third. logout clears the chat store, cancels all notifications,
 * resets the session in MyApplication and the saved login data, closes registered activities and
 * opens NewLoginActivity.
 */
package com.lanlelia.nvchuang.set;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.lactivity.TestActivity;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.main.LoginHelper;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.me.ModifyInfoActivity;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.io.File;

/**
 * 设置
 */
public class SetActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * Opens TestActivity when clicked.
	 */
	private Button testBtn;
	// 反馈意见标识
	public static int feedbackKey = 411;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.set);

		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		try {
			testBtn=(Button) findViewById(R.id.id_test);
			
			TextView titleTv = (TextView) findViewById(R.id.middle_tv);
			titleTv.setText(R.string.set);
			Button leftBtn = (Button) findViewById(R.id.left_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			LinearLayout modifyPwdLayout = (LinearLayout) findViewById(R.id.set_modify_pwd_ll);
			LinearLayout bindPhoneLayout = (LinearLayout) findViewById(R.id.set_bind_phone_line);
			LinearLayout notificationLayout = (LinearLayout) findViewById(R.id.set_notification_ll);
			LinearLayout callBackLayout = (LinearLayout) findViewById(R.id.set_call_back_ll);
			LinearLayout aboutLayout = (LinearLayout) findViewById(R.id.set_about_ll);
			LinearLayout clearCacheLayout = (LinearLayout) findViewById(R.id.set_clear_cache_ll);
			Button exitBtn = (Button) findViewById(R.id.me_exit_btn);
			View view = findViewById(R.id.set_bind_phone_line);

			leftBtn.setOnClickListener(this);
			modifyPwdLayout.setOnClickListener(this);
			bindPhoneLayout.setOnClickListener(this);
			notificationLayout.setOnClickListener(this);
			callBackLayout.setOnClickListener(this);
			aboutLayout.setOnClickListener(this);
			clearCacheLayout.setOnClickListener(this);
			exitBtn.setOnClickListener(this);
			testBtn.setOnClickListener(this);
			
			// 隐藏绑定手机入口
			bindPhoneLayout.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent is built for every click; cases that start no screen set it to null, so the
		// check after the switch skips startActivity.
		Intent intent = new Intent();
		try {
			switch (v.getId() /* to get clicked view id **/) {
			case R.id.left_btn:
				finish();
				intent = null;
				
				break;
			case R.id.set_modify_pwd_ll:
				intent.setClass(SetActivity.this, ModifyPasswordActivity.class);
				break;
			case R.id.set_bind_phone_line:
				intent.setClass(SetActivity.this, BindPhoneActivity.class);
				break;
			case R.id.set_notification_ll:
				intent.setClass(SetActivity.this, NotificationSetActivity.class);
				break;
			case R.id.set_call_back_ll:
				intent.setClass(SetActivity.this, ModifyInfoActivity.class);
				intent.putExtra("key", feedbackKey);
				intent.putExtra("title", "意见反馈");
				intent.putExtra("value", "");
				break;
			case R.id.set_about_ll:
				intent.setClass(SetActivity.this, AboutActivity.class);
				break;
			case R.id.set_clear_cache_ll:
				// Disabling the row keeps a second tap from starting another clearing thread;
				// nothing in this method turns it back on.
				v.setEnabled(false);
				CacheClearThread thread = new CacheClearThread(SetActivity.this);
				thread.start();
				intent = null;
				break;
			case R.id.id_test:
				intent.setClass(SetActivity.this, TestActivity.class);
				break;
			case R.id.me_exit_btn:
				logout();
				intent = null;
				break;
			}

			if (intent != null) {
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出登录
	 */
	private void logout() {
		try {
			ChatDao chatDao=new ChatDao();
			chatDao.clear();
			
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancelAll();
			
			// The session is reset to user id "-1" and an empty token, nickname and avatar, with a
			// fresh LoginUserModel, before the saved login data is cleared.
			MyApplication.isReady = false;
			MyApplication.setUserId("-1");
			MyApplication.setToken("");
			MyApplication.setNickname("");
			MyApplication.setAvatarUrl("");
			
			MyApplication.setLoginUser(new LoginUserModel());
			
			new LoginHelper().clearLoginData();
			// Registered screens are closed before the login screen starts, and this activity then
			// finishes itself as well.
			MyApplication.getInstance().finishAllActivities();
			
			Intent intent = new Intent();
			intent.setClass(SetActivity.this, NewLoginActivity.class);
			startActivity(intent);
			SetActivity.this.finish();
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	// 已删除的文件数
	int deletedCount;
	// 已清理完的目录数，到 3 时通知界面
	private int finishedCount;
	
	/**
	 * 清除缓存，在子线程中调用
	 * @param file 要清空的缓存目录
	 */
	final void clearCache(File file) {
		// Deletes files at most two levels below the given path. deletedCount counts delete
		// attempts, not successes. The loop makes one pass; if the path no longer exists it
		// recreates it as an empty directory, even if it was a file or was missing. A path that
		// is still there, or an exception, ends the loop without recreating it.
		try{
			while (true) {
				try {
					if (file.exists()){
					    if (file.isFile()){
					    	// 计数
					    	deletedCount++;
					    	file.delete();
					    }
					    else if (file.isDirectory()) {
					      // Example: for cache/a/b.txt, b.txt is counted and deleted, then a is
					      // counted and deleted, then cache itself is deleted without counting.
					      // deletedCount rises by 2, and the loop then recreates cache as an empty
					      // directory.
					      File[] fileArray = file.listFiles();
					      for (int i = 0; i < fileArray.length; i++)
					      {
					        if (fileArray[i].isFile()){ 
					        	deletedCount++;
					        	fileArray[i].delete();
					        }
					        else if (fileArray[i].isDirectory()){
					          File[] temFileArray = fileArray[i].listFiles();
					          for (int m = 0; m < temFileArray.length; m++){
					            // 计数
					        	  deletedCount++;
					        	  temFileArray[m].delete();
					          }
					          deletedCount++;
					          fileArray[i].delete();
					        }
					      }
					    }
					    file.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			    
			    if(!file.exists()){
			    	file.mkdirs();
			    	break;
			    }
			    // 未能删除时不再重试，避免死循环
			    break;
			}
		    
		    // finishedCount is shared by all calls. The third completion resets it to 0, so a
		    // later round of three clears fires again, and posts message 0 to handler after 100
		    // ms.
		    finishedCount++;
		    if(3==finishedCount){
		    	finishedCount = 0;
		    	// 清除完毕
		    	handler.sendEmptyMessageDelayed(0, 100);
		    }
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Initialised when the activity is constructed, so handler exists before any clearing thread
	 * can call clearCache, even though it is declared after that method.
	 */
	private Handler handler = new ClearCacheHandler(SetActivity.this);
	
}
