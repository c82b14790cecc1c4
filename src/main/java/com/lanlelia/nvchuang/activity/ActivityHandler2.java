package com.lanlelia.nvchuang.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

/** Message 0: the activity's pictures are cached, so its HTML (with local paths) goes into the editor. */
class ActivityHandler2 extends Handler {
	private final EditActivityFragment fragment;

	ActivityHandler2(EditActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (fragment.contentHtml != null && fragment.rtEditText != null) {
				fragment.rtEditText.setText(Html.fromHtml(fragment.contentHtml));
			}
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
		}
	}
}
