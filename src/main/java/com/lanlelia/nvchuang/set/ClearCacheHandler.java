package com.lanlelia.nvchuang.set;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;

/**
 * Message 0: the caches are cleared; tells the user and enables the clear-cache row again.
 */
public class ClearCacheHandler extends Handler {

	private final SetActivity activity;

	public ClearCacheHandler(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			Toast.makeText(activity, "已清除" + activity.deletedCount + "个缓存文件", Toast.LENGTH_SHORT).show();
			activity.deletedCount = 0;
			activity.findViewById(R.id.set_clear_cache_ll).setEnabled(true);
		}
	}
}
