package com.lanlelia.nvchuang.dynamic.used;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicActivity;
import com.lanlelia.nvchuang.model.DynamicNewMsgModel;

/** A tap on a new-message row: the message is read and the feed opens. */
public class MessageItemClickListener implements View.OnClickListener {
	private final NewMsgListAdapter adapter;
	private final DynamicNewMsgModel model;

	public MessageItemClickListener(NewMsgListAdapter adapter, DynamicNewMsgModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.setReadStatus("1");
		adapter.notifyDataSetChanged();
		v.getContext().startActivity(new Intent(v.getContext(), DynamicActivity.class));
	}
}
