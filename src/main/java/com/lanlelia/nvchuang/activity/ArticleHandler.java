package com.lanlelia.nvchuang.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

/** Message 0: the article's pictures are cached, so its HTML (with local paths) goes into the editor. */
class ArticleHandler extends Handler {
	private final EditArticleFragment fragment;

	ArticleHandler(EditArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (fragment.originalHtml != null && fragment.editor != null) {
				fragment.editor.setText(Html.fromHtml(fragment.originalHtml));
			}
			if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
		}
	}
}
