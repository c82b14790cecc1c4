package com.lanlelia.nvchuang.community;

import android.content.Context;

import com.lanlelia.nvchuang.community.used.DynamicDetailsGridviewAdapter;

import java.util.ArrayList;
import java.util.List;

/** A topic's pictures in its list row: square cells of the item width (DynamicDetailsGridviewAdapter's cells). */
class TopicPicGridAdapter extends DynamicDetailsGridviewAdapter {
	TopicPicGridAdapter(Context context) {
		super(context, new ArrayList<String>(), 100);
	}

	void setItemWidth(int itemWidth) {
		this.width = itemWidth;
	}

	void setPics(List<String> pics) {
		this.pics = pics == null ? new ArrayList<String>() : pics;
		notifyDataSetChanged();
	}
}
