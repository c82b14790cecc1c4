package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.utils.MyApplication;

/** A tap on a praiser: the topic detail opens the praiser's profile (action.click with the praise). */
class PraiseItemClickListener implements View.OnClickListener {
	private final CommnityTopicDetailPraiseAdapter adapter;
	private final int position;

	PraiseItemClickListener(CommnityTopicDetailPraiseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MyApplication.packagePrefix + "action.click");
		intent.putExtra("model", adapter.praises.get(position));
		adapter.context.sendBroadcast(intent);
	}
}
