package com.lanlelia.nvchuang.contact;

import android.widget.Toast;

/**
 * Reply of applyJoinClass: the application is sent; the button no longer offers it again.
 */
public class ApplyJoinCallback extends ContactCallback {

	private final ClassmatesActivity activity;

	public ApplyJoinCallback(ClassmatesActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) {
		Toast.makeText(activity, "申请已提交，请等待审核", Toast.LENGTH_SHORT).show();
		activity.findViewById(com.lanlelia.yingchuang.R.id.right_text_btn).setEnabled(false);
	}

}
