package com.lanlelia.nvchuang.dynamic.used;

import com.lanlelia.nvchuang.model.DynamicNewMsgModel;

/** A tap on a new-message row: as MessageIconClickListener. */
public class MessageItemClickListener extends MessageIconClickListener {
	public MessageItemClickListener(NewMsgListAdapter adapter, DynamicNewMsgModel model) {
		super(adapter, model);
	}
}
